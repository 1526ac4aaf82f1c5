package com.jaltemex.androidane.iabextension;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

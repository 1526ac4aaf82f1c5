// Stand-in for the Facebook SDK (sign-in is not rebuilt): an error that a login dialog reports.
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}

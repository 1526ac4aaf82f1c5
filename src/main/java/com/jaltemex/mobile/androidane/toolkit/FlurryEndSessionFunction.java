/*
 * Ends the Flurry analytics session for the host activity when called through the native
 * extension. Any exception is logged as a warning and swallowed, and the call returns null.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryEndSessionFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurryEndSessionFunction");
		try {
            Activity activity = context.getActivity();
            FlurryAgent.onEndSession(activity);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

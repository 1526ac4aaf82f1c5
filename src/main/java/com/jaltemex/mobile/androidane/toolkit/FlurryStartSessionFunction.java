/*
 * Starts a Flurry session for the host activity, using the API key passed as the first argument.
 * It pairs with the function under flurryEndSession, which ends the session for the same activity.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryStartSessionFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurryStartSessionFunction");
		try {
			String apikey = args[0].getAsString();
            Activity activity = context.getActivity();
            FlurryAgent.onStartSession(activity, apikey);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

/*
 * Hands the first argument to Flurry as the user ID string; errors such as a missing argument are
 * logged as warnings and the function returns null.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurrySetUserIdFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurrySetUserIdFunction");
		try {
			String userid = args[0].getAsString();
            FlurryAgent.setUserId(userid);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

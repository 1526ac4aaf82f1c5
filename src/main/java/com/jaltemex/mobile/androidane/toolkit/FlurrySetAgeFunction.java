/*
 * Passes an integer age from the first argument to Flurry's user profile. A non-integer or missing
 * argument throws, the catch logs it, and the age stays unchanged.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurrySetAgeFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurrySetAgeFunction");
		try {
            int age = args[0].getAsInt();
            FlurryAgent.setAge(age);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

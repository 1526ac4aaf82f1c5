/*
 * Reports an error to Flurry from two string arguments, error name first and message second.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryLogErrorFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurryLogErrorFunction");
		try {
            String name = args[0].getAsString();
            String message = args[1].getAsString();
			Log.d("ane", "flurry errorName is: "+name);
            Log.d("ane", "flurry errorMessage is: "+message);
            // Null is passed for the throwable because only strings arrive from the caller; a
            // missing second argument throws earlier and the error is never sent.
            FlurryAgent.onError(name, message, null);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

/*
 * Ends the Flurry timed event named by the first argument, pairing with an event earlier logged
 * with its timed flag set.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryEndTimedEventFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurryEndTimedEventFunction");
		try {
			// An empty argument array or a non-string value throws here; the catch logs it, so
			// nothing is ended.
			String event = args[0].getAsString();
            Log.d("ane", "flurry event is:"+event);
            FlurryAgent.endTimedEvent(event);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

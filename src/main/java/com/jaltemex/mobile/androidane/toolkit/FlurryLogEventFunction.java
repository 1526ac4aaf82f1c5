package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Arguments are an event name, an optional array of "key:value" strings, and an optional timed
 * flag.
 */
public class FlurryLogEventFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurryLogEventFunction");
		try {
			String event = args[0].getAsString();
            Log.d("ane", "flurry event is:"+event);
            // With only the name, the event is logged with no parameters.
            if (args.length >= 2) {
                //params is an array of "key:value" strings
                Map<String, String> paramters = new HashMap<String, String>();

                FREArray arr = (FREArray) args[1];
                long count = arr.getLength();
                if (count > 0) {
                    String key, val;
                    String[] strs; 
                    for(int i=0; i < count; i++) {
                        // For example, "level:3" becomes key "level" and value "3"; the value runs
                        // to the end, colons included. An entry with no colon throws, and the catch
                        // drops the whole event. A repeated key keeps its last value.
                        strs = arr.getObjectAt(i).getAsString().split(":", 2);
                        key = strs[0];
                        val = strs[1];
                        paramters.put(key, val);
                    }
                }

                Log.d("ane", "flurry event params are:"+paramters.toString());
                //timed
                Boolean timed = false;
                // The timed flag is read only when exactly three arguments are given.
                if (args.length == 3) timed = args[2].getAsBool();
                Log.d("ane", "flurry event timed is:"+timed.toString());
                // When timed is false, this is the same as the two-argument call.
                if (timed) {
                    FlurryAgent.logEvent(event, paramters, timed);
                } else {
                    FlurryAgent.logEvent(event, paramters);
                }
            } else {
                FlurryAgent.logEvent(event);
            }
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

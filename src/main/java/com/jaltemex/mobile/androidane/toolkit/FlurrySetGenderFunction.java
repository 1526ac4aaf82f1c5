/*
 * Sets the Flurry user gender from a one-letter string argument, turning it into the byte code
 * Flurry takes.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurrySetGenderFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function FlurrySetGenderFunction");
		try {
            String str_gender = args[0].getAsString();
			Log.d("ane", "gender param is:"+str_gender);
            // Only the exact string "M" maps to 1; any other value, such as "m", "F" or an empty
            // string, maps to 0.
            byte gender = "M".equals(str_gender)? (byte)1 : (byte)0;
			Log.d("ane", "gender byte is:"+gender);
            FlurryAgent.setGender(gender);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return null;
	}
}

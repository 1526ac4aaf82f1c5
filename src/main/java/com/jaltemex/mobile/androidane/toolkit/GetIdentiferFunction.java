/*
 * Gives the AIR side the device's ANDROID_ID, read through the context's activity, and logs the
 * entry and the value under the ane tag.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the device's identifier, Settings.Secure.ANDROID_ID, as a string.
 */
public class GetIdentiferFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function GetIdentiferFunction");
		// This stays null if the lookup fails, so the caller gets null instead of an error.
		FREObject identifier = null;
		try {
			// The activity is the Context the function reads settings through; a context without
			// one throws here and the catch takes over.
			Context ctx = context.getActivity();
			// The value may be null when ANDROID_ID was never set.
			String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
			Log.d("ane", "identifier is:"+androidId);
			identifier = FREObject.newObject(androidId);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return identifier;
	}
}

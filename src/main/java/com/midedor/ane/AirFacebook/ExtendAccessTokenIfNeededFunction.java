/*
 * Opens ExtendAccessTokenActivity over the extension's activity and returns null; any failure,
 * such as a missing activity, is only logged.
 */
package com.midedor.ane.AirFacebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Starts ExtendAccessTokenActivity, which obtains or extends the session of init's Facebook object.
 */
public class ExtendAccessTokenIfNeededFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Activity activity = context.getActivity();
			// The intent carries no extras, so the activity reaches the Facebook object only
			// through the static field, which init must set first.
			activity.startActivity(new Intent(activity, ExtendAccessTokenActivity.class));
		} catch (Exception e) {
			Log.w("ane", e);
		}
		return null;
	}
}

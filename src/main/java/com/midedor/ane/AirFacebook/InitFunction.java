/*
 * Replaces the shared static Facebook object with one for the given app id, then loads any saved
 * token into it so that a later extendAccessTokenIfNeeded can find a valid session.
 */
package com.midedor.ane.AirFacebook;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

/**
 * args[0] is the app id. Creates the Facebook object and restores a saved session into it.
 */
public class InitFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			AirFacebookExtensionContext.facebook = new Facebook(args[0].getAsString());
			// The restore result is ignored; a missing or expired session simply leaves the object
			// invalid.
			SessionStore.restore(AirFacebookExtensionContext.facebook, context.getActivity().getApplicationContext());
		} catch (Exception e) {
			Log.w("ane", e);
		}
		return null;
	}
}

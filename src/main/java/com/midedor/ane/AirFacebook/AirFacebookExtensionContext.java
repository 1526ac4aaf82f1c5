/*
 * Publishes the init and extendAccessTokenIfNeeded functions and holds the Facebook object they
 * share in a static field, so a context created later still sees the object that the last init
 * made.
 */
package com.midedor.ane.AirFacebook;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.facebook.android.Facebook;

import java.util.HashMap;
import java.util.Map;

public class AirFacebookExtensionContext extends FREContext {
	/**
	 * Created by init; ExtendAccessTokenActivity works on it.
	 */
	public static Facebook facebook;

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Keys are the names the calling side uses.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("init", new InitFunction());
		functions.put("extendAccessTokenIfNeeded", new ExtendAccessTokenIfNeededFunction());
		return functions;
	}

	@Override
	public void dispose() {}
}

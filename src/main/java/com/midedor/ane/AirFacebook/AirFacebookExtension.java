/*
 * Entry point the AIR runtime loads for the Facebook extension; initialize and dispose do nothing,
 * and each createContext makes a new context and records it in a static field.
 */
package com.midedor.ane.AirFacebook;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirFacebookExtension implements FREExtension {
	/**
	 * Static handle that the activity uses to reach the app's activity. Every createContext call
	 * replaces it.
	 */
	public static FREContext context;

	@Override
	public FREContext createContext(String contextType) {
		context = new AirFacebookExtensionContext();
		return context;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}
}

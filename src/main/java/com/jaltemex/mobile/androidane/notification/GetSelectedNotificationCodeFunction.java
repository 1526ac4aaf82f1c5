package com.jaltemex.mobile.androidane.notification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetSelectedNotificationCodeFunction implements FREFunction {

	/**
	 * Returns null to the caller without reading args.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Not implemented on Android, always returns null
		return null;
	}

}

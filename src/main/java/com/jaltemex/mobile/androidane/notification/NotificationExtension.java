/*
 * Native extension entry point that creates a NotificationContext for any context type; initialize
 * and dispose do nothing.
 */
package com.jaltemex.mobile.androidane.notification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NotificationExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new NotificationContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}
}

/*
 * Binds the ActionScript-facing function names of the notification extension to their Java
 * handlers; the runtime resolves calls by these exact strings.
 */
package com.jaltemex.mobile.androidane.notification;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NotificationContext extends FREContext {

	@Override
	public void dispose() 
	{
		
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// A fresh map with new handler instances is built on every call; none of the seven
		// handlers has fields, so separate instances behave alike.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("createManager", new CreateManagerFunction());
		functions.put("notify", new NotifyFunction());
		functions.put("cancel", new CancelFunction());
		functions.put("cancelAll", new CancelAllFunction());
		functions.put("checkForNotificationAction", new CheckForNotificationActionFunction());
		functions.put("getSelectedNotificationCode", new GetSelectedNotificationCodeFunction());
		functions.put("getSelectedNotificationData", new GetSelectedNotificationDataFunction());
		return functions;
	}

}

package com.jaltemex.mobile.androidane.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NotifyFunction implements FREFunction {

	/**
	 * args[0] is the code used as the notification tag; args[1] holds the notification properties.
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		Log.d("ane", "entering ane function NotifyFunction");
		try {
			//Get the Android activity
			Context activity = context.getActivity();
			
			//Get the notification code
			String code = args[0].getAsString();

			//Unpack the notification object
			FREObject n = args[1];
			// null and 0 are passed as the default values for these properties.
			String actionLabel = ExtensionUtils.getStringProperty(n, "actionLabel", null);
			String alertBody = ExtensionUtils.getStringProperty(n, "alertBody", null);
			int badgeNumber = ExtensionUtils.getIntProperty(n, "badgeNumber", 0);
			
			//Always use app icon as the resource
			int iconResourceId = context.getResourceId("drawable.icon");
			
			//Current activity as intent in order to fire the same activity
			Log.d("ane", "Current intent class is:" + activity.getClass().toString());
			// Targets the current activity's class, so tapping the notification reopens that same
			// activity.
			Intent launchIntent = new Intent(activity, activity.getClass());
			
			//Create pending intent based on above data
			PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, launchIntent, 0);

			//Package up fields from AS object to build android notification
			LocalNotification local = new LocalNotification(null);
			// playSound is not assigned here, so LocalNotification's own value decides whether
			// sound plays.
			local.code = code;
			local.iconResourceId = iconResourceId;
			// The alert body serves as both the ticker and the content text.
			local.tickerText = alertBody;
			local.body = alertBody;
			local.title = actionLabel;
			local.numberAnnotation = badgeNumber;
			Log.d("ane", "Local notification with code: " + local.code);
			
			//Build the new android notification
			Notification notification = new Notification();
			notification.icon = local.iconResourceId;
			notification.tickerText = local.tickerText;
			if(local.playSound){
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			notification.defaults |= Notification.DEFAULT_LIGHTS;
			// FLAG_AUTO_CANCEL dismisses the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.extras.putCharSequence(Notification.EXTRA_TITLE, local.title);
			notification.extras.putCharSequence(Notification.EXTRA_TEXT, local.tickerText);
			notification.contentIntent = pendingIntent;
			notification.when = System.currentTimeMillis();
			
	        // A badge of 0 or less leaves number unset, so no count is shown.
	        if (local.numberAnnotation > 0)
	        {
	        	notification.number = local.numberAnnotation;
	        }
			Log.d("ane", "Notification will to notify with title: " + local.title);
			
			//Get the notification manager and notify
			NotificationManager mNM = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			// Tag code with id 0: posting again with the same code replaces the earlier
			// notification, and CancelFunction removes it with the same pair.
			mNM.notify(code, 0, notification);
			
		} catch (Exception e) {
			// Errors are only logged; the caller gets null either way.
			Log.w("ane",e);
		}
		
		//No return value for this function
		return null;
	}

}

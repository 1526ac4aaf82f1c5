package com.jaltemex.mobile.androidane.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Posts a stored local notification when its alarm broadcast arrives.
 */
public class TimeAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		//This alarm intent is received by the application.
		Log.d("ane","Alarm broadcast received");
		
		// Receives alarm broadcasts carrying a "notificationCode" extra; the fields for that code
		// come from the "notification" shared preferences.
		try {

			//Get our notification storage
			SharedPreferences sp = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
			
			//Get the notification code	
			final String code = intent.getStringExtra("notificationCode");
			
			//Log the android class for the intent and reuse the received intent to relaunch the app
		    String appIntentClass = intent.getStringExtra("appIntentClass");
		    Log.d("ane", "App Intent Class is: " + appIntentClass);
		    if (appIntentClass != null)
		    	intent.setClassName(context, appIntentClass);
        	// Wraps the received intent, now aimed at the app's activity; FLAG_UPDATE_CURRENT puts its
        	// extras into any matching existing PendingIntent instead of keeping the old ones.
        	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        	
        	Log.d("ane", "Pending intent created in alarm receiver");
			
			//Re-create local notification from the code and serialized data
			LocalNotification local = new LocalNotification(null);
			// Fills the fields from the entries stored under this code.
			local.deserialize(sp, code);
			Log.d("ane", "Local notification deserialized with code: " + code);
			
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
			
	        // A count of 0 or less leaves number unset, so no count is shown.
	        if (local.numberAnnotation > 0)
	        {
	        	notification.number = local.numberAnnotation;
	        }

			Log.d("ane", "Notification will to notify with title: " + local.title);
			
			//Notify user
			NotificationManager nm = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			// Tag code with id 0, the same pair NotifyFunction uses, so CancelFunction can remove
			// it and a repost with the same code replaces it.
			nm.notify(code, 0, notification);

		} catch (Exception e) {
			// Exceptions are only logged, so a failed alarm shows no notification.
			Log.w("ane",e);
		}
	}	
}

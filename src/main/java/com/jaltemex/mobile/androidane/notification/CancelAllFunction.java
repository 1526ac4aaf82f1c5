/*
 * Removes every notification this app has posted through the NotificationManager; failures are
 * logged and swallowed, and the caller always receives null.
 */
package com.jaltemex.mobile.androidane.notification;

import android.app.NotificationManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/*
 * CancelAllFunction
 * 
 * Cancels all notifications previously shown by this application.
 */
public class CancelAllFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args){
		Log.d("ane","entering ane function CancelAllFunction");
		try {
			NotificationManager mNM = (NotificationManager) context
					.getActivity().getSystemService(
							android.content.Context.NOTIFICATION_SERVICE);
			// Clears tagged notifications as well, such as those NotifyFunction and TimeAlarm post
			// under their codes.
			mNM.cancelAll();
		} catch (Exception e) {
			Log.w("ane",e);
		}

		//No return value
		return null;
	}

}

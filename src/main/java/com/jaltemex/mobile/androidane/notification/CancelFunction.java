/*
 * Removes the single notification identified by the code in the first argument, matching how
 * notifications are posted with that code as tag and id 0.
 */
package com.jaltemex.mobile.androidane.notification;

import android.app.NotificationManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CancelFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args){
		Log.d("ane","entering ane function CancelFunction");
		//Get the passed in notification code
		try {
			// A missing or non-string first argument throws here and is logged, so nothing is
			// cancelled.
			String code = args[0].getAsString();
			NotificationManager mNM = (NotificationManager) context
					.getActivity().getSystemService(
							android.content.Context.NOTIFICATION_SERVICE);
			mNM.cancel(code, 0);
		} catch (Exception e) {
			Log.w("ane",e);
		}

		//No return value
		return null;
	}

}

/*
 * Backs the createManager call; on Android it only logs its entry and returns null, as no manager
 * needs setting up.
 */
package com.jaltemex.mobile.androidane.notification;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CreateManagerFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Log.d("ane","entering ane function CreateManagerFunction");
		//Intentional no-op for Android
		return null;

	}

}

/*
 * Reports to the AIR caller whether the device has a connected active network, answering true or
 * false, and returns null instead when looking up the connectivity service or the network state
 * throws.
 */
package com.jaltemex.mobile.androidane.mailHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsMailComposerAvailableFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Log.d("ane","entering ane function IsMailComposerAvailableFunction");
		// Stays null if any step below throws, so on failure the caller gets null rather than
		// false.
		FREObject result = null;

		try 
		{
			ConnectivityManager conxManager = (ConnectivityManager)context.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conxManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected())
				result = FREObject.newObject(true);
			else
				result = FREObject.newObject(false);
		} 
		catch (Exception e) 
		{
			Log.w("ane_exception", e);
		}
		
		return result;
	}
}

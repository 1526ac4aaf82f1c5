/*
 * Answers whether the active network is a connected Wi-Fi network, returning a boolean FREObject,
 * or null when the lookup throws.
 */
package com.jaltemex.mobile.androidane.networkStatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * True when the active network is a connected Wi-Fi network.
 */
public class NetworkWifiStatusFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Log.d("ane","entering ane function NetworkWifiStatusFunction");
		// Left null when an exception is caught, so failure shows as null rather than false.
		FREObject result = null;
		
		try 
		{
			ConnectivityManager conxManager = (ConnectivityManager)context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conxManager.getActiveNetworkInfo();
			boolean isWifiNetworkOn = false;
			// All three checks must pass; a null active network, a disconnected one, or any
			// non-Wi-Fi type such as mobile leaves the flag false.
			if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
				isWifiNetworkOn = true;
			result = FREObject.newObject(isWifiNetworkOn);
		} 
		catch (Exception e) 
		{
			Log.w("ane_exception", e);
		}
		
		return result;
	}
}

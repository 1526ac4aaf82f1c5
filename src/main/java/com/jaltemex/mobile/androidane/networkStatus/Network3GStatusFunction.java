/*
 * Answers whether the device's active network is a connected mobile network, returning a boolean
 * FREObject, or null when the lookup throws.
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
 * Returns true when the active network is a connected mobile network.
 */
public class Network3GStatusFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Log.d("ane","entering ane function Network3GStatusFunction");
		// Left null when an exception is caught, so failure shows as null rather than false.
		FREObject result = null;
		
		try 
		{
			ConnectivityManager conxManager = (ConnectivityManager)context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conxManager.getActiveNetworkInfo();
			boolean is3GNetworkOn = false;
			// All three checks must pass; a null active network, a disconnected one, or any
			// non-mobile type such as Wi-Fi leaves the flag false.
			if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				is3GNetworkOn = true;
			result = FREObject.newObject(is3GNetworkOn);
		} 
		catch (Exception e) 
		{
			Log.w("ane_exception", e);
		}
		
		return result;
	}
}

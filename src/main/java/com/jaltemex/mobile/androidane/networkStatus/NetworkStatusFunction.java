/*
 * Classifies the active network as a string for the AIR caller, and returns null instead if
 * querying the connectivity service throws.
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
 * Returns "NO" with no connected active network, "3G" for a connected mobile network, and "WIFI"
 * for any other connected network.
 */
public class NetworkStatusFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Log.d("ane","entering ane function NetworkStatusFunction");
		// Remains null when an exception is caught below.
		FREObject result = null;
		
		try 
		{
			ConnectivityManager conxManager = (ConnectivityManager)context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conxManager.getActiveNetworkInfo();
			// A null active network means there is no default network; it and a disconnected
			// network both give "NO".
			if (networkInfo == null || !networkInfo.isConnected())
			{
				result = FREObject.newObject("NO");
			} 
			else
			{
				// Every connected type other than mobile maps to "WIFI", so a TYPE_ETHERNET
				// network would also be reported as "WIFI".
				result = FREObject.newObject(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? "3G" : "WIFI");
			}
		} 
		catch (Exception e) 
		{
			Log.w("ane_exception", e);
		}
		
		return result;
	}
}

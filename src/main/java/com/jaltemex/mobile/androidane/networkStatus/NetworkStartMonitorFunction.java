/*
 * Logs its entry and returns null, without reading its arguments or starting any monitoring.
 */
package com.jaltemex.mobile.androidane.networkStatus;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NetworkStartMonitorFunction implements FREFunction 
{
	@Override
	public FREObject call(FREContext context, FREObject[] args) 
	{
		Log.d("ane","entering ane function NetworkStartMonitorFunction");
		return null;
	}
}

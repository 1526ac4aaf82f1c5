/*
 * Native extension entry point that returns a new NetworkStatusContext for any context type;
 * initialize and dispose do nothing.
 */
package com.jaltemex.mobile.androidane.networkStatus;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class NetworkStatusExtension implements FREExtension 
{
	@Override
	public FREContext createContext(String contextType) 
	{
		return new NetworkStatusContext();
	}

	@Override
	public void dispose() 
	{

	}

	@Override
	public void initialize() 
	{
	
	}
}

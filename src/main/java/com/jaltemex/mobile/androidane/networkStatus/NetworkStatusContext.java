/*
 * Maps the four names the AIR side calls to network status functions, creating fresh function
 * objects on every getFunctions call; dispose has nothing to release.
 */
package com.jaltemex.mobile.androidane.networkStatus;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class NetworkStatusContext extends FREContext {

	@Override
	public void dispose() 
	{
		
	}

	/**
	 * The keys are the names the ActionScript side calls; renaming one breaks that call.
	 */
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// Because the map is new per call, a caller that looks up a function each time, as
		// AirRuntime.call does, gets a new instance each time.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("networkStatus", new NetworkStatusFunction());
		functions.put("networkWifiStatus", new NetworkWifiStatusFunction());
		functions.put("network3GStatus", new Network3GStatusFunction());
		functions.put("networkStartMonitor", new NetworkStartMonitorFunction());
		return functions;
	}

}

/*
 * Extension context that maps four ActionScript function names to their FREFunction handlers. It
 * also holds the one IabHelper those handlers share. StartSetupFunction creates and stores the
 * helper, and the other functions and PurchaseActivity fetch it, so startSetup has to run first.
 */
package com.jaltemex.androidane.iabextension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.jaltemex.androidane.iabextension.util.IabHelper;

import java.util.HashMap;
import java.util.Map;

public class IABExtensionContext extends FREContext{
	
	static final String TAG = "TrivialDrive";
	private IabHelper mHelper;
	
    public IABExtensionContext() {
    	Log.d(TAG,"Extension context created");
    }

	@Override
    public Map<String, FREFunction> getFunctions(){
        // A new map with new function objects is built on every call.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("startSetup", new StartSetupFunction());
        functionMap.put("queryInventory", new QueryInventoryFunction());
        functionMap.put("launchPurchaseFlow", new LaunchPurchaseFlowFunction());
        functionMap.put("consumePurchase", new ConsumePurchaseFunction());
        return functionMap;
    }
    

	@Override
	public void dispose() {}
    
    public void setBillingHelper(IabHelper helper){
    	Log.d(TAG,"Setting billing helper:"+helper.toString());
    	mHelper = helper;
    }
    
    public IabHelper getBillingHelper(){
    	// This throws NullPointerException if no helper has been set yet, because toString is
    	// called on the field.
    	Log.d(TAG,"Getting billing helper:"+mHelper.toString());
    	return mHelper;
    }
}

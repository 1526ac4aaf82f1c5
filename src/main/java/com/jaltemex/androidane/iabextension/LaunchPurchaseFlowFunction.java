/*
 * Starts a purchase by launching PurchaseActivity from the AIR activity, passing the SKU and the
 * names of the success and failure callbacks as intent extras. The call returns at once. The
 * outcome arrives later as a status event from PurchaseActivity's listener.
 */
package com.jaltemex.androidane.iabextension;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LaunchPurchaseFlowFunction implements FREFunction{
	static final String TAG = "TrivialDrive";
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			Log.d(TAG, "Setup successful. Start to launch purchase flow.");
			
			String sku = args[0].getAsString();
			String callbackSucced = args[1].getAsString();
			String callbackFailed = args[2].getAsString();
			
			
			Intent intent = new Intent(context.getActivity(),PurchaseActivity.class);
			intent.putExtra("sku", sku);
			intent.putExtra("callbackSucced", callbackSucced);
			intent.putExtra("callbackFailed", callbackFailed);
			context.getActivity().startActivity(intent);
		}
		catch(Exception e){
			// Exceptions, such as receiving fewer than three arguments, are only printed.
			e.printStackTrace();
		}
		return null;
	}
	
}

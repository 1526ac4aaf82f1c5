/*
 * Queries the billing inventory for the SKUs passed in an ActionScript array and reports through
 * two callbacks. For each requested SKU that has an unconsumed purchase, the purchase is added to
 * StoredPurchase and sent as JSON to the restore callback. After the loop, the details found for
 * the requested SKUs go to the main callback as one list. The SKU list and the callback names are
 * static, so the asynchronous listener reads whatever the latest call stored.
 */
package com.jaltemex.androidane.iabextension;

import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jaltemex.androidane.iabextension.util.IabHelper;
import com.jaltemex.androidane.iabextension.util.IabResult;
import com.jaltemex.androidane.iabextension.util.Inventory;
import com.jaltemex.androidane.iabextension.util.SkuDetails;
import com.jaltemex.androidane.iabextension.util.StoredPurchase;

import java.util.ArrayList;

public class QueryInventoryFunction implements FREFunction{
	static final String TAG = "TrivialDrive";
	static String callback;
	static String callbackRestore;
	static ArrayList<String> additionalSkuList;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try{
			Log.d(TAG, "Setup successful. Querying inventory.");
			
			// A new list is built on each call. With an empty array the list stays empty, and a
			// successful query then reports [].
			additionalSkuList = new ArrayList<String>();
			FREArray skuArray = (FREArray)args[0];
			long arrayLength = skuArray.getLength();
			if(arrayLength > 0){
				for(int i=0;i<arrayLength;i++){
					String sku = skuArray.getObjectAt(i).getAsString(); 
					additionalSkuList.add(sku);
				}
			}
			
			callback = args[1].getAsString();
			callbackRestore = args[2].getAsString();
			
			IABExtensionContext iabContext = (IABExtensionContext) context;
			IabHelper billingHelper = iabContext.getBillingHelper();
			Log.d(TAG,billingHelper.toString());
			
			billingHelper.queryInventoryAsync(true, additionalSkuList, mGotInventoryListener);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener(){
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			
			if (result.isFailure()) {
				Log.d(TAG, "Query inventory failed.");
				// Failure is signalled by an empty string on the main callback, since there is no
				// separate failure callback.
				IABExtension.ctx.dispatchStatusEventAsync(callback,"");
	            return;
	        } 
			
			Log.d(TAG, "Query inventory succed.");
			ArrayList<String> skuDetailsList = new ArrayList<String>();
			for(int i=0;i<additionalSkuList.size();i++){
				String sku = additionalSkuList.get(i);
				SkuDetails aSkuDetails = inventory.getSkuDetails(sku);
				// SKUs without details are skipped, so the reported list can be shorter than the
				// request.
				if(aSkuDetails!=null)
					skuDetailsList.add(aSkuDetails.toJson());
				
				if(inventory.hasPurchase(sku)){
					// Purchased earlier but not consumed yet: keep it and report it for restore
					Log.d(TAG, "Found unconsumed purchase: "+inventory.getPurchase(sku).toString());
					StoredPurchase.addPurchase(inventory.getPurchase(sku));
					// Restore events go out one per purchase, before the main callback fires.
					IABExtension.ctx.dispatchStatusEventAsync(callbackRestore,inventory.getPurchase(sku).toJson());
				}
			}
			Log.d(TAG, "Query inventory succed:"+skuDetailsList.toString());
			// ArrayList.toString wraps the entries in brackets and separates them with a comma and
			// a space, so two entries a and b produce [a, b].
			IABExtension.ctx.dispatchStatusEventAsync(callback,skuDetailsList.toString());
		}
	};
}

/*
 * Consumes a stored purchase for the SKU given by the ActionScript caller and reports the outcome
 * as a JSON status event on the caller's callback name. The SKU is looked up in StoredPurchase,
 * which PurchaseActivity and QueryInventoryFunction fill. If no purchase is stored, a failed event
 * goes out at once. Otherwise the shared helper consumes the purchase asynchronously, and the
 * listener reports the result later.
 */
package com.jaltemex.androidane.iabextension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jaltemex.androidane.iabextension.util.IabHelper;
import com.jaltemex.androidane.iabextension.util.IabResult;
import com.jaltemex.androidane.iabextension.util.Purchase;
import com.jaltemex.androidane.iabextension.util.StoredPurchase;

public class ConsumePurchaseFunction implements FREFunction{
	static final String TAG = "TrivialDrive";
	static String callback;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		Log.d(TAG, "Setup successful. Start to consume.");
		
		try{
			
			String sku = args[0].getAsString();
			// Kept static so the asynchronous listener can still read it after call has returned.
			callback = args[1].getAsString();
			IABExtensionContext iabContext = (IABExtensionContext) context;
			IabHelper billingHelper = iabContext.getBillingHelper();
			Log.d(TAG,billingHelper.toString());
			
	        if(StoredPurchase.hasPurchase(sku)){
				billingHelper.consumeAsync(StoredPurchase.getPurchase(sku), mConsumeFinishedListener);
	        } else {
				// Here orderId carries the SKU, because there is no Purchase to supply an order
				// id.
				IABExtension.ctx.dispatchStatusEventAsync(callback,"{\"orderId\":\""+sku+"\", \"result\":\"failed\"}");
	        }
		}
		catch(Exception e){
			// Any exception, such as missing arguments or no helper stored yet by startSetup, is
			// only printed, and no event is dispatched.
			e.printStackTrace();
		}
		return null;
	}
	
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener(){
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			
			if(result.isSuccess())
			{
				// The stored entry is removed only on success, so a failed consumption can be
				// tried again.
				StoredPurchase.removePurchase(purchase.getSku());
				IABExtension.ctx.dispatchStatusEventAsync(callback,"{\"orderId\":\""+purchase.getOrderId()+"\", \"result\":\"succed\"}");
			} else {
				IABExtension.ctx.dispatchStatusEventAsync(callback,"{\"orderId\":\""+purchase.getOrderId()+"\", \"result\":\"failed\"}");
			}
			Log.d(TAG, "End consumption flow.");
		}
	};
}

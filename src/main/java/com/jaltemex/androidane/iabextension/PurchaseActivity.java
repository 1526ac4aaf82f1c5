/*
 * Runs the in-app purchase flow that LaunchPurchaseFlowFunction starts. onCreate reads the SKU and
 * the callback names from the intent, takes the shared helper from the static extension context
 * and starts the flow with this activity, so the billing result comes back through
 * onActivityResult. onActivityResult hands that result to the helper, which calls the listener,
 * and then closes the activity. A successful purchase is kept in StoredPurchase so that
 * ConsumePurchaseFunction can consume it later.
 */
package com.jaltemex.androidane.iabextension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jaltemex.androidane.iabextension.util.IabHelper;
import com.jaltemex.androidane.iabextension.util.IabResult;
import com.jaltemex.androidane.iabextension.util.Purchase;
import com.jaltemex.androidane.iabextension.util.StoredPurchase;

public class PurchaseActivity extends Activity{
	private IabHelper mHelper;
	static final String TAG = "TrivialDrive";
	static String callbackSucced;
	static String callbackFailed;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Relies on startSetup having stored a helper in the most recently created extension
        // context.
        IABExtensionContext iabContext = (IABExtensionContext) IABExtension.ctx;
        Log.d(TAG,"Purchase Activity Created");
        
        Intent intent = getIntent();
        String sku = intent.getStringExtra("sku");
        callbackSucced = intent.getStringExtra("callbackSucced");
        callbackFailed = intent.getStringExtra("callbackFailed");
        
        Log.d(TAG, "Purchase Sku from intent extra is:"+sku);
        
        mHelper = iabContext.getBillingHelper();
        mHelper.launchPurchaseFlow(this, sku, 10001, mPurchaseFinishedListener);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.d(TAG,"onActivityResult("+requestCode+","+resultCode+","+data);
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
        // finish runs whether or not the helper handled the result, so any returning result closes
        // the activity.
        finish();
    }
	
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener(){
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			
			if(result.isSuccess())
			{			
				Log.d(TAG, "Purchase successful.");
				// Keep the purchase so it can be consumed later
				StoredPurchase.addPurchase(purchase);
				IABExtension.ctx.dispatchStatusEventAsync(callbackSucced,purchase.toJson());
			} else {
				Log.d(TAG, "Purchase failed.");
				// The failure payload carries the numeric response code unquoted and the helper's
				// message as a quoted string.
				IABExtension.ctx.dispatchStatusEventAsync(callbackFailed,"{\"result\":"+result.getResponse()+", \"message\":\""+result.getMessage()+"\"}");
			}		
		}
	};
	
}

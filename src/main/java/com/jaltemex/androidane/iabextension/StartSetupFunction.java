package com.jaltemex.androidane.iabextension;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.jaltemex.androidane.iabextension.util.IabHelper;
import com.jaltemex.androidane.iabextension.util.IabResult;

/**
 * Args are the base64 public key and the event code. The helper is created and stored in the
 * context before setup finishes.
 */
public class StartSetupFunction implements FREFunction{
	static final String TAG = "TrivialDrive";
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		
		try{
			String base64EncodedPublicKey = args[0].getAsString();
			final String callback = args[1].getAsString();
			
			IABExtensionContext iabContext = (IABExtensionContext) freContext;
			Context context = iabContext.getActivity().getApplicationContext();
		    
			// The public key is passed in by the caller
			IabHelper mHelper = new IabHelper(context, base64EncodedPublicKey);
			// Stored before setup completes, so later calls get this helper even if setup fails.
			iabContext.setBillingHelper(mHelper);
			
			// enable debug logging (for a production application, you should set this to false).
			mHelper.enableDebugLogging(true);
			
			// Start setup. This is asynchronous and the specified listener
			// will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener(){
				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d(TAG, "Setup finished."+result);
					
					// The payload is only {"result":true} or {"result":false}; no reason is passed
					// on failure.
					if (result.isSuccess()) {
						// IAB is fully set up.
						IABExtension.ctx.dispatchStatusEventAsync(callback,"{\"result\":true}");

					} else {
						IABExtension.ctx.dispatchStatusEventAsync(callback,"{\"result\":false}");
					}
				}
			});
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}

/*
 * Wraps the IInAppBillingService binder for one app. startSetup binds it and stores the interface
 * in mService, which every later call uses, so queries, purchases and consumption need setup to
 * have connected first. queryInventoryAsync and consumeAsync each run on a new thread and post
 * their listener back through mMainHandler. launchPurchaseFlow instead keeps its listener and
 * request code until the activity result comes back through handleActivityResult. Service failures
 * become IabResult codes.
 */
package com.jaltemex.androidane.iabextension.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play billing service (in-app billing API version 3) for in-app products. Queries
 * and consumption run off the main thread; every listener is called on the main thread. The public
 * key is kept, and purchases are not checked against it.
 */
public class IabHelper {
	/**
	 * Billing response codes as the service returns them; the helper also uses 3 and 6 for its own
	 * failures.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	/**
	 * Every service call passes version 3 and the in-app item type, so subscriptions are never
	 * queried.
	 */
	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context mContext;
	private final String mSignatureBase64;
	/**
	 * Bound to the main looper at construction, so listeners run on the main thread whichever
	 * thread finishes the work.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog;
	/**
	 * Set on connect and cleared on disconnect. When it is null, the later calls throw, and each
	 * catches the exception and reports response 6.
	 */
	private IInAppBillingService mService;
	/**
	 * Request code of the one purchase in progress; a new launch replaces it and the listener
	 * below.
	 */
	private int mRequestCode;
	/**
	 * Cleared once a result is reported, so each purchase reaches its listener once.
	 */
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		mContext = context;
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * Binds the billing service and asks whether it supports in-app products. No service bound
	 * gives a failed result.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		// Setup is reported from onServiceConnected, so under a looper the listener runs after
		// bindService has returned.
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
				listener.onIabSetupFinished(checkBillingSupported());
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		logDebug("Binding the billing service; public key set: " + (mSignatureBase64 != null));
		// When binding fails, setup is reported at once; mService is then normally null, which
		// gives response 3.
		if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(checkBillingSupported());
		}
	}

	private IabResult checkBillingSupported() {
		if (mService == null) {
			return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable");
		}
		try {
			// Any response other than 0 is passed on unchanged, so the caller sees the service's
			// own code.
			int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
			return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful" : "In-app billing not supported");
		} catch (RemoteException e) {
			return new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Remote exception during setup");
		}
	}

	/**
	 * Reads the owned purchases and, when querySkuDetails is set, the details of moreSkus.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The inventory goes to the listener even on failure, holding whatever was added
				// before the failure, such as owned purchases when the details query fails.
				final Inventory inventory = new Inventory();
				IabResult result;
				try {
					result = queryInventory(inventory, querySkuDetails, moreSkus);
				} catch (Exception e) {
					Log.w(TAG, e);
					result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Error refreshing inventory");
				}
				final IabResult finalResult = result;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(finalResult, inventory);
					}
				});
			}
		}).start();
	}

	private IabResult queryInventory(Inventory inventory, boolean querySkuDetails, List<String> moreSkus)
			throws RemoteException, JSONException {
		// A null continuation token reads only the first page of owned purchases.
		Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
		// getInt gives 0 when RESPONSE_CODE is absent, so a bundle without it counts as success.
		int response = owned.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new IabResult(response, "Error querying owned items");
		}
		for (String purchaseData : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
			inventory.addPurchase(new Purchase(purchaseData));
		}
		if (querySkuDetails) {
			Bundle query = new Bundle();
			// putStringArrayList needs an ArrayList, hence the copy; a null moreSkus throws here
			// and ends as response 6.
			query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(moreSkus));
			Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
			response = details.getInt(RESPONSE_CODE);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				return new IabResult(response, "Error querying product details");
			}
			for (String json : details.getStringArrayList("DETAILS_LIST")) {
				inventory.addSkuDetails(new SkuDetails(json));
			}
		}
		logDebug("Inventory query done");
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful");
	}

	/**
	 * Starts the service's buy intent for result; handleActivityResult then reports the purchase.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy " + sku), null);
				return;
			}
			// The request code and listener are saved before the intent sender starts, so a result
			// delivered right away still matches.
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (Exception e) {
			Log.w(TAG, e);
			// Clearing the listener keeps a later result under this request code from reporting a
			// purchase whose failure was already reported.
			mPurchaseListener = null;
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Unable to start the purchase of " + sku), null);
		}
	}

	/**
	 * Returns false when the result is not the purchase flow's; else reports it to its listener.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results of other requests, and a second result after one was reported, return false for
		// the activity's other handling.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (resultCode == Activity.RESULT_CANCELED) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled"), null);
			return true;
		}
		// A missing RESPONSE_CODE extra counts as 0, but missing data counts as 6. Example:
		// RESULT_OK with code 0 and purchase JSON gives a Purchase; code 7 in the data gives a
		// failure with 7.
		int response = data == null ? BILLING_RESPONSE_RESULT_ERROR : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		Purchase purchase = null;
		try {
			if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"));
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		if (purchase != null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
		} else {
			// A response of 0 that still yields no purchase, such as bad JSON or a result code
			// other than OK and CANCELED, is reported as 6, never as success.
			listener.onIabPurchaseFinished(new IabResult(response == BILLING_RESPONSE_RESULT_OK ? BILLING_RESPONSE_RESULT_ERROR : response, "Bad purchase response"), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int response;
				try {
					// The purchase token identifies what to consume; the service's response code
					// goes to the listener unchanged.
					response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
				} catch (Exception e) {
					Log.w(TAG, e);
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				final IabResult result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Consumed " : "Could not consume ") + purchase.getSku());
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	private void logDebug(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}

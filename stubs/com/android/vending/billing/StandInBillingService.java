// Stand-in for the Play billing service, which can't be had here: the host binds it for the
// action com.android.vending.billing.InAppBillingService.BIND. It sells the products of a catalogue
// that the host fills. It answers unpaid: nothing is owned and a checkout is cancelled, unless a
// test has called payNextCheckout(); a paid product stays owned until it is consumed.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingService extends IInAppBillingService.Stub {
	public static final String CHECKOUT = "com.android.vending.billing.CHECKOUT";
	private static final int OK = 0, USER_CANCELED = 1, UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
			ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

	private final Context context;
	private final Map<String, String> catalogue = new LinkedHashMap<String, String>();
	/** Purchase data of each owned product, by SKU. */
	private final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
	private boolean payNextCheckout;
	private int orders;

	public StandInBillingService(Context context) {
		this.context = context;
	}

	public void addProduct(String sku, String title, String price) {
		try {
			catalogue.put(sku, new JSONObject().put("productId", sku).put("type", "inapp")
					.put("title", title).put("price", price).toString());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Only a test calls this: the next checkout is paid instead of cancelled. */
	public void payNextCheckout() {
		payNextCheckout = true;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Subscriptions, type subs, answer UNAVAILABLE here, unlike Play, which also supports them
		// with this API version.
		return apiVersion >= 3 && "inapp".equals(type) ? OK : UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (catalogue.containsKey(sku)) {
				details.add(catalogue.get(sku));
			}
		}
		Bundle result = response(OK);
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (!catalogue.containsKey(sku)) {
			return response(ITEM_UNAVAILABLE);
		}
		if (owned.containsKey(sku)) {
			return response(ITEM_ALREADY_OWNED);
		}
		Intent checkout = new Intent(CHECKOUT).putExtra("packageName", packageName).putExtra("sku", sku)
				.putExtra("developerPayload", developerPayload);
		Bundle result = response(OK);
		result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, checkout,
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return result;
	}

	/**
	 * The checkout screen: gives the result that the buy intent's activity returns. Unpaid, the
	 * user cancels.
	 */
	public Instrumentation.ActivityResult checkout(Intent buyIntent) {
		if (!payNextCheckout) {
			return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
					new Intent().putExtra("RESPONSE_CODE", USER_CANCELED));
		}
		payNextCheckout = false;
		String sku = buyIntent.getStringExtra("sku");
		try {
			orders++;
			JSONObject purchase = new JSONObject().put("orderId", "stand-in-order-" + orders)
					.put("packageName", buyIntent.getStringExtra("packageName")).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", buyIntent.getStringExtra("developerPayload"))
					.put("purchaseToken", "token-" + orders + "-" + sku);
			owned.put(sku, purchase);
			// The signature is empty here, whereas Play signs the purchase data so that the app
			// can verify it.
			return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent()
					.putExtra("RESPONSE_CODE", OK).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
					.putExtra("INAPP_DATA_SIGNATURE", ""));
		} catch (JSONException e) {
			return new Instrumentation.ActivityResult(Activity.RESULT_OK,
					new Intent().putExtra("RESPONSE_CODE", ERROR));
		}
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		// The continuation token and the type are ignored and every owned product comes in one
		// page, whereas Play may return INAPP_CONTINUATION_TOKEN when there are more.
		ArrayList<String> skus = new ArrayList<String>(), data = new ArrayList<String>(),
				signatures = new ArrayList<String>();
		for (Map.Entry<String, JSONObject> purchase : owned.entrySet()) {
			skus.add(purchase.getKey());
			data.add(purchase.getValue().toString());
			signatures.add("");
		}
		Bundle result = response(OK);
		result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return result;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, JSONObject> purchase : owned.entrySet()) {
			if (purchase.getValue().optString("purchaseToken").equals(purchaseToken)) {
				owned.remove(purchase.getKey());
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}
}

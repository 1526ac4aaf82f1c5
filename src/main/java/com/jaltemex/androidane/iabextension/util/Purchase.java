/*
 * Parses the billing service's purchase JSON once and keeps the original text, so toJson returns
 * exactly what the service sent.
 */
package com.jaltemex.androidane.iabextension.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service describes it in its purchase data JSON.
 */
public class Purchase {
	private final String mJson;
	private final String mOrderId;
	private final String mSku;
	private final String mToken;

	public Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		mJson = json;
		// A missing orderId becomes an empty string, while a missing productId or purchaseToken
		// throws JSONException and no Purchase is made.
		mOrderId = o.optString("orderId");
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	/** The JSON that the service sent. */
	public String toJson() {
		return mJson;
	}

	@Override
	public String toString() {
		return "Purchase: " + mJson;
	}
}

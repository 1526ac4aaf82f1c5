/*
 * Keeps a product's JSON as sent and parses only productId, the key Inventory files it under; JSON
 * without productId throws JSONException.
 */
package com.jaltemex.androidane.iabextension.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details (title, price...) as the billing service describes them in JSON.
 */
public class SkuDetails {
	private final String mJson;
	private final String mSku;

	public SkuDetails(String json) throws JSONException {
		mJson = json;
		mSku = new JSONObject(json).getString("productId");
	}

	public String getSku() {
		return mSku;
	}

	/** The JSON that the service sent. */
	public String toJson() {
		return mJson;
	}
}

/*
 * Tests the billing extension through AirRuntime and the billing store, checking each flow by the
 * status events it emits. Each test gets a fresh runtime and a store offering gold and silver.
 * setUp optionally binds the store and asserts the setup event, and buy answers one checkout, paid
 * or not, and takes the oldest event.
 */
package com.jaltemex.androidane.iabextension;

import static air.com.jaltemex.android.myhomegp.AirRuntime.array;
import static air.com.jaltemex.android.myhomegp.AirRuntime.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.android.vending.billing.StandInBillingService;
import com.jaltemex.androidane.iabextension.util.StoredPurchase;

import air.com.jaltemex.android.myhomegp.AirRuntime;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IABExtensionTest {
	private final AirRuntime air = new AirRuntime();
	private final StandInBillingService store = new StandInBillingService(air.activity.getApplication());

	/**
	 * The setup event reads {"result":true} only when the store is bound; unbound, setup still
	 * finishes and reports false.
	 */
	private FREContext setUp(boolean bound) throws Exception {
		store.addProduct("gold", "Gold", "1.00 EUR");
		store.addProduct("silver", "Silver", "0.50 EUR");
		if (bound) {
			air.bind(store);
		}
		FREContext context = air.load("com.jaltemex.androidane.iabextension.IABExtension");
		air.call(context, "startSetup", string("key"), string("setup"));
		assertEquals("{\"result\":" + bound + "}", air.await("setup"));
		return context;
	}

	/** Runs the purchase flow of sku; returns the event's code and level. */
	private String buy(FREContext context, String sku, boolean paid) throws Exception {
		air.call(context, "launchPurchaseFlow", string(sku), string("ok"), string("failed"));
		Activity purchaseActivity = air.startedActivity();
		if (paid) {
			// payNextCheckout makes only the next checkout pay; without it the checkout answers as
			// canceled.
			store.payNextCheckout();
		}
		air.checkout(purchaseActivity, store);
		assertTrue(purchaseActivity.isFinishing());
		// Takes the first event directly instead of awaiting, because the checkout result is
		// delivered synchronously and the purchase listener has already fired.
		return air.events.remove(0);
	}

	@Test
	public void startSetupSucceedsOnlyWithTheServiceBound() throws Exception {
		// Unbound first: that setup fails, and binding afterwards lets the second setup on the
		// same runtime succeed.
		setUp(false);
		setUp(true);
	}

	@Test
	public void queryInventoryRestoresOwnedSkusThenGivesTheirDetails() throws Exception {
		FREContext context = setUp(true);
		buy(context, "silver", true);
		air.call(context, "queryInventory", array("gold", "silver", "bronze"), string("details"), string("restore"));

		// bronze is not a store product, so three SKUs give two details, gold first.
		JSONArray details = new JSONArray(air.await("details"));
		assertEquals(2, details.length());
		assertEquals("gold", details.getJSONObject(0).getString("productId"));
		assertEquals("Silver", details.getJSONObject(1).getString("title"));
		assertEquals("silver", new JSONObject(air.await("restore")).getString("productId"));
	}

	@Test
	public void queryInventoryWithoutTheServiceGivesAnEmptyString() throws Exception {
		air.call(setUp(false), "queryInventory", array("gold"), string("details"), string("restore"));
		assertEquals("", air.await("details"));
	}

	@Test
	public void anUnpaidPurchaseFailsAndAPaidOneIsStored() throws Exception {
		FREContext context = setUp(true);
		// The unpaid checkout yields response 1 with the canceled message, and nothing is stored
		// for gold.
		assertEquals("failed {\"result\":1, \"message\":\"User canceled\"}", buy(context, "gold", false));
		assertFalse(StoredPurchase.hasPurchase("gold"));

		// A limit of 2 keeps the purchase JSON whole even if it contains spaces.
		String[] paid = buy(context, "gold", true).split(" ", 2);
		assertEquals("ok", paid[0]);
		assertEquals("gold", new JSONObject(paid[1]).getString("productId"));
		assertEquals(paid[1], StoredPurchase.getPurchase("gold").toJson());
	}

	@Test
	public void consumePurchaseConsumesABoughtSkuOnce() throws Exception {
		FREContext context = setUp(true);
		buy(context, "silver", true);
		String orderId = StoredPurchase.getPurchase("silver").getOrderId();
		air.call(context, "consumePurchase", string("silver"), string("consumed"));
		// The first consume reports the stored order id; repeating it, or consuming a SKU never
		// bought, reports failure with the SKU in the orderId field.
		assertEquals("{\"orderId\":\"" + orderId + "\", \"result\":\"succed\"}", air.await("consumed"));
		air.call(context, "consumePurchase", string("silver"), string("consumed"));
		assertEquals("{\"orderId\":\"silver\", \"result\":\"failed\"}", air.await("consumed"));
		air.call(context, "consumePurchase", string("bronze"), string("consumed"));
		assertEquals("{\"orderId\":\"bronze\", \"result\":\"failed\"}", air.await("consumed"));

		air.call(context, "queryInventory", array("silver"), string("details"), string("restore"));
		air.await("details");
		// After consumption the query has nothing to restore, so no restore event follows the
		// details event.
		assertTrue(air.events.isEmpty());
	}
}

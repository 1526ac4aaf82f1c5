/*
 * Checks through the AIR host that the mail helper's availability and the network extension's
 * three status functions follow the active network of Robolectric's ConnectivityManager. Each case
 * sets the active NetworkInfo on the shadow. statuses() then loads both extensions afresh, starts
 * monitoring and joins the four answers into one string, so each case is a single comparison.
 */
package com.jaltemex.mobile.androidane.networkStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;

import air.com.jaltemex.android.myhomegp.AirRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MailHelperAndNetworkStatusTest {
	private final AirRuntime air = new AirRuntime();

	/**
	 * Monitoring must start before the status queries, and its function gives null. The string
	 * reads mail, Wi-Fi, 3G and the status word, in that order.
	 */
	private String statuses() throws Exception {
		FREContext mail = air.load("com.jaltemex.mobile.androidane.mailHelper.MailHelperExtension");
		FREContext network = air.load("com.jaltemex.mobile.androidane.networkStatus.NetworkStatusExtension");
		assertNull(air.call(network, "networkStartMonitor"));
		return air.call(mail, "isMailComposerAvailable").getAsBool() + " " + air.call(network, "networkWifiStatus").getAsBool()
				+ " " + air.call(network, "network3GStatus").getAsBool() + " " + air.call(network, "networkStatus").getAsString();
	}

	private void activeNetwork(NetworkInfo info) {
		shadowOf((ConnectivityManager) air.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	private static NetworkInfo connected(int type) {
		// Connected and available, so the type parameter is the only thing that differs between
		// the cases.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void theConnectedNetworksTypeDecidesWhichStatusIsOn() throws Exception {
		activeNetwork(connected(ConnectivityManager.TYPE_WIFI));
		assertEquals("true true false WIFI", statuses());
		activeNetwork(connected(ConnectivityManager.TYPE_MOBILE));
		assertEquals("true false true 3G", statuses());
	}

	@Test
	public void noActiveNetworkMakesNothingAvailable() throws Exception {
		// Null stands for no network at all, which turns off mail as well as both links.
		activeNetwork(null);
		assertEquals("false false false NO", statuses());
	}
}

package com.midedor.ane.AirFacebook;

import static air.com.jaltemex.android.myhomegp.AirRuntime.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

import air.com.jaltemex.android.myhomegp.AirRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AirFacebookExtensionTest {
	private final AirRuntime air = new AirRuntime();

	/**
	 * Login runs on the returned activity, and each case checks whether that activity finishes.
	 */
	private Activity extend() throws Exception {
		FREContext context = air.load("com.midedor.ane.AirFacebook.AirFacebookExtension");
		air.call(context, "init", string("app-1"));
		air.call(context, "extendAccessTokenIfNeeded");
		return air.startedActivity();
	}

	/**
	 * Writes the session under the keys the extension is expected to read. Here expires_in is an
	 * absolute time in milliseconds, not a count of seconds.
	 */
	private void saveSession(String token, long expires) {
		air.activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit()
				.putString("access_token", token).putLong("expires_in", expires).commit();
	}

	@Test
	public void aCompletedLoginSavesTheTokenThatALaterInitRestores() throws Exception {
		Activity activity = extend();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertFalse(activity.isFinishing());
		// In the login result, expires_in is in seconds: 5184000 seconds is 60 days, far from
		// expiry, so the session stays valid and needs no extending.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "token-1").putExtra("expires_in", "5184000"));
		assertTrue(activity.isFinishing());

		Activity again = extend();
		assertEquals("token-1", AirFacebookExtensionContext.facebook.getAccessToken());
		assertTrue(AirFacebookExtensionContext.facebook.isSessionValid());
		assertTrue(again.isFinishing());
	}

	@Test
	public void aCancelledLoginFinishesWithNothingSaved() throws Exception {
		Activity activity = extend();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
		assertFalse(air.activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).contains("access_token"));
	}

	@Test
	public void aSavedTokenNearItsExpiryFinishesAtOnceAndAnExpiredOneLogsInAgain() throws Exception {
		// One hour ahead, the token is valid but inside the one-day window, so no login is
		// started.
		saveSession("token-2", System.currentTimeMillis() + 60 * 60 * 1000L);
		Activity nearExpiry = extend();
		assertTrue(AirFacebookExtensionContext.facebook.shouldExtendAccessToken());
		assertTrue(nearExpiry.isFinishing());

		saveSession("token-3", System.currentTimeMillis() - 1);
		Activity expired = extend();
		assertFalse(expired.isFinishing());
		assertEquals("com.facebook.android.LOGIN", shadowOf(expired).getNextStartedActivityForResult().intent.getAction());
	}
}

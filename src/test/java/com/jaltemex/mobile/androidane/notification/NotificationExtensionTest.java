/*
 * Drives the notification extension through the AIR host and reads what it posted from
 * Robolectric's shadow NotificationManager, where each notification sits under its code as the
 * tag, with id 0. The alert helper builds the ActionScript Object that notify takes as its second
 * argument. Besides notify, cancel and cancelAll, the cases cover two more paths. A TimeAlarm
 * broadcast posts a notification from the values kept in the notification shared preferences. The
 * remaining functions only return null.
 */
package com.jaltemex.mobile.androidane.notification;

import static air.com.jaltemex.android.myhomegp.AirRuntime.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import air.com.jaltemex.android.myhomegp.AirRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationExtensionTest {
	private final AirRuntime air = new AirRuntime();
	/**
	 * The shadow of the activity's notification service, read after each call. A notification is
	 * looked up by its code and id 0.
	 */
	private final ShadowNotificationManager shown = shadowOf((NotificationManager) air.activity.getSystemService(Context.NOTIFICATION_SERVICE));

	private FREContext load() throws Exception {
		return air.load("com.jaltemex.mobile.androidane.notification.NotificationExtension");
	}

	/**
	 * Sets the three properties that notify reads. A badge number of 0 is still set, as the second
	 * notification in the first case shows.
	 */
	private static FREObject alert(String actionLabel, String alertBody, int badgeNumber) {
		FREObject alert = FREObject.newObject("Object", null);
		alert.setProperty("actionLabel", string(actionLabel));
		alert.setProperty("alertBody", string(alertBody));
		alert.setProperty("badgeNumber", FREObject.newObject(badgeNumber));
		return alert;
	}

	@Test
	public void notifyPostsTheNotificationUnderItsCode() throws Exception {
		FREContext context = load();
		air.call(context, "notify", string("c1"), alert("Garden", "Tomatoes are ripe", 3));
		air.call(context, "notify", string("c2"), alert("Garden", "Water it", 0));

		Notification n = shown.getNotification("c1", 0);
		assertEquals(context.getResourceId("drawable.icon"), n.icon);
		assertEquals("Garden", n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("Tomatoes are ripe", n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(3, n.number);
		// The masks leave other flags and defaults free, so only auto-cancel and the sound default
		// are required.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(air.activity.getClass().getName(), tap.getComponent().getClassName());
		// Two codes give two notifications, so posting one does not replace the other.
		assertEquals(2, shown.size());
		assertEquals(0, shown.getNotification("c2", 0).number);
	}

	@Test
	public void missingOrMistypedPropertiesTakeTheirDefaults() throws Exception {
		FREObject alert = FREObject.newObject("Object", null);
		// A number where a string belongs and a string where a number belongs must both fall back,
		// to null text and number 0, rather than throw. actionLabel is left out altogether.
		alert.setProperty("alertBody", FREObject.newObject(7));
		alert.setProperty("badgeNumber", string("three"));
		air.call(load(), "notify", string("c1"), alert);

		Notification n = shown.getNotification("c1", 0);
		assertNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertNull(n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(0, n.number);
	}

	@Test
	public void cancelRemovesOneCodeAndCancelAllTheRest() throws Exception {
		FREContext context = load();
		// Three codes, so cancel can be seen to remove exactly one before cancelAll clears the
		// rest.
		for (String code : new String[] {"c1", "c2", "c3"}) {
			air.call(context, "notify", string(code), alert("Garden", code, 1));
		}
		air.call(context, "cancel", string("c1"));
		assertNull(shown.getNotification("c1", 0));
		assertEquals(2, shown.size());
		air.call(context, "cancelAll");
		assertEquals(0, shown.size());
	}

	@Test
	public void theOtherFunctionsAreNoOps() throws Exception {
		FREContext context = load();
		for (String name : new String[] {"createManager", "checkForNotificationAction", "getSelectedNotificationCode", "getSelectedNotificationData"}) {
			assertNull(air.call(context, name));
		}
	}

	@Test
	public void anAlarmPostsTheNotificationStoredUnderItsCode() throws Exception {
		// Keys are the code, a dot and a field name. playSound false must leave DEFAULT_SOUND out,
		// and the stored icon id 42 must be used as it is.
		air.activity.getSharedPreferences("notification", Context.MODE_PRIVATE).edit()
				.putString("c2.title", "Reminder").putString("c2.tickerText", "Water the garden")
				.putInt("c2.iconResourceId", 42).putInt("c2.numberAnnotation", 5).putBoolean("c2.playSound", false).commit();
		// The intent names the code to post and the activity class that a tap should open. The tap
		// intent then carries the code back.
		air.broadcast(new Intent(air.activity, TimeAlarm.class).putExtra("notificationCode", "c2")
				.putExtra("appIntentClass", air.activity.getClass().getName()));

		Notification n = shown.getNotification("c2", 0);
		assertNotNull(n);
		assertEquals(42, n.icon);
		assertEquals("Reminder", n.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("Water the garden", n.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(5, n.number);
		assertEquals(0, n.defaults & Notification.DEFAULT_SOUND);
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(air.activity.getClass().getName(), tap.getComponent().getClassName());
		assertEquals("c2", tap.getStringExtra("notificationCode"));
	}
}

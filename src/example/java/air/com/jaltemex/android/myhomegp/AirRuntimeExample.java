/*
 * Walks every extension through one Robolectric run as the AIR app would, printing each call's
 * result, each status event and the device state the calls change. The billing part follows its
 * asynchronous flow in order. The store is bound before setup, each await drains the looper until
 * the named event arrives, and checkout answers the activity that launchPurchaseFlow started. The
 * notification, toolkit and Facebook parts then read back their effects through Robolectric
 * shadows, stored preferences and the log.
 */
package air.com.jaltemex.android.myhomegp;

import static air.com.jaltemex.android.myhomegp.AirRuntime.array;
import static air.com.jaltemex.android.myhomegp.AirRuntime.string;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.android.vending.billing.StandInBillingService;
import com.jaltemex.mobile.androidane.notification.TimeAlarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The AIR app's part: loads each extension and calls each of its functions by name, carrying each
 * asynchronous flow to its end. Run it with: mvn -q -B test -Dtest=AirRuntimeExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirRuntimeExample {
	@Test
	public void run() throws Exception {
		AirRuntime air = new AirRuntime();
		Application app = air.activity.getApplication();

		// Binding has to precede load and startSetup, because setup binds the service as soon as
		// it is called.
		StandInBillingService store = new StandInBillingService(app);
		store.addProduct("gold", "Gold coins", "0.99 USD");
		air.bind(store);
		FREContext iab = air.load("com.jaltemex.androidane.iabextension.IABExtension");
		air.call(iab, "startSetup", string("base64-public-key"), string("setup"));
		air.await("setup");
		air.call(iab, "queryInventory", array("gold", "silver"), string("details"), string("restore"));
		air.await("details");
		air.call(iab, "launchPurchaseFlow", string("gold"), string("bought"), string("notBought"));
		// The purchase flow starts an activity of the extension; building it here runs its
		// onCreate, which sends the buy intent that checkout answers.
		Activity purchase = air.startedActivity();
		air.checkout(purchase, store);
		// No payNextCheckout came first, so this checkout does not pay and the flow ends with the
		// failure event; IABExtensionTest shows that answer as "User canceled".
		air.await("notBought");
		System.out.println("  PurchaseActivity finished: " + purchase.isFinishing());
		// Nothing was bought, so, as with bronze in IABExtensionTest, this consume reports
		// failure.
		air.call(iab, "consumePurchase", string("gold"), string("consumed"));
		air.await("consumed");

		FREContext mail = air.load("com.jaltemex.mobile.androidane.mailHelper.MailHelperExtension");
		air.call(mail, "isMailComposerAvailable");

		FREContext network = air.load("com.jaltemex.mobile.androidane.networkStatus.NetworkStatusExtension");
		for (String function : new String[] {"networkStatus", "networkWifiStatus", "network3GStatus", "networkStartMonitor"}) {
			air.call(network, function);
		}

		FREContext notification = air.load("com.jaltemex.mobile.androidane.notification.NotificationExtension");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		air.call(notification, "createManager");
		// An untyped Object built property by property, the form in which the AIR side passes
		// notification options.
		FREObject alert = FREObject.newObject("Object", null);
		alert.setProperty("actionLabel", string("Your garden"));
		alert.setProperty("alertBody", string("The tomatoes are ripe"));
		alert.setProperty("badgeNumber", FREObject.newObject(3));
		// Same options under two codes; the printed counts follow the manager's state after two
		// notifies, one cancel and cancelAll.
		air.call(notification, "notify", string("c1"), alert);
		air.call(notification, "notify", string("c2"), alert);
		System.out.println("  notifications shown: " + shadowOf(manager).size());
		air.call(notification, "cancel", string("c1"));
		System.out.println("  notifications shown: " + shadowOf(manager).size());
		air.call(notification, "cancelAll");
		System.out.println("  notifications shown: " + shadowOf(manager).size());
		air.call(notification, "checkForNotificationAction");
		air.call(notification, "getSelectedNotificationCode");
		air.call(notification, "getSelectedNotificationData");
		// Writes the entries that LocalNotification.deserialize reads for code c3 into the
		// "notification" preferences. The icon id comes from the context's resource lookup, so the
		// notification points at a real drawable.
		app.getSharedPreferences("notification", Context.MODE_PRIVATE).edit()
				.putString("c3.title", "Reminder").putString("c3.tickerText", "Water the garden")
				.putInt("c3.iconResourceId", notification.getResourceId("drawable.icon")).commit();
		// Acts as the alarm firing: TimeAlarm receives the code to show and the class of the
		// activity that tapping the notification opens.
		air.broadcast(new Intent(app, TimeAlarm.class).putExtra("notificationCode", "c3")
				.putExtra("appIntentClass", air.activity.getClass().getName()));
		// The notification is looked up under tag c3 and id 0.
		System.out.println("  alarm c3 shown: " + shadowOf(manager).getNotification("c3", 0));
		System.out.println("  tapping it opens: " + shadowOf(shadowOf(manager).getNotification("c3", 0).contentIntent).getSavedIntent().getComponent());

		// Sets a fixed ANDROID_ID so that getIdentifer and getUniqueID have a known value to read.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0e51d7b864");
		FREContext toolkit = air.load("com.jaltemex.mobile.androidane.toolkit.ToolkitExtension");
		for (String function : new String[] {"getIdentifer", "getUniqueID", "getAppVersion", "initSilentSwitch", "isSilentSwitchOn"}) {
			air.call(toolkit, function);
		}
		// The file is written first so that saveImageToPhotoAlbum finds it in the cache directory;
		// its argument joins the file name and a second field with a bar.
		FileOutputStream image = new FileOutputStream(new File(app.getCacheDir(), "shot.png"));
		image.write(new byte[] {1, 2, 3});
		image.close();
		air.call(toolkit, "saveImageToPhotoAlbum", string("shot.png|garden"));
		System.out.println("  broadcast: " + shadowOf(app).getBroadcastIntents());
		air.call(toolkit, "flurryStartSession", string("flurry-api-key"));
		air.call(toolkit, "flurrySetUserId", string("user-7"));
		air.call(toolkit, "flurrySetGender", string("M"));
		air.call(toolkit, "flurrySetAge", FREObject.newObject(42));
		air.call(toolkit, "flurryLogEvent", string("opened"));
		air.call(toolkit, "flurryLogEvent", string("harvest"), array("plant:tomato", "kg:3"), FREObject.newObject(true));
		air.call(toolkit, "flurryEndTimedEvent", string("harvest"));
		air.call(toolkit, "flurryLogError", string("io"), string("disk full"));
		air.call(toolkit, "flurryEndSession");
		// The flurry calls are read back from the log lines under the FlurryAgent tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			System.out.println("  FlurryAgent." + item.msg);
		}

		FREContext facebook = air.load("com.midedor.ane.AirFacebook.AirFacebookExtension");
		air.call(facebook, "init", string("facebook-app-id"));
		// With no saved session, the built activity starts a login for result. Answering it with a
		// token and an expiry gives the session that the second load restores.
		air.call(facebook, "extendAccessTokenIfNeeded");
		Activity extend = air.startedActivity();
		ShadowActivity.IntentForResult login = shadowOf(extend).getNextStartedActivityForResult();
		System.out.println("  login started: " + login.intent);
		shadowOf(extend).receiveResult(login.intent, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "token-1").putExtra("expires_in", "5184000"));
		System.out.println("  ExtendAccessTokenActivity finished: " + extend.isFinishing());
		// A second load replaces AirFacebookExtension.context, and init replaces the static
		// Facebook object, so only the saved preferences carry the session over. The print shows
		// whether the activity then finished without starting a login.
		facebook = air.load("com.midedor.ane.AirFacebook.AirFacebookExtension");
		air.call(facebook, "init", string("facebook-app-id"));
		air.call(facebook, "extendAccessTokenIfNeeded");
		System.out.println("  restored session, ExtendAccessTokenActivity finished: " + air.startedActivity().isFinishing());
	}
}

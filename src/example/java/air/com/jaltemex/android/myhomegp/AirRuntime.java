/*
 * Drives AIR native extensions inside a Robolectric test. load creates an extension reflectively
 * and ties its context to one shared activity, call looks functions up by name, and status events
 * pile up in the shared events list that await drains while it idles the main looper. The
 * remaining methods do what Android and the Play store would do on a device: they build started
 * activities, deliver alarm broadcasts, bind the billing service and answer checkouts. Callers
 * bind the store before loading the billing extension so that its setup finds the service.
 */
package air.com.jaltemex.android.myhomegp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.android.vending.billing.StandInBillingService;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the AIR runtime's part under Robolectric: it loads an extension by its initializer class,
 * creates its context on the app's activity, calls functions by name and collects status events
 * as "code level". It also plays the device's part where Robolectric leaves it to the caller.
 */
public class AirRuntime {
	/**
	 * One activity, built through its full lifecycle and shared by every context that load
	 * creates; startedActivity and checkout read the intents started on it.
	 */
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Status events as "code level" strings in arrival order; await removes the first one that
	 * matches, and tests may also take events from the front directly.
	 */
	public final List<String> events = new ArrayList<String>();

	/**
	 * The class name must name an FREExtension with a no-argument constructor; the context type
	 * passed is always empty.
	 */
	public FREContext load(String extensionClass) throws Exception {
		FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		context.setStatusListener(new FREContext.StatusListener() {
			@Override
			public void onStatusEvent(String code, String level) {
				System.out.println("  event " + code + ": " + level);
				events.add(code + " " + level);
			}
		});
		System.out.println(extensionClass);
		return context;
	}

	/**
	 * A name missing from getFunctions makes get return null, and the call then throws
	 * NullPointerException.
	 */
	public FREObject call(FREContext context, String function, FREObject... args) {
		FREObject result = context.getFunctions().get(function).call(context, args);
		System.out.println("  " + function + " -> " + result);
		return result;
	}

	/** Runs the main looper until an event of this code arrives, and returns its level. */
	public String await(String code) throws InterruptedException {
		// Polls up to 500 times with 10 ms pauses, about five seconds plus idling. Billing queries
		// and consumption finish on worker threads and post their listeners to the main looper,
		// which only runs when it is idled here.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (String event : events) {
				// Matching on the code plus a space keeps code "set" from matching an event "setup
				// ...". The level is everything after that space, so "setup {"result":true}"
				// returns {"result":true}.
				if (event.startsWith(code + " ")) {
					// Removing the match lets a later await for the same code wait for a new
					// event; the method returns at once, so the list is not iterated after the
					// change.
					events.remove(event);
					return event.substring(code.length() + 1);
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("No event " + code);
	}

	/** Android's part: creates the activity of the last intent that names one. */
	public Activity startedActivity() throws ClassNotFoundException {
		// Intents without an explicit component are discarded until one names an activity class;
		// that class is then built with the intent through its full lifecycle, so its onCreate
		// runs as it would on a device.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		while (intent.getComponent() == null) {
			intent = shadowOf(activity).getNextStartedActivity();
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Android's part when an alarm fires: delivers the intent to the manifest's receiver that it
	 * names (Robolectric matches manifest receivers only by their intent filters' actions).
	 */
	public void broadcast(Intent intent) throws Exception {
		// The receiver is looked up by the intent's explicit component, so the intent must name a
		// class that the manifest declares as a receiver.
		ActivityInfo receiver = activity.getPackageManager().getReceiverInfo(intent.getComponent(), 0);
		BroadcastReceiver instance = (BroadcastReceiver) Class.forName(receiver.name).getDeclaredConstructor().newInstance();
		// onReceive runs on the caller's thread with the application as context, so its effects
		// can be checked as soon as this returns.
		instance.onReceive(activity.getApplication(), intent);
	}

	/** The device's Play store: binds the stand-in billing service for the billing action. */
	public void bind(StandInBillingService store) {
		// The action and package must match the intent that IabHelper.startSetup binds with, or
		// the shadow will not hand over the store's binder.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName("com.android.vending", StandInBillingService.class.getName()), store);
	}

	/** The Play store's checkout screen answers the buy intent that the purchase flow started. */
	public void checkout(Activity purchaseActivity, StandInBillingService store) {
		// The request code is the one the purchase activity passed to startIntentSenderForResult,
		// so the result reaches IabHelper.handleActivityResult under the code it saved.
		int requestCode = shadowOf(purchaseActivity).getLastIntentSenderRequest().requestCode;
		// The store turns the buy intent that was started on the shared activity into the
		// checkout's result code and data.
		Instrumentation.ActivityResult result = store.checkout(shadowOf(activity).getNextStartedActivity());
		shadowOf(purchaseActivity).callOnActivityResult(requestCode, result.getResultCode(), result.getResultData());
	}

	/**
	 * Builds an array of strings in the given order, the form in which extension functions receive
	 * list arguments.
	 */
	public static FREArray array(String... values) {
		FREArray array = FREArray.newArray(values.length);
		for (int i = 0; i < values.length; i++) {
			array.setObjectAt(i, FREObject.newObject(values[i]));
		}
		return array;
	}

	public static FREObject string(String value) {
		return FREObject.newObject(value);
	}
}

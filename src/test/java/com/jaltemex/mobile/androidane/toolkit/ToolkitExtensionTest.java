package com.jaltemex.mobile.androidane.toolkit;

import static air.com.jaltemex.android.myhomegp.AirRuntime.array;
import static air.com.jaltemex.android.myhomegp.AirRuntime.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import air.com.jaltemex.android.myhomegp.AirRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolkitExtensionTest {
	private final AirRuntime air = new AirRuntime();

	private FREContext load() throws Exception {
		return air.load("com.jaltemex.mobile.androidane.toolkit.ToolkitExtension");
	}

	@Test
	public void identifiersAreTheAndroidIdAndTheVersionIsTheManifests() throws Exception {
		// Both identifier functions must give the ANDROID_ID set here unchanged.
		Settings.Secure.putString(air.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2c4a3b697");
		FREContext context = load();
		assertEquals("5e1f00d2c4a3b697", air.call(context, "getIdentifer").getAsString());
		assertEquals("5e1f00d2c4a3b697", air.call(context, "getUniqueID").getAsString());
		assertEquals("0.0.22", air.call(context, "getAppVersion").getAsString());
		assertNull(air.call(context, "initSilentSwitch"));
		assertNull(air.call(context, "isSilentSwitchOn"));
	}

	@Test
	public void saveImageCopiesTheCachedImageIntoPicturesAndScansIt() throws Exception {
		Files.write(new File(air.activity.getCacheDir(), "shot.png").toPath(), new byte[] {1, 2, 3});
		// The argument is a file name in the cache directory, then a bar and a second part. This
		// case shows that the second part plays no role in the copy's name.
		air.call(load(), "saveImageToPhotoAlbum", string("shot.png|anything"));

		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "shot.png");
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
		// After the copy, the first broadcast must ask the media scanner to scan the new file.
		Intent scan = shadowOf(air.activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(copy), scan.getData());
	}

	@Test
	public void aMissingImageCopiesNothing() throws Exception {
		// With no such file in the cache, no copy appears and no scan broadcast goes out.
		air.call(load(), "saveImageToPhotoAlbum", string("gone.png|anything"));
		assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png").exists());
		assertEquals(0, shadowOf(air.activity.getApplication()).getBroadcastIntents().size());
	}

	@Test
	public void flurryFunctionsHandTheirValuesToFlurryAgent() throws Exception {
		FREContext context = load();
		air.call(context, "flurryStartSession", string("key-1"));
		air.call(context, "flurrySetUserId", string("user-7"));
		// M gives 1 and lower-case m gives 0, so the mapping depends on case.
		air.call(context, "flurrySetGender", string("M"));
		air.call(context, "flurrySetGender", string("m"));
		air.call(context, "flurrySetAge", FREObject.newObject(42));
		air.call(context, "flurryLogEvent", string("opened"));
		// Parameters come as an array of key:value strings and reach Flurry as a map. A third
		// argument of true logs the event as timed.
		air.call(context, "flurryLogEvent", string("level"), array("n:3"));
		air.call(context, "flurryLogEvent", string("harvest"), array("kg:3"), FREObject.newObject(true));
		// A single entry without a colon makes the whole event go unlogged, since the expected
		// list has no line for dropped.
		air.call(context, "flurryLogEvent", string("dropped"), array("kg:3", "no colon"));
		air.call(context, "flurryEndTimedEvent", string("harvest"));
		air.call(context, "flurryLogError", string("io"), string("disk full"));
		air.call(context, "flurryEndSession");

		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			calls.add(item.msg);
		}
		// The list must match in order, one log line per call.
		assertEquals(Arrays.asList("onStartSession key-1", "setUserId user-7", "setGender 1", "setGender 0", "setAge 42",
				"logEvent opened", "logEvent level {n=3}", "logEvent harvest {kg=3} timed=true", "endTimedEvent harvest",
				"onError io disk full", "onEndSession"), calls);
	}
}

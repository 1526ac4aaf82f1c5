/*
 * Builds the table of native functions the extension exposes, keyed by the names the ActionScript
 * caller uses. The context holds no state of its own, so construction and dispose only write log
 * lines.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ToolkitContext extends FREContext {
	public ToolkitContext()
	{
        Log.d("ane", "entering toolkit context");
	}

	@Override
	public void dispose() {
        Log.d("ane", "entering toolkit dispose");
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new function instances is built on every call.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

		functions.put("getIdentifer", new GetIdentiferFunction());
		// getUniqueID is an alias: it maps to the same function class as getIdentifer, so both
		// names behave alike.
		functions.put("getUniqueID", new GetIdentiferFunction());
		functions.put("getAppVersion", new GetAppVersionFunction());
		functions.put("initSilentSwitch", new InitSilentSwitchFunction());
		functions.put("isSilentSwitchOn", new IsSilentSwitchOnFunction());
		functions.put("saveImageToPhotoAlbum", new SaveImageToPhotoAlbumFunction());

		// Keys must match exactly what the caller passes; a name not in this map finds no
		// function.
		functions.put("flurryStartSession", new FlurryStartSessionFunction());
		functions.put("flurrySetUserId", new FlurrySetUserIdFunction());
		functions.put("flurrySetGender", new FlurrySetGenderFunction());
		functions.put("flurrySetAge", new FlurrySetAgeFunction());
		functions.put("flurryLogEvent", new FlurryLogEventFunction());
		functions.put("flurryLogError", new FlurryLogErrorFunction());
		functions.put("flurryEndTimedEvent", new FlurryEndTimedEventFunction());
		functions.put("flurryEndSession", new FlurryEndSessionFunction());

		return functions;
	}

}

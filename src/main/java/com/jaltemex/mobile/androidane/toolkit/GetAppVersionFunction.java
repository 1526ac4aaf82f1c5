/*
 * Returns the app's versionName, read from the package manager for its own package name, as an
 * FREObject string.
 */
package com.jaltemex.mobile.androidane.toolkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetAppVersionFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
        Log.d("ane", "entering ane function GetAppVersionFunction");
		// Starts as null, so any failure, such as a missing package entry or a failed conversion,
		// returns null to the caller instead of throwing.
		FREObject version = null;
		try {
			Context ctx = context.getActivity();
			// A flags value of 0 asks for no extra package detail; only versionName is used.
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			Log.d("ane", "version is:"+pInfo.versionName);
			version = FREObject.newObject(pInfo.versionName);
		} catch (Exception e) {
            Log.w("ane_exception", e);
		}
		return version;
	}
}

// Stand-in for the Facebook SDK (sign-in is not rebuilt). It behaves as a device without the
// Facebook app: authorize starts a login screen for result, whose result carries access_token and
// expires_in (seconds); no token refresh is ever started.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {
	public static final String LOGIN = "com.facebook.android.LOGIN";
	public static final int LOGIN_REQUEST_CODE = 0xFB;
	private static final long EXTEND_WITHIN_MS = 24 * 60 * 60 * 1000L;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public interface ServiceListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(Error e);
	}

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private DialogListener authorizeListener;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	/** The expiry time in milliseconds, 0 for a token that never expires. */
	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public boolean shouldExtendAccessToken() {
		// Here this asks whether expiry is under a day away, whereas the SDK asks whether the
		// token was last refreshed at least a day ago.
		return isSessionValid() && accessExpires != 0
				&& accessExpires - System.currentTimeMillis() < EXTEND_WITHIN_MS;
	}

	public void authorize(Activity activity, DialogListener listener) {
		authorizeListener = listener;
		activity.startActivityForResult(new Intent(LOGIN).putExtra("client_id", appId), LOGIN_REQUEST_CODE);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || authorizeListener == null) {
			return;
		}
		String token = data == null ? null : data.getStringExtra("access_token");
		if (resultCode == Activity.RESULT_OK && token != null) {
			String expiresIn = data.getStringExtra("expires_in");
			setAccessToken(token);
			setAccessExpires(expiresIn == null || "0".equals(expiresIn) ? 0
					: System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
			authorizeListener.onComplete(data.getExtras());
		} else {
			// Every failure here, even an error in the result, goes to onCancel, whereas the SDK
			// passes errors to onFacebookError or onError.
			authorizeListener.onCancel();
		}
	}

	/** Starts no refresh here and returns false, so the caller expects no callback. */
	public boolean extendAccessTokenIfNeeded(Context context, ServiceListener listener) {
		Log.i("Facebook", "No token refresh service on this device");
		return false;
	}
}

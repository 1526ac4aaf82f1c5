// Stand-in for the Adobe AIR runtime's Java API (no registry serves it). The host attaches the
// app's activity and a listener that receives the status events the extension dispatches.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	/** The host's side: what the AIR app receives as a StatusEvent. */
	public interface StatusListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusListener statusListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * The listener gets the event at once on the calling thread, and with no listener set the
	 * event is dropped, unlike AIR, which queues it for the ActionScript side.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusListener != null) {
			statusListener.onStatusEvent(code, level);
		}
	}

	/** Resolves "type.name", such as "drawable.icon", through the activity's resources. */
	public int getResourceId(String resourceName) {
		int dot = resourceName.indexOf('.');
		int id = activity.getResources().getIdentifier(resourceName.substring(dot + 1),
				resourceName.substring(0, dot), activity.getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("No resource " + resourceName);
		}
		return id;
	}
}

// Stand-in for the Facebook SDK (sign-in is not rebuilt): an error that Facebook reports.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}

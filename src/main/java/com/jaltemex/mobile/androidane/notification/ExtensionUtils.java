/*
 * Reads named properties of an AIR object into Java values for the notification extension, turning
 * any missing property or failed conversion into the caller's default.
 */
package com.jaltemex.mobile.androidane.notification;

import com.adobe.fre.FREObject;

/**
 * Reads properties of an ActionScript object, falling back to a default when the property is
 * missing or of another type.
 */
public class ExtensionUtils {

	public static String getStringProperty(FREObject object, String property, String defaultValue) {
		try {
			FREObject value = object.getProperty(property);
			// Both a null property and any exception give the default, so with default "" a
			// missing actionLabel yields "" and the caller never sees an exception.
			return value == null ? defaultValue : value.getAsString();
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static int getIntProperty(FREObject object, String property, int defaultValue) {
		try {
			FREObject value = object.getProperty(property);
			return value == null ? defaultValue : value.getAsInt();
		} catch (Exception e) {
			return defaultValue;
		}
	}
}

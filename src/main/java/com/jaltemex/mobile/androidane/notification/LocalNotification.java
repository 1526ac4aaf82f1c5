/*
 * Holds one notification's fields, with playSound on and the numbers at 0 until set, and reloads
 * them from preferences under keys such as c3.title.
 */
package com.jaltemex.mobile.androidane.notification;

import android.content.SharedPreferences;

/**
 * The fields of one local notification; stored entries are named by the code, a dot and the field.
 */
public class LocalNotification {
	public String code;
	public String title;
	public String body;
	public String tickerText;
	public int iconResourceId;
	public int numberAnnotation;
	public boolean playSound = true;

	public LocalNotification(String code) {
		this.code = code;
	}

	/**
	 * Fills the fields from the entries stored under code; a missing entry keeps its default.
	 */
	public void deserialize(SharedPreferences sp, String code) {
		// The passed code replaces the constructor's so the fields match the keys just read.
		// Absent keys keep the current values, so in the example run only title, tickerText and
		// iconResourceId are stored for c3 and body stays null.
		this.code = code;
		title = sp.getString(code + ".title", title);
		body = sp.getString(code + ".body", body);
		tickerText = sp.getString(code + ".tickerText", tickerText);
		iconResourceId = sp.getInt(code + ".iconResourceId", iconResourceId);
		numberAnnotation = sp.getInt(code + ".numberAnnotation", numberAnnotation);
		playSound = sp.getBoolean(code + ".playSound", playSound);
	}
}

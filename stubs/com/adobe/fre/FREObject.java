// Stand-in for the Adobe AIR runtime's Java API (no registry serves it): an ActionScript value, a
// String, int, Boolean or Number, or an Object whose properties the host sets.
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject {
	private final Object value;
	private final Map<String, FREObject> properties = new HashMap<String, FREObject>();

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	/** A new ActionScript Object with no properties; the class name and arguments are ignored. */
	public static FREObject newObject(String className, FREObject[] constructorArgs) {
		return new FREObject(null);
	}

	public String getAsString() {
		return as(String.class);
	}

	public int getAsInt() {
		return as(Number.class).intValue();
	}

	public boolean getAsBool() {
		return as(Boolean.class);
	}

	/** Null when the object has no such property, as ActionScript's undefined. */
	public FREObject getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, FREObject value) {
		properties.put(name, value);
	}

	private <T> T as(Class<T> type) {
		// A mismatch throws IllegalStateException here, where AIR throws FRETypeMismatchException.
		if (!type.isInstance(value)) {
			throw new IllegalStateException("Type mismatch: " + value + " is not a " + type.getSimpleName());
		}
		return type.cast(value);
	}

	@Override
	public String toString() {
		return value != null || properties.isEmpty() ? String.valueOf(value) : properties.toString();
	}
}

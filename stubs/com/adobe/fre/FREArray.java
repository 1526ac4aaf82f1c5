// Stand-in for the Adobe AIR runtime's Java API (no registry serves it): an ActionScript Array.
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

public class FREArray extends FREObject {
	private final List<FREObject> elements = new ArrayList<FREObject>();

	FREArray() {
		super(null);
	}

	public static FREArray newArray(int numElements) {
		FREArray array = new FREArray();
		for (int i = 0; i < numElements; i++) {
			array.elements.add(null);
		}
		return array;
	}

	public long getLength() {
		return elements.size();
	}

	public FREObject getObjectAt(long index) {
		return elements.get((int) index);
	}

	public void setObjectAt(long index, FREObject value) {
		elements.set((int) index, value);
	}

	@Override
	public String toString() {
		return elements.toString();
	}
}

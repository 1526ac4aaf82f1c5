// Stand-in for the Adobe AIR runtime's Java API (no registry serves it): the runtime creates the
// extension's initializer class, calls initialize() and createContext(type), then the functions.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}

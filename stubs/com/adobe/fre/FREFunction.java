// Stand-in for the Adobe AIR runtime's Java API (no registry serves it): a native function that
// the runtime calls by the name under which FREContext.getFunctions maps it.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}

/*
 * Creates the extension context and keeps the latest one in the static ctx, through which the
 * billing listeners dispatch events.
 */
package com.jaltemex.androidane.iabextension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class IABExtension implements FREExtension{
	public static FREContext ctx;
	@Override
	public FREContext createContext(String contextType) {
		ctx = new IABExtensionContext();
		return ctx;
	}

	@Override
	public void dispose() {
		
	}
	@Override
	public void initialize(){
		
	}

}

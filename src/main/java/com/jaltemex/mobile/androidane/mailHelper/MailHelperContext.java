/*
 * Exposes the mail helper's single function to the AIR runtime by name; the map is built anew on
 * each getFunctions call, and dispose has nothing to release.
 */
package com.jaltemex.mobile.androidane.mailHelper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class MailHelperContext extends FREContext {

	@Override
	public void dispose() 
	{
		
	}

	/**
	 * The keys are the names the ActionScript side calls; renaming one breaks that call.
	 */
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("isMailComposerAvailable", new IsMailComposerAvailableFunction());
		return functions;
	}

}

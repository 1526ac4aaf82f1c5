/*
 * Native extension entry point that returns a new MailHelperContext for any context type;
 * initialize and dispose do nothing.
 */
package com.jaltemex.mobile.androidane.mailHelper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MailHelperExtension implements FREExtension 
{
	@Override
	public FREContext createContext(String contextType) 
	{
		return new MailHelperContext();
	}

	@Override
	public void dispose() 
	{

	}

	@Override
	public void initialize() 
	{
	
	}
}

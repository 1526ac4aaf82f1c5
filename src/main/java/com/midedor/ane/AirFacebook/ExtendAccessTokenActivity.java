/*
 * Short-lived activity that brings the shared Facebook session up to date. It starts a full
 * authorization when the session is invalid, or a token extension when one is due. It closes
 * itself at once when no request is pending. Every outcome of those requests, whether error,
 * cancel or completion, ends with finish, and only completion saves the session through
 * SessionStore.
 */
package com.midedor.ane.AirFacebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;

public class ExtendAccessTokenActivity extends Activity implements Facebook.DialogListener, Facebook.ServiceListener 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    boolean shouldStayInPlace = false;
	    
	    if(!AirFacebookExtensionContext.facebook.isSessionValid())
	    {
	    	shouldStayInPlace = true;
	    	AirFacebookExtensionContext.facebook.authorize(this, this);
	    }
	    else if(AirFacebookExtensionContext.facebook.shouldExtendAccessToken())
	    {
			// The return value decides whether to wait here for the service callback or to finish
			// now.
			shouldStayInPlace = AirFacebookExtensionContext.facebook.extendAccessTokenIfNeeded(this, this);
	    }
	    
	    if(!shouldStayInPlace)
	    {
	    	finish();
	    }
	}

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data)
	{
		// Forwards the authorization result to the Facebook object before closing.
		AirFacebookExtensionContext.facebook.authorizeCallback(reqCode, resCode, data);
		finish();
	}

	@Override
	public void onFacebookError(FacebookError e) 
	{
		finish();
	}

	@Override
	public void onError(DialogError e) 
	{
		finish();
	}

	@Override
	public void onError(Error e) 
	{
		finish();
	}

	@Override
	public void onCancel() 
	{
		finish();
	}

	@Override
	public void onComplete(Bundle values) 
	{
		// The session is saved with the application context rather than with this short-lived
		// activity.
		SessionStore.save(AirFacebookExtensionContext.facebook, AirFacebookExtension.context.getActivity().getApplicationContext());
		finish();
	}
}

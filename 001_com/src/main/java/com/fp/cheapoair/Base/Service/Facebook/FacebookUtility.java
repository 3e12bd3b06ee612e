/*
 * Keeps a Facebook SDK session's access token and expiry in a private SharedPreferences file and
 * posts messages to the user's wall. loginAndPostToWall starts authorization with a
 * LoginDialogListener, whose success callback calls saveCredentials and then postToWall.
 * restoreCredentials loads the stored pair back into a Facebook object to test whether the session
 * is still valid, and resetCredentials clears it. postToWall posts directly to me/feed for
 * composed AIR or CAR messages and otherwise opens the stream.publish dialog, setting the shared
 * static isPostSuccessfull flag on the direct paths.
 */
package com.fp.cheapoair.Base.Service.Facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;

/**
 * This class is responsible for facebook functionalities
 */
public class FacebookUtility {
	
	/**
	 * Save Facebook Credentials in Sharedpreference file
	 * @param facebook object
	 * @param objContext
	 * @return whether the credentials were committed
	 */
    public static boolean saveCredentials(Facebook facebook,Context objContext) {
    	boolean isSuccess=false;
    	SharedPreferences.Editor editor = null;
    	try
    	{
	        // All three credential methods use the same "belnenia" preferences file and the
	        // TOKEN and EXPIRES keys. They must stay in step.
	        editor = objContext.getSharedPreferences("belnenia",Context.MODE_PRIVATE).edit();
	        // Stores whatever token and expiry the Facebook object holds at the time of the call,
	        // which after a login are the values the SDK just set.
	        editor.putString(TOKEN, facebook.getAccessToken());
	        editor.putLong(EXPIRES, facebook.getAccessExpires());
	        // commit writes synchronously and reports whether the values reached storage, and that
	        // result becomes the return value.
	        isSuccess = editor.commit();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		isSuccess = editor.commit();
    	}
    	return isSuccess;
    }
    
    /**
     * Clears the stored session by writing a null token and an expiry of 0. These are the same
     * values restoreCredentials uses as defaults, so a later restore finds no token.
     */
    public static boolean resetCredentials(Context objContext)
    {
    	boolean isSuccess = false;
    	SharedPreferences.Editor editor = null;
    	try
    	{
    		editor = objContext.getSharedPreferences("belnenia",Context.MODE_PRIVATE).edit();
    		editor.putString(TOKEN, null);
    		editor.putLong(EXPIRES, 0L);
    		isSuccess = editor.commit();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		isSuccess = editor.commit();
    	}
    	return isSuccess;
    }

    /**
     * Restore the FB credentails from SharedPreferences
     * @param facebook
     * @return Session is valid or not
     */
    public static boolean restoreCredentials(Facebook facebook,Context objContext) {
		// Errors while reading preferences are only logged, and the result then depends on
		// whatever the Facebook object already held.
		try
		{
	        SharedPreferences sharedPreferences = objContext.getSharedPreferences("belnenia",Context.MODE_PRIVATE);
	        facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
	        facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
        // The SDK decides validity from the token and expiry that were just set.
        return facebook.isSessionValid();
    }
    /**
     * Set to true by the AIR and CAR branches of postToWall as soon as facebook.request returns
     * without throwing. Nothing in this class sets it back to false.
     */
    public static boolean isPostSuccessfull =false;
    /*
     * This methode is used to post message on Wall
     */
    public static void postToWall(Facebook facebook,Context objContext,String message,boolean postComposedMessage,String productType){
    	// There are three cases. A composed message for AIR or CAR, matched ignoring case, is
    	// posted straight to me/feed with a link, name, caption and picture. Any other non-null
    	// message opens the stream.publish dialog. A null message that matches neither product
    	// does nothing.
    	if (postComposedMessage && productType != null && productType.equalsIgnoreCase("AIR")) {
    		Bundle params = new Bundle();
    		params.putString("message", message);
    		// The link constant depends on isKindleFireDevice(), so each device kind gets its own
    		// tracking link.
    		if (ServiceUtilityFunctions.isKindleFireDevice()) 
	        {
    			params.putString("link", facebookDownloadNowKindleAirLink);
    		}else
    		{
    			params.putString("link", facebookDownloadNowAirLink);
    		}
    		params.putString("name","Download Now!"); 
    		params.putString("caption", "The fastest way to book your flight.");
    		params.putString("picture", "http://m.travelapp.example/Portals/92/en-US/I/fb.png"); 
            try {
            	String  res = facebook.request("me/feed", params,"POST");
            	isPostSuccessfull = true;
            	// A reply that is null, empty or the literal text false counts as a failed post.
            	// Any other text shows the success toast.
            	if (res != null && !res.equals("") && !res.equals("false")) 
            	{
            		Toast.makeText(objContext,"Message posted to your facebook wall!", Toast.LENGTH_LONG).show();
            	}
            	else
            	{
            		Toast.makeText(objContext,"Post to Wall Failed", Toast.LENGTH_LONG).show();
            	}
			} catch (Exception e) {
				// Exceptions from the request show the same failure toast as a failed reply, so
				// the user sees one message for both.
				Toast.makeText(objContext,"Post to Wall Failed", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
    	}else if(postComposedMessage && productType != null && productType.equalsIgnoreCase("CAR")){
    		Bundle params = new Bundle();
    		params.putString("message", message);
    		if (ServiceUtilityFunctions.isKindleFireDevice()) 
	        {
    			params.putString("link", facebookDownloadNowKindleCarLink);
    		}else
    		{
    			params.putString("link", facebookDownloadNowCarLink);
    		}
    		params.putString("name",  "Download Now!"); 
    		params.putString("caption", "The fastest way to book your flight.");
    		params.putString("picture", "http://m.travelapp.example/Portals/92/en-US/I/fb.png"); 
            try {
            	String  res = facebook.request("me/feed", params,"POST");
            	isPostSuccessfull = true;
            	if (res != null && !res.equals("") && !res.equals("false")) 
            	{
            		Toast.makeText(objContext,"Message posted to your facebook wall!", Toast.LENGTH_LONG).show();
            	}
            	else
            	{
            		Toast.makeText(objContext,"Post to Wall Failed", Toast.LENGTH_LONG).show();
            	}
			} catch (Exception e) {
				Toast.makeText(objContext,"Post to Wall Failed", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
        }
    	else if(message != null)
		{
    		try
    		{
    			Bundle parameters = new Bundle();
        		parameters.putString("message", message);
        		// WallPostDialogListener handles the dialog's result later, so this method returns
        		// before the user acts, and isPostSuccessfull is not touched on this path.
        		facebook.dialog(objContext, "stream.publish", parameters, new WallPostDialogListener(facebook,objContext));
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	    	
		}
    }
    
    static final int ACTIVITY_CODE = 1234;
    
    /**
     * Preference keys under which saveCredentials writes, and restoreCredentials reads, the token
     * and its expiry.
     */
    static final String TOKEN = "access_token";
    static final String EXPIRES = "expires_in";
    
    public static final String facebookDownloadNowAirLink 	= 	"http://m.travelapp.example/tracker.aspx?s=Facebook&c=COAAndroidShareApp&t=download";
    public static final String facebookDownloadNowCarLink 	= "http://m.travelapp.example/tracker.aspx?s=Facebook&c=COAAndroidCRShareApp&t=download";

    public static final String facebookDownloadNowKindleAirLink 	=	"http://m.travelapp.example/tracker.aspx?s=Facebook&c=COAKindleShareApp&t=download";
    public static final String facebookDownloadNowKindleCarLink 	= "http://m.travelapp.example/tracker.aspx?s=Facebook&c=COAKindleCRShareApp&t=download";

    /**
     * The permission requested at login, which is what allows posting to the wall.
     */
    private static final String[] PERMISSIONS =new String[] {"publish_stream"};
    
    Context objContext;
    
    /**
	 * Login into Account
	 * 
	 * @param Facebook object
	 * @param Context 
	 * @param Message to post
	 * @param postComposedMessage
	 * @param productType
	 * @param LoginAndPostListener
	*/ 
    public static void loginAndPostToWall(Facebook facebook,Context objContext,String messageToPost,boolean postComposedMessage ,String productType ,LoginAndPostListener loginAndPostListener) {
        try
        {
        	// The context is cast to Activity for the SDK's authorize call. A context that is not
        	// an Activity throws ClassCastException, which is only logged, so no listener callback
        	// ever fires.
        	facebook.authorize((Activity)objContext, PERMISSIONS, -1, new LoginDialogListener(facebook,objContext ,messageToPost,postComposedMessage,productType,loginAndPostListener));
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }
}

/*
 * Shares text to Twitter, or a link to Facebook, through a known installed app when one is found,
 * otherwise through the service's web share page. Detection asks the package manager for
 * activities that accept a text/plain ACTION_SEND. It keeps those whose class name is in a
 * hard-coded list. The matching component getter then builds an explicit component from the first
 * entry found. The detect method must run before its getter, because it fills the found map the
 * getter reads. Every launch goes through the constructor's context.
 */
package com.fp.cheapoair.Base.Service.Social;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShareOnSocialMedia {

	/**
	 * Used for package queries and every startActivity call in this class.
	 */
	Context context = null;

	public ShareOnSocialMedia(Context context) {
		this.context = context;
	}

	/**
	 * Tweets using native client if available
	 * or opens tweet intent after encoding the tweet message
	 *
	 * @param tweetMsg : Message to be tweeted
	 */
	public void tweet(Context ctx, String tweetMsg) {
		// Detection rebuilds the found map on every call, so the result reflects the apps
		// installed right now.
		if (detectTwitterClients()) {
			ComponentName componentName = getTwitterClientComponentName();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setComponent(componentName);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, tweetMsg);
			try {
				// If the app launch throws, for example because the activity is gone, the code
				// falls back to the web intent.
				context.startActivity(sendIntent);
			} catch (Exception e) {
				// Uri.encode percent-encodes the message so spaces and "&" stay inside the text
				// parameter. Example: "Hi & bye" becomes "Hi%20%26%20bye".
				String tweetURL = "https://twitter.com/intent/tweet?text=" + Uri.encode(tweetMsg);
				Uri twitterUrl = Uri.parse(tweetURL);
				Intent sendTweet = new Intent(Intent.ACTION_VIEW, twitterUrl);
				// This fallback start has no catch around it, so its exception reaches the caller.
				context.startActivity(sendTweet);
			}
		} else {
			String tweetURL = "https://twitter.com/intent/tweet?text=" + Uri.encode(tweetMsg);
			Uri twitterUrl = Uri.parse(tweetURL);
			Intent sendTweet = new Intent(Intent.ACTION_VIEW, twitterUrl);
			context.startActivity(sendTweet);
		}
	}

	/**
	 * Share on facebook using native client if available
	 * or opens the facebook sharer link with the share link url
	 *
	 */
	public void facebookPost(Context ctx, String linkUrl, String msgTitle) {
		if (detectFbClients()) {
			ComponentName componentName = getFbClientComponentName();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setComponent(componentName);
			sendIntent.setType("text/plain");
			// Only the link is passed as the shared text.
			sendIntent.putExtra(Intent.EXTRA_TEXT, linkUrl);
			try {
				context.startActivity(sendIntent);
			} catch (Exception e) {
				String facebookUrl = "http://m.facebook.com/sharer.php?u=" + linkUrl;
				Uri facebookquoteUrl = Uri.parse(facebookUrl);
				Intent sendFbPost = new Intent(Intent.ACTION_VIEW, facebookquoteUrl);
				context.startActivity(sendFbPost);
			}
		} else {
			String facebookUrl = "http://m.facebook.com/sharer.php?u=" + linkUrl;
			Uri facebookquoteUrl = Uri.parse(facebookUrl);
			Intent sendFbPost = new Intent(Intent.ACTION_VIEW, facebookquoteUrl);
			context.startActivity(sendFbPost);
		}
	}

	/**
	 * Maps a label to an activity class name. Only the values are used for matching.
	 */
	private HashMap<String, String> knownTwitterClients;
	/**
	 * Keyed by activity class name, so two packages exposing the same class collapse into one
	 * entry.
	 */
	private HashMap<String, ActivityInfo> foundTwitterClients;

	/**
	 * Initialize the list of known twitter client in mobile device
	 */
	private void buildKnownTwitterClientsList() {
		knownTwitterClients = new HashMap<String, String>();
		knownTwitterClients.put("Twitter", "com.twitter.android.PostActivity");
		knownTwitterClients.put("Twitter1", "com.twitter.applib.composer.TextFirstComposerActivity");
	}

	private boolean detectTwitterClients() {
		boolean twitterclientFound = false;
		buildKnownTwitterClientsList();
		foundTwitterClients = new HashMap<String, ActivityInfo>();

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		List<ResolveInfo> activityList = pManager.queryIntentActivities(shareIntent, 0);
		int len = activityList.size();
		for (int i = 0; i < len; i++) {
			ResolveInfo app = activityList.get(i);
			ActivityInfo activity = app.activityInfo;

			// Matches on class name alone, whichever package provides the activity.
			if (knownTwitterClients.containsValue(activity.name)) {
				foundTwitterClients.put(activity.name, activity);
			}
		}
		if (foundTwitterClients.size() > 0) {
			twitterclientFound = true;
		}
		return twitterclientFound;
	}

	/**
	 * Get the twitter app's component name from iterator
	 *
	 */
	private ComponentName getTwitterClientComponentName() {
		ComponentName chosenComponent = null;
		// HashMap order is unspecified, so when both known Twitter clients are installed, which
		// one is chosen is not fixed.
		if (foundTwitterClients.size() > 0) {
			ActivityInfo chooseClientInfo = null;
			Iterator<Map.Entry<String, ActivityInfo>> iterator = foundTwitterClients.entrySet().iterator();
			if (iterator.hasNext()) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				chooseClientInfo = (ActivityInfo) mapEntry.getValue();
			}
			// Package name and class name together form an explicit component, so the share opens
			// that app directly instead of a chooser.
			chosenComponent = new ComponentName(chooseClientInfo.applicationInfo.packageName, chooseClientInfo.name);
		}

		// Returns null when the found map is empty. tweet calls this only after detection
		// succeeds.
		return chosenComponent;
	}

	private HashMap<String, String> knownFacebookClients;
	private HashMap<String, ActivityInfo> foundFacebookClients;

	/**
	 * Initialize the list of known facebook client in mobile device
	 */
	private void buildKnownFbClientsList() {
		knownFacebookClients = new HashMap<String, String>();
		// Only the value is compared, against the class names of the share activities on the
		// device.
		knownFacebookClients.put("Twitter", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
	}

	/**
	 * Works the same way as detectTwitterClients, against the Facebook list.
	 */
	private boolean detectFbClients() {
		boolean fbclientFound = false;
		buildKnownFbClientsList();
		foundFacebookClients = new HashMap<String, ActivityInfo>();

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		PackageManager pManager = context.getPackageManager();
		List<ResolveInfo> activityList = pManager.queryIntentActivities(shareIntent, 0);
		int len = activityList.size();
		for (int i = 0; i < len; i++) {
			ResolveInfo app = activityList.get(i);
			ActivityInfo activity = app.activityInfo;

			if (knownFacebookClients.containsValue(activity.name)) {
				foundFacebookClients.put(activity.name, activity);
			}
		}
		if (foundFacebookClients.size() > 0) {
			fbclientFound = true;
		}
		return fbclientFound;
	}

	/**
	 * Get the Facebook app's component name from iterator
	 *
	 */
	private ComponentName getFbClientComponentName() {
		ComponentName chosenComponent = null;
		// Returns null when nothing was found. facebookPost calls this only after detectFbClients
		// returns true.
		if (foundFacebookClients.size() > 0) {
			ActivityInfo chooseClientInfo = null;
			Iterator<Map.Entry<String, ActivityInfo>> iterator = foundFacebookClients.entrySet().iterator();
			if (iterator.hasNext()) {
				@SuppressWarnings("rawtypes")
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				chooseClientInfo = (ActivityInfo) mapEntry.getValue();
			}
			chosenComponent = new ComponentName(chooseClientInfo.applicationInfo.packageName, chooseClientInfo.name);
		}

		return chosenComponent;
	}
}

/*
 * Stand-in for the Facebook Android SDK's Facebook class, a sign-in and posting service that is
 * not rebuilt here. No network: login and dialogs are small local dialogs, and Graph requests are
 * answered from this class's memory (one stand-in user, whose feed getFeed reads back).
 */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Facebook {
	public static String access_token;

	private static final String USER_ID = "100001";
	private static final Set<String> ISSUED = Collections.synchronizedSet(new HashSet<String>());
	private static final List<String> FEED = Collections.synchronizedList(new ArrayList<String>());

	private final String appId;
	private String token;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return token;
	}

	public void setAccessToken(String token) {
		this.token = token;
	}

	public boolean isSessionValid() {
		// True only for tokens this class issued; the SDK checks that a token is set and not
		// expired.
		return token != null && ISSUED.contains(token);
	}

	/** Only the login dialog (any activityCode) is offered: Log in issues a new token. */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			final DialogListener listener) {
		// Permissions are ignored and sign-in is a local dialog; the SDK signs in through the
		// Facebook app or a web view.
		ask(activity, "Log in to app " + appId + "?", "Log in", new Runnable() {
			public void run() {
				token = UUID.randomUUID().toString();
				ISSUED.add(token);
				Bundle values = new Bundle();
				values.putString("access_token", token);
				listener.onComplete(values);
			}
		}, listener);
	}

	public void dialog(Context context, String action, final DialogListener listener) {
		// Completes with an empty Bundle after a local confirm; the SDK shows Facebook's web
		// dialog and returns its values.
		ask(context, "Facebook " + action, "OK", new Runnable() {
			public void run() {
				listener.onComplete(new Bundle());
			}
		}, listener);
	}

	/** Answers "me" and a POST of a message to "me/feed"; an unknown token gets Graph's error. */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		// Uses no network, unlike the SDK, which sends the request to Graph.
		try {
			JSONObject answer = new JSONObject();
			if (token == null || !ISSUED.contains(token)) {
				answer.put("error", new JSONObject().put("type", "OAuthException")
						.put("message", "Invalid OAuth access token."));
			} else if ("me".equals(graphPath)) {
				answer.put("id", USER_ID);
			} else if ("me/feed".equals(graphPath) && "POST".equals(httpMethod)
					&& parameters.getString("message") != null) {
				FEED.add(parameters.getString("message"));
				Log.i("Facebook", "Posted to " + USER_ID + "'s feed: " + parameters.getString("message"));
				answer.put("id", USER_ID + "_" + FEED.size());
			} else {
				answer.put("error", new JSONObject().put("type", "GraphMethodException")
						.put("message", "Unsupported request: " + httpMethod + " " + graphPath));
			}
			return answer.toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The messages posted to the stand-in user's feed, oldest first. */
	public static List<String> getFeed() {
		synchronized (FEED) {
			return new ArrayList<String>(FEED);
		}
	}

	private static void ask(Context context, String message, String yes, final Runnable onYes,
			final DialogListener listener) {
		new AlertDialog.Builder(context).setTitle("Facebook").setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onYes.run();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						listener.onCancel();
					}
				}).show();
	}
}

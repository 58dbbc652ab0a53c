/*
 * Builds a one-off Facebook client for the given app and token and posts the message to me/feed,
 * and the answer alone decides the result.
 */
package com.zenrevio.facebook.share;

import android.os.Bundle;

import com.facebook.android.Facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**** Posts a message to the feed of the user whose token is given ****/
public class FBShare {
	/**
	 * True when Graph answers with the new post's id, false when it answers with an error.
	 */
	public boolean Share(String access_token, String appID, String message) throws IOException {
		Facebook facebook = new Facebook(appID);
		facebook.setAccessToken(access_token);
		Bundle params = new Bundle();
		params.putString("message", message);
		String response = facebook.request("me/feed", params, "POST");
		try {
			// Any JSON answer without id counts as a failure. Text that is not JSON becomes an
			// IOException carrying the raw answer.
			return new JSONObject(response).has("id");
		} catch (JSONException e) {
			throw new IOException("Unreadable Graph answer: " + response, e);
		}
	}
}

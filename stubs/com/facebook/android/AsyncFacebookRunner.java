/*
 * Stand-in for the Facebook Android SDK's AsyncFacebookRunner: runs a Graph request of the
 * stand-in Facebook off the main thread and reports to the listener. No network.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	/**
	 * Has only two callbacks; the SDK's listener also has onFacebookError, onFileNotFoundException
	 * and onMalformedURLException.
	 */
	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle parameters,
			final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					listener.onComplete(facebook.request(graphPath, parameters, "GET"), null);
				} catch (IOException e) {
					listener.onIOException(e, null);
				}
			}
		}.start();
	}
}

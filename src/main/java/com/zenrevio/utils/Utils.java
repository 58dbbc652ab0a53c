/*
 * Logs, for each certificate the app is signed with, the Base64 of its SHA-1 digest under the
 * KeyHash tag. Nothing is returned, so the value is seen only in the log.
 */
package com.zenrevio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
	private static final String TAG = "KeyHash";

	/**** Logs the key hash (Base64 of SHA-1) of each signature the app is signed with ****/
	@SuppressWarnings("deprecation")
	public static void printHashKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				Log.i(TAG, "No signature for " + context.getPackageName());
				return;
			}
			for (Signature signature : info.signatures) {
				// A fresh digest per signature keeps one hash from mixing into the next, and
				// NO_WRAP keeps each hash on one log line.
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				md.update(signature.toByteArray());
				Log.i(TAG, Base64.encodeToString(md.digest(), Base64.NO_WRAP));
			}
		} catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
			// Failures are logged, not thrown, so the caller goes on.
			Log.e(TAG, "Cannot read the key hash", e);
		}
	}
}

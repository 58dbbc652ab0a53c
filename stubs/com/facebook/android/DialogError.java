/* Stand-in for the Facebook Android SDK's DialogError; the stand-in dialogs never raise it. */
package com.facebook.android;

/**
 * Carries no error code or failing URL, unlike the SDK's DialogError.
 */
public class DialogError extends Exception {
}

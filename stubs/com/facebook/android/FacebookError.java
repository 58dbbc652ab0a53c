/* Stand-in for the Facebook Android SDK's FacebookError; the stand-in never raises it. */
package com.facebook.android;

/**
 * Carries no message, type or code, unlike the SDK's FacebookError.
 */
public class FacebookError extends RuntimeException {
}

/*
 * Applies one typeface to every TextView under a view group, walking nested groups depth first.
 */
package com.zenrevio.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {
	/**** Sets tf on every TextView in the tree, nested groups included ****/
	public static void changeFonts(ViewGroup root, Typeface tf) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			// Buttons and EditTexts are TextViews too, so they match here.
			if (child instanceof TextView) {
				((TextView) child).setTypeface(tf);
			} else if (child instanceof ViewGroup) {
				changeFonts((ViewGroup) child, tf);
			}
		}
	}
}

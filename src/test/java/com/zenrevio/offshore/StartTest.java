/*
 * Walks every home button through both ways back, the screen's own back button and the device
 * back. Each time it checks that the menu hides and then returns.
 */
package com.zenrevio.offshore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
	@Test
	public void homeMenuOpensEachScreenAndBothBacksReturnHome() {
		int[] buttons = { R.id.btnAbbreviations, R.id.btnFavorites, R.id.btnHelp, R.id.btnShare };
		int[] backs = { R.id.imgbackABBRE, R.id.imgbackFAVOR, R.id.imgbackHELP, R.id.imgbackSHARE };
		String[] tags = { "dic", "fav", "help", "share" };
		View menu = activity.findViewById(R.id.menu);
		for (int i = 0; i < buttons.length; i++) {
			for (boolean deviceBack : new boolean[] { false, true }) {
				tap(buttons[i]);
				assertEquals(tags[i], shown().getTag());
				assertEquals(View.GONE, menu.getVisibility());
				if (deviceBack) {
					activity.onBackPressed();
					idle();
				} else {
					tap(backs[i]);
				}
				// The screen must be removed, not merely hidden.
				assertNull(shown());
				assertEquals(View.VISIBLE, menu.getVisibility());
			}
		}
		// With no screen shown, back falls through to Activity's default, which finishes the app.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}

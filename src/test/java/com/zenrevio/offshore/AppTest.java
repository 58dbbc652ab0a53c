/*
 * Gives the Robolectric tests one running MainActivity and helpers that tap, type, rotate and read
 * lists as a user would. Every helper that changes something idles the loopers afterwards, so
 * fragment commits, filter results and dialog callbacks have landed before the test asserts. Each
 * helper reads the current activity field, which rotate replaces.
 */
package com.zenrevio.offshore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.zenrevio.model.Dictionary;

/** Starts MainActivity as Android does and drives it as a user would. */
public abstract class AppTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void start() {
		// setup moves the activity through creation to resumed and visible, so its views can be
		// found and clicked.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Rebuilds the activity from its saved state, as Android does when the screen turns. */
	protected void rotate() {
		// The old instance is destroyed, so the field must point at the new one for the helpers to
		// reach live views.
		activity = controller.recreate().get();
		idle();
	}

	protected void tap(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Runs what is due on the background loopers (the search filter's), then on the main one. */
	protected static void idle() {
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			if (looper != Looper.getMainLooper()) {
				shadowOf(looper).idle();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles until done holds: the stand-in's Graph requests answer from a thread of their own. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 10 ms, about two seconds, before the test fails.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	protected Fragment shown() {
		return activity.getFragmentManager().findFragmentById(R.id.container);
	}

	/** Types text in the search box and returns the abbreviations the list then shows. */
	protected List<String> search(int box, int list, String text) {
		((EditText) activity.findViewById(box)).setText(text);
		idle();
		return rows(list);
	}

	protected List<String> rows(int list) {
		ListView view = (ListView) activity.findViewById(list);
		List<String> rows = new ArrayList<String>();
		// Reads through the adapter, so the rows are the filtered list, not what is laid out on
		// screen.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			rows.add(((Dictionary) view.getAdapter().getItem(i)).getAbbrivation());
		}
		return rows;
	}

	protected void tapRow(int list, int position) {
		ListView view = (ListView) activity.findViewById(list);
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, position);
		idle();
	}
}

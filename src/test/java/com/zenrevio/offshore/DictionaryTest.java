/*
 * Checks the abbreviations and favourites screens against the bundled data file and the database.
 * The tests search the list and star entries, then rebuild or restart the activity to show that
 * the flag was stored, not just kept on screen. Positions count rows in id order, where 1 is AHTS
 * and 6 is DP.
 */
package com.zenrevio.offshore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenrevio.fragment.DetailFragment;
import com.zenrevio.fragment.FavDetailFragment;
import com.zenrevio.offshore.database.DbHandler;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends AppTest {
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the entry at position in the abbreviations list and taps its star. */
	private void star(int position) {
		// Starts from the home menu, so each call relies on the previous back having brought the
		// menu back.
		tap(R.id.btnAbbreviations);
		tapRow(R.id.list_Abbreviation, position);
		tap(R.id.imgbtnSTAR);
		activity.onBackPressed();
		idle();
	}

	@Test
	public void listShowsEveryEntryOfTheDataFile() throws Exception {
		List<String> shipped = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				activity.getAssets().open("abbreviations.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				// Only the abbreviation before the first tab is compared.
				shipped.add(line.split("\t")[0]);
			}
		}
		tap(R.id.btnAbbreviations);
		assertEquals(shipped, rows(R.id.list_Abbreviation));
		assertTrue(shipped.size() >= 30);
	}

	@Test
	public void searchNarrowsIgnoringCaseAndATappedRowOpensItsOwnEntry() {
		tap(R.id.btnAbbreviations);
		assertEquals(Arrays.asList("DP", "DPO"), search(R.id.edABBRE, R.id.list_Abbreviation, "dP"));
		assertEquals(Collections.emptyList(), search(R.id.edABBRE, R.id.list_Abbreviation, "xyz"));
		// An empty search gives back all 30 entries, so together with the check above the file
		// holds exactly 30.
		assertEquals(30, search(R.id.edABBRE, R.id.list_Abbreviation, "").size());
		search(R.id.edABBRE, R.id.list_Abbreviation, "dp");
		// Row 1 of the filtered list is DPO, so the detail must follow the filtered list, not row
		// 1 of the full one, which is AHTS.
		tapRow(R.id.list_Abbreviation, 1);
		assertTrue(shown() instanceof DetailFragment);
		assertEquals("ABBREVIATIONS", text(R.id.textView1));
		assertEquals("DPO", text(R.id.txtAbbreNAME));
		assertEquals("Dynamic Positioning Operator", text(R.id.txtAbbreText));
	}

	@Test
	public void starFlipsTheFlagAndStoresIt() {
		tap(R.id.btnAbbreviations);
		tapRow(R.id.list_Abbreviation, 1);
		ImageView star = (ImageView) activity.findViewById(R.id.imgbtnSTAR);
		assertEquals("Add to\nFavourites", text(R.id.textView3));
		assertEquals(R.drawable.notfav, imageRes(star));
		tap(R.id.imgbtnSTAR);
		// Rebuilding checks that the detail screen, the hidden menu and the starred look all
		// survive recreation.
		rotate();
		star = (ImageView) activity.findViewById(R.id.imgbtnSTAR);
		assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
		assertEquals("AHTS", text(R.id.txtAbbreNAME));
		assertEquals("Remove from\nFavourites", text(R.id.textView3));
		assertEquals(R.drawable.fav, imageRes(star));
		// The flag reached the database, not just the screen.
		assertEquals("AHTS", new DbHandler(activity).getAllAbbrivationsFav().get(0).getAbbrivation());
		tap(R.id.imgbtnSTAR);
		assertEquals("Add to\nFavourites", text(R.id.textView3));
		assertEquals(0, new DbHandler(activity).getAllAbbrivationsFav().size());
		tap(R.id.imgbackABBRE_DETAIL);
		assertEquals("dic", shown().getTag());
		// The detail's own back button returns to the abbreviations screen with all 30 rows.
		assertEquals(30, rows(R.id.list_Abbreviation).size());
	}

	@Test
	public void favouritesListOnlyStarredEntriesAfterARestartAndSearchThem() {
		star(1);
		star(6);
		// A fresh activity shares the database file, so the favourites must come from storage.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(R.id.btnFavorites);
		assertEquals(Arrays.asList("AHTS", "DP"), rows(R.id.list_Favorites));
		// "d" matches DP but not AHTS.
		assertEquals(Arrays.asList("DP"), search(R.id.edFAVOR, R.id.list_Favorites, "d"));
	}

	@Test
	public void favouriteDetailRemovesTheEntryFromTheList() {
		star(1);
		star(6);
		tap(R.id.btnFavorites);
		tapRow(R.id.list_Favorites, 1);
		rotate();
		assertTrue(shown() instanceof FavDetailFragment);
		assertEquals("FAVORITE", text(R.id.textView1));
		assertEquals("DP", text(R.id.txtAbbreNAME));
		assertEquals("Remove from\nFavourites", text(R.id.textView3));
		tap(R.id.imgbtnSTAR);
		tap(R.id.imgbackABBRE_DETAIL);
		assertEquals("fav", shown().getTag());
		// Unstarring in the favourite detail drops DP from the list shown after back, so that list
		// is read again.
		assertEquals(Arrays.asList("AHTS"), rows(R.id.list_Favorites));
	}

	private static int imageRes(ImageView view) {
		// The resource id the drawable was built from tells the fav and notfav images apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}

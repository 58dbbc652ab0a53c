/*
 * Runs the home menu and swaps one screen at a time into R.id.container, hiding the menu while a
 * screen is shown. No back stack is used, so onBackPressed itself decides between removing the
 * screen and leaving the app. The menu's visibility must therefore track whether the container
 * holds a fragment.
 */
package com.zenrevio.offshore;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.zenrevio.fragment.DictionaryFragment;
import com.zenrevio.fragment.FavouriteFragment;
import com.zenrevio.fragment.HelpFragment;
import com.zenrevio.fragment.ShareFragment;

/**
 * Home menu. Each button shows its screen in R.id.container; back removes the screen shown and
 * brings the menu back, and on the menu closes the app.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		menu = findViewById(R.id.menu);
		// After recreation the restored fragment is already in the container, so the menu is
		// hidden again to keep both from showing.
		if (getFragmentManager().findFragmentById(R.id.container) != null) {
			menu.setVisibility(View.GONE);
		}
		findViewById(R.id.btnAbbreviations).setOnClickListener(this);
		findViewById(R.id.btnFavorites).setOnClickListener(this);
		findViewById(R.id.btnHelp).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
	}

	public void onClick(View v) {
		Fragment fragment;
		String tag;
		switch (v.getId()) {
		case R.id.btnAbbreviations:
			fragment = new DictionaryFragment();
			tag = "dic";
			break;
		case R.id.btnFavorites:
			fragment = new FavouriteFragment();
			tag = "fav";
			break;
		case R.id.btnHelp:
			fragment = new HelpFragment();
			tag = "help";
			break;
		// Any other id, btnShare included, opens the share screen.
		default:
			fragment = new ShareFragment();
			tag = "share";
			break;
		}
		menu.setVisibility(View.GONE);
		// The tests read these tags back through getTag.
		getFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
	}

	@Override
	public void onBackPressed() {
		Fragment shown = getFragmentManager().findFragmentById(R.id.container);
		if (shown == null) {
			super.onBackPressed();
			return;
		}
		getFragmentManager().beginTransaction().remove(shown).commit();
		menu.setVisibility(View.VISIBLE);
	}
}

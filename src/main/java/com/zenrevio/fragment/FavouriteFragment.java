/*
 * Lists the favourite entries returned by DbHandler.getAllAbbrivationsFav, with live search, and
 * opens a FavDetailFragment for the tapped row. The search watcher passes each text change to the
 * adapter's filter. Taps read the entry from that same adapter, so positions match the filtered
 * rows on screen.
 */
package com.zenrevio.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrevio.adapter.SearchableAdapter;
import com.zenrevio.model.Dictionary;
import com.zenrevio.offshore.R;
import com.zenrevio.offshore.database.DbHandler;
import com.zenrevio.utils.ViewUtils;

public class FavouriteFragment extends Fragment implements AdapterView.OnItemClickListener {
	/**** For show Favourite ListView ****/

	ListView list;
	EditText edsearch;
	SearchableAdapter adapter;
	DbHandler dbhandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		dbhandler = new DbHandler(getActivity());
		/**** For display data in ListView ****/

		View view = inflater.inflate(R.layout.favorites_offk, container, false);
		list = (ListView) view.findViewById(R.id.list_Favorites);
		edsearch = (EditText) view.findViewById(R.id.edFAVOR);
		edsearch.addTextChangedListener(new TextWatcher() {

			/**** Method for Search Funcationality Using Editbox Text View ****/

			@Override
			public void onTextChanged(CharSequence cs, int start,
					int before, int count) {
				// Guards against a text change that arrives before the adapter is assigned further
				// down.
				if (adapter != null) {
					adapter.getFilter().filter(cs);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,	int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		view.setFocusableInTouchMode(true);
		/**** Set All Data into Adapter class ****/

		adapter = new SearchableAdapter(getActivity(),
				dbhandler.getAllAbbrivationsFav());

		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		ImageView back = (ImageView) view.findViewById(R.id.imgbackFAVOR);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Back is left to the activity's own back handling.
				getActivity().onBackPressed();

			}
		});

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
		return view;
	}

	/**** For click on ListView **/

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's current rows, so a tap after filtering opens the
		// entry that is actually shown.
		Dictionary d = (Dictionary) adapter.getItem(position);
		// FavDetailFragment does not use the "ABBREVIATIONS" title and always shows its own
		// header. The transaction is not added to the back stack; the detail screen's back image
		// rebuilds this list instead.
		getFragmentManager().beginTransaction()
				.replace(R.id.container,
						new FavDetailFragment(d, "ABBREVIATIONS"), "detail")
				.commit();
	}
}

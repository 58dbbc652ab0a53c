/*
 * Shows one favourite entry with the same layout and favourite toggle as the main detail screen,
 * but its header is always "FAVORITE" and its back image returns to the favourites list. Only the
 * entry goes into the argument Bundle; the title parameter is not kept. Both constructors set the
 * fixed header, so it still appears after recreation through the empty constructor. Unfavouriting
 * an entry here sends it to DbHandler.AddtoFav and leaves the user on this screen until they go
 * back.
 */
package com.zenrevio.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.model.Dictionary;
import com.zenrevio.offshore.R;
import com.zenrevio.offshore.database.DbHandler;
import com.zenrevio.utils.ViewUtils;

/**** For showing Favourite Detail ****/

public class FavDetailFragment extends Fragment {

	TextView txtTitle, txtAbbrivation, txtAdd, txtDetail;
	ImageView imagview;  // Add to / remove from Favourites toggle
	DbHandler dbhandler;
	Dictionary d;
	String title = "";

	public FavDetailFragment() {
		this.title = "FAVORITE";
	}

	public FavDetailFragment(Dictionary d, String title) {
		this.d = d;
		Bundle args = new Bundle();
		args.putSerializable("d", d);
		setArguments(args);
		this.title ="FAVORITE";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs the "d" argument from the two-argument constructor, and the entry's favourite flag
		// must be non-null for the equals check below.
		d = (Dictionary) getArguments().getSerializable("d");
		/**** Layout Container Detail of Abbreviation and Full form **/
		View view = inflater.inflate(R.layout.abbretion_detail_offk, container,
				false);
		txtTitle = (TextView) view.findViewById(R.id.textView1);
		txtTitle.setText(title);
		txtAbbrivation = (TextView) view.findViewById(R.id.txtAbbreNAME);
		txtAbbrivation.setText(d.getAbbrivation());
		txtDetail = (TextView) view.findViewById(R.id.txtAbbreText);
		txtDetail.setText(d.getDetal());
		txtAdd = (TextView) view.findViewById(R.id.textView3);
		dbhandler = new DbHandler(getActivity());
		imagview = (ImageView) view.findViewById(R.id.imgbtnSTAR);
		if (d.getFavorite().equals("1")) {
			txtAdd.setText("Remove from\nFavourites");
			imagview.setImageResource(R.drawable.fav);
		} else {
			txtAdd.setText("Add to\nFavourites");
			imagview.setImageResource(R.drawable.notfav);
		}
		imagview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Toggle example: an entry opened with "1" shows Remove. One tap sets "0", shows
				// the notfav icon and the Add label, and sends the entry to AddtoFav. A second tap
				// restores "1" and the Remove label.
				if (!d.getFavorite().equals("1")) {
					imagview.setImageResource(R.drawable.fav);
					d.setFavorite("1");
					dbhandler.AddtoFav(d);
					txtAdd.setText("Remove from\nFavourites");
				} else {
					imagview.setImageResource(R.drawable.notfav);
					d.setFavorite("0");
					dbhandler.AddtoFav(d);
					txtAdd.setText("Add to\nFavourites");
				}
			}
		});
		ImageView back = (ImageView) view
				.findViewById(R.id.imgbackABBRE_DETAIL);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// A new FavouriteFragment is built, so the favourites list is fetched again
				// through getAllAbbrivationsFav instead of reusing the earlier one.
				getFragmentManager()
						.beginTransaction()
						.replace(R.id.container, new FavouriteFragment(), "fav")
						.commit();

			}
		});
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
		return view;
	}
}

/*
 * Shows one dictionary entry, with its abbreviation, its detail text and a title, and lets the
 * user toggle its favourite state. The entry and the title travel in the fragment's argument
 * Bundle, and onCreateView reads them back, so the screen can be rebuilt after the system
 * recreates the fragment. The star icon and its label follow the entry's flag, where "1" means
 * favourite. Each toggle hands the updated entry to DbHandler.AddtoFav, and the back image swaps
 * in a fresh DictionaryFragment.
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

public class DetailFragment extends Fragment {
 ImageView imagview;
 TextView txtTitle,txtAbbrivation,txtAdd,txtDetail;
 DbHandler dbhandler;
 Dictionary d;
 String title="";
 public DetailFragment() {
 }
 /**
  * The values go into both the fields and the arguments; only the arguments survive recreation,
  * because Android rebuilds fragments through the empty constructor.
  */
 public DetailFragment(Dictionary d,String title) {
this.d=d;
this.title=title;
Bundle args=new Bundle();
args.putSerializable("d", d);
args.putString("title", title);
setArguments(args);
}
@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Needs the arguments set by the two-argument constructor, because getArguments() is null
        // when only the empty constructor has run.
        d=(Dictionary)getArguments().getSerializable("d");
        title=getArguments().getString("title");
        View view = inflater.inflate(R.layout.abbretion_detail_offk, container,
                false);
        txtTitle=(TextView)view.findViewById(R.id.textView1);
        txtTitle.setText(title);
        txtAbbrivation=(TextView)view.findViewById(R.id.txtAbbreNAME);
        txtAbbrivation.setText(d.getAbbrivation());
        txtDetail=(TextView)view.findViewById(R.id.txtAbbreText);
        txtDetail.setText(d.getDetal());
        txtAdd=(TextView)view.findViewById(R.id.textView3);
        dbhandler=new DbHandler(getActivity());
       imagview = (ImageView) view
                .findViewById(R.id.imgbtnSTAR);

        // getFavorite() must not be null; any value other than "1", such as "0", shows the
        // not-favourite icon and the Add label.
        if (d.getFavorite().equals("1")) {
			txtAdd.setText("Remove from\nFavourites");
              imagview.setImageResource(R.drawable.fav);  
        } else {
        	txtAdd.setText("Add to\nFavourites");
              imagview.setImageResource(R.drawable.notfav);
        }
        imagview.setOnClickListener(new View.OnClickListener() {

              public void onClick(View v) {
                  // The flag is flipped in memory before the call, so in both branches AddtoFav
                  // receives the entry already carrying its new "1" or "0".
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
		ImageView back = (ImageView)view.findViewById(R.id.imgbackABBRE_DETAIL);
    	back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// The list screen is built again from scratch rather than popped from a back
				// stack, so any search text typed there before is not kept.
				getFragmentManager().beginTransaction()
                .replace(R.id.container, new DictionaryFragment(),"dic").commit(); 
				
			}
		});
		Typeface tf = Typeface.createFromAsset(
				getActivity().getAssets(), "calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
        return view;
    }
}

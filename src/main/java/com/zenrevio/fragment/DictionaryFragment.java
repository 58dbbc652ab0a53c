/*
 * Lists every abbreviation returned by DbHandler.getAllAbbrivations in a searchable list and opens
 * a DetailFragment for the tapped entry. Each change in the search box is passed to the adapter's
 * filter, and item taps read the entry back through that same adapter. The back image leaves
 * navigation to the activity's own back handling.
 */
package com.zenrevio.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

public class DictionaryFragment extends Fragment implements AdapterView.OnItemClickListener {
ListView list;
EditText edsearch;
SearchableAdapter adapter;
DbHandler dbhandler;
ImageView back;
Handler h;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		dbhandler=new DbHandler(getActivity());
        View view = inflater.inflate(R.layout.abbreviations_offk, container,
                false);
        list=(ListView)view.findViewById(R.id.list_Abbreviation);
        edsearch=(EditText)view.findViewById(R.id.edABBRE);
        edsearch.addTextChangedListener(new TextWatcher() {
            
            /****  Method for Search Funcationality Using Editbox Text View****/
            
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // The watcher is attached before the adapter is built further down, so this check
                // stops an early text change from dereferencing null.
                if (adapter != null) {
                    adapter.getFilter().filter(cs);
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {               
            }
            
            @Override
            public void afterTextChanged(Editable s) {                
            }
        });
        view.setFocusableInTouchMode(true);
       /*** Set All Data into Adapter Class ****/  
        adapter=new SearchableAdapter(getActivity(),dbhandler.getAllAbbrivations());
        
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        back=(ImageView) view.findViewById(R.id.imgbackABBRE);
        back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Back goes through the activity, so the next screen depends on how the activity
				// handles back.
				getActivity().onBackPressed();
				
			}
		});
		Typeface tf = Typeface.createFromAsset(
				getActivity().getAssets(), "calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
        return view;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter that the ListView displays, so the position matches
        // the rows shown on screen, including after filtering.
        Dictionary d=(Dictionary)adapter.getItem(position);
        // replace is used without addToBackStack, so this list is not kept in back-stack history;
        // DetailFragment returns by creating a new DictionaryFragment. The "ABBREVIATIONS" string
        // becomes the detail screen's header.
        getFragmentManager().beginTransaction()
        .replace(R.id.container, new DetailFragment(d,"ABBREVIATIONS"),"detail").commit();
		
	}
	
	@Override
	public void onDestroyView() {
		h=null;
		super.onDestroyView();
	}
	
}

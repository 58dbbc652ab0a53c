/*
 * Shows Dictionary entries in a list, one TextView row per abbreviation, and narrows them as the
 * user types. The filter scans the full list off the main thread and hands a new list to
 * publishResults. That method swaps the list in on the main thread and notifies the view, so
 * getCount, getItem and getView then all read the narrowed list.
 */
package com.zenrevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zenrevio.model.Dictionary;
import com.zenrevio.offshore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists entries by abbreviation. The filter keeps those whose abbreviation starts with the typed
 * text, ignoring case; getItem answers for the narrowed list.
 */
public class SearchableAdapter extends BaseAdapter implements Filterable {
	private final LayoutInflater inflater;
	private final List<Dictionary> all;
	private List<Dictionary> shown;

	private final Filter filter = new Filter() {
		@Override
		protected FilterResults performFiltering(CharSequence text) {
			// Null becomes the empty prefix, which every abbreviation starts with, so the full
			// list comes back. Locale.ROOT keeps lowercasing the same whatever the device locale.
			// Typing "dP" becomes "dp" and keeps DP and DPO.
			String prefix = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
			List<Dictionary> kept = new ArrayList<Dictionary>();
			for (Dictionary d : all) {
				if (d.getAbbrivation().toLowerCase(Locale.ROOT).startsWith(prefix)) {
					kept.add(d);
				}
			}
			FilterResults results = new FilterResults();
			results.values = kept;
			results.count = kept.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence text, FilterResults results) {
			// Swapping the reference leaves all untouched, so a shorter prefix later widens the
			// list again.
			shown = (List<Dictionary>) results.values;
			notifyDataSetChanged();
		}
	};

	public SearchableAdapter(Context context, List<Dictionary> entries) {
		inflater = LayoutInflater.from(context);
		all = entries;
		shown = entries;
	}

	public int getCount() {
		return shown.size();
	}

	public Object getItem(int position) {
		return shown.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: inflater.inflate(R.layout.row_offk, parent, false));
		row.setText(shown.get(position).getAbbrivation());
		return row;
	}

	public Filter getFilter() {
		return filter;
	}
}

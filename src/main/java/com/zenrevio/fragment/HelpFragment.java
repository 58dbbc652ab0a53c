/*
 * Shows the help page: the help string resource is parsed as HTML into a text view with tappable
 * links, and the shared body font is applied to the layout.
 */
package com.zenrevio.fragment;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrevio.offshore.R;
import com.zenrevio.utils.ViewUtils;

public class HelpFragment extends Fragment {
	/**** For open Help page ****/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.help_offk, container, false);

		ImageView back = (ImageView) view.findViewById(R.id.imgbackHELP);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Back is delegated to the activity.
				getActivity().onBackPressed();
			}
		});
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
		TextView txthel = (TextView) view.findViewById(R.id.textView2);
		Typeface.createFromAsset(getActivity().getAssets(),
				"calibribold.otf");
		// Html.fromHtml turns the markup into styled spans, and setting LinkMovementMethod on the
		// next line is what makes the link spans respond to taps.
		txthel.setText(Html
				.fromHtml(getString(R.string.help)));
		txthel.setMovementMethod(LinkMovementMethod.getInstance());

		return view;
	}
}

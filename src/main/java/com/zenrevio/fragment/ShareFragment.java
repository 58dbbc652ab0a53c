/*
 * Offers two ways to share the app: an email draft through the system chooser and a Facebook post.
 * The Facebook path calls authorize; on success it stores the token in the static
 * Facebook.access_token and calls onClickFbshare. That method shows an editable message and posts
 * it through FBShare.Share together with appID. Login errors, failures and cancels all end in
 * showMessage with the friend_loginfail string. getMyInfo and MineRequestListener share mSpinner,
 * so getMyInfo must create and show it before any listener callback dismisses it.
 */
package com.zenrevio.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.zenrevio.facebook.share.FBShare;
import com.zenrevio.offshore.R;
import com.zenrevio.utils.Utils;
import com.zenrevio.utils.ViewUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class ShareFragment extends Fragment {
	/**** For Share project ****/

	public static String appID = "YOUR_FACEBOOK_APP_ID";
	public static String KEY_RESULT = "none";
	/**
	 * Facebook session object built during field initialization from appID; authorize, the access
	 * token and the request runner all use this one instance.
	 */
	Facebook facebook = new Facebook(appID);
	ProgressDialog mSpinner;
	FBShare fbs;
	ImageView mailshare, facebookshare;
	/**
	 * Created along with the fragment, so it is bound to the Looper of the thread that constructs
	 * the fragment; the listener callbacks post through it to reach that thread.
	 */
	private Handler mHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.share_offk, container, false);
		fbs=new FBShare();
		ImageView back = (ImageView) view.findViewById(R.id.imgbackSHARE);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		mailshare = (ImageView) view.findViewById(R.id.imgbtnShareMAIL);
		facebookshare = (ImageView) view.findViewById(R.id.imgbtnShareFB);
		mailshare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				/**** For Email Option ****/
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 MIME type narrows the chooser to apps that handle email; the
				// recipient, subject and body are prefilled and can still be edited there.
				emailIntent.setType("message/rfc822");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,	new String[] { "some@email.address" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,	"Maritime & offshore abbreviations");
				emailIntent	.putExtra(android.content.Intent.EXTRA_TEXT,
								"Try this dictionary for maritime and offshore abbreviations.\n\n\nAndroid download: [http://goo.gl/fQYxd9]\n\n\nIOS download: [http://goo.gl/ui0Cwl]\n\n\n\nFor more information: http://app.dictionary-info.example/app");
						startActivity(Intent.createChooser(emailIntent, ""));
			}
		});
		facebookshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// All the permissions are requested in one authorize call. On completion the
					// token is copied into the static field before onClickFbshare runs, so other
					// code that reads Facebook.access_token sees the fresh value.
					facebook.authorize(getActivity(), new String[] {"read_stream,publish_stream,offline_access,friends_about_me,friends_birthday,friends_location,friends_website"},	-1,
							new Facebook.DialogListener() {

								public void onComplete(Bundle values) {
									Facebook.access_token = facebook.getAccessToken();
									onClickFbshare(facebook.getAccessToken());
								}

								public void onFacebookError(FacebookError error) {
									error.printStackTrace();

									showMessage("",  getString(R.string.friend_loginfail));
								}

								public void onError(DialogError e) {
									e.printStackTrace();
									showMessage("", getString(R.string.friend_loginfail));
								}

								public void onCancel() {
									showMessage("", getString(R.string.friend_loginfail));
								}
							});
				} catch (Exception e) {
					// An exception thrown by authorize itself gets the same failure message as the
					// listener's error callbacks.
					e.printStackTrace();
					showMessage("", getString(R.string.friend_loginfail));
				}
			}
		});
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "calibri_regular.otf");
		ViewUtils.changeFonts((ViewGroup) view, tf);
		Utils.printHashKey(getActivity());
		return view;
		
		}
	/**
	 * Builds an alert whose OK button only dismisses it; every caller here passes an empty title.
	 * The fragment must be attached, because the builder uses getActivity().
	 */
	public void showMessage(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
 
	/**
	 * Shows a non-cancelable Loading spinner, then asks a background runner for the "me" node with
	 * the listed profile fields; MineRequestListener handles the reply.
	 */
	public void getMyInfo() {
		try {
			mSpinner = new ProgressDialog(getActivity());
			mSpinner.setCancelable(false);
			mSpinner.setMessage("Loading...");
			mSpinner.show();
			AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
			Bundle bundle = new Bundle();
			bundle.putString("fields",
					"name,id,picture,gender,email,first_name,last_name");
			mAsyncRunner.request("me", bundle, new MineRequestListener());
		} catch (Exception e) {

		}
	}

	/**
	 * Opens the SDK's "friends" dialog and reports success, error or cancel as a toast.
	 */
	public void postToWall() {
		facebook.dialog(getActivity(), "friends", new Facebook.DialogListener() {

			public void onFacebookError(FacebookError e) {
				Toast.makeText(getActivity(), "Facebook post error", 1000)
						.show();
			}

			public void onError(DialogError e) {
				Toast.makeText(getActivity(), "Facebook post error", 1000)
						.show();
			}

			public void onComplete(Bundle values) {
				Toast.makeText(getActivity(),
						"Facebook post successfully", 1000).show();
			}

			public void onCancel() {
				Toast.makeText(getActivity(),
						"Facebook post cancel", 1000).show();
			}
		});
	}

	/**
	 * The access token comes from authorize's onComplete. The dialog starts with the same text as
	 * the email body, and whatever the user edits is what gets posted.
	 */
	public void onClickFbshare(final String access_token) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Facebook");
		final EditText input = new EditText(getActivity());
		input.setText("Try this dictionary for maritime and offshore abbreviations.\n\n\nAndroid download: [http://goo.gl/fQYxd9]\n\n\nIOS download: [http://goo.gl/ui0Cwl]\n\n\n\nFor more information: http://app.dictionary-info.example/app");
		alert.setView(input);
		alert.setPositiveButton("Share",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,   int whichButton) {
								dialog.dismiss();
								final String value = input.getText().toString();
								// The progress dialog is shown and FBShare.Share runs inside this
								// click handler. A true result shows a success toast, a false
								// result shows nothing, and an IOException dismisses the dialog
								// and prints the stack trace.
								final ProgressDialog pd = new ProgressDialog(
										getActivity());
								pd.setMessage("Please wait while posting on facebook...");
								pd.show();
								pd.setCancelable(false);
								Log.d("FB Sessions", "" + facebook.isSessionValid());
								try {
									if (fbs.Share(access_token,appID,value)) {
										Toast.makeText(getActivity(),
													"Post on facebook sucessfully",
													1000).show();
									}
								} catch (IOException e) {
									pd.dismiss();
									e.printStackTrace();
								}
								pd.dismiss();
							}
				});
		// Cancel needs no action of its own, because AlertDialog buttons close the dialog by
		// themselves.
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});
		alert.show();

	}

	/**
	 * Runs the request callbacks for getMyInfo. The response is ignored; each outcome takes the
	 * spinner down, and the error callbacks also say that the request failed.
	 */
	public class MineRequestListener implements AsyncFacebookRunner.RequestListener {
		public void onComplete(String response, Object state) {
			mHandler.post(new Runnable() {
				public void run() {
					mSpinner.dismiss();
				}
			});
		}

		/**
		 * Shared by the four error callbacks; it posts to mHandler so the spinner and the toast
		 * are touched on the fragment's thread rather than on the thread that delivered the
		 * callback.
		 */
		void onFailure() {
			mHandler.post(new Runnable() {
				public void run() {
					mSpinner.dismiss();
					Toast.makeText(getActivity(), "Facebook error", 1000).show();
				}
			});
		}

		public void onIOException(IOException e, Object state) {
			onFailure();
		}

		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			onFailure();
		}

		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			onFailure();
		}

		public void onFacebookError(FacebookError e, Object state) {
			onFailure();
		}
	}
}

/*
 * Checks the help text and the two sharing paths, mail and Facebook. The tests press the dialogs
 * that appear and read what the app started or toasted. The feed and the issued tokens are static
 * in the Facebook class, so the tests compare counts with the value taken at their start rather
 * than with zero.
 */
package com.zenrevio.offshore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.android.Facebook;
import com.zenrevio.facebook.share.FBShare;
import com.zenrevio.fragment.ShareFragment;

@RunWith(RobolectricTestRunner.class)
public class HelpShareTest extends AppTest {
	private static AlertDialog dialog() {
		// Every dialog these tests press is an AlertDialog, so the latest one is the one waiting
		// for a press.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void helpShowsTheTextWithATappableLink() {
		tap(R.id.btnHelp);
		TextView help = (TextView) activity.findViewById(R.id.textView2);
		assertTrue(help.getText().toString().contains("FAVORITES"));
		assertTrue(help.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) help.getText()).getSpans(0, help.length(), URLSpan.class);
		// Clicking the span starts a VIEW intent from the activity, which Robolectric records
		// instead of opening.
		links[0].onClick(help);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://app.dictionary-info.example/app", opened.getDataString());
	}

	@Test
	public void mailOpensAChooserWithTheEmail() {
		tap(R.id.btnShare);
		tap(R.id.imgbtnShareMAIL);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent, which sits in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertEquals("Maritime & offshore abbreviations", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Try this dictionary"));
	}

	@Test
	public void facebookPostsTheEditedTextAfterLoginOrSaysLoginFailed() {
		tap(R.id.btnShare);
		// The feed is static, so its size is taken before posting.
		int before = Facebook.getFeed().size();
		for (String text : new String[] { "First post", "Second post" }) {
			tap(R.id.imgbtnShareFB);
			// The first press accepts the dialog the Facebook button opens; the next dialog holds
			// the editable message.
			press(DialogInterface.BUTTON_POSITIVE);
			// The dialog's own view is the EditText, prefilled with the share text.
			EditText input = (EditText) shadowOf(dialog()).getView();
			assertTrue(input.getText().toString().startsWith("Try this dictionary"));
			input.setText(text);
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals("Post on facebook sucessfully", ShadowToast.getTextOfLatestToast());
		}
		List<String> feed = Facebook.getFeed();
		assertEquals(before + 2, feed.size());
		// getFeed lists the oldest first, so the later post is last.
		assertEquals("Second post", feed.get(feed.size() - 1));
		assertEquals("First post", feed.get(feed.size() - 2));

		tap(R.id.imgbtnShareFB);
		// Cancelling the first dialog ends in a message dialog showing the login-failed string.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.friend_loginfail),
				shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void shareRefusesATokenFacebookNeverIssued() throws Exception {
		int before = Facebook.getFeed().size();
		// A token never issued gets Graph's OAuthException answer, which has no id, so Share
		// returns false and posts nothing.
		assertFalse(new FBShare().Share("not-issued", ShareFragment.appID, "Hello"));
		assertEquals(before, Facebook.getFeed().size());
	}

	@Test
	public void getMyInfoShowsTheSpinnerUntilGraphAnswersOrFails() throws Exception {
		tap(R.id.btnShare);
		ShareFragment share = (ShareFragment) shown();
		share.getMyInfo();
		final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		// The request answers on its own thread, so the test waits until the spinner is dismissed.
		await(() -> !spinner.isShowing());
		share.getMyInfo();
		ProgressDialog again = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Calls the failure callback directly, with a null state, to reach the error path without
		// a failing request.
		share.new MineRequestListener().onIOException(new IOException("offline"), null);
		idle();
		assertFalse(again.isShowing());
		assertEquals("Facebook error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postToWallToastsItsOutcome() {
		tap(R.id.btnShare);
		((ShareFragment) shown()).postToWall();
		// OK runs the dialog listener's onComplete and Cancel runs its onCancel, and each leaves
		// its own toast.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Facebook post successfully", ShadowToast.getTextOfLatestToast());
		((ShareFragment) shown()).postToWall();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Facebook post cancel", ShadowToast.getTextOfLatestToast());
	}
}

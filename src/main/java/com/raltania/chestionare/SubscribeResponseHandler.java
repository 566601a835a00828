/*
 * Applies the server's reply to a subscribe or unsubscribe request from the newsletter screen. The
 * reply must be a JSON array whose first object carries "ok", and only ok equal to 1 counts as
 * success. On success, the address stored in shared preferences, the activity's copy and the
 * visible layout are switched to match the action. Any other reply, including an unparseable body,
 * shows a processing error, and a failed connection shows a network error.
 */
package com.raltania.chestionare;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class SubscribeResponseHandler extends AsyncHttpResponseHandler {

	final NewsletterActivity activity;
	final int subscribeAction;
	final String email;
	
	SubscribeResponseHandler(NewsletterActivity activity, int subscribeAction, String email) {
		this.activity = activity;
		this.subscribeAction = subscribeAction; /* 0 - Unsubscribe, 1 - Subscribe */
		this.email = email;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		// ok starts at 0, so a parse failure falls through to the error branch rather than being
		// taken as success.
		int ok = 0;
		try {
			JSONArray json = new JSONArray(new String(body));
			// The parsed object is also kept on the activity, replacing any earlier one.
			activity.jsonData = json.getJSONObject(0);
			ok = activity.jsonData.getInt("ok");
		} catch (JSONException e) {
			/* Do nothing */
		}
		if (ok == 1) {
			// Any action other than 1 is handled as an unsubscribe, which stores an empty address
			// and brings back the send form.
			if (subscribeAction == 1) {
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("subscribed_email", email);
				editor.commit();
				activity.subscribedEmail = email;
				activity.sendLayout.setVisibility(View.GONE);
				activity.sendButton.setEnabled(false);
				activity.subscribeLayout.setVisibility(View.VISIBLE);
				activity.unsubscribeButton.setEnabled(true);
				activity.subscribeEmailView.setText("Abonat cu adresa:\n" + email);
				Toast.makeText(activity, "Va multumim ca v-ati abonat la newsletter-ul Chestionare Auto", Toast.LENGTH_LONG).show();
			} else {
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("subscribed_email", "");
				editor.commit();
				activity.subscribedEmail = "";
				activity.subscribeLayout.setVisibility(View.GONE);
				activity.unsubscribeButton.setEnabled(false);
				activity.sendLayout.setVisibility(View.VISIBLE);
				activity.sendButton.setEnabled(true);
				activity.subscribeEmailView.setText("Abonat cu adresa: ");
				Toast.makeText(activity, "Ati fost dezabonat cu succes", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.showMessage("Nu au putut fi procesate datele", 0);
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.showMessage("Nu s-a putut conecta la server! Este necesara o conexiune la internet.", 0);
	}	
}

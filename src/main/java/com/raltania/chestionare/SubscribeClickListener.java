/*
 * Starts a newsletter subscription from the typed address. Nothing happens while an address is
 * already stored. An empty or invalid field gets a short toast, and a valid one hides the keyboard
 * and asks the activity to subscribe with action 1.
 */
package com.raltania.chestionare;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SubscribeClickListener implements View.OnClickListener {
	
	final NewsletterActivity activity;
	
	SubscribeClickListener(NewsletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// matches with an empty pattern is true only for an empty string, so this checks that no
		// address is stored yet.
		if (activity.subscribedEmail.matches("")) {
			String email = activity.emailField.getText().toString();
			if (email.matches("")) {
				Toast.makeText(activity, "Nu ati introdus adresa de email", Toast.LENGTH_SHORT).show();
			} else if (activity.isEmailValid(email)) {
				InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(activity.emailField.getWindowToken(), 0);
				activity.setSubscribed(email, 1);
			} else {
				Toast.makeText(activity, "Adresa de email nu este valida", Toast.LENGTH_SHORT).show();
			}
		}
	}
}

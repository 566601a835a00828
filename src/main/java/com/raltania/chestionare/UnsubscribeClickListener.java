/*
 * Asks for confirmation before unsubscribing, and only while an address is stored. The dialog
 * cannot be cancelled by back or outside taps, so the user must pick yes or no, each handled by
 * its own listener.
 */
package com.raltania.chestionare;

import android.app.AlertDialog;
import android.view.View;

class UnsubscribeClickListener implements View.OnClickListener {
	
	final NewsletterActivity activity;
	
	UnsubscribeClickListener(NewsletterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.subscribedEmail.matches("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Sunteti sigur ca doriti sa va dezabonati de la newsletter ?")
				.setCancelable(false)
				.setPositiveButton("Da", new UnsubscribeConfirmListener(this))
				.setNegativeButton("Nu", new UnsubscribeCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}

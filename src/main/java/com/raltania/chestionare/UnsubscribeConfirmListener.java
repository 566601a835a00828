/*
 * Carries out a confirmed unsubscribe by asking the newsletter activity to run action 0 for the
 * currently stored address.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class UnsubscribeConfirmListener implements DialogInterface.OnClickListener {
	
	final UnsubscribeClickListener owner;
	
	UnsubscribeConfirmListener(UnsubscribeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.activity.setSubscribed(owner.activity.subscribedEmail, 0);
	}
}

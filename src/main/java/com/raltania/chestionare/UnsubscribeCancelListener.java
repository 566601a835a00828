/*
 * Closes the unsubscribe confirmation dialog when its negative button is chosen, leaving the
 * subscription as it is.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnClickListener {
	
	final UnsubscribeClickListener owner;
	
	UnsubscribeCancelListener(UnsubscribeClickListener owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int id) {
         dialog.cancel();
    }	
}

/*
 * Closes the attached dialog by cancelling it and does nothing else.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final ExamActivity activity;
	
	DismissDialogListener(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}

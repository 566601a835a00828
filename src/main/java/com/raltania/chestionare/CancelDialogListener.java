/*
 * Cancels the dialog whose button was clicked, with no other effect on the exam.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
	final ExamActivity activity;
	
	CancelDialogListener(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}

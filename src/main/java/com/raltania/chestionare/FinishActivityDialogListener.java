/*
 * Finishes the exam activity when the dialog button it is attached to is clicked.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class FinishActivityDialogListener implements DialogInterface.OnClickListener {
	
	final ExamActivity activity;
	
	FinishActivityDialogListener(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}	
}

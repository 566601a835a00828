/*
 * Ends the exam screen by finishing its activity when the attached dialog button is clicked.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class FinishExamDialogListener implements DialogInterface.OnClickListener {
	
	final ExamActivity activity;
	
	FinishExamDialogListener(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}

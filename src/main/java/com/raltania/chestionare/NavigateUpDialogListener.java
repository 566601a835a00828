/*
 * Leaves the exam when the dialog button is clicked, navigating up to the exam start screen
 * through the support library's up-navigation helper.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NavUtils;

class NavigateUpDialogListener implements DialogInterface.OnClickListener {
	
	final ExamActivity activity;
	
	NavigateUpDialogListener(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	NavUtils.navigateUpTo(activity, new Intent(activity, StartExamActivity.class));
	}
}

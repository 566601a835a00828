/*
 * Passes taps on answer row B to choice button B, but only while that button is enabled, so picked
 * or graded choices ignore them.
 */
package com.raltania.chestionare;

import android.view.View;
import android.widget.Button;

class ForwardClickBListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerBButton;
	
	ForwardClickBListener(ExamLoadHandler owner, Button answerBButton) {
		this.owner = owner;
		this.answerBButton = answerBButton;
	}

	@Override
	public void onClick(View v) {
		if (answerBButton.isEnabled()) {
			answerBButton.performClick();
		}
	}
}

/*
 * Forwards taps on answer row A to choice button A only while it is enabled, so the row of a
 * picked or graded choice ignores taps.
 */
package com.raltania.chestionare;

import android.view.View;
import android.widget.Button;

class ForwardClickAListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerAButton;
	
	ForwardClickAListener(ExamLoadHandler owner, Button answerAButton) {
		this.owner = owner;
		this.answerAButton = answerAButton;
	}

	@Override
	public void onClick(View v) {
		if (answerAButton.isEnabled()) {
			answerAButton.performClick();
		}
	}
}

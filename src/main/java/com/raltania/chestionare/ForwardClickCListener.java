/*
 * Sends taps on answer row C on to choice button C only when it is enabled, so a picked or graded
 * choice stays unchanged.
 */
package com.raltania.chestionare;

import android.view.View;
import android.widget.Button;

class ForwardClickCListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerCButton;
	
	ForwardClickCListener(ExamLoadHandler owner, Button answerCButton) {
		this.owner = owner;
		this.answerCButton = answerCButton;
	}

	@Override
	public void onClick(View v) {
		if (answerCButton.isEnabled()) {
			answerCButton.performClick();
		}
	}
}

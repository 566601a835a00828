/*
 * Clears every picked choice for the current question without moving on. All choice buttons and
 * rows are re-enabled and the highlights are made transparent. Remove and send are disabled
 * because nothing is picked any more.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class ResetAnswersListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerAButton;
	final Button answerBButton;
	final Button answerCButton;
	final Button removeButton;
	final Button sendButton;
	
	ResetAnswersListener(ExamLoadHandler owner, Button answerAButton, Button answerBButton, Button answerCButton, Button removeButton, Button sendButton) {
		this.owner = owner;
		this.answerAButton = answerAButton;
		this.answerBButton = answerBButton;
		this.answerCButton = answerCButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View v) {
		answerAButton.setEnabled(true);
		answerBButton.setEnabled(true);
		answerCButton.setEnabled(true);
		owner.activity.answerAView.setEnabled(true);
		owner.activity.answerBView.setEnabled(true);
		owner.activity.answerCView.setEnabled(true);
		removeButton.setEnabled(false);
		sendButton.setEnabled(false);
		// Alpha 0 keeps the highlight colour but makes it fully transparent, which is how the rows
		// show no selection.
		owner.activity.answerAView.setBackgroundColor(Color.argb(0, 255, 212, 74));
		owner.activity.answerBView.setBackgroundColor(Color.argb(0, 255, 212, 74));
		owner.activity.answerCView.setBackgroundColor(Color.argb(0, 255, 212, 74));
	}	
}

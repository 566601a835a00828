/*
 * Marks choice B as picked by disabling its button, which grading reads as a selection, and
 * highlighting its row. Remove and send are enabled, and other choices remain pickable as well.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class ChoiceBHighlightListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerBButton;
	final Button removeButton;
	final Button sendButton;
	
	ChoiceBHighlightListener(ExamLoadHandler owner, Button answerBButton, Button removeButton, Button sendButton) {
		this.owner = owner;
		this.answerBButton = answerBButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View v) {
		answerBButton.setEnabled(false);
		removeButton.setEnabled(true);
		sendButton.setEnabled(true);
		owner.activity.answerBView.setBackgroundColor(Color.argb(255, 255, 212, 74));
	}
}

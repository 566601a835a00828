/*
 * Marks choice A as picked: its button is disabled, which grading reads as a selection, and its
 * row gets an opaque highlight. Remove and send become usable, while the other choices can still
 * be picked too.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class ChoiceAHighlightListener implements View.OnClickListener {
	
	final ExamLoadHandler owner;
	final Button answerAButton;
	final Button removeButton;
	final Button sendButton;

	ChoiceAHighlightListener(ExamLoadHandler owner, Button answerAButton, Button removeButton, Button sendButton) {
		this.owner = owner;
		this.answerAButton = answerAButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
	}
	
	@Override
	public void onClick(View v) {
		answerAButton.setEnabled(false);
		removeButton.setEnabled(true);
		sendButton.setEnabled(true);
		owner.activity.answerAView.setBackgroundColor(Color.argb(255, 255, 212, 74));
	}
}

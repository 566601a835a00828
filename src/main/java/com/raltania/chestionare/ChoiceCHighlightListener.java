/*
 * Marks choice C as picked: its button is disabled so grading sees it as selected, and its row is
 * highlighted. Remove and send are turned on, and further choices may still be picked.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class ChoiceCHighlightListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerCButton;
	final Button removeButton;
	final Button sendButton;
	
	ChoiceCHighlightListener(ExamLoadHandler owner, Button answerCButton, Button removeButton, Button sendButton) {
		this.owner = owner;
		this.answerCButton = answerCButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View v) {
		answerCButton.setEnabled(false);
		removeButton.setEnabled(true);
		sendButton.setEnabled(true);
		owner.activity.answerCView.setBackgroundColor(Color.argb(255, 255, 212, 74));
	}
}

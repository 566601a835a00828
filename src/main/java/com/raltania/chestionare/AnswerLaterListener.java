/*
 * Defers the current question by clearing any picked choices and returning the answer controls to
 * their unanswered state. It then moves the current entry of the activity's 26-slot question order
 * to the end and shows whichever question now sits at the same index.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import org.json.JSONArray;
import org.json.JSONException;

class AnswerLaterListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button answerAButton;
	final Button answerBButton;
	final Button answerCButton;
	final Button removeButton;
	final Button sendButton;
	final JSONArray questions;
	
	AnswerLaterListener(ExamLoadHandler owner, Button answerAButton, Button answerBButton, Button answerCButton, Button removeButton, Button sendButton, JSONArray questions) {
		this.owner = owner;
		this.answerAButton = answerAButton;
		this.answerBButton = answerBButton;
		this.answerCButton = answerCButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
		this.questions = questions;
	}

	@Override
	public void onClick(View v) {
		// A choice counts as picked while its button is disabled, so re-enabling all three clears
		// the selection; remove and send stay off until a new pick.
		answerAButton.setEnabled(true);
		answerBButton.setEnabled(true);
		answerCButton.setEnabled(true);
		owner.activity.answerAView.setEnabled(true);
		owner.activity.answerBView.setEnabled(true);
		owner.activity.answerCView.setEnabled(true);
		removeButton.setEnabled(false);
		sendButton.setEnabled(false);
		owner.activity.answerAView.setBackgroundColor(Color.argb(0, 255, 212, 74));
		owner.activity.answerBView.setBackgroundColor(Color.argb(0, 255, 212, 74));
		owner.activity.answerCView.setBackgroundColor(Color.argb(0, 255, 212, 74));
		int tempIndex = owner.activity.questionOrder[owner.activity.questionIndex];
		// Later entries shift left by one and the saved entry fills the last slot, so the index is
		// unchanged; e.g. at index 24 with order ending 7, 9, it ends 9, 7. At index 25 nothing
		// moves.
		for (int i = owner.activity.questionIndex; i < 25; i++) {
			owner.activity.questionOrder[i] = owner.activity.questionOrder[i + 1];
		}
		owner.activity.questionOrder[25] = tempIndex;
		try {
			// The question for the entry now at the current index is shown; a malformed entry
			// shows the error text instead.
			owner.activity.currentQuestion = questions.getJSONObject(owner.activity.questionOrder[owner.activity.questionIndex]);
			owner.activity.showQuestion(owner.activity.currentQuestion);
		} catch (JSONException e) {
			owner.activity.showErrorMessage("Nu au putut fi procesate datele.");
		}
	}	
}

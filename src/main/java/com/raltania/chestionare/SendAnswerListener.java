/*
 * Grades the current question on one tap and advances on the next, switching on the activity's
 * graded flag. Grading compares the picked choices, found by which choice buttons are disabled,
 * with the comma-separated letters in the question's "v" field. It colours each row, updates the
 * on-screen tallies, and stores per-question and per-category counters in shared preferences.
 * Advancing restores the controls and increments the question index. It then either shows the next
 * question or finishes the activity and opens the result screen with a verdict and the correct
 * count.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This is both the submit and the next button. answerGraded 0 means the current answer is not
 * graded yet; 1 means it was graded and the next tap advances.
 */
class SendAnswerListener implements View.OnClickListener {

	final ExamLoadHandler owner;
	final Button laterButton;
	final Button removeButton;
	final Button sendButton;
	final Button answerAButton;
	final Button answerBButton;
	final Button answerCButton;
	final JSONArray questions;
	
	SendAnswerListener(ExamLoadHandler owner, Button laterButton, Button removeButton, Button sendButton, Button answerAButton,
			Button answerBButton, Button answerCButton, JSONArray questions) {
		this.owner = owner;
		this.laterButton = laterButton;
		this.removeButton = removeButton;
		this.sendButton = sendButton;
		this.answerAButton = answerAButton;
		this.answerBButton = answerBButton;
		this.answerCButton = answerCButton;
		this.questions = questions;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.answerGraded == 0) {
			
			// Grading is skipped once the index has run past the 26 questions.
			if (owner.activity.questionIndex < 26) {
				
				/* Submit button */
				
				laterButton.setEnabled(false);
				// While a graded answer is shown, deferring and clearing are hidden and the send
				// button reads "OK".
				removeButton.setEnabled(false);
				sendButton.setText("OK");
				laterButton.setVisibility(View.GONE);
				removeButton.setVisibility(View.GONE);
				// All highlights are cleared first so that only the grading colours below remain.
				owner.activity.answerAView.setBackgroundColor(Color.argb(0, 255, 212, 74));
				owner.activity.answerBView.setBackgroundColor(Color.argb(0, 255, 212, 74));
				owner.activity.answerCView.setBackgroundColor(Color.argb(0, 255, 212, 74));
				
				try {
					
					String[] answers = owner.activity.currentQuestion.getString("v").split(",");
					boolean correct = true;
					
					// An enabled button means A was not picked, and an unpicked correct letter is
					// shaded yellow as missed. A disabled button means A was picked, shaded green
					// if right or red if wrong. The A step sets correct outright, while B and C
					// can only lower it, so the answer counts only if the picked set equals "v"
					// exactly.
					if (answerAButton.isEnabled()) {
						correct = !Arrays.asList(answers).contains("a");
						if (Arrays.asList(answers).contains("a")) {
							owner.activity.answerAView.setBackgroundColor(Color.argb(255, 255, 212, 74));
							correct = false;
						}
					} else {
						if (Arrays.asList(answers).contains("a")) {
							owner.activity.answerAView.setBackgroundColor(Color.argb(255, 91, 255, 41));
							correct = true;
						} else {
							owner.activity.answerAView.setBackgroundColor(Color.argb(255, 255, 91, 74));
							correct = false;
						}
					}
					// E.g. v = "a,c" with only A picked: A turns green and correct stays true. B
					// is unpicked and not listed, so nothing changes. C is unpicked but listed,
					// which turns correct false and shades C yellow.
					if (answerBButton.isEnabled()) {
						if (correct) {
							correct = !Arrays.asList(answers).contains("b");
						}
						if (Arrays.asList(answers).contains("b")) {
							owner.activity.answerBView.setBackgroundColor(Color.argb(255, 255, 212, 74));
							correct = false;
						}
					} else {
						if (Arrays.asList(answers).contains("b")) {
							owner.activity.answerBView.setBackgroundColor(Color.argb(255, 91, 255, 41));
						} else {
							owner.activity.answerBView.setBackgroundColor(Color.argb(255, 255, 91, 74));
							correct = false;
						}
					}
					if (answerCButton.isEnabled()) {
						if (correct) {
							correct = !Arrays.asList(answers).contains("c");
						}
						// No separate reset is needed here: if correct was still true, the line
						// above already set it false for a listed c.
						if (Arrays.asList(answers).contains("c")) {
							owner.activity.answerCView.setBackgroundColor(Color.argb(255, 255, 212, 74));
						}
					} else {
						if (Arrays.asList(answers).contains("c")) {
							owner.activity.answerCView.setBackgroundColor(Color.argb(255, 91, 255, 41));
						} else {
							owner.activity.answerCView.setBackgroundColor(Color.argb(255, 255, 91, 74));
							correct = false;
						}
					}
					
    				// Per-question keys combine the category with the question's "order" value,
    				// and totals use the category alone. Absent keys read as 0, and all writes go
    				// through one editor whose commit is synchronous.
    				String correctAnswersKey = "correct_answers_" + owner.activity.categoryName + "_" + String.valueOf(owner.activity.currentQuestion.getInt("order"));
    				String wrongAnswersKey = "wrong_answers_" + owner.activity.categoryName + "_" + String.valueOf(owner.activity.currentQuestion.getInt("order"));
    				String correctAnswersTotalKey = "total_correct_answers_" + owner.activity.categoryName;
    				String wrongAnswersTotalKey = "total_wrong_answers_" + owner.activity.categoryName;
    				int correctAnswersForQuestion = owner.activity.preferences.getInt(correctAnswersKey, 0);
    				int wrongAnswersForQuestion = owner.activity.preferences.getInt(wrongAnswersKey, 0);
    				int totalCorrectAnswers = owner.activity.preferences.getInt(correctAnswersTotalKey, 0);
    				int totalWrongAnswers = owner.activity.preferences.getInt(wrongAnswersTotalKey, 0);
    				SharedPreferences.Editor prefEdit = owner.activity.preferences.edit();
    				
					// Exactly one pair of stored counters is incremented, and the on-screen tally
					// for the same outcome is refreshed.
					if (correct) {
						owner.activity.rightCount++;
						owner.activity.rightAnswersView.setText(String.valueOf(owner.activity.rightCount) + " Raspunsuri corecte");
						prefEdit.putInt(correctAnswersKey, ++correctAnswersForQuestion);
						prefEdit.putInt(correctAnswersTotalKey, ++totalCorrectAnswers);
					} else {
						owner.activity.wrongCount++;
						owner.activity.wrongAnswersView.setText(String.valueOf(owner.activity.wrongCount) + " Raspunsuri gresite");
						prefEdit.putInt(wrongAnswersKey, ++wrongAnswersForQuestion);
						prefEdit.putInt(wrongAnswersTotalKey, ++totalWrongAnswers);
					}

					prefEdit.commit();
					
					// Disabling the buttons and rows freezes the graded question so taps no longer
					// change it. Setting the flag makes the next tap advance.
					answerAButton.setEnabled(false);
					answerBButton.setEnabled(false);
					answerCButton.setEnabled(false);
					owner.activity.answerAView.setEnabled(false);
					owner.activity.answerBView.setEnabled(false);
					owner.activity.answerCView.setEnabled(false);
					owner.activity.answerGraded = 1;
				} catch (JSONException e) {
					owner.activity.showErrorMessage("Nu au putut fi procesate datele.");
				}
			}

		} else {
			
			/* Next button */
			
			answerAButton.setEnabled(true);
			// Returns the controls to the unanswered state: choices and defer are enabled, remove
			// and send are off until a new pick, and the button is labelled for submitting again.
			answerBButton.setEnabled(true);
			answerCButton.setEnabled(true);
			owner.activity.answerAView.setEnabled(true);
			owner.activity.answerBView.setEnabled(true);
			owner.activity.answerCView.setEnabled(true);
			laterButton.setEnabled(true);
			removeButton.setEnabled(false);
			sendButton.setEnabled(false);
			sendButton.setText("Trimite raspuns");
			laterButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
			owner.activity.answerGraded = 0;
			owner.activity.answerAView.setBackgroundColor(Color.argb(0, 255, 212, 74));
			owner.activity.answerBView.setBackgroundColor(Color.argb(0, 255, 212, 74));
			owner.activity.answerCView.setBackgroundColor(Color.argb(0, 255, 212, 74));
			
			// E.g. after the tenth question (index 9) the index becomes 10 and the label reads
			// 11/26.
			owner.activity.questionIndex++;
			owner.activity.numberQuestionsView.setText("Intrebarea: " + (owner.activity.questionIndex + 1) + "/26");
			
			if (owner.activity.questionIndex < 26) {
			
				// Reaching 5 wrong answers ends the exam at once with verdict "0".
				if (owner.activity.wrongCount < 5) {
					try {
						// The next question comes through the order array, so questions deferred
						// to the end show up last.
						owner.activity.currentQuestion = questions.getJSONObject(owner.activity.questionOrder[owner.activity.questionIndex]);
						owner.activity.showQuestion(owner.activity.currentQuestion);
					} catch (JSONException e) {
						owner.activity.showErrorMessage("Nu au putut fi procesate datele.");
					}
				} else {
					owner.activity.finish();
					Intent intent = new Intent(owner.activity, FinishExamActivity.class);
					intent.putExtra("verdict", "0");
					intent.putExtra("correct", String.valueOf(owner.activity.rightCount));
					owner.activity.startActivity(intent);
				}
			} else {
				// Past the last question, the verdict is "1" only with fewer than 5 wrong answers;
				// either way the activity finishes before the result screen starts.
				if (owner.activity.wrongCount < 5) {
					owner.activity.finish();
					Intent intent = new Intent(owner.activity, FinishExamActivity.class);
					intent.putExtra("verdict", "1");
					intent.putExtra("correct", String.valueOf(owner.activity.rightCount));
					owner.activity.startActivity(intent);
				} else {
					owner.activity.finish();
					Intent intent = new Intent(owner.activity, FinishExamActivity.class);
					intent.putExtra("verdict", "0");
					intent.putExtra("correct", String.valueOf(owner.activity.rightCount));
					owner.activity.startActivity(intent);
				}
			}
		}
	}
}

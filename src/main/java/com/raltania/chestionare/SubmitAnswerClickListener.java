/*
 * Grades the picked options against the current question, or moves on after grading, depending on
 * the activity's answerGraded flag. Grading reads the picks from the answer buttons, since a
 * disabled button means picked. Each option is then colored by comparing the picks with the
 * comma-separated correct letters in the question's "v" field. Session counters and persisted
 * per-question and per-category totals are updated, and every option is locked. The next press
 * resets the submit button, then either triggers Next or, on the last question, requests past the
 * end and reports that no questions remain.
 */
package com.raltania.chestionare;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.loopj.android.http.RequestParams;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Submit button handler. It either grades the chosen options or advances to the next question,
 * depending on answerGraded.
 */
class SubmitAnswerClickListener implements View.OnClickListener {

    /**
     * Gives access to the activity through handler.activity; a new instance is made for each
     * loaded question.
     */
    final AnswerResponseHandler handler;

    SubmitAnswerClickListener(final AnswerResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View v) {

        // 0: the chosen answer is checked now; otherwise move on to the next question
        if (this.handler.activity.answerGraded == 0) {
            // While a result is shown, reset and navigation are locked, so this button is the only
            // way forward. AnswerResponseHandler re-enables the navigation on the next successful
            // load.
            this.handler.activity.removeAnswerButton.setEnabled(false);
            this.handler.activity.removeAnswerButton.setVisibility(View.GONE);
            this.handler.activity.seekBar.setEnabled(false);
            this.handler.activity.previousButton.setEnabled(false);
            this.handler.activity.nextButton.setEnabled(false);
            // The "Ok" label marks the second state, which the next press handles.
            this.handler.activity.sendAnswerButton.setText("Ok");

            // Selection highlights are cleared first so that only the grading colors below remain.
            this.handler.activity.answerATextView
                    .setBackgroundColor(Color.argb(0, 255, 212, 74));
            this.handler.activity.answerBTextView
                    .setBackgroundColor(Color.argb(0, 255, 212, 74));
            this.handler.activity.answerCTextView
                    .setBackgroundColor(Color.argb(0, 255, 212, 74));

            try {
                final String correctAnswersString =
                        this.handler.activity.questionData.getString("v");
                // For example, "a,c" gives ["a","c"]. Entries are compared exactly, without
                // trimming.
                final String[] correctAnswers = correctAnswersString.split(",");

                // The answer starts as correct, and any missed or wrong option turns it false. It
                // stays true only when the picked set equals the correct set.
                boolean correctAnswer = true;

                // An enabled button means option A was not picked.
                if (this.handler.activity.answerAButton.isEnabled()) {
                    // A correct option that was not picked is painted yellow to show the miss, and
                    // the answer counts as wrong.
                    if (Arrays.asList(correctAnswers).contains("a")) {
                        this.handler.activity.answerATextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        212,
                                        74));
                        correctAnswer = false;
                    }
                } else {
                    // For a picked option, green means correct.
                    if (Arrays.asList(correctAnswers).contains("a")) {
                        this.handler.activity.answerATextView
                                .setBackgroundColor(Color.argb(255,
                                        91,
                                        255,
                                        41));
                    } else {
                        // A picked option that is not correct turns red and makes the answer
                        // wrong.
                        this.handler.activity.answerATextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        91,
                                        74));
                        correctAnswer = false;
                    }
                }

                // Same rules for option B. For example, with "v" = "a,c" and picks a and b, A
                // turns green, B red and C yellow, so the answer is wrong.
                if (this.handler.activity.answerBButton.isEnabled()) {
                    if (Arrays.asList(correctAnswers).contains("b")) {
                        this.handler.activity.answerBTextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        212,
                                        74));
                        correctAnswer = false;
                    }
                } else {
                    if (Arrays.asList(correctAnswers).contains("b")) {
                        this.handler.activity.answerBTextView
                                .setBackgroundColor(Color.argb(255,
                                        91,
                                        255,
                                        41));
                    } else {
                        this.handler.activity.answerBTextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        91,
                                        74));
                        correctAnswer = false;
                    }
                }

                // Same rules for option C; an option that is neither picked nor correct keeps its
                // transparent background.
                if (this.handler.activity.answerCButton.isEnabled()) {
                    if (Arrays.asList(correctAnswers).contains("c")) {
                        this.handler.activity.answerCTextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        212,
                                        74));
                        correctAnswer = false;
                    }
                } else {
                    if (Arrays.asList(correctAnswers).contains("c")) {
                        this.handler.activity.answerCTextView
                                .setBackgroundColor(Color.argb(255,
                                        91,
                                        255,
                                        41));
                    } else {
                        this.handler.activity.answerCTextView
                                .setBackgroundColor(Color.argb(255,
                                        255,
                                        91,
                                        74));
                        correctAnswer = false;
                    }
                }

                // Per-question key; for category "b" and id 42 it is "correct_answers_b_42". If
                // "id" is missing, the throw comes after the colors have been painted and the
                // navigation locked.
                final String correctAnswersKey =
                        "correct_answers_"
                                + this.handler.activity.categoryName + "_"
                                + String.valueOf(
                                        this.handler.activity.questionData.getInt("id"));

                final String wrongAnswersKey =
                        "wrong_answers_" + this.handler.activity.categoryName + "_"
                                + String.valueOf(
                                        this.handler.activity.questionData.getInt("id"));

                // Per-category total, shared by every question in the category.
                final String correctAnswersTotalKey =
                        "total_correct_answers_"
                                + this.handler.activity.categoryName;

                final String wrongAnswersTotalKey =
                        "total_wrong_answers_"
                                + this.handler.activity.categoryName;

                // A key never written reads as 0, so the first grading of a question stores 1.
                int correctAnswersForQuestion =
                        this.handler.activity.prefs
                                .getInt(correctAnswersKey, 0);
                int wrongAnswersForQuestion =
                        this.handler.activity.prefs
                                .getInt(wrongAnswersKey, 0);
                int totalCorrectAnswers =
                        this.handler.activity.prefs
                                .getInt(correctAnswersTotalKey, 0);
                int totalWrongAnswers =
                        this.handler.activity.prefs
                                .getInt(wrongAnswersTotalKey, 0);

                // A single editor writes both counters for the outcome in one commit.
                final SharedPreferences.Editor editorPrefs =
                        this.handler.activity.prefs.edit();

                if (correctAnswer) {
                    // rightCount and wrongCount are session counters shown on screen, separate
                    // from the persisted totals; wasRight keeps the last result as 1 or 0.
                    ++this.handler.activity.rightCount;
                    this.handler.activity.wasRight = 1;
                    this.handler.activity.rightAnswersText
                            .setText("Corecte: "
                                    + String.valueOf(this.handler.activity.rightCount));
                    ++correctAnswersForQuestion;
                    ++totalCorrectAnswers;

                    editorPrefs
                            .putInt(correctAnswersKey,
                                    correctAnswersForQuestion);
                    editorPrefs
                            .putInt(correctAnswersTotalKey,
                                    totalCorrectAnswers);
                } else {
                    ++this.handler.activity.wrongCount;
                    this.handler.activity.wasRight = 0;
                    this.handler.activity.wrongAnswersText
                            .setText("Gresite: "
                                    + String.valueOf(this.handler.activity.wrongCount));
                    ++wrongAnswersForQuestion;
                    ++totalWrongAnswers;

                    editorPrefs.putInt(wrongAnswersKey,
                            wrongAnswersForQuestion);
                    editorPrefs.putInt(wrongAnswersTotalKey,
                            totalWrongAnswers);
                }

                // commit writes synchronously, so the counters are stored before the options are
                // locked and the state flips.
                editorPrefs.commit();

                // Every option is locked so the grading colors cannot be changed before Ok is
                // pressed.
                this.handler.activity.answerATextView
                        .setEnabled(false);
                this.handler.activity.answerBTextView
                        .setEnabled(false);
                this.handler.activity.answerCTextView
                        .setEnabled(false);

                this.handler.activity.answerAButton
                        .setEnabled(false);
                this.handler.activity.answerBButton
                        .setEnabled(false);
                this.handler.activity.answerCButton
                        .setEnabled(false);

                // Set last, so a JSONException earlier leaves the listener in the grading state.
                this.handler.activity.answerGraded = 1;
            } catch (final JSONException e) {
                // A missing "v" or "id" means nothing is written to prefs and answerGraded stays
                // 0, so the same question can be graded again.
                this.handler.activity
                        .showDialog("Nu au putut fi procesate datele.");
            }
        } else {
            // Send stays disabled until an option is picked again, because the option listeners
            // re-enable it.
            this.handler.activity.sendAnswerButton
                    .setEnabled(false);
            this.handler.activity.sendAnswerButton
                    .setText("Trimite raspuns");
            this.handler.activity.answerGraded = 0;
            // The remove button is shown again after being hidden during grading.
            this.handler.activity.removeAnswerButton
                    .setVisibility(View.VISIBLE);

            // On the last question, where progress equals max, there is no Next step. With max 19
            // the last question is number 20, and current is sent as 21, one past it.
            if (this.handler.activity.seekBar.getProgress() ==
                    this.handler.activity.seekBar.getMax()) {
                final RequestParams params = new RequestParams();
                params.put("limit", "1");
                params.put("category",
                        this.handler.activity.categoryName);
                params.put("for_android", "1");
                params.put("current", String.valueOf(
                        this.handler.activity.seekBar.getMax() + 2));
                this.handler.activity.loadQuestion(
                        this.handler.activity.questionsUrl,
                        params);
                // This dialog is shown right after the request is started, without waiting for its
                // reply.
                this.handler.activity
                        .showDialog("Nu mai sunt intrebari!");
            } else {
                // performClick runs nextButton's click listener even though the button was
                // disabled during grading, because performClick does not check the enabled state.
                this.handler.activity.nextButton.performClick();
            }
        }
    }
}

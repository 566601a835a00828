/*
 * Advances to the next question by moving the seek bar forward one step and requesting that single
 * question from the server through the activity's loadQuestion.
 */
package com.raltania.chestionare;

import android.view.View;

import com.loopj.android.http.RequestParams;

class NextQuestionClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    NextQuestionClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Nothing happens on the last question, when progress already equals max.
        if (this.activity.seekBar.getProgress() <
                this.activity.seekBar.getMax()) {
            this.activity.seekBar.incrementProgressBy(1);
            // Hides the position overlay before the new question is fetched.
            this.activity.currentRootLayout.setVisibility(View.GONE);
            final RequestParams params = new RequestParams();
            params.put("limit", "1");
            params.put("category", this.activity.categoryName);
            params.put("for_android", "1");
            // Progress is 0-based but "current" is 1-based, and it is read after the increment.
            // Moving from progress 3 to 4 therefore requests question 5.
            params.put("current", String.valueOf(
                    this.activity.seekBar.getProgress() + 1));
            this.activity.loadQuestion(this.activity.questionsUrl, params);
        }
    }
}

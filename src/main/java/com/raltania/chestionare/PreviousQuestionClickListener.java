/*
 * Steps back one question by moving the seek bar back one position and requesting that single
 * question from the server through the activity's loadQuestion.
 */
package com.raltania.chestionare;

import android.view.View;

import com.loopj.android.http.RequestParams;

class PreviousQuestionClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    PreviousQuestionClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Nothing happens on the first question, when progress is 0.
        if (this.activity.seekBar.getProgress() > 0) {
            this.activity.seekBar.incrementProgressBy(-1);
            this.activity.currentRootLayout.setVisibility(View.GONE);
            final RequestParams params = new RequestParams();
            params.put("limit", "1");
            params.put("category", this.activity.categoryName);
            params.put("for_android", "1");
            // "current" is read after the decrement and shifted to 1-based. Going from progress 4
            // to 3 requests question 4.
            params.put("current", String.valueOf(
                    this.activity.seekBar.getProgress() + 1));
            this.activity.loadQuestion(this.activity.questionsUrl, params);
        }
    }
}

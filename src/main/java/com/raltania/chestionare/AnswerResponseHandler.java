/*
 * Turns the server's reply to a question request into the on-screen question. A successful body is
 * parsed as a JSON array, and the navigation and answer controls are re-enabled; this is the only
 * place here that undoes the lock SubmitAnswerClickListener puts on the seek bar and the
 * Previous/Next buttons. The first array element then becomes the activity's current question and
 * is shown. The submit button is rebound to a SubmitAnswerClickListener that reaches the activity
 * through this handler. A parse error or a failed connection ends in an error dialog instead.
 */
package com.raltania.chestionare;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class AnswerResponseHandler extends AsyncHttpResponseHandler {

    /**
     * The shared QuestionsActivity whose widgets and question state this handler changes;
     * SubmitAnswerClickListener reads the activity only through this field.
     */
    final QuestionsActivity activity;

    AnswerResponseHandler(final QuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int statusCode,
            final Header[] headers,
            final byte[] response) {
        try {
            // The bytes are decoded with the platform default charset. A body that is not a JSON
            // array throws here, before any widget is touched, so the controls stay as they were
            // and the spinner stays visible.
            final JSONArray questionsInfo =
                    new JSONArray(new String(response));

            this.activity.seekBar.setEnabled(true);
            this.activity.previousButton.setEnabled(true);
            this.activity.nextButton.setEnabled(true);

            this.activity.answerATextView.setEnabled(true);
            this.activity.answerBTextView.setEnabled(true);
            this.activity.answerCTextView.setEnabled(true);

            this.activity.answerAButton.setEnabled(true);
            this.activity.answerBButton.setEnabled(true);
            this.activity.answerCButton.setEnabled(true);

            // The scroll, options and seek layouts are revealed only when firstLoad equals 1;
            // later loads leave their visibility unchanged.
            if (this.activity.firstLoad == 1) {
                this.activity.questionsScroll
                        .setVisibility(View.VISIBLE);
                this.activity.optionsLayout
                        .setVisibility(View.VISIBLE);
                this.activity.seekLayout
                        .setVisibility(View.VISIBLE);
            }

            this.activity.progressBar
                    .setVisibility(View.INVISIBLE);

            // Only element 0 is used. An empty array makes getJSONObject throw, which is caught
            // below after the controls were already re-enabled.
            this.activity.questionData =
                    questionsInfo.getJSONObject(0);
            this.activity.showQuestion(this.activity.questionData);

            // Every successful load installs a fresh submit listener, replacing the one from the
            // previous question.
            this.activity.sendAnswerButton
                    .setOnClickListener(new SubmitAnswerClickListener(this));

        } catch (final JSONException e) {
            this.activity.showDialog("Nu au putut fi procesate datele.");
        }
    }

    @Override
    public void onFailure(final int statusCode,
            final Header[] headers,
            final byte[] response,
            final Throwable e) {
        // The spinner is hidden before the dialog so it does not keep spinning behind the
        // connection error.
        this.activity.progressBar
                .setVisibility(View.INVISIBLE);
        this.activity.showDialog("Nu s-a putut conecta la server!"
                + " Este necesara o conexiune la internet.");
    }

}

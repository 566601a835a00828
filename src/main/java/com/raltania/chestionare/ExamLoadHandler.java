/*
 * Handles the exam download. The body is parsed as a JSON array of questions, the exam views are
 * revealed, and the countdown is set up. The question to show is picked through the activity's
 * question order, and one listener per control is attached. Every listener receives this handler,
 * for reaching the activity, plus the same button instances and question array. Their enabled
 * states therefore act as shared state between the listeners. On failure, only the progress bar is
 * hidden and an error is shown.
 */
package com.raltania.chestionare;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

class ExamLoadHandler extends AsyncHttpResponseHandler {
	
	final ExamActivity activity;
	final LinearLayout answerSection;
	final LinearLayout answerOptions;
	final RelativeLayout examDetails;
	final ProgressBar progressBar;
	
	ExamLoadHandler(ExamActivity activity, LinearLayout answerSection, LinearLayout answerOptions, RelativeLayout examDetails, ProgressBar progressBar) {
		this.activity = activity;
		this.answerSection = answerSection;
		this.answerOptions = answerOptions;
		this.examDetails = examDetails;
		this.progressBar = progressBar;
	}
	
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
    	try {
			// Parsing comes first, so a malformed body jumps to the error message before any view
			// is revealed or any timer is built.
			JSONArray questions = new JSONArray(new String(body));
			activity.scrollView.setVisibility(View.VISIBLE);
			answerSection.setVisibility(View.VISIBLE);
			answerOptions.setVisibility(View.VISIBLE);
			examDetails.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			activity.examLoaded = true;
			
			final Button answerLaterButton = (Button)activity.findViewById(R.id.answer_later);
			final Button removeButton = (Button)activity.findViewById(R.id.remove_answer);
			final Button sendButton = (Button)activity.findViewById(R.id.send_answer);
			final Button answerAButton = (Button)activity.findViewById(R.id.answer_a);
			final Button answerBButton = (Button)activity.findViewById(R.id.answer_b);
			final Button answerCButton = (Button)activity.findViewById(R.id.answer_c);
			
			// With nothing picked yet, remove and send start disabled; the choice listeners enable
			// them.
			removeButton.setEnabled(false);
			sendButton.setEnabled(false);
			
			// A new timer is built each time from the stored remaining time. It is started only
			// when the activity's running flag is off, and the flag is then set.
			activity.examTimer = new ExamCountDownTimer(activity, activity.examTimeLimit, activity.timerInterval);
			
			if (!activity.timerRunning) {
				activity.examTimer.start();
				activity.timerRunning = true;
			}
			// questionIndex selects a slot in the order array, and that slot holds the position in
			// the downloaded array; e.g. index 0 with order[0] = 12 shows the thirteenth question.
			activity.currentQuestion = questions.getJSONObject(activity.questionOrder[activity.questionIndex]);
			activity.showQuestion(activity.currentQuestion);
			
			/* Answer A button handler */
			
			answerAButton.setOnClickListener(new ChoiceAHighlightListener(this, answerAButton, removeButton, sendButton));
			
			/* Answer B button handler */
			
			answerBButton.setOnClickListener(new ChoiceBHighlightListener(this, answerBButton, removeButton, sendButton));
			
			/* AnswerC button handler */
			
			answerCButton.setOnClickListener(new ChoiceCHighlightListener(this, answerCButton, removeButton, sendButton));
			
			/* Answer A button proxy */
			
			activity.answerAView.setOnClickListener(new ForwardClickAListener(this, answerAButton));
			
			/* Answer B button proxy */
			
			activity.answerBView.setOnClickListener(new ForwardClickBListener(this, answerBButton));
			
			/* AnswerC button proxy */
			
			activity.answerCView.setOnClickListener(new ForwardClickCListener(this, answerCButton));
			
			/* Submit button */
			
			sendButton.setOnClickListener(new SendAnswerListener(this, answerLaterButton, removeButton, sendButton, answerAButton, answerBButton, answerCButton, questions));
			
			/* Reset button */
		       
			removeButton.setOnClickListener(new ResetAnswersListener(this, answerAButton, answerBButton, answerCButton, removeButton, sendButton));

			/* Answer later button */
			
			answerLaterButton.setOnClickListener(new AnswerLaterListener(this, answerAButton, answerBButton, answerCButton, removeButton, sendButton, questions));
			
		} catch (JSONException e) {
			activity.showErrorMessage("Nu au putut fi procesate datele.");
		}
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    	progressBar.setVisibility(View.INVISIBLE);
		activity.showErrorMessage("Nu s-a putut conecta la server! Este necesara o conexiune la internet.");
    }
}

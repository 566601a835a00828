/*
 * Counts down the exam time, showing the remaining minutes and seconds on each tick and ending the
 * exam as failed when time runs out.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.os.CountDownTimer;

public class ExamCountDownTimer extends CountDownTimer {
	
	final ExamActivity activity;

    public ExamCountDownTimer(ExamActivity activity, long timeInFuture, long interval) {
        super(timeInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
		activity.examFinished = true;
    	// The finished flag is set in every case, but the move to the result screen, with verdict
    	// "0", happens only while the activity is visible.
    	if (activity.activityVisible) {
			activity.finish();
			Intent intent = new Intent(activity, FinishExamActivity.class);
			intent.putExtra("verdict", "0");
			intent.putExtra("correct", String.valueOf(activity.rightCount));
			activity.startActivity(intent);
    	}
    }


    @Override
    public void onTick(long millisUntilFinished) {
    	// Storing the remaining time lets the load handler build a later timer from it.
    	activity.examTimeLimit = millisUntilFinished;
    	String firstZero = "";
    	// Both parts are padded to two digits; e.g. 65000 ms shows "01:05" and 605000 ms shows
    	// "10:05".
    	if ((millisUntilFinished / 1000 / 60) < 10) {
    		firstZero = "0";
    	}
    	if ((millisUntilFinished / 1000 % 60) < 10) {
    		activity.timerView.setText("Timp ramas: " + firstZero + (millisUntilFinished / 1000 / 60) + ":" + "0" + (millisUntilFinished / 1000 % 60));
    	} else {
    		activity.timerView.setText("Timp ramas: " + firstZero + (millisUntilFinished / 1000 / 60) + ":" + (millisUntilFinished / 1000 % 60));
    	}
    }
}

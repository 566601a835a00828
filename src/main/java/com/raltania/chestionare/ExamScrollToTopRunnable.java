/*
 * Scrolls the activity's scroll view all the way to its top whenever it is run.
 */
package com.raltania.chestionare;

import android.widget.ScrollView;

class ExamScrollToTopRunnable implements Runnable {

	final ExamActivity activity;
	
	ExamScrollToTopRunnable(ExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
	
}

/*
 * Runnable that scrolls the question ScrollView back to its top; being a Runnable, it can be
 * posted to run once layout has happened.
 */
package com.raltania.chestionare;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {

    final QuestionsActivity activity;

    ScrollToTopRunnable(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.questionsScroll
                .fullScroll(ScrollView.FOCUS_UP);
    }
}

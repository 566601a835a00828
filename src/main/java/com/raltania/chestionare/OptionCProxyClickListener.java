/*
 * Forwards a tap on option C's text to the C button, but only while that button is still enabled,
 * so an option already picked is not picked again.
 */
package com.raltania.chestionare;

import android.view.View;

class OptionCProxyClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    OptionCProxyClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.answerCButton.isEnabled()) {
            this.activity.answerCButton.performClick();
        }
    }
}

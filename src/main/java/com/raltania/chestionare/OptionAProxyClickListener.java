/*
 * Forwards a tap on option A's text to the A button, but only while that button is still enabled,
 * so an option already picked is not picked again.
 */
package com.raltania.chestionare;

import android.view.View;

class OptionAProxyClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    OptionAProxyClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.answerAButton.isEnabled()) {
            this.activity.answerAButton.performClick();
        }
    }
}

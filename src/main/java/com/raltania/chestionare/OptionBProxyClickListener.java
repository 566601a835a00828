/*
 * Forwards a tap on option B's text to the B button, but only while that button is still enabled,
 * so an option already picked is not picked again.
 */
package com.raltania.chestionare;

import android.view.View;

class OptionBProxyClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    OptionBProxyClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (this.activity.answerBButton.isEnabled()) {
            this.activity.answerBButton.performClick();
        }
    }
}

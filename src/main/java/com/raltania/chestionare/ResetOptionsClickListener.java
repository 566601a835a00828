/*
 * Undoes the current selection, which reverses what the option listeners do. All three options
 * become pickable again, and with nothing picked the remove and send buttons are turned off.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;

class ResetOptionsClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    ResetOptionsClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.answerATextView.setEnabled(true);
        this.activity.answerBTextView.setEnabled(true);
        this.activity.answerCTextView.setEnabled(true);

        // Re-enabling the buttons is what clears the selection, because grading reads a disabled
        // button as a picked option.
        this.activity.answerAButton.setEnabled(true);
        this.activity.answerBButton.setEnabled(true);
        this.activity.answerCButton.setEnabled(true);

        this.activity.removeAnswerButton.setEnabled(false);
        this.activity.sendAnswerButton.setEnabled(false);

        // Alpha 0 makes the same yellow fully transparent, which removes the highlight the option
        // listeners applied.
        this.activity.answerATextView.setBackgroundColor(Color.argb(0, 255, 212,
                74));
        this.activity.answerBTextView.setBackgroundColor(Color.argb(0, 255, 212,
                74));
        this.activity.answerCTextView.setBackgroundColor(Color.argb(0, 255, 212,
                74));
    }
}

/*
 * Marks option A as chosen. Disabling its button is the selection itself:
 * SubmitAnswerClickListener later treats a disabled answer button as a picked option. Choosing an
 * option also enables the remove and send buttons and highlights the text in opaque yellow.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;

class OptionAClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    OptionAClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.answerAButton.setEnabled(false);
        this.activity.removeAnswerButton.setEnabled(true);
        this.activity.sendAnswerButton.setEnabled(true);
        this.activity.answerATextView
                .setBackgroundColor(Color.argb(255, 255, 212, 74));
    }

}

/*
 * Marks option C as chosen. Disabling its button is the selection itself:
 * SubmitAnswerClickListener later treats a disabled answer button as a picked option. Choosing an
 * option also enables the remove and send buttons and highlights the text in opaque yellow.
 */
package com.raltania.chestionare;

import android.graphics.Color;
import android.view.View;

class OptionCClickListener implements View.OnClickListener {

    final QuestionsActivity activity;

    OptionCClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.answerCButton.setEnabled(false);
        this.activity.removeAnswerButton.setEnabled(true);
        this.activity.sendAnswerButton.setEnabled(true);
        this.activity.answerCTextView
                .setBackgroundColor(Color.argb(255, 255, 212, 74));
    }

}

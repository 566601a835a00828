/*
 * Dialog button handler that saves the question progress and then closes the QuestionsActivity.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class SaveAndFinishDialogClickListener implements DialogInterface.OnClickListener {

    final QuestionsActivity activity;

    SaveAndFinishDialogClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int id) {
        // Saving comes before finish() so progress is written while the activity is still running.
        this.activity.saveProgress();
        this.activity.finish();
    }
}

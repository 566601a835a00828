/*
 * Dialog button handler that saves the question progress and then navigates up to
 * StartQuestionsActivity.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NavUtils;

class NavigateUpDialogClickListener implements DialogInterface.OnClickListener {

    final QuestionsActivity activity;

    NavigateUpDialogClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int id) {
        // Progress is saved before navigateUpTo so the write happens while the activity is still
        // running.
        this.activity.saveProgress();
        NavUtils.navigateUpTo(this.activity,
                new Intent(this.activity,
                        StartQuestionsActivity.class));
    }
}

/*
 * Dialog button handler that closes the owning QuestionsActivity with finish(), whatever button
 * index is passed; nothing is saved first.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class FinishActivityDialogClickListener implements DialogInterface.OnClickListener {

    final QuestionsActivity activity;

    FinishActivityDialogClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int id) {
        this.activity.finish();
    }
}

/*
 * Dialog button handler that cancels its own dialog; the stored activity is never used by onClick.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final QuestionsActivity activity;

    DismissDialogClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int id) {
        dialog.cancel();
    }
}

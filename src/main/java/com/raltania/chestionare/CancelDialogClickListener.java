/*
 * Dialog button handler that cancels its own dialog; the stored activity is never used by onClick.
 */
package com.raltania.chestionare;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final QuestionsActivity activity;

    CancelDialogClickListener(final QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int id) {
        dialog.cancel();
    }
}

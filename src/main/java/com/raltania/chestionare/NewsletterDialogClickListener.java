package com.raltania.chestionare;

import android.content.DialogInterface;

class NewsletterDialogClickListener implements DialogInterface.OnClickListener {

    final NewsletterActivity activity;
    final int action;

    NewsletterDialogClickListener(final NewsletterActivity activity,
            final int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int which) {
        // Tests the action given at construction, not the button index passed in; only 1 finishes
        // the activity.
        if (this.action == 1) {
            this.activity.finish();
        }
    }
}

package com.raltania.chestionare;

import android.content.DialogInterface;

class NewsletterDialogClickListener implements DialogInterface.OnClickListener {

    final NewsletterActivity activity;
    final int which;

    NewsletterDialogClickListener(final NewsletterActivity activity,
            final int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(final DialogInterface dialog,
            final int which) {
        // Tests the index given at construction, not the button index passed in; only 1 finishes
        // the activity.
        if (this.which == 1) {
            this.activity.finish();
        }
    }
}

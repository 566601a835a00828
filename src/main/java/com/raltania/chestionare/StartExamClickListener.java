/*
 * Opens ExamActivity, always passing the fixed category "b" as the "category_name" extra,
 * whichever view was clicked.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class StartExamClickListener implements View.OnClickListener {

    final StartExamActivity activity;

    StartExamClickListener(final StartExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.activity, ExamActivity.class);
        intent.putExtra("category_name", "b");
        this.activity.startActivity(intent);
    }

}

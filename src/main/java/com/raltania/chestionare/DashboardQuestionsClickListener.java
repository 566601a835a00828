package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

/**
 * Opens the practice questions start screen from the dashboard, using the fragment's host activity
 * as the Intent context.
 */
class DashboardQuestionsClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    DashboardQuestionsClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.startActivity(
                new Intent(this.fragment.getActivity(),
                           StartQuestionsActivity.class));
    }
}

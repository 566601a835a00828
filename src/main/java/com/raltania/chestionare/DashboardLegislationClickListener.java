/*
 * Dashboard click handler that starts StartLegislationActivity, using the fragment's host activity
 * as the intent's context and the fragment's own startActivity.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class DashboardLegislationClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    DashboardLegislationClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.startActivity(
                new Intent(this.fragment.getActivity(),
                           StartLegislationActivity.class));
    }
}

/*
 * Dashboard click handler that starts NewsletterActivity, using the fragment's host activity as
 * the intent's context and the fragment's own startActivity.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class DashboardNewsletterClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    DashboardNewsletterClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.startActivity(
                new Intent(this.fragment.getActivity(),
                           NewsletterActivity.class));
    }
}

/*
 * Opens LegislationActivity for the subcategory whose view was tapped.
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class LegislationSubcategoryClickListener implements View.OnClickListener {

    final StartLegislationActivity activity;

    LegislationSubcategoryClickListener(
            final StartLegislationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view's numeric id itself is the subcategory key, passed as the
        // "subcategorie" extra; for example, a view with id 5 sends "5".
        final String subcategoryName = "" + v.getId();
        final Intent intent = new Intent(this.activity,
                LegislationActivity.class);
        intent.putExtra("subcategorie", subcategoryName);
        this.activity.startActivity(intent);
    }

}

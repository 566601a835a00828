/*
 * Opens SignsActivity for the tapped sign type. The clicked view's numeric id itself becomes the
 * "type" extra as a string; for example, id 12 sends "12".
 */
package com.raltania.chestionare;

import android.content.Intent;
import android.view.View;

class SignsTypeClickListener implements View.OnClickListener {

    final StartSignsActivity activity;

    SignsTypeClickListener(final StartSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final String signType = "" + view.getId();
        final Intent intent = new Intent(this.activity, SignsActivity.class);
        intent.putExtra("type", signType);
        this.activity.startActivity(intent);
    }

}

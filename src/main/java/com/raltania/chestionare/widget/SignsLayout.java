package com.raltania.chestionare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds one sign of the signs pager. The pager scales it while a page is swiped.
 */
public class SignsLayout extends LinearLayout {

    public SignsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the content scaled by the factor in both directions about the centre (the default
     * pivot), and redraws.
     */
    public void setScaleBoth(final float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }
}

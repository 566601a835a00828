/*
 * Checks SignsActivity for the sign type opened by the view with id 2 in StartSignsActivity. It
 * covers the type name, the first sign's title and image, the title after paging, and how pages
 * scale while a swipe is under way. Pages are fragments found by the tag the pager gives them,
 * which joins the pager id and the position.
 */
package com.raltania.chestionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    /** Taps the third sign type (restriction signs, array "c") in StartSignsActivity. */
    private static SignsActivity openType2() {
        StartSignsActivity start = Robolectric.buildActivity(StartSignsActivity.class).setup().get();
        start.findViewById(2).performClick();
        SignsActivity signs = Robolectric.buildActivity(SignsActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the pager create and attach its page fragments before the
        // tests look them up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return signs;
    }

    private static View page(SignsActivity signs, int position) {
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives each page
        // fragment it adds.
        return signs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.signs_viewpager + ":" + position).getView();
    }

    @Test
    public void aTypeShowsItsNameTheFirstSignAndItsImage() {
        SignsActivity signs = openType2();
        assertEquals("Indicatoare de interzicere sau restrictie",
                ((TextView) signs.findViewById(R.id.sign_category)).getText().toString());
        assertEquals("Accesul interzis", ((TextView) signs.findViewById(R.id.sign_title)).getText().toString());
        ImageView image = (ImageView) page(signs, 0).findViewById(R.id.sign_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // getCreatedFromResId confirms the bitmap was decoded from drawable c1, the image for the
        // first sign of this type.
        assertEquals(R.drawable.c1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectingTheNextPageShowsItsTitle() {
        SignsActivity signs = openType2();
        signs.viewPager.setCurrentItem(1);
        assertEquals("Depasirea interzisa", ((TextView) signs.findViewById(R.id.sign_title)).getText().toString());
    }

    @Test
    public void halfASwipeScalesBothPagesTo085() {
        SignsActivity signs = openType2();
        // The page next to the current one starts at scale 0.7.
        assertEquals(0.7f, page(signs, 1).findViewById(R.id.root).getScaleX(), 0.001f);
        // An offset of 0.5 between pages 0 and 1 is half a swipe. Both pages then share 0.85, half
        // way between 0.7 and 1, on X and Y alike.
        signs.pagerAdapter.onPageScrolled(0, 0.5f, 0);
        for (int position = 0; position < 2; position++) {
            View layout = page(signs, position).findViewById(R.id.root);
            assertEquals(0.85f, layout.getScaleX(), 0.001f);
            assertEquals(0.85f, layout.getScaleY(), 0.001f);
        }
    }
}

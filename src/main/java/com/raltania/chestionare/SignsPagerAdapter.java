/*
 * Feeds the sign pages to a ViewPager and animates their size while swiping. getItem builds one
 * SignFragment per position, with the first page at full size and the others at 0.7. As the user
 * scrolls, onPageScrolled finds the two visible pages' SignsLayouts by fragment tag and
 * interpolates their scales. Page count, sign type and the pager id come from the shared
 * SignsActivity.
 */
package com.raltania.chestionare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.raltania.chestionare.widget.SignsLayout;

public class SignsPagerAdapter extends FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener {

    /**
     * Layout of the page being scrolled away from; it is reassigned on every scroll callback.
     */
    private SignsLayout previousLayout;

    /**
     * Layout of the page being scrolled toward; it is reassigned on every scroll callback.
     */
    private SignsLayout currentLayout;

    final SignsActivity activity;

    private FragmentManager fragmentManager;

    /**
     * Scratch value that getItem uses to pass the starting scale.
     */
    private float scale;

    public SignsPagerAdapter(final SignsActivity activity,
            final FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.previousLayout = null;
        this.currentLayout = null;
        this.fragmentManager = fm;
    }

    /**
     * Requires the fragment at position to be attached already with a created view; otherwise the
     * lookup returns null and the chained calls throw.
     */
    private SignsLayout findLayout(final int position) {
        return (SignsLayout) this.fragmentManager
                .findFragmentByTag(this.switcherTag(position))
                .getView().findViewById(R.id.root);
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives the fragments it adds,
     * "android:switcher:<pagerId>:<pos>", so the pages can be found again.
     */
    private String switcherTag(final int pos) {
        return "android:switcher:" + this.activity.viewPager.getId() + ":" + pos;
    }

    @Override
    public int getCount() {
        return this.activity.signCount;
    }

    @Override
    public Fragment getItem(final int position) {
        // Page 0 starts at scale 1.0 because it is shown first; the others start at 0.7 and grow
        // as they scroll in.
        if (position == 0) {
            this.scale = 1.0f;
        } else {
            this.scale = 0.7f;
        }

        return SignFragment.newInstance(this.activity,
                position,
                this.scale,
                this.activity.arrayName);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {}

    @Override
    public void onPageScrolled(final int position,
            final float positionOffset,
            final int positionOffsetPixels) {

        // The last page is skipped because position+1 would not exist.
        if ((positionOffset >= 0.0f) && (positionOffset <= 1.0f) &&
                (position < (this.activity.signCount - 1))) {

            this.previousLayout = this.findLayout(position);
            this.currentLayout = this.findLayout(position + 1);

            // Both scales move between 0.7 and 1.0 in step. At offset 0 the pages are 1.0 and 0.7,
            // matching getItem's starting scales; at offset 0.5 both are 0.85.
            this.previousLayout.setScaleBoth(1.0f - (0.3f * positionOffset));
            this.currentLayout.setScaleBoth(0.7f + (0.3f * positionOffset));
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // The title follows the selected page.
        this.activity.showTitle(position);
    }

}

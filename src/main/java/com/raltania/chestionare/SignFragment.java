/*
 * One page of the sign viewer. It shows a single sign image chosen by type and position, inside a
 * SignsLayout scaled to the size passed at creation. Creation goes through newInstance, which
 * packs the position, scale and type into the fragment's arguments; onCreateView reads them back
 * from there.
 */
package com.raltania.chestionare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltania.chestionare.widget.SignsLayout;

public class SignFragment extends Fragment {

    /**
     * Values travel in the arguments Bundle rather than in fields, so the framework can restore
     * them when it recreates the fragment.
     */
    public static Fragment newInstance(final SignsActivity context,
            final int pos,
            final float scale,
            final String type) {
        final Bundle arguments = new Bundle();
        arguments.putInt("pos", pos);
        arguments.putFloat("scale", scale);
        arguments.putString("type", type);
        return Fragment.instantiate(context, SignFragment.class.getName(), arguments);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // With no parent container there is nothing to attach to, so no view is built.
        if (container == null) {
            return null;
        }

        final LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.fragment_signs, container, false);

        // getArguments is assumed non-null here, which holds only when the fragment was made
        // through newInstance.
        final int position = this.getArguments().getInt("pos");
        final String type = this.getArguments().getString("type");

        final ImageView signImage = (ImageView) layout.findViewById(R.id.sign_image);
        // drawable named after the sign type followed by its 1-based position
        final int signImageId = this.getResources().getIdentifier(type
                + String.valueOf(position + 1), "drawable",
                SignsActivity.class.getPackage().getName());

        // getIdentifier returns 0 when no drawable has that name, and the image is then cleared
        // rather than left showing an old sign.
        if (signImageId != 0) {
            signImage
                    .setImageDrawable(this.getResources().getDrawable(signImageId));
        } else {
            signImage.setImageDrawable(null);
        }
        ((SignsLayout) layout.findViewById(R.id.root)).setScaleBoth(this.getArguments()
                .getFloat("scale"));
        // The returned layout is the view that SignsPagerAdapter later finds by fragment tag and
        // rescales.
        return layout;
    }
}

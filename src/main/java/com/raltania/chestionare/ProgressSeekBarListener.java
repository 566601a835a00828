/*
 * Drives the question seek bar. While the thumb moves, an overlay shows the position as "n/total".
 * When the user releases the thumb, the overlay is hidden and the question at that position is
 * requested from the server with the same parameters the Previous/Next listeners send.
 */
package com.raltania.chestionare;

import android.view.View;
import android.widget.SeekBar;

import com.loopj.android.http.RequestParams;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final QuestionsActivity activity;
    /**
     * Last progress value reported by onProgressChanged, 0-based; onStopTrackingTouch uses it to
     * choose the question to load.
     */
    int position;

    ProgressSeekBarListener(final QuestionsActivity activity) {
        this.activity = activity;
        position = 0;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar,
            final int progress,
            final boolean fromUser) {

        // fromUser is ignored, so changes made in code also update position and show the overlay.
        this.position = progress;

        this.activity.currentRootLayout.setVisibility(View.VISIBLE);
        // Both numbers are shifted to 1-based; progress 0 with max 19 displays "1/20".
        this.activity.currentQuestionText.setText(this.position + 1 + "/"
                + (seekBar.getMax() + 1));
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // On release the overlay is hidden again and question position+1 is requested; dragging to
        // progress 7 loads question 8.
        this.activity.currentRootLayout.setVisibility(View.GONE);
        this.activity.currentQuestionText.setText(this.position + 1 + "/"
                + (seekBar.getMax() + 1));

        final RequestParams params = new RequestParams();
        params.put("limit", "1");
        params.put("category", this.activity.categoryName);
        params.put("for_android", "1");
        params.put("current", String.valueOf(
                this.position + 1));
        this.activity.loadQuestion(this.activity.questionsUrl, params);
    }
}

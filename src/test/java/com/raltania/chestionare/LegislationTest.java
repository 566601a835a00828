/*
 * Checks that LegislationActivity lists a chapter's articles, with titles and paragraphs taken
 * from the app's string arrays. Chapters are opened through StartLegislationActivity views whose
 * ids are the chapter numbers, or through a hand-built Intent for an unknown chapter. Each article
 * is a child of legislation_body, holding an article_title and an article_body with one TextView
 * per paragraph.
 */
package com.raltania.chestionare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LegislationTest {

    /** Taps the chapter with that id in StartLegislationActivity and opens what it starts. */
    private static LinearLayout chapter(int id) {
        StartLegislationActivity start = Robolectric.buildActivity(StartLegislationActivity.class).setup().get();
        // Chapter views are found by plain integer ids equal to the chapter number, such as 13, 15
        // and 26 in the tests below.
        start.findViewById(id).performClick();
        return body(shadowOf(start).getNextStartedActivity());
    }

    private static LinearLayout body(Intent intent) {
        LegislationActivity legislation = Robolectric.buildActivity(LegislationActivity.class, intent).setup().get();
        return (LinearLayout) legislation.findViewById(R.id.legislation_body);
    }

    private static String title(View article) {
        return ((TextView) article.findViewById(R.id.article_title)).getText().toString();
    }

    /** The paragraphs shown for an article equal the named array. */
    private static void assertParagraphs(String arrayName, View article) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier resolves the array from its name inside the app package, so any article
        // array, including suffixed ones like articol23_1, can be passed as a string.
        String[] expected = resources.getStringArray(
                resources.getIdentifier(arrayName, "array", "com.raltania.chestionare"));
        LinearLayout paragraphs = (LinearLayout) article.findViewById(R.id.article_body);
        assertEquals(expected.length, paragraphs.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) paragraphs.getChildAt(i)).getText().toString());
        }
    }

    private static String[] array(int id) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
    }

    @Test
    public void chapter13ShowsItsEightArticlesWithTheUnderscoreOnes() {
        // Chapter 13 has eight articles. Positions 3 to 7 hold articol23, articol23_1, articol24,
        // articol24_1 and articol25 in that order, so the underscore arrays sit between their
        // plain neighbours.
        LinearLayout body = chapter(13);
        assertEquals(8, body.getChildCount());
        assertEquals(array(R.array.articole13)[4], title(body.getChildAt(4)));
        assertParagraphs("articol23", body.getChildAt(3));
        assertParagraphs("articol23_1", body.getChildAt(4));
        assertParagraphs("articol24", body.getChildAt(5));
        assertParagraphs("articol24_1", body.getChildAt(6));
        assertParagraphs("articol25", body.getChildAt(7));
    }

    @Test
    public void chapter15EndsWithArticles80_1And80_2() {
        LinearLayout body = chapter(15);
        // Chapter 15 spans 48 articles, from articol35 at index 0 to articol80_2 at index 47.
        assertEquals(48, body.getChildCount());
        assertParagraphs("articol35", body.getChildAt(0));
        assertParagraphs("articol80", body.getChildAt(45));
        assertParagraphs("articol80_1", body.getChildAt(46));
        assertParagraphs("articol80_2", body.getChildAt(47));
    }

    @Test
    public void aRulesChapterShowsItsArticol2Paragraphs() {
        LinearLayout body = chapter(26);
        assertEquals(array(R.array.articole26).length, body.getChildCount());
        assertEquals(array(R.array.articole26)[0], title(body.getChildAt(0)));
        assertParagraphs("articol2_171", body.getChildAt(0));
    }

    @Test
    public void anIdOutsideTheChaptersShowsChapter11() {
        // The subcategorie extra carries the chapter number as a string. 42 matches no chapter,
        // and the activity then shows chapter 11's articles.
        LinearLayout body = body(new Intent(RuntimeEnvironment.getApplication(), LegislationActivity.class)
                .putExtra("subcategorie", "42"));
        assertEquals(array(R.array.articole11).length, body.getChildCount());
        assertEquals(array(R.array.articole11)[0], title(body.getChildAt(0)));
        assertParagraphs("articol1", body.getChildAt(0));
    }
}

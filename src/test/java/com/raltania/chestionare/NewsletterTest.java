/*
 * Exercises NewsletterActivity against the server from TestSupport. It covers rejecting bad
 * addresses locally, subscribing, and the subscribed_email preference that a reopened screen
 * reads. It also covers unsubscribing after a confirmation dialog and the error dialog shown when
 * the server refuses.
 */
package com.raltania.chestionare;

import static com.raltania.chestionare.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {

    @Before
    public void server() throws Exception {
        TestSupport.ensureRunning();
    }

    private static NewsletterActivity open() {
        return Robolectric.buildActivity(NewsletterActivity.class).setup().get();
    }

    private static void send(NewsletterActivity newsletter, String email) {
        newsletter.emailField.setText(email);
        newsletter.sendButton.performClick();
    }

    private static void unsubscribe(NewsletterActivity newsletter) throws Exception {
        // The positive button sends the unsubscribe request. The progress bar turns invisible once
        // the server's answer is handled on the main looper, which is what the await waits for.
        newsletter.unsubscribeButton.performClick();
        TestSupport.tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        TestSupport.await(() -> newsletter.progressBar.getVisibility() == View.INVISIBLE);
    }


    @Test
    public void anEmptyOrMalformedAddressOnlyGetsAToast() {
        NewsletterActivity newsletter = open();
        // Empty and malformed addresses are rejected with a toast before any request, so the
        // progress bar stays invisible and nothing is stored.
        send(newsletter, "");
        assertEquals("Nu ati introdus adresa de email", ShadowToast.getTextOfLatestToast());
        send(newsletter, "ion.example.ro");
        assertEquals("Adresa de email nu este valida", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, newsletter.progressBar.getVisibility());
        assertEquals("", prefs().getString("subscribed_email", ""));
    }

    @Test
    public void aValidAddressSubscribesAndUnsubscribesAfterConfirmation() throws Exception {
        // nanoTime makes the address unique on each run, so a server that remembers earlier
        // subscriptions still treats it as new.
        String email = "ion" + System.nanoTime() + "@example.ro";
        NewsletterActivity newsletter = open();
        send(newsletter, email);
        TestSupport.await(() -> newsletter.progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(email, prefs().getString("subscribed_email", ""));
        assertEquals(View.GONE, newsletter.sendLayout.getVisibility());
        assertEquals("Abonat cu adresa:\n" + email, newsletter.subscribeEmailView.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Va multumim"));

        // A fresh activity shows the subscribed state from the stored preference alone, hiding the
        // send form.
        NewsletterActivity reopened = open();
        assertEquals(View.GONE, reopened.sendLayout.getVisibility());
        assertEquals("Abonat cu adresa:\n" + email, reopened.subscribeEmailView.getText().toString());

        reopened.unsubscribeButton.performClick();
        // Declining the confirmation sends nothing and leaves the stored address in place.
        TestSupport.tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(email, prefs().getString("subscribed_email", ""));
        unsubscribe(reopened);
        assertEquals("", prefs().getString("subscribed_email", ""));
        assertEquals(View.VISIBLE, reopened.sendLayout.getVisibility());
        assertEquals(View.GONE, reopened.subscribeLayout.getVisibility());
        assertEquals("Ati fost dezabonat cu succes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersRefusalShowsTheErrorMessage() throws Exception {
        // an address the server never subscribed
        prefs().edit().putString("subscribed_email", "nobody" + System.nanoTime() + "@example.ro").commit();
        // The server has no subscription for the stored address, so it refuses the unsubscribe.
        // The error dialog appears and the preference keeps the address.
        NewsletterActivity newsletter = open();
        unsubscribe(newsletter);
        assertEquals("Nu au putut fi procesate datele", TestSupport.latestDialogMessage());
        assertTrue(!prefs().getString("subscribed_email", "").isEmpty());
    }
}

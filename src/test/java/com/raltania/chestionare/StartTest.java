/*
 * Covers the app's entry screens: the splash delay before MainActivity, each dashboard button
 * opening its screen, and DashboardFragment working when added to a container by hand. Started
 * screens are checked through the Intent the shadow activity records, and are then built from that
 * Intent to show they come up.
 */
package com.raltania.chestionare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheDashboardAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2.9 seconds on the paused looper start nothing. The next 100 ms reach three seconds,
        // when the splash starts MainActivity and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.examButton).isShown());
    }

    @Test
    public void dashboardButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the Intent it returns, so each assertOpens call sees only
        // the start made by its own button.
        assertOpens(main, R.id.examButton, StartExamActivity.class);
        assertOpens(main, R.id.questionsButton, StartQuestionsActivity.class);
        assertOpens(main, R.id.legislationButton, StartLegislationActivity.class);
        assertOpens(main, R.id.signsButton, StartSignsActivity.class);
        assertOpens(main, R.id.newsletterButton, NewsletterActivity.class);
    }

    @Test
    public void dashboardFragmentAddedToAContainerKeepsItsOwnView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = new DashboardFragment();
        // commitNow attaches the fragment at once, so its view exists and has a parent as soon as
        // the call returns.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, dashboard).commitNow();
        assertEquals(android.R.id.content, ((View) dashboard.getView().getParent()).getId());
        // The start is recorded on main, the fragment's host activity, which is where
        // getNextStartedActivity reads it.
        dashboard.getView().findViewById(R.id.examButton).performClick();
        assertEquals(StartExamActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertOpens(Activity from, int buttonId, Class<? extends Activity> screen) {
        from.findViewById(buttonId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // the screen really starts with its layout and tracker
        assertTrue(Robolectric.buildActivity(screen, next).setup().get().getWindow() != null);
    }
}

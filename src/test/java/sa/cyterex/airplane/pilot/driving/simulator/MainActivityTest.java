/*
 * Robolectric tests of the menu. The first resolves the package's launch intent from the manifest
 * and builds the menu with it. It then clicks each plane button in turn and reads the intent each
 * click starts. The second drives the ad flag through a real round trip: the menu opens with the
 * flag clear, then PlayAnimation's home item leads back to the menu. Because IS_SHOWING is static,
 * its value carries over between tests.
 */
package sa.cyterex.airplane.pilot.driving.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import sa.cyterex.airplane.pilot.driving.simulator.utils.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does: the package's launch intent, resolved by Android. */
    @Test
    public void launcherOpensTheMenuAndEachPlaneStartsItsAnimation() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the buttons are laid out
        // and clickable.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        int[] buttons = {R.id.buttonPlane1, R.id.buttonPlane2, R.id.buttonPlane3,
                R.id.buttonPlane4, R.id.buttonPlane5};
        for (int anim = 1; anim <= 5; anim++) {
            TextView button = menu.findViewById(buttons[anim - 1]);
            assertEquals("Plane " + anim, button.getText().toString());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(PlayAnimation.class.getName(), started.getComponent().getClassName());
            assertEquals(anim, started.getIntExtra("anim", 0));
        }
    }

    @Test
    public void showsTheInterstitialOnlyWhenBackFromAnAnimation() {
        // The flag is static and outlives earlier tests, so it is set here to make the no-ad case
        // hold whatever ran before.
        AppConstants.IS_SHOWING = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stub InterstitialAd reports a load through a post to the main looper. Idling runs
        // any such post, so no dialog here means no ad was shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        PlayAnimation animation = PlayAnimationTest.launch(new Intent());
        animation.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent back = shadowOf(animation).getNextStartedActivity();
        // This builds the menu from the exact intent the animation screen started, so it sees the
        // flag as PlayAnimation left it.
        Robolectric.buildActivity(MainActivity.class, back).setup();
        // This is checked before idling: onCreate has already cleared the flag, while the ad
        // dialog appears only once the looper runs.
        assertFalse(AppConstants.IS_SHOWING);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

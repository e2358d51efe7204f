/*
 * Robolectric tests of the animation screen, each reading the drawable resource the ImageView
 * mainframe was last set from. launch builds the screen through setup, and start also clicks its
 * start button. assertFrames steps the main looper's clock: 0 ms first, then 100 ms per step,
 * which matches one frame per step. The tests read PlayAnimation's mediaplayer field directly, so
 * that field must stay visible to this package. The pause cases check that the frame stays fixed,
 * the sound is not playing and the dialog is open. They also check that the dialog's Back and
 * Restart both start the frames again from the first one.
 */
package sa.cyterex.airplane.pilot.driving.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayAnimationTest {

    @Before
    public void registerSounds() {
        // Every sound source gets a 1000 ms length and no preparation delay, so the players the
        // screen creates can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
    }

    static PlayAnimation launch(Intent intent) {
        // This is package-private because MainActivityTest reuses it.
        return Robolectric.buildActivity(PlayAnimation.class, intent).setup().get();
    }

    private static PlayAnimation start(int anim) {
        PlayAnimation activity = launch(new Intent().putExtra("anim", anim));
        activity.findViewById(R.id.buttonStart).performClick();
        return activity;
    }

    /** Checks the frame shown after each wait, waiting first 0 ms, then 100 ms each time. */
    private static void assertFrames(PlayAnimation activity, int... frames) {
        for (int i = 0; i < frames.length; i++) {
            // The 0 ms first wait only runs tasks already due, so the first check sees the current
            // frame. For example, plane 1 shows 1_1, 1_2, 1_3 and then 1_1 again after 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 0 : 100));
            ImageView plane = activity.findViewById(R.id.mainframe);
            // getCreatedFromResId ties the drawable on screen to the resource id it was loaded
            // from.
            assertEquals(frames[i], shadowOf(plane.getDrawable()).getCreatedFromResId());
        }
    }

    /** Checks frames and sound halted under the open pause dialog, and returns the dialog. */
    private static Dialog assertPaused(PlayAnimation activity, int frame) {
        // Three equal checks over 200 ms mean the frame loop is halted, not just slow.
        assertFrames(activity, frame, frame, frame);
        assertEquals(false, activity.mediaplayer.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsTheFirstFrameOfThePlanePicked() {
        int[] firstFrames = {R.drawable.plane1_1, R.drawable.plane2_1, R.drawable.plane3_1,
                R.drawable.plane4_1, R.drawable.plane5_1};
        for (int anim = 1; anim <= 5; anim++) {
            assertFrames(launch(new Intent().putExtra("anim", anim)), firstFrames[anim - 1]);
        }
        // An intent with no anim extra falls back to plane 1.
        assertFrames(launch(new Intent()), R.drawable.plane1_1);
    }

    @Test
    public void startRunsTheFramesWithThePlanesLoopingSound() {
        PlayAnimation activity = start(1);
        assertFrames(activity, R.drawable.plane1_1, R.drawable.plane1_2, R.drawable.plane1_3,
                R.drawable.plane1_1);
        // The sounds are paired crosswise: plane 1 plays plane2_mp3 and plane 2 plays plane1_mp3,
        // and these asserts pin that pairing.
        assertEquals(R.raw.plane2_mp3, shadowOf(activity.mediaplayer).getSourceResId());
        assertTrue(activity.mediaplayer.isLooping() && activity.mediaplayer.isPlaying());
        assertEquals(R.raw.plane1_mp3, shadowOf(start(2).mediaplayer).getSourceResId());
    }

    @Test
    public void startPressedAgainReplacesTheRunningAnimation() {
        PlayAnimation activity = start(3);
        // Trace: the first frame shows at 0 ms and the next is due at 100 ms. The second click at
        // 50 ms must drop that chain and restart at plane3_1. At 110 ms an old chain would already
        // show plane3_2, while the new chain holds plane3_1 until 150 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.findViewById(R.id.buttonStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFrames(activity, R.drawable.plane3_1, R.drawable.plane3_2);
    }

    @Test
    public void pauseAndTheBackKeyHaltUntilTheDialogsBackOrRestart() {
        PlayAnimation activity = start(4);
        assertFrames(activity, R.drawable.plane4_1, R.drawable.plane4_2);
        activity.findViewById(R.id.buttonPause).performClick();
        // Pause freezes on the frame then showing, plane4_2.
        Dialog dialog = assertPaused(activity, R.drawable.plane4_2);
        dialog.findViewById(R.id.buttonBack).performClick();
        assertEquals(false, dialog.isShowing());
        // After the dialog's Back, the frames start again at plane4_1 rather than going on to
        // plane4_3.
        assertFrames(activity, R.drawable.plane4_1, R.drawable.plane4_2);
        assertTrue(activity.mediaplayer.isPlaying());

        // The system Back key opens the same pause dialog as the pause button.
        activity.onBackPressed();
        dialog = assertPaused(activity, R.drawable.plane4_2);
        dialog.findViewById(R.id.buttonRestart).performClick();
        assertEquals(false, dialog.isShowing());
        assertFrames(activity, R.drawable.plane4_1, R.drawable.plane4_2);
        assertTrue(activity.mediaplayer.isPlaying());
    }

    @Test
    public void theDialogsMenuReturnsToTheMenu() {
        PlayAnimation activity = start(5);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonMenu).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Menu both starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenHaltsFramesAndSoundUntilItResumes() {
        ActivityController<PlayAnimation> screen = Robolectric.buildActivity(PlayAnimation.class,
                new Intent().putExtra("anim", 2)).setup();
        PlayAnimation activity = screen.get();
        activity.findViewById(R.id.buttonStart).performClick();
        screen.pause();
        // This screen is paused before any frame has advanced, so it must stay on plane2_1 and the
        // sound must stop.
        assertFrames(activity, R.drawable.plane2_1, R.drawable.plane2_1);
        assertEquals(false, activity.mediaplayer.isPlaying());
        screen.resume();
        // Resuming brings back both the frame loop and the sound.
        assertFrames(activity, R.drawable.plane2_1, R.drawable.plane2_2);
        assertTrue(activity.mediaplayer.isPlaying());
    }
}

/*
 * One Robolectric test drives SoundService through its lifecycle by hand. It checks that the
 * manifest declares the service and that onStartCommand returns START_STICKY. It checks that the
 * binder hands back the same instance. It then plays sound number 44, which must load raw resource
 * k44 on a looping player. Last, it checks that stop both releases that player and has the service
 * stop itself.
 */
package sa.cyterex.airplane.pilot.driving.simulator.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import sa.cyterex.airplane.pilot.driving.simulator.R;

@RunWith(RobolectricTestRunner.class)
public class SoundServiceTest {

    @Test
    public void startsBindsPlaysTheKSoundAndStopsItself() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SoundService.class);
        // resolveService finds the service only if the manifest declares it for this intent.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        SoundService service = Robolectric.buildService(SoundService.class, intent).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));

        // The cast requires onBind to return a SoundBinder, and assertSame requires the binder to
        // hand out the running service itself.
        SoundService bound = ((SoundService.SoundBinder) service.onBind(intent))
                .getSoundServiceInstance();
        assertSame(service, bound);

        // Media info is registered only for k44's android.resource URI, so play must build its
        // source from that resource. The assert below then checks that the number 44 led to
        // R.raw.k44.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + service.getPackageName() + "/" + R.raw.k44), new MediaInfo(1000, 0));
        bound.play("engine", 44);
        MediaPlayer player = bound.getMP();
        assertEquals(R.raw.k44, shadowOf(player).getSourceResId());
        assertTrue(player.isLooping());
        assertTrue(bound.isPlaying());

        bound.stop();
        assertFalse(bound.isPlaying());
        // END is the state ShadowMediaPlayer enters on release(), so stop releases the player
        // rather than just pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // isStoppedBySelf turns true once the service calls stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

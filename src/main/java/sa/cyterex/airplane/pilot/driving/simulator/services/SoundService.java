/*
 * Plays a looping raw sound chosen by frequency and stops itself after a chosen delay. A client
 * binds, gets the service through SoundBinder, then calls play and setTimer. The Timer runs its
 * tasks on its own background thread; each task calls stop. Because play, stop, setTimer and
 * isPlaying are synchronized, a timer firing cannot interleave with a client call. stop cancels
 * the timer, releases the player and ends the service.
 */
package sa.cyterex.airplane.pilot.driving.simulator.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.TaskStackBuilder;

import java.util.Timer;
import java.util.TimerTask;

import sa.cyterex.airplane.pilot.driving.simulator.MainActivity;

public class SoundService extends Service {
 
    private MediaPlayer mp;
    private int soundOption;
    private Timer timer;
    IBinder binder = new SoundBinder();
 
    private static int classID = 689;
 
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startBackService();
        return START_STICKY; // keep service alive
    }
 
    private void startBackService() {
        Intent resultIntent = new Intent(this, MainActivity.class);
 
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
 
        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }
 
    /**
     * Lets a bound client in the same process call play, stop, setTimer and the getters directly
     * on the running service.
     */
    public class SoundBinder extends Binder {
        public SoundService getSoundServiceInstance() {
            return SoundService.this;
        }
    }
 
    public synchronized void play(String soundName, int soundKHz) {
        // The resource name is built from the frequency, so soundKHz 440 looks up the raw resource
        // "k440".
        int id = getResources().getIdentifier("k" + soundKHz, "raw", getPackageName());
        System.out.println(id);
        System.out.println("service play");
        // An existing player is reused as it is, so a later call with another soundKHz still plays
        // the first sound until stop clears mp.
        if (mp == null) {
            mp = MediaPlayer.create(this, id);
        }
        System.out.println("service play not null");
        mp.setLooping(true);
        mp.start();
    }
 
    /**
     * Once mp is null, further calls do nothing; the first timer to fire stops the service and
     * cancels the others.
     */
    public synchronized void stop() {
        if (mp != null) {
            if (timer != null)
                timer.cancel();
            mp.stop();
            mp.release();
            mp = null;
            stopSelf();
            stopForeground(true);
        }
    }
 
    public synchronized void setTimer(int option) {
        // Kept only so getSoundOption can report it back to clients.
        soundOption = option;
        // A new call replaces the timers of the last one.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // cases fall through, so each option also schedules the longer timers
        switch (option) {
 
        case 0:
            // For example, option 2 enters at case 2 and schedules stops at 900000 ms (15 min), 30
            // min, 1 h and 2 h; the 15-minute task fires first.
            timer.schedule(new StopAfter5Minutes(), 300000);
        case 1:
            timer.schedule(new StopAfter10Minutes(), 600000);
        case 2:
            timer.schedule(new StopAfter15Minutes(), 900000);
        case 3:
            timer.schedule(new StopAfter30Minutes(), 1800000);
        case 4:
            timer.schedule(new StopAfter1Hour(), 3600000);
        case 5:
            timer.schedule(new StopAfter2Hours(), 7200000);
            break;
        // An option outside 0 to 5 schedules nothing here, which leaves only the two-hour task
        // below.
        default:
            break;
        }
        // Added for every option, so playback always ends within 7200000 ms (two hours) of the
        // last setTimer call.
        timer.schedule(new StopFallbackTask(), 7200000);
    }
 
    /**
     * False before the first play and after stop, since both leave mp null.
     */
    public synchronized boolean isPlaying() {
        if (mp == null) {
            return false;
        }
        return mp.isPlaying();
    }
 
    /**
     * Hands out the live player itself, or null; a caller that stops or releases it changes the
     * service's own state.
     */
    public MediaPlayer getMP() {
        return mp;
    }
 
    public int getSoundOption() {
        return soundOption;
    }
 
    /**
     * Every task class has the same body and calls the synchronized stop from the Timer thread;
     * they differ only in the delay they are scheduled with.
     */
    class StopAfter5Minutes extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopAfter10Minutes extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopAfter15Minutes extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopAfter30Minutes extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopAfter1Hour extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopAfter2Hours extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    class StopFallbackTask extends TimerTask {
        public void run() {
            stop();
        }
    }
 
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

/*
 * A Handler on the main looper runs a single Runnable that shows frames[index], advances index and
 * reposts itself after delayMillis. start and stop only add or remove that Runnable. index is
 * never reset, so playback after a stop continues at the next frame.
 */
package sa.cyterex.airplane.pilot.driving.simulator.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows the drawables that an array resource lists on an ImageView, one after another, fps
 * frames a second on the main thread, back to the first after the last, until stop().
 */
public class AnimationsContainer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final int[] frames;
    private final int delayMillis;
    /**
     * Next frame to show. It keeps its value across stop and start.
     */
    private int index;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            imageView.setImageResource(frames[index]);
            // The index wraps: with three frames it runs 0, 1, 2, 0. An empty array throws
            // ArithmeticException here.
            index = (index + 1) % frames.length;
            handler.postDelayed(this, delayMillis);
        }
    };

    public AnimationsContainer(Context context, ImageView imageView, int arrayResId, int fps) {
        this.imageView = imageView;
        TypedArray array = context.getResources().obtainTypedArray(arrayResId);
        frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            // An entry that is not a resource reference becomes 0.
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        // Integer division: 10 fps gives 100 ms and 3 fps gives 333 ms. An fps of 0 throws, and
        // any fps above 1000 gives 0 ms.
        delayMillis = 1000 / fps;
    }

    public void start() {
        // Removing first keeps a single chain of posts. Calling start twice without this would run
        // two chains and double the rate.
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
    }

    /** Halts on the frame shown. */
    public void stop() {
        handler.removeCallbacks(nextFrame);
    }
}

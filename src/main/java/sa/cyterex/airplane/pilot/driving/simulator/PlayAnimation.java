/*
 * Runs a full-screen screen that plays one of five frame-by-frame plane animations with a looping
 * engine sound. onCreate reads the "anim" extra to pick the frame array and first image. The Start
 * button calls animation(), which restarts the sound through playNotification and builds a new
 * AnimationsContainer. The Pause button or Back stops both and opens a dialog to resume, restart
 * or return to MainActivity. onPause and onResume stop and restart both only when the sound was
 * playing, and onDestroy releases the player.
 */
package sa.cyterex.airplane.pilot.driving.simulator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sa.cyterex.airplane.pilot.driving.simulator.utils.AnimationsContainer;
import sa.cyterex.airplane.pilot.driving.simulator.utils.AppConstants;

public class PlayAnimation extends AppCompatActivity implements OnClickListener{
    ImageView cloud_anim;
    ImageView buttonStart,buttonPause;
    AnimationsContainer framesSequenceAnimation1;
    private Context mContext;
    MediaPlayer mediaplayer;
 
     boolean hologram_view = true;
     /**
      * Set in onPause and read in onResume; true only when sound was playing at the moment the
      * screen was hidden.
      */
     boolean resumeAnimation;
/**
 * anim is the choice from the intent (1 to 5); animArray holds the resource id of the matching
 * frame array, which animation() hands to AnimationsContainer.
 */
int anim=0,animArray;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.burkhey);
        mContext=this;
        // Every creation of this screen sets the shared flag and adds one to the shared counter in
        // AppConstants.
        AppConstants.IS_SHOWING = true;
        AppConstants.AD_COUNT++;
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                 .addTestDevice("C82DFDE5DA737F609844C3A5FD2A367A")

                .build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().hide();
        // The bar is hidden, so the up arrow shows only if the bar is shown again; its home press
        // is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   
      cloud_anim = findViewById(R.id.mainframe);
      cloud_anim.setOnClickListener(this);
      buttonStart=findViewById(R.id.buttonStart);
      buttonPause=findViewById(R.id.buttonPause);
      buttonStart.setOnClickListener(this);
      buttonPause.setOnClickListener(this);
 
      // A missing extra gives 1. A value outside 1 to 5, such as 7, matches no branch, so
      // animArray stays 0 and the layout's own image remains.
      anim=getIntent().getIntExtra("anim",1);
 
        if(anim==1)
        {
            animArray = R.array.plane1;
            cloud_anim.setImageResource(R.drawable.plane1_1);
        }
        else if(anim==2)
        {
            animArray = R.array.plane2;
            cloud_anim.setImageResource(R.drawable.plane2_1);
        }
        else if(anim==3)
        {
            animArray = R.array.plane3;
            cloud_anim.setImageResource(R.drawable.plane3_1);
        }
        else if(anim==4)
        {
            animArray = R.array.plane4;
            cloud_anim.setImageResource(R.drawable.plane4_1);
        }
        else if(anim==5)
        {
            animArray = R.array.plane5;
            cloud_anim.setImageResource(R.drawable.plane5_1);
        }
    }
    /**
     * Each call restarts from the first frame: the old sequence is stopped first so it no longer
     * drives cloud_anim, then a fresh one is built over the same view and frame array.
     */
    public void animation(){
    	
        playNotification();
        if(framesSequenceAnimation1!=null)
        framesSequenceAnimation1.stop();
        framesSequenceAnimation1 = new AnimationsContainer(mContext, cloud_anim,animArray, 10);
        framesSequenceAnimation1.start();
        
  
        
    }
    @Override
    public void onClick(View v) {
    	// cloud_anim is registered too, but its id matches no case here, so a tap on it does
    	// nothing.
    	switch (v.getId()) {
		case R.id.buttonStart:
			animation();
			break;
		case R.id.buttonPause:
		showDialog();
			
		default:
			break;
		}
        
    }
    /**
     * Halts frames and sound before showing the dialog; the dialog cannot be cancelled, so the
     * user leaves it only through one of its three buttons.
     */
    private void showDialog() {
    	if(framesSequenceAnimation1!=null)
    	framesSequenceAnimation1.stop();
    	stopNotification();
    	final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custom_dialog);
		Button dialogButton = dialog.findViewById(R.id.buttonBack);
		dialogButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				animation();
				playNotification();
				dialog.dismiss();
				
			}
		});
		
		Button dialogMenu = dialog.findViewById(R.id.buttonMenu);
		dialogMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				 // Opening MainActivity and finishing keeps this screen off the back stack.
				 Intent in=new Intent(PlayAnimation.this, MainActivity.class);
					startActivity(in);
                     finish();
				
			}
		});
		
		Button dialogRestart = dialog.findViewById(R.id.buttonRestart);
		dialogRestart.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				animation();
				playNotification();
				
			}
		});
		
		dialog.show();
	}
	
	
    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Frames and sound halt while the screen is hidden; onResume runs them again.
            resumeAnimation = mediaplayer != null && mediaplayer.isPlaying();
            // When the dialog is open, showDialog has already stopped the sound, so the flag is
            // false and onResume leaves the screen still.
            if (resumeAnimation) {
                framesSequenceAnimation1.stop();
                stopNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming rebuilds the sequence and the player, so playback begins again at the first
        // frame, not where it stopped.
        if (resumeAnimation)
            animation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mediaplayer!=null)
            mediaplayer.release();
    }

    public void playNotification()
    {
        // release the previous player so no older sound keeps looping
        if(mediaplayer!=null)
            mediaplayer.release();

        // Odd choices play plane2_mp3 and even ones plane1_mp3; for example, anim 3 gives
        // plane2_mp3 and anim 4 gives plane1_mp3.
        if(anim==1 || anim==3 || anim==5)
            mediaplayer = MediaPlayer.create(PlayAnimation.this, R.raw.plane2_mp3);
        else
            mediaplayer = MediaPlayer.create(PlayAnimation.this, R.raw.plane1_mp3);



        // MediaPlayer.create returns null when creation fails; the field stays null, so
        // stopNotification, onPause and onDestroy treat it as no player.
        if ( mediaplayer == null ){
            Log.v("Animations", "Create() on MediaPlayer failed.");
        }
        else {
            mediaplayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaplayer) {
                }
            });
            mediaplayer.setLooping(true);
            mediaplayer.start();
        }
    }
    /**
     * Stops without releasing; a stopped MediaPlayer cannot simply be started again, which is why
     * playNotification always creates a new one.
     */
    public void stopNotification()
    {
        if(mediaplayer!=null)
        mediaplayer.stop();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
      
            // Home leads to MainActivity and finishes this screen, like the dialog's Menu button.
            case android.R.id.home:

                Intent in=new Intent(PlayAnimation.this, MainActivity.class);
                startActivity(in);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }
}

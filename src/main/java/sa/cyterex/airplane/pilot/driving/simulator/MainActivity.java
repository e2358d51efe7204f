/*
 * Menu screen with five plane buttons, each starting PlayAnimation with an int extra "anim" from 1
 * to 5 for the chosen plane. onCreate also checks the shared static flag AppConstants.IS_SHOWING,
 * and when it is set it asks AdsHelper for the interstitial. So the ad depends on static state
 * that another screen leaves behind, not on the intent that started this one.
 */
package sa.cyterex.airplane.pilot.driving.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;

import sa.cyterex.airplane.pilot.driving.simulator.utils.AdsHelper;
import sa.cyterex.airplane.pilot.driving.simulator.utils.AppConstants;

public class MainActivity extends AppCompatActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All five buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.buttonPlane1).setOnClickListener(this);
        findViewById(R.id.buttonPlane2).setOnClickListener(this);
        findViewById(R.id.buttonPlane3).setOnClickListener(this);
        findViewById(R.id.buttonPlane4).setOnClickListener(this);
        findViewById(R.id.buttonPlane5).setOnClickListener(this);

        // PlayAnimation sets the flag; coming back from it shows the interstitial once.
        if (AppConstants.IS_SHOWING) {
            // The flag is cleared before the ad call, so a later recreation of this screen (a
            // rotation, say) shows no second ad.
            AppConstants.IS_SHOWING = false;
            new AdsHelper(this).activateInterestial();
        }
    }

    @Override
    public void onClick(View v) {
        int anim;
        switch (v.getId()) {
            case R.id.buttonPlane1:
                anim = 1;
                break;
            case R.id.buttonPlane2:
                anim = 2;
                break;
            case R.id.buttonPlane3:
                anim = 3;
                break;
            case R.id.buttonPlane4:
                anim = 4;
                break;
            case R.id.buttonPlane5:
                anim = 5;
                break;
            // A click from any other view starts nothing.
            default:
                return;
        }
        Intent in = new Intent(MainActivity.this, PlayAnimation.class);
        // The tests expect button N to send N under the key "anim". An intent without this extra
        // shows plane 1 (see PlayAnimationTest).
        in.putExtra("anim", anim);
        startActivity(in);
    }
}

/*
 * Plays one of eleven bundled bell sounds on a fullscreen screen that also shows a banner ad.
 * onCreate sizes the ring image and the eleven round buttons from the screen size, creates one
 * shared MediaPlayer, and wires each button to toggleBell with its own index. toggleBell keeps the
 * playing flags and the button backgrounds in step, so at most one button is red and flagged at a
 * time. onDestroy releases the player.
 */
package com.talrario.schoolbellsounds;

import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;
    private MediaPlayer mPlayer;
    private Button btnBell1, btnBell2, btnBell3, btnBell4, btnBell5, btnBell6, btnBell7, btnBell8, btnBell9, btnBell10, btnBell11;
    private ImageView imgRing;
    private Button[] mygtukai;
    /**
     * Index i here matches mygtukai[i] and sounds[i], so all three arrays must keep eleven entries
     * in the same order; a 1 marks the button whose sound was last started.
     */
    private int[] playing = {0,0,0,0,0,0,0,0,0,0,0};
    private int[] sounds = {R.raw.s1,R.raw.s2,R.raw.s3,R.raw.s4,R.raw.s5,R.raw.s6,R.raw.s7,R.raw.s8,R.raw.s9,R.raw.s10,R.raw.s11};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        btnBell1 = findViewById(R.id.btnBell1); btnBell2 = findViewById(R.id.btnBell2);
        btnBell3 = findViewById(R.id.btnBell3); btnBell4 = findViewById(R.id.btnBell4);
        btnBell5 = findViewById(R.id.btnBell5); btnBell6 = findViewById(R.id.btnBell6);
        btnBell7 = findViewById(R.id.btnBell7); btnBell8 = findViewById(R.id.btnBell8);
        btnBell9 = findViewById(R.id.btnBell9);btnBell10 = findViewById(R.id.btnBell10);
        btnBell11 = findViewById(R.id.btnBell11);
        imgRing = findViewById(R.id.imgRing);

        //ring pic
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The ring image is a square whose side is 30% of the screen height, e.g. 576 by 576 on a
        // 1920-pixel-tall screen.
        imgRing.getLayoutParams().height = (int) (height * 0.3);
        imgRing.getLayoutParams().width = imgRing.getLayoutParams().height;
        //buttons
        mygtukai = new Button[] {btnBell1,btnBell2,btnBell3,btnBell4,btnBell5,btnBell6,btnBell7,btnBell8,btnBell9,btnBell10,btnBell11};
        for (Button b: mygtukai){
            // Buttons are squares sized from the screen width instead, e.g. 216 pixels on a
            // 1080-pixel-wide screen.
            b.getLayoutParams().height = (int)(width * 0.2);
            b.getLayoutParams().width = b.getLayoutParams().height;
        }

        // A single player serves every button, so starting a new bell cuts off the one before it.
        mPlayer = new MediaPlayer();

        // Each listener's index is the button's position in mygtukai and sounds.
        btnBell1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(0);
            }
        });
        btnBell2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(1);
            }
        });
        btnBell3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(2);
            }
        });
        btnBell4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(3);
            }
        });
        btnBell5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(4);
            }
        });
        btnBell6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(5);
            }
        });
        btnBell7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(6);
            }
        });
        btnBell8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(7);
            }
        });
        btnBell9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(8);
            }
        });
        btnBell10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(9);
            }
        });
        btnBell11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                toggleBell(10);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the resources held by the shared player when the screen goes away.
        mPlayer.release();
        super.onDestroy();
    }

    private void toggleBell(int number){
        //stop playing
        mPlayer.stop();
        // Pressing the red button again only stops it: the flags are cleared and just that button
        // is reset, since the other branch already left all others plain.
        if (playing[number]==1) {
            //indicating that no one is playing
            playing = new int[] {0,0,0,0,0,0,0,0,0,0,0};
            //turn the button back to normal
            mygtukai[number].setBackgroundResource(R.drawable.ball);
            //stop playing
            return;
        }else{
            // For example, pressing button 3 while button 1 plays sets index 2 to 1 and turns it
            // red, while every other index goes to 0 and plain.
            for (int i = 0; i < mygtukai.length; i++) {
                //indicating which one use selected
                if (i == number) {
                    playing[i] = 1;
                    mygtukai[i].setBackgroundResource(R.drawable.ball_red);
                }else {
                    playing[i] = 0;
                    mygtukai[i].setBackgroundResource(R.drawable.ball);
                }
            }
            //Play sound
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                // Reset returns the stopped player to its idle state, which setDataSource needs
                // before a new sound can be loaded.
                mPlayer.reset();
                // The URI joins the hardcoded package name with the raw resource id, so that name
                // must match the app's package.
                mPlayer.setDataSource(getApplicationContext(), Uri.parse("android.resource://com.talrario.schoolbellsounds/" + sounds[number]));
                // Prepare runs synchronously, so the UI thread waits until the sound is ready.
                mPlayer.prepare();
                mPlayer.start();
            } catch (Exception e) {
                // Errors are only printed; the button stays red and flagged, so pressing it again
                // takes the stop branch.
                e.printStackTrace();
            }
        }
    }
}

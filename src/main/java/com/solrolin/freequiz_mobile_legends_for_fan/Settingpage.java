/*
 * A settings screen with a banner ad and buttons for going back, rating, sharing, muting and
 * unmuting. Rating opens the store listing with ACTION_VIEW, and sharing sends a plain-text
 * message through a chooser. Mute and unmute check the music stream's volume through AudioManager
 * and then flip its mute state with toggleMute, which keeps VolIsMute in step with what this
 * screen last set. The shared click player mp4 is released in onDestroy, and the back key does
 * nothing.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settingpage extends RootActivity1 {
    /**
     * The play field is assigned in init; onCreate uses a local variable of the same name for the
     * unmute button.
     */
    Button play,mute;
    AudioManager manager;
    /**
     * Records only the mute state this screen last set. It starts false on each creation, whatever
     * the stream's real state is.
     */
    private boolean VolIsMute;
    /**
     * Last music-stream volume read by mute or checvol.
     */
    int currentVolume;
    MediaPlayer mp4;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.settingpage);


        AdView banner = findViewById(R.id.adView);
        banner.loadAd(new AdRequest.Builder().build());


        mp4 = MediaPlayer.create(this, R.raw.pusggame);

        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                mp4.start();
                finish();
            }
        });

        final Button rateset = findViewById(R.id.rateset);
        final Button shareset = findViewById(R.id.shareset);
        // A local variable that shadows the play field; both end up pointing at the unmute view.
        final Button play = findViewById(R.id.unmute);
        final Button exit = findViewById(R.id.exit);

        rateset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mp4.start();
                String url = "https://play.google.com/store/apps/details?id=com.solrolin.freequiz_mobile_legends_for_fan";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }

        });
        shareset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Best Trivia Game ever that i had try : https://play.google.com/store/apps/details?id=com.solrolin.freequiz_mobile_legends_for_fan";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // Wraps the send intent in a chooser, so the user picks the app to share with each
                // time.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });
        play.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                mp4.start();
                // Unmutes only when the stream volume reads 0; otherwise it asks the user to press
                // unmute.
                checvol(v);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                mp4.start();
                finish();
            }
        });

        // Must be set before mute(), checvol() or toggleMute() run, since they all use it.
        manager= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        VolIsMute=false;


        init();

    }

    /**
     * Flips the music stream's mute and VolIsMute together, so the next call goes the other way.
     */
    public void toggleMute(){
        if(VolIsMute){
            manager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            VolIsMute=false;
        }
        else{
            manager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            VolIsMute=true;
        }

    }

    public void init(){

        play=findViewById(R.id.unmute);
        mute=findViewById(R.id.mute);


        // Plays the click sound, creating a new MediaPlayer on every press that is released once
        // it has played, then mutes through mute(View).
        mute.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Uses its own player for each press and releases it when playback completes,
                    // apart from the shared mp4.
                    MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.pusggame);
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                } catch (java.lang.NullPointerException e) { // it catches the error here.
                    e.printStackTrace();
                    Log.d("WTF","error: " + e);
                }
                mute(v);

            }
        });


    }

    /**
     * At volume 0 it only shows a toast. At volume 5 with VolIsMute false, toggleMute mutes the
     * stream and sets VolIsMute to true.
     */
    public void mute(View view) {
        currentVolume= manager.getStreamVolume(AudioManager.STREAM_MUSIC );
        if( currentVolume== 0 ){
            Toast.makeText(getApplicationContext(), " Volume is " + currentVolume + "Press unmute", Toast.LENGTH_SHORT).show();
        }
        else
        {
            toggleMute();

        };
    }

    /**
     * The reverse of mute: a nonzero volume only shows a toast, while 0 calls toggleMute, which
     * unmutes when VolIsMute is true.
     */
    public void checvol(View view) {
        currentVolume= manager.getStreamVolume(AudioManager.STREAM_MUSIC );
        if( currentVolume != 0 ){
            Toast.makeText(getApplicationContext(), "Press unmute", Toast.LENGTH_SHORT).show();
        }
        else
        {
            toggleMute();

        };
    }


    @Override
    protected void onDestroy() {
        mp4.release();
        super.onDestroy();
    }

    /**
     * Left empty, so the back key does nothing here; the back and exit buttons close the screen.
     */
    @Override
    public void onBackPressed()
    {


    }
}

/*
 * A level-select screen where a seek bar picks a difficulty and a counter of play taps decides
 * which world can be unlocked. A banner loads at once, and a rewarded video is preloaded and
 * loaded again after each close. About 1 s after creation a loading dialog appears, and a worker
 * thread dismisses it 8 s later; at 4 s an interstitial is requested and shown as soon as it
 * loads. Each world N has a play button Na and an unlock button Nb. Na sends the chosen mode to
 * Playing and adds one to level, and Nb needs a network connection and level == N-1, shows the
 * rewarded video if one is ready, and after 5 s hides itself and shows the world's image. The
 * shared click sound mp4 is released in onDestroy, and the back key is swallowed, so leaving goes
 * through the back button's confirmation dialog.
 */
package com.solrolin.freequiz_mobile_legends_for_fan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;

/**
 * Registers itself as the rewarded video listener, so the callbacks at the end of the class run
 * for every video shown from the Nb buttons.
 */
public class Levelclass extends Activity implements RewardedVideoAdListener {

    /**
     * Stays null until the callback posted 4 s after onCreate builds it.
     */
    InterstitialAd mInterstitialAd;
    
    /**
     * Passed once to MobileAds.initialize in onCreate.
     */
    private static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * Ad unit used by every rewarded video load request in loadRewardedVideoAd.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * One instance for the whole screen; each Nb button shows it, and onRewardedVideoAdClosed
     * reloads it.
     */
    private RewardedVideoAd mRewardedVideoAd;

    SeekBar seekBar;
    TextView txtMode;

    DbHelper db;

    /**
     * Counts play-button taps since this activity was created; it is not written to the saved
     * state, so a recreated activity starts again at 0 with only world 1 playable for unlock
     * checks.
     */
    int level = 0;
    /**
     * Assigned only inside the 1 s delayed callback, so it is null if the activity is destroyed
     * before then; onDestroy checks for that.
     */
    ProgressDialog progressDialog;
    /**
     * Click-sound player shared by every button on this screen; it is released in onDestroy, so no
     * handler may use it afterwards.
     */
    MediaPlayer mp4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.levelclass);

        // init app id
        MobileAds.initialize(this, APP_ID);

        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Starts the first load now so a video is ready by the time the player reaches an unlock
        // button.
        loadRewardedVideoAd();

        AdView banner = findViewById(R.id.adView);
        banner.loadAd(new AdRequest.Builder().build());

        // delay
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The screen may have closed during the 1 s delay, and showing a dialog on a
                // destroyed activity would fail with a bad window token.
                if (isDestroyed()) return;

                // progress dialog
                progressDialog = new ProgressDialog(Levelclass.this,R.style.Theme_MyDialog);
                progressDialog.setMessage("Please wait while your data gets loaded...");
                progressDialog.setTitle("Loading");
                progressDialog.setIcon(R.drawable.progressdialog);
                progressDialog.show();

                // Not cancelable, so the user cannot dismiss it; only the sleeping thread, or
                // leaving the screen, does.
                progressDialog.setCancelable(false);

                //thread
                Thread thread = new Thread(){
                    public void run() {
                        try{
                            // Keeps the dialog up for 8 s, so it is visible from about 1 s to 9 s
                            // after creation; an interrupt only logs and dismisses it early.
                            sleep(8000);
                        }catch (Exception e)
                        {
                            Log.e("tag",e.getMessage());
                        }
                        // Runs after the sleep, or after an interrupt, so the dialog closes either
                        // way.
                        progressDialog.dismiss();
                    }
                };thread.start();

            }}, 1000);

        // delay
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Built with the application context 4 s after creation, so the interstitial does
                // not hold this activity.
                mInterstitialAd = new InterstitialAd(getApplicationContext());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));

                mInterstitialAd.setAdListener(new AdListener(){
                    public void onAdLoaded(){
                        // Shows the interstitial as soon as loading ends, at whatever moment that
                        // is, not at a fixed point in the flow.
                        mInterstitialAd.show();
                    }
                });
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }},4000);

        // Created before the button listeners are attached, since every click handler below starts
        // this player.
        mp4 = MediaPlayer.create(this, R.raw.pusggame);

        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Plays the click and then asks for confirmation; only YES calls finish().
                mp4.start();

                // setup alert diolog builder
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Levelclass.this);

                // set Title
                alertDialog.setTitle("Alert");

                // set Message
                alertDialog.setMessage("Are you sure you want exit?");

                // set Message
                alertDialog.setMessage("The Score will NOT be SAVED until you finish the last level / world, Sure Want to exit ?");

                // set icon
                alertDialog.setIcon(R.drawable.save);

                // button yes
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The only call on this screen that closes it in answer to the user, since
                        // onBackPressed does not.
                        finish();

                    }
                });
                // button no
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // show alert dialog
                alertDialog.show();
            }

        });

        txtMode = findViewById(R.id.txtMode);
        seekBar = findViewById(R.id.seekBar);

        // DbHelper is prepared here; an IOException from createDataBase is only printed, and the
        // screen carries on.
        db = new DbHelper(this);
        try {
            db.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps seek bar positions 0 to 3 onto the four modes. Any other value leaves the
                // label unchanged, and the label is only updated when the bar moves.
                if(progress == 0)
                    txtMode.setText(Common.MODE.EASY.toString());
                else if(progress == 1)
                    txtMode.setText(Common.MODE.MEDIUM.toString());
                else if(progress == 2)
                    txtMode.setText(Common.MODE.HARD.toString());
                else if(progress == 3)
                    txtMode.setText(Common.MODE.HARDEST.toString());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });final Button button1a = findViewById(R.id.button1a);
        button1a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                // The mode travels to Playing as a string extra named MODE, taken from getPlayMode
                // at the moment of the tap.
                intent.putExtra("MODE",getPlayMode());
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView1);
                        imageview.setImageResource(R.drawable.checklist);

                        // Hides the play button and shows the checklist image 5 s after the tap,
                        // while level has already been increased at once.
                        button1a.setVisibility(View.GONE);
                        button1a.setEnabled(true);
                    }}, 5000);

                // Unlocks the gate for world 2. One tap here takes level from 0 to 1, which is the
                // value button2b checks.
                level = level + 1;

            }
        });

        final Button button2a = findViewById(R.id.button2a);

        final Button button2b = findViewById(R.id.button2b);
        button2b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                // Without a connection the unlock is refused with a toast and level is not
                // checked.
                if(CheckNetwork.isInternetAvailable(Levelclass.this)) {
                    // Opens only when exactly one play tap has been counted. A second tap on
                    // button1a before it hides raises level to 2, which fails this check.
                    if(level == 1) {
                        // Does nothing if no video has loaded yet. The delayed unlock below is
                        // posted either way and does not wait for onRewarded.
                        showRewardedVideo();

                        // delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // After 5 s the unlock button disappears and world 2's image
                                // replaces its placeholder, exposing button2a.
                                button2b.setVisibility(View.GONE);
                                final ImageView image = findViewById(R.id.imageView2);
                                image.setImageResource(R.drawable.imageview2);
                            }}, 5000);

                    }else{
                        Toast.makeText(Levelclass.this, "YOU MUST COMPLETED PREVIOUS LEVEL", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(Levelclass.this, "NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", Toast.LENGTH_LONG).show();
                }

            }
        });
        button2a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                intent.putExtra("MODE",getPlayMode());
                // Same flow as button1a, but for world 2: it starts Playing at once and changes
                // the views 5 s later.
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView2);
                        imageview.setImageResource(R.drawable.checklist);

                        button2a.setVisibility(View.GONE);
                        button1a.setEnabled(false);

                    }}, 5000);

                // Moves level from 1 to 2, the value button3b needs.
                level = level + 1;
            }
        });

        final Button button3a = findViewById(R.id.button3a);

        final Button button3b = findViewById(R.id.button3b);
        button3b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                if(CheckNetwork.isInternetAvailable(Levelclass.this)) {
                    // World 3 opens when two play taps have been counted, for example one on
                    // button1a and one on button2a.
                    if(level == 2) {
                        showRewardedVideo();

                        // delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                button3b.setVisibility(View.GONE);
                                final ImageView image = findViewById(R.id.imageView3);
                                image.setImageResource(R.drawable.imageview3);

                            }}, 5000);

                    }else{
                        Toast.makeText(Levelclass.this, "YOU MUST COMPLETED PREVIOUS LEVEL", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(Levelclass.this, "NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", Toast.LENGTH_LONG).show();
                }

            }
        });
        button3a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                intent.putExtra("MODE",getPlayMode());
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView3);
                        imageview.setImageResource(R.drawable.checklist);

                        button3a.setVisibility(View.GONE);

                    }}, 5000);

                // A third play tap sets level to 3, which button4b requires.
                level = level + 1;
            }
        });

        final Button button4a = findViewById(R.id.button4a);

        final Button button4b = findViewById(R.id.button4b);
        button4b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                if(CheckNetwork.isInternetAvailable(Levelclass.this)) {
                    // World 4 needs level == 3, so a network connection alone does not unlock it.
                    if(level == 3) {
                        showRewardedVideo();

                        // delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                button4b.setVisibility(View.GONE);
                                final ImageView image = findViewById(R.id.imageView4);
                                image.setImageResource(R.drawable.imageview4);

                            }}, 5000);

                    }else{
                        Toast.makeText(Levelclass.this, "YOU MUST COMPLETED PREVIOUS LEVEL", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(Levelclass.this, "NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", Toast.LENGTH_LONG).show();
                }

            }
        });
        button4a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                intent.putExtra("MODE",getPlayMode());
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView4);
                        imageview.setImageResource(R.drawable.checklist);

                        button1a.setEnabled(true);
                        button4a.setVisibility(View.GONE);
                    }}, 5000);

                // Sets level to 4 for the world 5 unlock check.
                level = level + 1;
            }
        });

        final Button button5a = findViewById(R.id.button5a);
        final Button button5b = findViewById(R.id.button5b);
        button5b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                if(CheckNetwork.isInternetAvailable(Levelclass.this)) {
                    // World 5 opens only when level is exactly 4; any other count shows the
                    // previous-level toast.
                    if(level == 4) {
                        showRewardedVideo();

                        // delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                button5b.setVisibility(View.GONE);
                                final ImageView image = findViewById(R.id.imageView5);
                                image.setImageResource(R.drawable.imageview5);

                            }}, 5000);

                    }else{
                        Toast.makeText(Levelclass.this, "YOU MUST COMPLETED PREVIOUS LEVEL", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(Levelclass.this, "NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", Toast.LENGTH_LONG).show();
                }

            }
        });
        button5a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                intent.putExtra("MODE",getPlayMode());
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView5);
                        imageview.setImageResource(R.drawable.checklist);

                        button1a.setEnabled(true);
                        button5a.setVisibility(View.GONE);
                    }}, 5000);

                // Sets level to 5, the value checked by button6b.
                level = level + 1;
            }
        });

        final Button button6a = findViewById(R.id.button6a);

        final Button button6b = findViewById(R.id.button6b);
        button6b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mp4.start();
                if(CheckNetwork.isInternetAvailable(Levelclass.this)) {
                    // World 6 needs level == 5, the highest value any unlock button checks.
                    if(level == 5) {
                        showRewardedVideo();

                        // delay
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                button6b.setVisibility(View.GONE);
                                final ImageView image = findViewById(R.id.imageView6);
                                image.setImageResource(R.drawable.imageview6);

                            }}, 5000);

                    }else{
                        Toast.makeText(Levelclass.this, "YOU MUST COMPLETED PREVIOUS LEVEL", Toast.LENGTH_LONG).show();

                    }
                }else{
                    Toast.makeText(Levelclass.this, "NO INTENET CONNECTION. CONNECT INTERNET FOR OPEN THIS WORLD FREE", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Last world: it launches Playing with the chosen mode but leaves level as it is, since no
        // unlock button reads a value above 5.
        button6a.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(
                        getApplicationContext(),
                        Playing.class
                );
                intent.putExtra("MODE",getPlayMode());
                startActivity(intent);
                mp4.start();

                // delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        final ImageView imageview = findViewById(R.id.imageView6);
                        imageview.setImageResource(R.drawable.checklist);

                        button1a.setEnabled(true);
                        button6a.setVisibility(View.GONE);

                    }}, 5000);

            }
        });
    }

    /**
     * Reads the bar's current position at call time, not the label. Position 2 gives HARD, and 3
     * or any other value not 0, 1 or 2 gives HARDEST.
     */
    private String getPlayMode() {
        return seekBar.getProgress() == 0?Common.MODE.EASY.toString():seekBar.getProgress() == 1?Common.MODE.MEDIUM.toString():seekBar.getProgress() == 2?Common.MODE.HARD.toString():Common.MODE.HARDEST.toString();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows a toast and never closes the screen.
        Toast.makeText(getApplicationContext(), "CANT FORCE EXIT", Toast.LENGTH_SHORT).show();

    }
    @Override
    protected void onDestroy() {
        // Closes the loading dialog if it exists, so it is not left on a window that is going
        // away.
        if (progressDialog != null) progressDialog.dismiss();
        // Frees the shared click player; the button handlers must not run after this.
        mp4.release();
        super.onDestroy();
    }
    /**
     * Only the default view state is saved; level is not added, so it resets on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Skips the request when a video is already loaded, so a reload after a close does not ask
     * twice.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(AD_UNIT_ID,
                    new AdRequest.Builder().build());
        }
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * After any video is closed, a toast is shown and the next load starts, so later unlock
     * buttons can show a fresh video.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        // Preload the next video ad.

        Toast.makeText(this, "THE NEW LEVEL BEEN OPENED", Toast.LENGTH_SHORT).show();
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }


    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }
    /**
     * Shows the video only if a load has finished. Otherwise the call is silent, and callers carry
     * on with their own timed unlock.
     */
    private void showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

}

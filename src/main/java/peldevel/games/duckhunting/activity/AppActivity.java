/*
 * Hosts the duck-hunting game screen. onCreate starts interstitial ads through Appdata, restores
 * the saved level, life and high score, and sets up the shared paint, typeface and audio service
 * before it builds ApplicationView. Lifecycle and key callbacks mostly flip static flags on
 * ApplicationView, Options and MainPage to pause play or move between pages. Leaving from the home
 * page takes two back presses within two seconds. onDestroy writes highestScore back to
 * preferences, so whatever value that static field holds at that point is what gets stored.
 */
package peldevel.games.duckhunting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import peldevel.games.duckhunting.R;
import peldevel.games.duckhunting.duck_class.AppThread;
import peldevel.games.duckhunting.duck_class.ApplicationView;
import peldevel.games.duckhunting.duck_class.LevelFailed;
import peldevel.games.duckhunting.duck_class.MainPage;
import peldevel.games.duckhunting.duck_class.Options;

/**
 * Screen state is shared through static fields so game classes can read it without an activity
 * reference; paint, typeface, ctx and audio are set only in onCreate, and onDestroy clears ctx.
 */
public class AppActivity extends Activity {
    public static Paint paint = new Paint();
    public static Typeface typeface;
    /**
     * Set to true in onPause and back to false in onResume, so it is true only while the activity
     * is paused.
     */
    public static boolean isPausePress = false;
    Float screenHeight, screenWidth;
    ApplicationView anim;
    /**
     * gameLevel and life keep their default of 0 when no saved entry exists. highestScore is
     * loaded in onCreate and saved again in onDestroy.
     */
    public static int gameLevel, highestScore, life;
    public static boolean isPowerPress = false;
    /**
     * Stays true for two seconds after a first exit press. A second press inside that window
     * finishes the activity through the superclass.
     */
    boolean doubleBackToExitPressedOnce = false;
    public static Context ctx;
    AppThread gthread;
    LevelFailed levelfailed;
    /**
     * Used only by onKeyDown, to change the music stream volume.
     */
    public static AudioManager audio;

    @Override
    @SuppressLint("WrongConstant")
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initAdMob creates the shared interstitial before ShowLoadedAd looks at it. If that ad
        // has not finished loading, ShowLoadedAd requests a separate ad and shows it once it
        // loads.
        Appdata.initAdMob(getResources().getString(R.string.inter_ad), this);
        Appdata.ShowLoadedAd(this);

        // Runs before ApplicationView is constructed, so gameLevel and life already hold their
        // restored values at that point.
        getState();

        highestScore = getHighest();

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_app);
        showAdmobBanner();
        anim = new ApplicationView(AppActivity.this, null);

        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        ctx = this;
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        typeface = Typeface.createFromAsset(getAssets(), "aaa.TTF");


        // The size is read in pixels from the default display and is kept only in this instance's
        // fields.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = (float) metrics.widthPixels;
        screenHeight = (float) metrics.heightPixels;

        levelfailed = new LevelFailed(this);

    }

    /**
     * Clearing isLevelPausedAd when the ad closes matters because onPause sets the back-press
     * pause flag only while isLevelPausedAd is false.
     */
    class PausedAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            Log.e("abc", "rr");
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            ApplicationView.isLevelPausedAd = false;
        }
    }
    private void showAdmobBanner() {

    }


    /**
     * The values are stored as strings and parsed back with Integer.parseInt. The contains checks
     * keep a missing key from reaching parseInt as null, and a non-numeric stored value would
     * throw NumberFormatException.
     */
    public void getState() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        if (prefs.contains("currentLevel")) {
            gameLevel = Integer.parseInt(prefs.getString("currentLevel", null));
        }
        if (prefs.contains("life")) {
            life = Integer.parseInt(prefs.getString("life", null));
        }
    }

    /**
     * Stored as a string, which is the form getHighest parses back. commit writes synchronously
     * before returning.
     */
    public void saveHighest(int highest) {
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        editor.putString("highest", String.valueOf(highest));
        editor.commit();

    }


    /**
     * Returns 0 when no "highest" entry has been saved yet.
     */
    public int getHighest() {

        int highest = 0;
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);

        if (prefs.contains("highest")) {
            highest = Integer.parseInt(prefs.getString("highest", null));
        }


        return highest;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The score is saved before the view is cleaned up and the references are dropped.
        saveHighest(highestScore);
        if (anim != null) {
            anim.cleanUp();
        }
        anim = null;
        gthread = null;
        // Statics outlive the activity, so drop those that hold it; a newer instance's stay.
        if (ctx == this) {
            ctx = null;
            Appdata.interstitial = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause counts as a back press only when no ad pause, failed level or cleared level is
        // active. isUpdate is cleared in every case.
        if (!ApplicationView.isLevelPausedAd && !ApplicationView.isLevelFailed && !ApplicationView.islevelCleared) {
            ApplicationView.isBackButtonPress = true;
        }
        isPausePress = true;
        ApplicationView.isUpdate = false;
    }

    @Override
    protected void onResume() {
        // count is reset to 0 before the ad is shown, so one resume uses it up. Later resumes skip
        // the ad until count is 1 again.
        if (Appdata.count == 1)
        {
            Appdata.count = 0;
            Appdata.ShowLoadedAd(this);
        }
        super.onResume();
        isPausePress = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, not repeats. It steps back one page: about or
        // help return to options, settings returns to the option page, options returns home, home
        // goes to the two-press exit, and during play it pauses unless the level is cleared or
        // failed. Repeated back events fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (Options.isAboutPage) {
                Options.isAboutPage = false;
                Options.isOptionTouch = true;
            } else if (Options.isHelpPage) {
                Options.isHelpPage = false;
                Options.isOptionTouch = true;
            } else if (ApplicationView.isSettingPage) {
                ApplicationView.isSettingPage = false;
                MainPage.isOptionPage = true;

                Options.isOptionTouch = true;
            } else if (ApplicationView.isOptionPage) {
                ApplicationView.isOptionPage = false;
                MainPage.isHomeTouch = true;
            } else if (ApplicationView.ishomepage) {
                exit();

            } else if (!ApplicationView.islevelCleared && !ApplicationView.isLevelFailed) {
                ApplicationView.isBackButtonPress = true;
                ApplicationView.isUpdate = false;
            }

        } else if (keyCode == KeyEvent.KEYCODE_POWER) {
            // The power key triggers the same flag changes as a real pause.
            onPause();

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Returning true stops the default handling, so only the music stream changes and the
            // system volume panel is shown.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Every back and power branch ends here, so those events are consumed.
        return true;
    }


    /**
     * The first call arms the flag and shows a toast, and a Handler clears the flag after 2000 ms.
     * Only a second call inside that window reaches super.onBackPressed, which also skips this
     * class's own override.
     */
    public void exit() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Follows the same two-press rule as exit and shares the same flag, so a press routed
        // through either one arms the other.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }


}

/*
 * Robolectric tests that drive AppActivity through its lifecycle and key handling and check the
 * results through the static screen flags of ApplicationView, Options and MainPage, the activity's
 * static fields, saved preferences, toasts and the InterstitialAd log. All that state is static
 * and outlives each activity, so resetScreens restores it before every test. Key presses go
 * through key, which calls onKeyDown and then steps the view once, so a request such as
 * Options.isOptionTouch becomes the shown screen, which shown reads back by name.
 */
package peldevel.games.duckhunting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import peldevel.games.duckhunting.duck_class.AppThread;
import peldevel.games.duckhunting.duck_class.ApplicationView;
import peldevel.games.duckhunting.duck_class.MainPage;
import peldevel.games.duckhunting.duck_class.Options;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    static final String EXIT = "Please click BACK again to exit";

    /**
     * Runs before each test, because a flag left set by an earlier test would change which screen
     * screen() picks. Only ishomepage is set, so each test starts on Home.
     */
    @Before
    public void resetScreens() {
        ApplicationView.ishomepage = true;
        ApplicationView.isOptionPage = ApplicationView.isSettingPage = false;
        ApplicationView.isBackButtonPress = ApplicationView.isUpdate = false;
        ApplicationView.isLevelFailed = ApplicationView.islevelCleared = false;
        ApplicationView.isLevelPausedAd = false;
        Options.isAboutPage = Options.isHelpPage = Options.isOptionTouch = false;
        MainPage.isHomeTouch = MainPage.isOptionPage = false;
        AppActivity.gameLevel = AppActivity.life = AppActivity.highestScore = 0;
        Appdata.interstitial = null;
        Appdata.count = 0;
    }

    /**
     * Takes the game view as the first child of the content frame, so the activity must set an
     * ApplicationView as its content view.
     */
    static ApplicationView gameView(AppActivity activity) {
        return (ApplicationView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A device creates the surface; Robolectric only holds the callbacks. */
    static void createSurface(ApplicationView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Each registered callback gets surfaceCreated; for the view this starts a new AppThread
        // on the fake holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    static String shown(AppActivity activity) {
        // A screen() result of 8 (Play) means none of the eight flags it checks is set.
        return ApplicationView.SCREENS[gameView(activity).screen()];
    }

    static boolean key(AppActivity activity, int code, int repeat) {
        // changeTimeRepeat sets the repeat count, so a repeat of 1 stands for a held key. update
        // runs straight after so a back press that sets Options.isOptionTouch or
        // MainPage.isHomeTouch shows its screen even though most of these tests never start the
        // game loop.
        boolean handled = activity.onKeyDown(code, KeyEvent.changeTimeRepeat(
                new KeyEvent(KeyEvent.ACTION_DOWN, code), 0, repeat));
        gameView(activity).update();
        return handled;
    }

    static boolean back(AppActivity activity) {
        return key(activity, KeyEvent.KEYCODE_BACK, 0);
    }

    static void save(String key, String value) {
        // Writes to the preferences file the activity is expected to read at start; commit writes
        // synchronously, so the next setupActivity sees the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("activity.AppActivity",
                Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    @Test
    public void startSetsUpTheGameOnItsHomePage() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);

        // The first InterstitialAd log line comes from loadAd and records the ad unit and test
        // device list the activity requested at start.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(
                "ca-app-pub-3940256099942544/1033173712 for test devices [B3EEABB8EE11C2BE770B684D95219ECB]"));
        assertEquals("Loading ads...", ShadowToast.getTextOfLatestToast());
        int flags = activity.getWindow().getAttributes().flags;
        // The mask keeps only the two bits under test, so other window flags don't affect the
        // comparison.
        assertEquals(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON,
                flags & (LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertNotNull(AppActivity.typeface);
        assertTrue(AppActivity.paint.isAntiAlias() && AppActivity.ctx == activity);
        assertTrue(activity.screenWidth > 0 && activity.screenHeight > 0);
        assertNotNull(activity.levelfailed);
        assertEquals("Home", shown(activity));
    }

    @Test
    public void savedLevelAndLivesAreRestoredAndMissingKeysLeaveFields() {
        // life is set before start and no life key is saved, so its staying 2 shows that a missing
        // key leaves the field alone, while the saved currentLevel 4 reaches gameLevel.
        AppActivity.life = 2;
        save("currentLevel", "4");
        Robolectric.setupActivity(AppActivity.class);
        assertEquals(4, AppActivity.gameLevel);
        assertEquals(2, AppActivity.life);

        save("life", "3");
        Robolectric.setupActivity(AppActivity.class);
        assertEquals(3, AppActivity.life);
    }

    @Test
    public void highestScoreIsKeptAcrossStarts() {
        // A first start overwrites 9 with 0, so it reads the stored score. The 120 set before
        // destroy is expected to be saved during shutdown and restored by the next start.
        AppActivity.highestScore = 9;
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(0, AppActivity.highestScore);

        AppActivity.highestScore = 120;
        first.pause().stop().destroy();
        AppActivity.highestScore = 0;
        Robolectric.setupActivity(AppActivity.class);
        assertEquals(120, AppActivity.highestScore);
    }

    @Test
    public void pauseRequestsAPauseOnlyDuringPlayAndResumeShowsAnAdOnce() {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        // With isUpdate set (play), a pause is expected to stop updating and raise
        // isBackButtonPress, which screen() reports as Paused.
        ApplicationView.isUpdate = true;
        app.pause();
        assertTrue(ApplicationView.isBackButtonPress);
        assertTrue(AppActivity.isPausePress);
        assertFalse(ApplicationView.isUpdate);

        ApplicationView.isBackButtonPress = false;
        // Each pass sets exactly one of the paused-ad, level-failed and level-cleared flags, and
        // onPause on any of them must not request a pause.
        for (int screen = 0; screen < 3; screen++) {
            ApplicationView.isLevelPausedAd = screen == 0;
            ApplicationView.isLevelFailed = screen == 1;
            ApplicationView.islevelCleared = screen == 2;
            app.get().onPause();
            assertFalse(ApplicationView.isBackButtonPress);
        }

        // The log is cleared so shownAds counts only what follows. With Appdata.count at 1, two
        // resumes are expected to show one ad in total and leave count at 0; idling the looper
        // runs the loads and closes that InterstitialAd posts.
        ShadowLog.clear();
        Appdata.count = 1;
        app.resume();
        ShadowLooper.idleMainLooper();
        app.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(0, Appdata.count);
        assertFalse(AppActivity.isPausePress);
        assertEquals(1, AppdataTest.shownAds());
    }

    @Test
    public void backMovesOneScreenOutwardEachPress() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ApplicationView.ishomepage = false;
        // About is index 0 in screen(), so it shows regardless of other flags.
        Options.isAboutPage = true;
        assertEquals("About", shown(activity));

        // Trace: About, back to Options through isOptionTouch and update, back to Home through
        // isHomeTouch, then back on Home gives the exit toast.
        assertTrue(back(activity));
        assertEquals("Options", shown(activity));
        assertTrue(back(activity));
        assertEquals("Home", shown(activity));
        assertTrue(back(activity));
        assertEquals(EXIT, ShadowToast.getTextOfLatestToast());

        // Help and Settings each fall back to Options in one press; the Settings press is also
        // expected to set MainPage.isOptionPage.
        Options.isHelpPage = true;
        back(activity);
        ApplicationView.isSettingPage = true;
        back(activity);
        assertEquals("Options", shown(activity));
        assertTrue(MainPage.isOptionPage);

        ApplicationView.isOptionPage = true;
        // A repeated back on Options is ignored: the screen stays and the activity keeps running.
        key(activity, KeyEvent.KEYCODE_BACK, 1);
        assertEquals("Options", shown(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backDuringPlayPausesAndDoesNothingOnLevelEndScreens() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ApplicationView.ishomepage = false;
        ApplicationView.isLevelFailed = true;
        back(activity);
        ApplicationView.isLevelFailed = false;
        ApplicationView.islevelCleared = true;
        back(activity);
        // Back on level failed or level cleared is expected to leave isBackButtonPress unset.
        assertFalse(ApplicationView.isBackButtonPress);

        ApplicationView.islevelCleared = false;
        // With only isUpdate set, back pauses: isBackButtonPress is set and cleared isUpdate, so
        // screen() stops at index 7, Paused.
        ApplicationView.isUpdate = true;
        back(activity);
        assertTrue(ApplicationView.isBackButtonPress);
        assertFalse(ApplicationView.isUpdate);
        assertEquals("Paused", shown(activity));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        activity.exit();
        assertEquals(EXIT, ShadowToast.getTextOfLatestToast());
        // Advancing 2000 ms ends the first press's window, so the next exit counts as a first
        // press again, and only the third, inside the window, finishes.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        activity.exit();
        assertFalse(activity.isFinishing());
        activity.exit();
        assertTrue(activity.isFinishing());

        AppActivity other = Robolectric.setupActivity(AppActivity.class);
        // onBackPressed is expected to follow the same two-press rule.
        other.onBackPressed();
        assertFalse(other.isFinishing());
        assertEquals(EXIT, ShadowToast.getTextOfLatestToast());
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void volumeKeysChangeMusicVolumeAndPowerPauses() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Starting at 5 makes one step each way visible as 6 and then 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_UP, 0));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_DOWN, 0));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // With ishomepage cleared, power is expected to pause as back does during play.
        ApplicationView.ishomepage = false;
        assertTrue(key(activity, KeyEvent.KEYCODE_POWER, 0));
        assertTrue(ApplicationView.isBackButtonPress);
        assertTrue(AppActivity.isPausePress);
    }

    @Test
    public void pausedAdListenerClearsThePauseAdWhenItCloses() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        InterstitialAd ad = new InterstitialAd(activity);
        // On show, InterstitialAd posts onAdClosed to this listener, which is expected to clear
        // isLevelPausedAd; with that cleared, onPause requests a pause again.
        ad.setAdListener(activity.new PausedAdListener());
        ad.loadAd(new AdRequest.Builder().build());
        ShadowLooper.idleMainLooper();
        ApplicationView.isLevelPausedAd = true;
        ad.show();
        ShadowLooper.idleMainLooper();
        assertFalse(ApplicationView.isLevelPausedAd);
        activity.onPause();
        assertTrue(ApplicationView.isBackButtonPress);
    }

    @Test
    public void gameLoopStepsWithoutACanvasAndEndsOnDestroy() throws Exception {
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        ApplicationView view = gameView(app.get());
        // Starts the game loop on its own thread; the 100 ms sleep gives it time to begin.
        createSurface(view);
        Thread.sleep(100);
        ApplicationView.ishomepage = false;
        MainPage.isHomeTouch = true;
        // Polls up to 100 times at 20 ms, about two seconds, for the loop's own update on
        // AppThread to turn isHomeTouch into ishomepage.
        for (int wait = 0; wait < 100 && !ApplicationView.ishomepage; wait++) {
            Thread.sleep(20);
        }
        assertTrue(ApplicationView.ishomepage);

        // Destroy is expected to reach cleanUp, which stops and joins the loop, so no AppThread is
        // left alive.
        app.pause().stop().destroy();
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread instanceof AppThread && thread.isAlive()));
    }
}

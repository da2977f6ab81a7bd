package peldevel.games.duckhunting.duck_class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import peldevel.games.duckhunting.activity.AppActivity;

/**
 * The game's view. Screen state lives in static fields so AppActivity can read and set it; the
 * game loop is static too, so any instance's cleanUp ends it.
 */
public class ApplicationView extends SurfaceView implements SurfaceHolder.Callback {
    public static boolean ishomepage = true;
    public static boolean isOptionPage = false;
    public static boolean isSettingPage = false;
    public static boolean isBackButtonPress = false;
    public static boolean isUpdate = false;
    public static boolean isLevelFailed = false;
    public static boolean islevelCleared = false;
    public static boolean isLevelPausedAd = false;

    // Placeholder art: one solid colour per screen, innermost first, as onKeyDown checks them.
    public static final String[] SCREENS = {"About", "Help", "Settings", "Options", "Home",
            "Level failed", "Level cleared", "Paused", "Play"};
    static final int[] COLOURS = {0xFF6A1B9A, 0xFF00695C, 0xFF455A64, 0xFF1565C0, 0xFF2E7D32,
            0xFFC62828, 0xFFE65100, 0xFF424242, 0xFF0277BD};

    static AppThread thread;

    public ApplicationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Turns the back key's requests into their screens.
     */
    public void update() {
        if (Options.isOptionTouch) {
            Options.isOptionTouch = false;
            isOptionPage = true;
        }
        if (MainPage.isHomeTouch) {
            MainPage.isHomeTouch = false;
            ishomepage = true;
        }
    }

    /**
     * The screen shown now, an index into SCREENS.
     */
    public int screen() {
        boolean[] shown = {Options.isAboutPage, Options.isHelpPage, isSettingPage, isOptionPage,
                ishomepage, isLevelFailed, islevelCleared, isBackButtonPress};
        int i = 0;
        while (i < shown.length && !shown[i]) {
            i++;
        }
        return i;
    }

    public void render(Canvas canvas) {
        int i = screen();
        canvas.drawColor(COLOURS[i]);
        AppActivity.paint.setColor(Color.WHITE);
        AppActivity.paint.setTypeface(AppActivity.typeface);
        AppActivity.paint.setTextSize(getHeight() / 10f);
        AppActivity.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(SCREENS[i], getWidth() / 2f, getHeight() / 2f, AppActivity.paint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        thread = new AppThread(holder, this);
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cleanUp();
    }

    /**
     * Ends the game loop and waits for it, whichever instance started it.
     */
    public void cleanUp() {
        AppThread running = thread;
        thread = null;
        if (running != null) {
            running.running = false;
            running.interrupt();
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

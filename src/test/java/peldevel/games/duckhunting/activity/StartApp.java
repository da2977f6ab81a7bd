package peldevel.games.duckhunting.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a launcher does and prints what the game view shows. Not a test: run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("peldevel.games.duckhunting");
        ActivityController<Activity> app = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        AppActivityTest.createSurface(AppActivityTest.gameView((AppActivity) app.get()));
        Thread.sleep(100);
        System.out.println("Started " + app.get().getClass().getName() + "; the game view shows: "
                + AppActivityTest.shown((AppActivity) app.get()));
        app.pause().stop().destroy();
    }
}

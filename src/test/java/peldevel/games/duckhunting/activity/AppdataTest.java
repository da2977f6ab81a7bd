/*
 * Robolectric tests for Appdata's interstitial handling, checked through InterstitialAd log lines,
 * toasts and the shared Appdata.interstitial. InterstitialAd finishes loads and reports closes by
 * posting to the main looper, so each step that waits on one idles that looper. noSharedAd clears
 * the static shared ad first.
 */
package peldevel.games.duckhunting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import peldevel.games.duckhunting.R;

@RunWith(RobolectricTestRunner.class)
public class AppdataTest {
    Context context = RuntimeEnvironment.getApplication();
    String adUnit = context.getString(R.string.inter_ad);

    @Before
    public void noSharedAd() {
        Appdata.interstitial = null;
    }

    /**
     * Counts "shown" log lines, one for each InterstitialAd.show that found a loaded ad;
     * AppActivityTest uses it as well.
     */
    static long shownAds() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.startsWith("shown")).count();
    }

    @Test
    public void loadedSharedAdIsShownAndRequestedAgainWhenClosed() {
        Appdata.initAdMob(adUnit, context);
        // One idle loads the shared ad, so ShowLoadedAd shows it at once. The next idle delivers
        // onAdClosed, after which a new shared ad is expected, and the idle after that loads it,
        // with no toast.
        ShadowLooper.idleMainLooper();
        InterstitialAd shared = Appdata.interstitial;

        Appdata.ShowLoadedAd(context);
        assertEquals(1, shownAds());
        assertSame(shared, Appdata.interstitial);
        ShadowLooper.idleMainLooper();
        assertNotSame(shared, Appdata.interstitial);
        ShadowLooper.idleMainLooper();
        assertTrue(Appdata.interstitial.isLoaded());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALoadedAdAOneOffShowsItselfOnceLoaded() {
        // With no shared ad, a one-off ad is expected: a toast, then a show once its posted load
        // runs. After initAdMob without an idle the shared ad is not yet loaded, so the second
        // call again goes one-off and leaves the shared ad in place.
        Appdata.ShowLoadedAd(context);
        ShadowLooper.idleMainLooper();
        assertEquals("Loading ads...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shownAds());

        Appdata.initAdMob(adUnit, context);
        InterstitialAd shared = Appdata.interstitial;
        Appdata.ShowLoadedAd(context);
        ShadowLooper.idleMainLooper();
        assertEquals(2, shownAds());
        assertEquals(2, ShadowToast.shownToastCount());
        assertSame(shared, Appdata.interstitial);
        assertTrue(shared.isLoaded());
    }

    @Test
    public void sharedAdIsRequestedAgainWhenItFailsToLoad() throws Exception {
        Appdata.initAdMob(adUnit, context);
        InterstitialAd shared = Appdata.interstitial;
        // The private listener is reached by reflection to fire a load failure; a new shared ad is
        // expected at once, loaded after the next idle.
        Field listener = InterstitialAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdListener) listener.get(shared)).onAdFailedToLoad(3);
        assertNotSame(shared, Appdata.interstitial);
        ShadowLooper.idleMainLooper();
        assertTrue(Appdata.interstitial.isLoaded());
    }
}

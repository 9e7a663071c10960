/*
 * Exercises MainActivity under Robolectric: its launch layout, a banner bar that stays hidden
 * until the banner's listener reports a load, and the two buttons, each of which adds one to the
 * shared Data.totalClick counter. Each test starts from a fresh activity, built after the counter
 * is reset, so every count asserted belongs to that test alone.
 */
package com.lorrora.alphabetlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Data.totalClick is static and keeps its value across tests in the same JVM, so it is
        // zeroed before the activity exists or the expected count of 1 would be off.
        Data.totalClick = 0;
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void launchScreenHidesTheBarUntilTheBannerLoads() {
        assertTrue(activity.getApplication() instanceof Data);
        assertEquals("Set Wallpaper", ((Button) activity.findViewById(R.id.btnGoToWall)).getText().toString());
        assertEquals("Close", ((Button) activity.findViewById(R.id.btnClose)).getText().toString());
        FrameLayout bar = activity.findViewById(R.id.adbar);
        assertEquals(View.GONE, bar.getVisibility());

        // The listener is read from the AdView's private field so the test can fire onAdLoaded
        // itself; the AdView is expected to be the bar's first child.
        AdListener banner = ReflectionHelpers.getField((AdView) bar.getChildAt(0), "adListener");
        banner.onAdLoaded();
        // Idling the main looper runs any work the listener posted, so the visibility check sees
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void setWallpaperOpensTheChooserWithWallService() {
        activity.findViewById(R.id.btnGoToWall).performClick();

        // The intent the click launched is returned here, or null if none was started, which would
        // fail on the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, WallService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(1, Data.totalClick);
        // The interstitial's listener must be a Full instance.
        AdListener full = ReflectionHelpers.getField(activity.interstitialAds, "adListener");
        assertTrue(full instanceof Full);
        // The stand-in never loads, so the listener shows nothing.
        full.onAdLoaded();
    }

    @Test
    public void closeFinishesAndCountsAClick() {
        activity.findViewById(R.id.btnClose).performClick();

        // isFinishing turns true once finish() has been called on the activity.
        assertTrue(activity.isFinishing());
        assertEquals(1, Data.totalClick);
        assertNotNull(activity.interstitialAds);
    }
}

/*
 * Tests PrefsData, the settings screen, against the wallpaper's shared preferences. It checks the
 * stored defaults, the letter list's change listener that loads a bitmap into Data, and the click
 * counter that creates an interstitial on its sixth count. pick drives the list as a dialog choice
 * would, so the listener runs before any value is stored.
 */
package com.lorrora.alphabetlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrefsDataTest {

    /**
     * These colours are matched against the top-left pixel of Data.backgroundImage to tell which
     * image a pick loaded.
     */
    static final int A = Color.rgb(0xe5, 0x22, 0x22);
    static final int D = Color.rgb(0xe5, 0xa9, 0x22);
    static final int E = Color.rgb(0xe5, 0xd6, 0x22);

    private PrefsData prefs;

    @Before
    public void start() {
        Data.totalClick = 0;
        // Clearing the shared image makes a later pixel check reflect only that test's pick.
        Data.backgroundImage = null;
        prefs = Robolectric.setupActivity(PrefsData.class);
    }

    /** What the list does when a value is chosen in its dialog. */
    static void pick(PrefsData prefs, String value) {
        // The value is stored only when the listener returns true, so a rejected choice leaves the
        // preference unchanged.
        if (prefs.lp.getOnPreferenceChangeListener().onPreferenceChange(prefs.lp, value)) {
            prefs.lp.setValue(value);
        }
    }

    @Test
    public void settingsWorkOnTheWallpapersFileWithItsKeys() {
        assertEquals(WallService.SHARED_PREFS_NAME, prefs.getPreferenceManager().getSharedPreferencesName());
        SharedPreferences saved = prefs.getSharedPreferences(WallService.SHARED_PREFS_NAME, 0);
        // These values are present right after the screen opens, with nothing written by the test.
        assertEquals("5000", saved.getString("speed", null));
        assertTrue(saved.getBoolean("touch", false));
        assertTrue(saved.getBoolean("cloud", false));
        assertNotNull(prefs.findPreference("bakground_images"));
    }

    @Test
    public void pickingALetterLoadsItsImage() {
        pick(prefs, "4");
        assertEquals(E, Data.backgroundImage.getPixel(0, 0));
        pick(prefs, "3");
        assertEquals(D, Data.backgroundImage.getPixel(0, 0));
        // currentWallpaper follows the last pick, 3, and srcRect spans the whole loaded bitmap.
        assertEquals(3, Data.currentWallpaper);
        assertEquals(Data.backgroundImage.getWidth(), Data.srcRect.width());
        assertEquals(Data.backgroundImage.getHeight(), Data.srcRect.height());
        // Two accepted picks count two clicks.
        assertEquals(2, Data.totalClick);
        assertEquals("3", prefs.getSharedPreferences(WallService.SHARED_PREFS_NAME, 0).getString("bakground_images", null));
    }

    @Test
    public void anOutOfRangeValueFallsBackToAWithoutAClick() {
        // "26" is outside the accepted values; the image matching A is loaded and no click is
        // counted.
        pick(prefs, "26");
        assertEquals(A, Data.backgroundImage.getPixel(0, 0));
        assertEquals(0, Data.totalClick);
    }

    @Test
    public void theSixthClickAsksForAnInterstitial() {
        // One close click on MainActivity sets the shared counter to 1, and four picks then bring
        // it to 5.
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.btnClose).performClick();
        for (int i = 0; i < 4; i++) {
            pick(prefs, "1");
        }
        assertEquals(5, Data.totalClick);
        // At a count of 5 no interstitial has been created yet.
        assertNull(ReflectionHelpers.getField(prefs, "interstitialAds"));

        pick(prefs, "1");
        // The sixth click resets the counter to 0 and creates the interstitial.
        assertEquals(0, Data.totalClick);
        assertNotNull(ReflectionHelpers.getField(prefs, "interstitialAds"));
    }
}

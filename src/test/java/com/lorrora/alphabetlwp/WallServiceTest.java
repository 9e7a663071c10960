/*
 * Tests WallService and its engine. It checks that the package manager resolves the service as a
 * wallpaper with PrefsData as its settings activity, and that the private drawing methods paint
 * the chosen letter image and then step to the next. It also checks that the redraw schedule,
 * touch handling and preference listener follow visibility and settings. Each test gets a new
 * service and engine, with Data's image and index reset first.
 */
package com.lorrora.alphabetlwp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class WallServiceTest {

    private WallService service;
    private WallpaperService.Engine engine;

    @Before
    public void start() {
        // Data's fields are static, so an image or index left by another test would change what
        // gets drawn.
        Data.backgroundImage = null;
        Data.currentWallpaper = 0;
        service = Robolectric.setupService(WallService.class);
        engine = service.onCreateEngine();
    }

    @Test
    public void thePickerFindsTheWallpaperAndItsSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // SERVICE_INTERFACE is the action a wallpaper service declares, and limiting it to the
        // app's package keeps other services out of the result.
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);

        // Only the first match is checked; an empty result would throw IndexOutOfBoundsException.
        assertEquals(WallService.class.getName(), found.get(0).serviceInfo.name);
        assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
        // WallpaperInfo parses the service's wallpaper meta-data and throws if it is missing or
        // invalid, hence the throws clause.
        assertEquals(PrefsData.class.getName(), new WallpaperInfo(context, found.get(0)).getSettingsActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsThePickedBackgroundThenTheNextLetter() {
        // Picking "3" loads the image matched by D and sets currentWallpaper to 3.
        PrefsDataTest.pick(Robolectric.setupActivity(PrefsData.class), "3");
        Bitmap screen = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // destRect covers the whole 20x30 bitmap, so the centre pixel (10, 15) lies inside
        // whatever is drawn.
        Data.destRect = new Rect(0, 0, 20, 30);

        ReflectionHelpers.callInstanceMethod(engine, "drawBG", ClassParameter.from(Canvas.class, canvas));
        assertEquals(PrefsDataTest.D, screen.getPixel(10, 15));
        // drawspeed moves to the next image: from index 3 it paints the one matched by E, the
        // image that pick "4" loads.
        ReflectionHelpers.callInstanceMethod(engine, "drawspeed", ClassParameter.from(Canvas.class, canvas));
        assertEquals(PrefsDataTest.E, screen.getPixel(10, 15));

        Data.currentWallpaper = 25;
        // From index 25 drawspeed wraps to 0 and paints the image matched by A, so the index runs
        // from 0 to 25.
        ReflectionHelpers.callInstanceMethod(engine, "drawspeed", ClassParameter.from(Canvas.class, canvas));
        assertEquals(0, Data.currentWallpaper);
        assertEquals(PrefsDataTest.A, screen.getPixel(10, 15));
    }

    @Test
    public void redrawsEverySpeedWhileVisibleAndSettingsApplyLive() {
        // commit writes at once and notifies registered listeners, so the service has already
        // updated mSpeed to 1000 by the next line.
        service.getSharedPreferences(WallService.SHARED_PREFS_NAME, 0).edit()
                .putString("speed", "1000").putBoolean("touch", false).commit();
        assertEquals(1000, service.mSpeed);

        service.bgNumber = 7;
        // With touch switched off, a touch leaves bgNumber at 7.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(7, service.bgNumber);

        // Running pending tasks first means the next scheduled time comes from the visibility
        // change alone.
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);
        // Becoming visible schedules the next redraw one mSpeed, 1000 ms, from now.
        assertEquals(Duration.ofMillis(SystemClock.uptimeMillis() + 1000),
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        engine.onVisibilityChanged(false);
        // Duration.ZERO means nothing is pending: hiding removed the scheduled redraw.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        engine.onDestroy();
        // After onDestroy, a new speed no longer reaches the service, so mSpeed stays 1000.
        service.getSharedPreferences(WallService.SHARED_PREFS_NAME, 0).edit().putString("speed", "3000").commit();
        assertEquals(1000, service.mSpeed);
    }

    @Test
    public void touchResetsTheNumberWhenOn() {
        service.bgNumber = 7;
        // With the preferences untouched, touch is on and ACTION_DOWN resets bgNumber to 0.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, service.bgNumber);
    }
}

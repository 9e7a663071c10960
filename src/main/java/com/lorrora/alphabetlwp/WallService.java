/*
 * Runs an Android live wallpaper that repaints on a timer. Each frame fills the canvas with white
 * and draws a background image scaled to the canvas width and centered vertically. When the
 * "cloud" preference is on, it then advances a shared index through the 26 letter drawables a to z
 * and draws that letter's image over the background. Each draw re-posts itself through a Handler,
 * using the delay from the "speed" preference, but only while the engine is visible. The bitmaps,
 * rectangles and letter index live in static fields of Data, which every draw step reads and
 * writes.
 */
package com.lorrora.alphabetlwp;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class WallService extends WallpaperService {

    /**
     * Name of the preferences file the engine opens, listens to and reads "speed", "touch" and
     * "cloud" from.
     */
    public static final String SHARED_PREFS_NAME="LetterWallpaperPrefs";

    @Override
    public Engine onCreateEngine() {

        // Each call builds a new engine, but every engine writes the same service fields below and
        // the same static Data state.
        return new WallpaperEngine();
    }




    public boolean runUp=true;
    /**
     * Loaded from the "touch" preference and checked in onTouchEvent.
     */
    public boolean touchEnabled=true;
    /**
     * Delay in milliseconds between frames, passed to postDelayed. The default of 5000 gives one
     * frame every 5 seconds, and onSharedPreferenceChanged replaces it.
     */
    public int mSpeed = 5000;
    /**
     * Reset to 0 by a touch while touchEnabled is true.
     */
    public int bgNumber=0;

    public int bgFrame=0;
    public int bgFrameMax=20;


    public void onPause() {
        super.onDestroy();
    }

    private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {


        /**
         * Decides whether draw schedules another frame, so a false value ends the repaint chain.
         */
        private boolean mVisible = false;
        /**
         * A Handler built with no arguments binds to the looper of the thread that constructs the
         * engine, so every posted draw runs on that thread.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };

        private SharedPreferences mPrefs;

        /**
         * The listener is registered first, and then the callback is invoked by hand with a null
         * key to load mSpeed and touchEnabled. This works because onSharedPreferenceChanged never
         * reads the key.
         */
        WallpaperEngine() {
            mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(mPrefs, null);
        }

        /**
         * Paints one frame, then arranges the next one.
         */
        private void draw() {

            System.out.println("WWWWWWWWWWWWWWWWWWWWW");

            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;



            try {
                // lockCanvas can return null while the surface is not ready. In that case nothing
                // is painted, but the code after the try block still reschedules.
                c = holder.lockCanvas();
                if (c != null) {



                    // fit a 640x960 image to the canvas width, centered vertically
                    int _w =c.getWidth();
                    // Integer math with the multiply before the divide keeps precision. For a
                    // canvas width of 1080, _h = 1080*960/640 = 1620.
                    int _h =_w*960/640;

                    // With a canvas height of 1920, _y = (1920-1620)/2 = 150, so the image spans y
                    // 150 to 1770. If the canvas is shorter than _h, _y is negative and the image
                    // runs past the top and bottom edges.
                    int _y =(c.getHeight()- _h)/2;
                    // Stored in Data so drawBG and drawspeed scale to the same target. It must be
                    // set before either of them runs this frame.
                    Data.destRect= new Rect(0,_y ,  _w, _y+_h );

                    Paint p = new Paint();
                    p.setColor(Color.WHITE);
                    // Clears the previous frame. Any bands above and below destRect stay white.
                    c.drawRect(0, 0, c.getWidth(), c.getHeight(), p);

                    // The background goes down before the letter so the letter image lands on top
                    // of it.
                    drawBG(c);

                    // A missing "cloud" entry counts as true, so letters cycle by default.
                    if (mPrefs.getBoolean("cloud", true)) {
                        drawspeed(c);
                    }

                }
            } finally {
                // Running in finally means a locked canvas is still posted and released even if a
                // drawing call throws.
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            // Removing any pending draw before posting keeps at most one callback queued. Without
            // it, a draw triggered by onVisibilityChanged while a frame was already pending would
            // start a second, parallel chain.
            mHandler.removeCallbacks(mUpdateDisplay);
            if (mVisible) {
                // Only a visible engine queues the next frame. An invisible one stops here until
                // onVisibilityChanged(true) calls draw again.
                mHandler.postDelayed(mUpdateDisplay, mSpeed);
            }
        }



        @Override
        public void onTouchEvent(MotionEvent event) {
            // Touch events are ignored unless the "touch" preference, default true, is on.
            if(touchEnabled){

                bgNumber = 0;



            }
        }



        /**
         * Decodes drawable a only when Data.backgroundImage is null and measures srcRect from that
         * bitmap once. drawspeed overwrites Data.backgroundImage on every call, so later frames
         * draw the last decoded letter here, still using the first srcRect.
         */
        public void drawBG(Canvas c){
            if(Data.backgroundImage ==null){
                Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                        R.drawable.a);
                Data.srcRect= new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight());
            }
            c.drawBitmap(Data.backgroundImage, Data.srcRect, Data.destRect, null);

        }

        public void drawspeed(Canvas c){





            // The index is advanced before drawing, so the letter shown is the one after the
            // stored value. For example, 25 becomes (25+1)%26 = 0, which wraps back to drawable a.
            Data.currentWallpaper= (Data.currentWallpaper + 1) % 26;
            // Every case decodes a fresh bitmap from resources on each frame and draws its full
            // bounds into destRect.
            switch( Data.currentWallpaper){

                case 0:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.a);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 1:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.b);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 2:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.c);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 3:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.d);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 4:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.e);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 5:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.f);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 6:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.g);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 7:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.h);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 8:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.i);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 9:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.j);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 10:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.k);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 11:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.l);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 12:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.m);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 13:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.n);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 14:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.o);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 15:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.p);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 16:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.q);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 17:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.r);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 18:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.s);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 19:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.t);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 20:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.u);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 21:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.v);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 22:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.w);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 23:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.x);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 24:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.y);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

                case 25:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.z);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;
                // Reached only when the index falls outside 0..25. That happens when
                // Data.currentWallpaper was below -1 before the increment, because Java's % keeps
                // the sign: -3+1 = -2, and -2%26 = -2.
                default:
                    Data.backgroundImage = BitmapFactory.decodeResource(getResources(),
                            R.drawable.a);
                    c.drawBitmap(Data.backgroundImage, new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight()), Data.destRect, null);
                    break;

            }





        }

        /**
         * Becoming visible paints at once, and that draw restarts the timed chain. Becoming hidden
         * drops the pending frame.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                draw();
            } else {
                mHandler.removeCallbacks(mUpdateDisplay);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The flag is cleared as well as the callback removed, so a draw already running
            // cannot queue a frame for a surface that no longer exists.
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onDestroy() {
            // The same shutdown as a destroyed surface, plus unregistering the listener so
            // preference changes stop reaching this engine.
            super.onDestroy();
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
            // Pairs with the registration in the constructor.
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        /**
         * Reloads both values on every change, whatever the key, so one call covers both the
         * initial load and any later edit.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                              String key) {
            // "speed" is stored as a string and parsed here, and a non-numeric value makes
            // Integer.valueOf throw NumberFormatException. A new value takes effect at the next
            // postDelayed, and the delay already pending is left as it is.
            mSpeed = Integer.valueOf(sharedPreferences.getString("speed", "5000"));
            touchEnabled = sharedPreferences.getBoolean("touch", true);
        }

    }
}

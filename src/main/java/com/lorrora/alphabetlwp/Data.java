/*
 * Static fields shared across the app: the decoded background bitmap, its chosen index, a click
 * counter that paces interstitials, and drawing rectangles.
 */
package com.lorrora.alphabetlwp;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class Data extends Application
{
	public static Bitmap backgroundImage;
	public static String wallpapername1 = "";
	public static int currentWallpaper = 0;
	public static int totalClick=0;
	public static Rect destRect = new Rect();
	public static Rect srcRect = new Rect();
}

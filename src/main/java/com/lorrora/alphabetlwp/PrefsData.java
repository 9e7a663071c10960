/*
 * Settings screen for the wallpaper, backed by the preferences file named by
 * WallService.SHARED_PREFS_NAME. When the background list changes, the new value is parsed as an
 * index and the matching drawable is decoded into Data.backgroundImage. Data.srcRect is then
 * rebuilt to cover the whole bitmap. Each in-range choice also increments Data.totalClick and
 * calls loadAds, which requests an interstitial only once the counter reaches 6 and then resets
 * it. The activity registers as a shared preference listener in onCreate and unregisters in
 * onDestroy.
 */
package com.lorrora.alphabetlwp;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PrefsData extends PreferenceActivity implements OnSharedPreferenceChangeListener {

	public ListPreference lp;

	private InterstitialAd interstitialAds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource; otherwise the preferences would bind
		// to the default preferences file instead of this named one.
		getPreferenceManager().setSharedPreferencesName(WallService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.prefs);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// The prefs XML must define a ListPreference with this key, since the result is used below
		// without a null check.
		lp = (ListPreference) findPreference("bakground_images");
		lp.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Log.e("APp", "new value is:" + newValue.toString());
				// List values must be integer strings, or parseInt throws NumberFormatException.
				// For example, the value "3" sets currentWallpaper to 3 and decodes R.drawable.d.
				Data.currentWallpaper = Integer.parseInt(newValue.toString());
				// Indices 0 to 25 map in order to drawables a to z. Each one counts a click and
				// may trigger an ad through loadAds.
				switch (Data.currentWallpaper) {

				case 0:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.a);
					break;
				case 1:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.b);
					break;
				case 2:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.c);
					break;
				case 3:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.d);
					break;
				case 4:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.e);
					break;

				case 5:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.f);
					break;

				case 6:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.g);
					break;

				case 7:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.h);
					break;
				case 8:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.i);
					break;
				case 9:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.j);
					break;
				case 10:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.k);
					break;
				case 11:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.l);
					break;
				case 12:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.m);
					break;
				case 13:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.n);
					break;
				case 14:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.o);
					break;
				case 15:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.p);
					break;
				case 16:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.q);
					break;

				case 17:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.r);
					break;
				case 18:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.s);
					break;
				case 19:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.t);
					break;
				case 20:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.u);
					break;
				case 21:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.v);
					break;
				case 22:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.w);
					break;
				case 23:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.x);
					break;
				case 24:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.y);
					break;
				case 25:
					Data.totalClick++;
					loadAds();
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.z);
					break;
				// Any other index falls back to drawable a without counting a click or calling
				// loadAds, while Data.currentWallpaper keeps the out-of-range value.
				default:
					Data.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.a);
					break;

				}
				// The source rectangle spans the whole decoded bitmap; for example, a 1080 by 1920
				// image gives Rect(0, 0, 1080, 1920). A new Rect object replaces the shared one
				// instead of updating it.
				Data.srcRect = new Rect(0, 0, Data.backgroundImage.getWidth(), Data.backgroundImage.getHeight());
				// Returning true lets the ListPreference store the new value in the shared
				// preferences.
				return true;
			}
		});

	}
	/**
	 * The counter is shared with MainActivity, whose buttons also increment it. If it stands at 5,
	 * the sixth click here resets it to 0 and requests one interstitial, shown when it loads;
	 * below 6 nothing happens.
	 */
	public void loadAds() {
		if (Data.totalClick >= 6) {
			Data.totalClick = 0;
			interstitialAds = new InterstitialAd(this);
			interstitialAds.setAdUnitId(getResources().getString(R.string.interstitial));
			interstitialAds.loadAd(new AdRequest.Builder().build());
			interstitialAds.setAdListener(new Full(this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					// The check reads the field, which a later qualifying loadAds call may have
					// pointed at a newer, not yet loaded ad.
					if (interstitialAds.isLoaded()) {
						interstitialAds.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
			});
		}
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate, so the listener stops receiving changes
		// once the activity is destroyed.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}

/*
 * Launcher screen with two buttons and a banner ad bar. The bar starts hidden and becomes visible
 * only when the Banner listener reports a load through the handler created in InitBannerAd, so
 * that handler must exist before LoadBannerAd builds the listener. Each button press requests a
 * fresh interstitial, shown as soon as it loads, and increments the shared click counter. One
 * button opens the system live-wallpaper screen for WallService; the other closes the activity.
 */
package com.lorrora.alphabetlwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	private Button bSetWallpaper, bClose;
	Handler handler;
	FrameLayout AdBar;
	InterstitialAd interstitialAds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AdBar = findViewById(R.id.adbar);

		// This must run after AdBar is found, because it hides the bar and adds the banner view to
		// it.
		InitBannerAd();

		bSetWallpaper = findViewById(R.id.btnGoToWall);
		bClose = findViewById(R.id.btnClose);

		bSetWallpaper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadAds();
				Data.totalClick++;
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

				// Naming the WallService component makes the system screen offer this app's
				// wallpaper rather than a general list.
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(getApplicationContext(), WallService.class));
				startActivity(intent);
			}
		});

		bClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadAds();
				Data.totalClick++;
				finish();
			}
		});
	}
	/**
	 * Unlike PrefsData.loadAds, no click threshold applies here: every call replaces
	 * interstitialAds with a newly built ad and starts loading it.
	 */
	public void loadAds() {
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getResources().getString(R.string.interstitial));
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new Full(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// The check reads the field, which a later loadAds call may have pointed at a
				// newer ad that has not loaded yet.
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
	private void InitBannerAd() {
		AdBar.setVisibility(View.GONE);
		// The callback returns false, so Handler's own handleMessage also runs after it; code 123
		// comes from Banner.onAdLoaded.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 123)
					AdBar.setVisibility(View.VISIBLE);
				return false;
			}
		});
		LoadBannerAd(AdBar);
	}
	private void LoadBannerAd(FrameLayout banner) {
		AdView adview = new AdView(this);
		adview.setAdUnitId(getResources().getString(R.string.banner));
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdListener(new Banner(this, handler));
		FrameLayout.LayoutParams firstBannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		banner.addView(adview, firstBannerLayoutParams);
		adview.loadAd(new AdRequest.Builder().build());
	}
}

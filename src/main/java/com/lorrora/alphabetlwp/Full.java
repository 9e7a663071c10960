/*
 * Ad listener given to interstitial ads. Its callbacks act on nothing themselves, so MainActivity
 * and PrefsData subclass it anonymously to show the ad once loaded.
 */
package com.lorrora.alphabetlwp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class Full extends AdListener
{
  private Context mContext;
  public Full(Context context)
  {
    mContext = context;
  }

  @Override
  public void onAdLoaded()
  {
	  
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    // The error code is compared against AdRequest constants; codes outside these four match no
    // case.
    switch (errorCode)
    {
      case AdRequest.ERROR_CODE_INTERNAL_ERROR: 
      {
        break;
      }
      case AdRequest.ERROR_CODE_INVALID_REQUEST :
      {
        break;
      }
      case AdRequest.ERROR_CODE_NETWORK_ERROR:
      {
        break;
      }
      case AdRequest.ERROR_CODE_NO_FILL:
      {
        break;
      }
    }
  }
  @Override
  public void onAdOpened()
  {
  }
  @Override
  public void onAdClosed()
  { 
  }
  @Override
  public void onAdLeftApplication()
  {
  } 
}

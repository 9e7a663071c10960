/*
 * Listens to banner ad events. Once an ad loads, it sends a message with code 123 to the handler
 * given at construction. MainActivity's handler reacts to that code by making its hidden ad bar
 * visible.
 */
package com.lorrora.alphabetlwp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class Banner extends AdListener
{
	private Context mContext;
	Handler handler;
  public Banner(Context context,Handler hndl)
  {
    mContext = context;
    handler=hndl;
  }
  @Override
  public void onAdLoaded()
  {
	  // Tell the activity the banner has loaded so it can be shown
	  Message msg=new Message();
	  // This value must match the check in MainActivity's handler callback, or the ad bar stays
	  // hidden.
	  msg.what=123;
	  // With a null handler the load goes unreported, and nothing else happens.
	  if(handler != null)
		  handler.sendMessage(msg);
  }

  @Override
  public void onAdFailedToLoad(int errorCode)
  {
    switch (errorCode) 
    {
      case AdRequest.ERROR_CODE_INTERNAL_ERROR: 
      break;
      case AdRequest.ERROR_CODE_INVALID_REQUEST :
      break;
      case AdRequest.ERROR_CODE_NETWORK_ERROR:
      break;
      case AdRequest.ERROR_CODE_NO_FILL:
      break;
    }
  }  @Override
  public void onAdOpened()
  {
  }  @Override
  public void onAdClosed()
  { 
  }  @Override
  public void onAdLeftApplication()
  {
  }
}

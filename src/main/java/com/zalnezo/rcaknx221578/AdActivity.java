/*
 * Full-screen activity that picks how to present an ad from the launching intent's action and its
 * mode extra, both checked against strings that decodeString rebuilds. The interstitial path
 * builds an MraidView and shows it only when the handler gets message 0. The app wall path uses
 * AppWallDialog, the video path uses a VpaidLayout fed by the intent URI, and four overlay modes
 * use OverlayDialog. The static webView and active flag outlive each instance. onDestroy resets
 * both, tells the listener the ad closed and has Main delete the stored JSON for the shown ad
 * type.
 */
package com.zalnezo.rcaknx221578;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AdActivity extends Activity
{
  /**
   * Intent actions, mode names, dialog texts and most log messages here are rebuilt from this
   * table by decodeString.
   */
  private static final byte[] encodedStrings = {12, -98, -45, 80, -22, -12, 1, -10, 20, -3, -12, 5, 67, -75, -12, 81, -81, -1,
      76, -38, -35, -16, -3, 0, 1, -12, -37, 33, -36, -19, 9, -15, 11, -13, -7, 87, -81, -1, 40, -35, -16, -3, 0,
      1, -12, -21, 3, -3, -12, 77, -67, -5, 5, -12, -37, 66, -78, -5, 6, 69, -69, -7, 1, 0, -10, 73, -72, 3, -10,
      -5, 1, -22, -24, -47, -2, 1, -5, 80, -75, -7, 76, -35, -37, 33, -36, -19, 9, -15, 11, -13, -7, 87, -68, -1,
      -4, -10, 73, -82, -4, 11, -16, -2, -37, 33, -36, -19, 9, -15, 0, -7, 61, 24, -87, 1, 4, 48, 24, -28, 10,
      -19, -4, 27, -12, -13, -2, 74, -56, -21, 3, -3, -12, 77, -35, -37, 66, -70, -3, -16, -3, 0, 1, -12, 18, -1,
      19, -22, 19, -20, -3, 19, -4, -5, -1, -2, -1, -12, -37, 12, -5, -7, -7, 5, 69, -16, -2, -2, -2, 1, 9, -22,
      -37, 12, -5, -7, -7, 5, 55, -2, -2, -2, -53, 19, -4, -13, -6, 9, -8, -1, 76, -75, -12, 81, -81, -1, 76, -38,
      -35, -16, -3, 0, 1, -12, -17, -2, -9, 20, -13, -2, 9, -5, -5, -18, -7, 7, 9, 5, -12, 13, -5, -28, 10, -19,
      -4, -5, 20, -13, -2, -2, 20, -13, -20, -3, 49, -37, 66, -71, -15, -2, 1, -5};
  private static int seed = 205;
  private static WebView webView;
  /**
   * Static, so isActive reports true from any instance's onCreate until the next onDestroy, even
   * when onCreate then finishes without showing anything.
   */
  private static boolean active = false;
  Dialog dialog;
  int state = 0;
  /**
   * Built on the thread that creates the activity, so views given this handler deliver their
   * messages to the UI thread.
   */
  Handler handler = new Handler()
  {
    @Override
    public final void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // Load failure: close everything, finish, then report the error. Exceptions are swallowed,
      // so the listener may not hear of it.
      case -4:
        try
        {
          if (dialog != null)
            dialog.dismiss();
          if (progressDialog != null)
            progressDialog.dismiss();
          finish();
          if (AdConfig.getAdListener() != null)
            AdConfig.getAdListener().onAdError("Error occurred while loading ad.");
        }
        catch (Exception e)
        {
        }
        break;
      // Normal close: even if dismissing a dialog throws, the catch still finishes the activity.
      case -3:
        try
        {
          if (dialog != null)
            dialog.dismiss();
          if (progressDialog != null)
            progressDialog.dismiss();
          finish();
        }
        catch (Exception e)
        {
          finish();
        }
        break;
      // Ready signal: the container is built only in the interstitial branch, and attaching it
      // here keeps the progress dialog up until the ad view has loaded.
      case 0:
        try
        {
          if (progressDialog != null)
            progressDialog.dismiss();
          setContentView(container);
          if (AdConfig.getAdListener() != null)
            AdConfig.getAdListener().onAdShowing();
        }
        catch (Exception e)
        {
          finish();
        }
        break;
      default:
        break;
      }
    }
  };
  private AdConfig.AdType adType;
  private AppWallDialog appWall;
  private OverlayDialog overlay;
  private String adMode;
  private Intent intent;
  private FrameLayout container;
  private VpaidLayout vpaidLayout;
  private ProgressDialog progressDialog;

  @Override
  @SuppressLint({"InlinedApi"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    try
    {
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      active = true;
      this.intent = getIntent();
      String action = this.intent.getAction();
      // adMode may be null if the extra is missing. Later equals calls then throw, and the outer
      // catch reports an error and finishes.
      this.adMode = this.intent.getStringExtra(decodeString(encodedStrings[111], -1 + encodedStrings[27], 1 + seed));
      if ((action.equals(decodeString(1 + encodedStrings[111], 44, 211))) && (this.adMode.equalsIgnoreCase(decodeString(encodedStrings[121], encodedStrings[0], encodedStrings[115]))))
      {
        this.adType = AdConfig.AdType.interstitial;
        // requestWindowFeature must come before setContentView, which in this path happens only
        // later in the handler.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.progressDialog = ProgressDialog.show(this, null, decodeString(encodedStrings[142], encodedStrings[32], 152));
        this.container = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        this.container.setLayoutParams(layoutParams);
        // The view gets this activity's handler, through which it can post the 0, -3 and -4
        // messages handled above.
        webView = new MraidView(this, AdStore.getCurrentAd(), this.handler);
        webView.setLayoutParams(layoutParams);
        this.container.addView(webView);
        return;
      }
      if ((action.equals(decodeString(-encodedStrings[45], encodedStrings[27] - 1, 198))) && (this.adMode.equalsIgnoreCase(decodeString(-encodedStrings[117], encodedStrings[23], -encodedStrings[92]))))
      {
        this.adType = AdConfig.AdType.appwall;
        AppWallHelper.prepare(this);
        try
        {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        catch (Throwable t)
        {
        }
        progressDialog = ProgressDialog.show(this, null, decodeString(encodedStrings[144], encodedStrings[32], 166));
        appWall = new AppWallDialog(this, progressDialog);
        // Unlike the interstitial, this path reports onAdShowing at once and does not wait for a
        // ready message.
        if (AdConfig.getAdListener() != null)
          AdConfig.getAdListener().onAdShowing();
        return;
      }
      // This branch tests only the action. adMode is then overwritten with a fixed decoded value,
      // so onBackPressed and onUserLeaveHint see that mode rather than the extra.
      if (action.equals(decodeString(-1 + encodedStrings[111], -encodedStrings[180], 142)))
      {
        progressDialog = ProgressDialog.show(this, null, decodeString(encodedStrings[142], encodedStrings[32], 152));
        adType = AdConfig.AdType.video;
        adMode = decodeString(encodedStrings[121], -encodedStrings[45], seed & 0x3BE);
        try
        {
          active = true;
          getWindow().setFormat(PixelFormat.TRANSLUCENT);
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          Uri data = this.intent.getData();
          new StringBuilder().append(decodeString(encodedStrings[217] + 1, encodedStrings[23], -encodedStrings[1])).append(data);
          AdLog.trace();
          // SCREEN_ORIENTATION_USER_LANDSCAPE exists only from API 18, so older devices get fixed
          // landscape.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
          else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
          XmlParser parser = ParserStore.getParser();
          vpaidLayout = new VpaidLayout(this, parser, this.handler, data, null, progressDialog);
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT);
          layoutParams.setMargins(0, 0, 0, 0);
          vpaidLayout.setLayoutParams(layoutParams);
          setContentView(vpaidLayout);
          // Starts only after the layout is set as content view.
          vpaidLayout.start();
          return;
        }
        catch (Exception e)
        {
          // A failure in the video path logs and finishes without calling onAdError.
          AdLog.warn(decodeString(-encodedStrings[4], -encodedStrings[45], 1 + encodedStrings[38]), e);
          finish();
          return;
        }
      }
      // Reached only when the action matched none of the three paths above. Any one of the four
      // overlay modes keeps the activity open with an OverlayDialog.
      if ((this.adMode.equals(decodeString(encodedStrings[121] - 1, encodedStrings[217] + 1, 163))) || (this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], encodedStrings[55]))) || (this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 148))) || (this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 150))))
      {
        adType = AdConfig.AdType.overlay;
        if (overlay == null)
          overlay = new OverlayDialog(this);
        return;
      }
    }
    catch (Exception e)
    {
      if (AdConfig.getAdListener() != null)
        AdConfig.getAdListener().onAdError("Error occurred while loading ad.");
    }
    // Reached after an exception or when nothing matched, so an unrecognised intent closes at
    // once; only the exception path tells the listener.
    finish();
  }

  @Override
  protected void onUserLeaveHint()
  {
    try
    {
      // In overlay modes, leaving the app, for example by pressing Home, dismisses the overlay and
      // closes the activity.
      if (this.adMode != null)
        if (adMode.equals(decodeString(encodedStrings[121] - 1, encodedStrings[217] + 1, 163)) || (adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], encodedStrings[55]))) || (adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 148))) || (adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 150)))){
          if (overlay != null)
            overlay.dismiss();
          finish();
        }
    }
    catch (Exception e)
    {
      finish();
    }
    super.onUserLeaveHint();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onPause()
  {
    // super.onPause runs first, so the teardown below cannot stop it from running.
    super.onPause();
    try
    {
      if (progressDialog != null)
        progressDialog.dismiss();
      try
      {
        // Detaches the video layout from its parent and empties it. If it has no parent, the cast
        // call throws and only the inner catch logs it.
        if (vpaidLayout != null)
        {
          ((ViewGroup)vpaidLayout.getParent()).removeView(vpaidLayout);
          vpaidLayout.removeAllViews();
          AdLog.info(decodeString(-encodedStrings[74], encodedStrings[142], 113));
        }
      }
      catch (Exception e)
      {
        AdLog.error(decodeString(-encodedStrings[186], encodedStrings[142], 0xC5 | encodedStrings[142]), e);
      }
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void onBackPressed()
  {
    try
    {
      // super.onBackPressed is never called, so Back closes the activity only in app wall mode. In
      // overlay, video and interstitial modes the press is consumed without effect.
      if ((this.adMode == null) || ((!this.adMode.equals(decodeString(encodedStrings[121] - 1, encodedStrings[217] + 1, 163))) && (!this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], encodedStrings[55]))) && (!this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 148))) && (!this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[46], 150)))))
      {
        if ((this.adMode != null) && (this.adMode.equals(decodeString(-encodedStrings[117], encodedStrings[23], -encodedStrings[92]))))
        {
          if (progressDialog != null)
            progressDialog.dismiss();
          if (appWall != null)
            appWall.dismiss();
          finish();
        }
        else if ((this.adMode != null) && (this.adMode.equals(decodeString(encodedStrings[121], encodedStrings[0], encodedStrings[115]))) || (this.adMode == null) || (!this.adMode.equals(decodeString(encodedStrings[121], -encodedStrings[45], 0x3BE & seed))))
        {
        }
      }
    }
    catch (Exception e)
    {
      AdLog.debug(decodeString(encodedStrings[23], encodedStrings[114], encodedStrings[59]), e);
    }
  }

  @Override
  protected void onDestroy()
  {
    try
    {
      decodeString(encodedStrings[118], encodedStrings[23], -encodedStrings[4]);
      AdLog.trace();
      active = false;
      // adType is set only when a presentation path began, so an activity that finished straight
      // from onCreate reports no close and deletes no JSON.
      if ((AdConfig.getAdListener() != null) && (adType != null))
        AdConfig.getAdListener().onAdClosed();
      Main main = Main.main;
      if ((main != null) && (adType != null))
      {
        // The smartwall flag takes precedence: its JSON is deleted and the flag cleared instead of
        // the JSON for adType.
        if (main.isSmartwallAd())
        {
          main.deleteJson(AdConfig.AdType.smartwall);
          main.setSmartWallAd(false);
        }
        else
        {
          main.deleteJson(adType);
        }
      }
      else
      {
        decodeString(encodedStrings[217], encodedStrings[23], 0x32 | encodedStrings[23]);
        AdLog.trace();
      }
      AdStore.setCurrentAd(null);
      // webView is static, so it is stopped and destroyed here and nulled so the next instance
      // does not reuse it.
      if (webView != null)
      {
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
      }
    }
    catch (Exception e)
    {
      AdLog.error(decodeString(encodedStrings[213], encodedStrings[114], 176), e);
    }
    catch (Throwable t)
    {
      AdLog.error(decodeString(encodedStrings[213], encodedStrings[144], encodedStrings[23]), t);
    }
    super.onDestroy();
  }

  static boolean isActive()
  {
    return active;
  }

  /**
   * Rebuilds a string from encodedStrings. lengthOffset sets the length (30 minus it), valueOffset
   * the first byte (plus 65) and indexOffset the read start (plus 4).
   */
  private static String decodeString(int lengthOffset, int valueOffset, int indexOffset)
  {
    int index = indexOffset + 4;
    int value = valueOffset + 65;
    int length = 30 - lengthOffset;
    byte[] arrayOfByte = encodedStrings;
    // lengthOffset must stay below 30: at 30 the first store goes out of bounds, and above 30 the
    // array size is negative. The read position plus length minus 2 must also stay inside the
    // table.
    byte[] result = new byte[length];
    int position;
    if (arrayOfByte == null)
    {
      position = index + 1;
      value = -index + value - 2;
    }
    else
      position = index;
    // Each next byte is the previous byte minus the table byte minus 2; for example 70 followed by
    // table byte 3 gives 65.
    for (int k = 0; ; k++)
    {
      result[k] = ((byte)value);
      if (k + 1 == length)
        return new String(result, 0).intern();
      value = -arrayOfByte[position] + value - 2;
      position++;
    }
  }
}

/*
 * Builds a dialog whose content is a web view loaded with the ad held in AdStore, and shows it
 * from the constructor. A progress dialog, when given, is dismissed once the page finishes.
 * Dismissing the overlay in any way finishes the owning activity.
 */
package com.zalnezo.rcaknx221578;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the current ad's markup over the activity; closing it finishes the activity.
 */
class OverlayDialog extends Dialog
{
	OverlayDialog(Activity activity)
	{
		// With no progress dialog, a finished page dismisses nothing.
		this(activity, null);
	}

	OverlayDialog(final Activity activity, final ProgressDialog progressDialog)
	{
		super(activity);
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				if (progressDialog != null)
					progressDialog.dismiss();
			}
		});
		// AdStore must hold an ad before construction; a null current ad throws here, before the
		// dialog is shown.
		webView.loadDataWithBaseURL(null, AdStore.getCurrentAd().getValue(), "text/html", "UTF-8", null);
		setContentView(webView);
		setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				activity.finish();
			}
		});
		show();
	}
}

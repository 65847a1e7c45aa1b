/*
 * Renders an ad's HTML in a web view with JavaScript enabled and reports what happens to the given
 * handler as empty messages: 0 when a page finishes, -4 on a load error, and -3 when the inherited
 * listener fires.
 */
package com.zalnezo.rcaknx221578;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an ad's markup; tells the handler 0 once loaded, -4 on a load error and -3 when closed.
 */
class MraidView extends AbstractWebView
{
	MraidView(Context context, AdData ad, final Handler handler)
	{
		super(context);
		adData = ad;
		getSettings().setJavaScriptEnabled(true);
		// The listener's value is ignored; any call only sends -3.
		listener = new Listener()
		{
			@Override
			public void handle(AbstractWebView view, String value)
			{
				handler.sendEmptyMessage(-3);
			}
		};
		setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				handler.sendEmptyMessage(-4);
			}
		});
		// A null base URL loads the markup straight from the string. The client and listener are
		// set before this call, so the load's callbacks reach them.
		loadDataWithBaseURL(null, ad.getValue(), "text/html", "UTF-8", null);
	}
}

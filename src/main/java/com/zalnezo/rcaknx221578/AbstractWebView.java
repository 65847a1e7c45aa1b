/*
 * Base web view for ads that, once attached, adds one close button at the top end of the
 * activity's content frame. Tapping it posts a CloseTask to the view; the task stops loading,
 * removes the button and passes the ad data's value to the listener. listener and adData must be
 * set before the tap.
 */
package com.zalnezo.rcaknx221578;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The web view of an ad, with a close button over the screen's content.
 */
abstract class AbstractWebView extends WebView
{
	static final int CLOSE_BUTTON_ID = 439759797;

	interface Listener
	{
		void handle(AbstractWebView view, String value);
	}

	Listener listener;
	AdData adData;

	AbstractWebView(Context context)
	{
		super(context);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		FrameLayout content = getRootView().findViewById(android.R.id.content);
		// The id check keeps a second attach, or a second ad view in the same activity, from
		// adding another button.
		if (content == null || content.findViewById(CLOSE_BUTTON_ID) != null)
			return;
		ImageView close = new ImageView(getContext());
		close.setId(CLOSE_BUTTON_ID);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// post runs the task on the UI thread after the click handler returns.
				post(new CloseTask(AbstractWebView.this));
			}
		});
		content.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
	}

	/**
	 * Runs when the close button is tapped: stops loading, takes the button away and hands the ad's value to the listener.
	 */
	static final class CloseTask implements Runnable
	{
		private static final byte[] encodedBytes = {2, 94, -128, -120, -11, -5, -6, 12};
		private static int retries = 30;
		final AbstractWebView webView;

		CloseTask(AbstractWebView webView)
		{
			this.webView = webView;
		}

		@Override
		public final void run()
		{
			int value = 99;
			int index = 3;
			try
			{
				this.webView.stopLoading();
				FrameLayout frameLayout = this.webView.getRootView().findViewById(android.R.id.content);
				frameLayout.removeView(frameLayout.findViewById(CLOSE_BUTTON_ID));
				// A null listener or adData throws here, and the catch logs it instead of letting
				// it escape.
				this.webView.listener.handle(this.webView, this.webView.adData.getValue());
			}
			catch (Exception e)
			{
				// The catch builds a five-byte log message: it starts from value 99, and each
				// following byte is the previous value minus the next table entry minus 2.
				byte[] bytes = encodedBytes;
				int position = -1;
				byte[] message = new byte[5];
				if (bytes == null)
				{
					value = -3 + 99 - 2;
				}
				while (true)
				{
					position++;
					index++;
					// Positions 0 to 4 are filled, so the entries read come from encodedBytes[4]
					// to encodedBytes[7].
					message[position] = (byte) value;
					if (position == 4)
					{
						// String(byte[], int) makes each char from one byte with 0 as its high
						// byte; intern returns the shared copy.
						AdLog.error(new String(message, 0).intern(), e);
						return;
					}
					value = -bytes[index] + value - 2;
				}
			}
		}
	}
}

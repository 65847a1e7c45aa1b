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
		FrameLayout content = (FrameLayout) getRootView().findViewById(android.R.id.content);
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
				post(new AbstractWebView$12(AbstractWebView.this));
			}
		});
		content.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
	}
}

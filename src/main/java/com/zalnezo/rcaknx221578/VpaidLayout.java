package com.zalnezo.rcaknx221578;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the video ad's media file, which the parsed VAST document names (the intent's data and the fifth argument
 * are not used); tells the handler -3 when it ends and -4 on an error.
 */
class VpaidLayout extends FrameLayout
{
	private final XmlParser parser;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	VpaidLayout(Activity activity, XmlParser parser, Handler handler, Uri data, View unused, ProgressDialog progressDialog)
	{
		super(activity);
		this.parser = parser;
		this.handler = handler;
		this.progressDialog = progressDialog;
	}

	void start()
	{
		final VideoView video = new VideoView(getContext());
		addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				video.start();
				if (progressDialog != null)
					progressDialog.dismiss();
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				handler.sendEmptyMessage(-3);
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				handler.sendEmptyMessage(-4);
				return true;
			}
		});
		video.setVideoURI(Uri.parse(parser.getMediaFile()));
	}
}

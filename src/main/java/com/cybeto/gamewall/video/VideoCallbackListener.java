/*
 * Callbacks a video player reports to its host: a container for the TextureView, start, end with
 * played time, buffering, remaining time and errors.
 */
package com.cybeto.gamewall.video;

import android.view.TextureView;
import android.view.ViewGroup;

public interface VideoCallbackListener {
  ViewGroup onSurfaceView(TextureView surfaceView);
  void onVideoStart();
  void onVideoEnd(int playedTime, boolean fullyPlayed);
  void onBuffer(boolean b);
  void onTimeToEndUpdate(long timeToEnd);
  void onError(String errorMessage);
}

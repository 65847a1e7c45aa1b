/*
 * Lists the controls a video player exposes: pause, resume and stop, sound toggling, forwarding of
 * host pause, resume and destroy, media-controller visibility, replay and seeking, plus queries
 * for playing, muted, finished and progress state.
 */
package com.cybeto.gamewall.video;

public interface VideoPlayerInterface {

	public void pauseVideo();

	public void resumeVideo();

	public boolean toggleSound();

	public void stopVideo();

    public void onPause();

    public void onResume();

	public boolean isVideoAtEnd();

	public int getProgress();

	public boolean isVideoMuted();

	public boolean isVideoPlaying();

	public boolean isFinishedPlaying();

	public void showVideo();

    public void showMediaController();

    public void onDestroy();

    public void hideMediaController();

	public long getCurrentProgress();

    public boolean replayVideo();

    public void seekToVideonEnd(long offset);
}

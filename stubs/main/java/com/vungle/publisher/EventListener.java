// Stand-in for the Vungle publisher SDK's event listener: the calls that VungleAdAdapter listens to.
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String message);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}

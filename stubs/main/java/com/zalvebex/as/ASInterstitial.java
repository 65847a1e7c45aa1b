// Stand-in for the AerServ SDK's interstitial (an ad network that can't be had here): loadAd loads a plain ad, which
// shows at once, and reports it loaded, shown and, once it has played, dismissed, on the main thread. Nothing is shown.
package com.zalvebex.as;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ASInterstitial {
    static final int AD_MILLIS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ASAdListener listener;
    private boolean loading;

    public ASInterstitial(Activity activity, String placementId) {
    }

    public void setAdListener(ASAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(int timeout) {
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                listener.onAdLoaded();
                listener.onAdShown();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, AD_MILLIS);
            }
        });
    }
}

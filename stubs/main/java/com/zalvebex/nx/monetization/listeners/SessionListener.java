// Stand-in for the NativeX SDK's session listener.
package com.zalvebex.nx.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId);
}

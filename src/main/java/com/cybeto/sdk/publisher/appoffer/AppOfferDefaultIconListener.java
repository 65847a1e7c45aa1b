/*
 * Callback for an offer's default icon, which arrives as a Bitmap or null.
 */
package com.cybeto.sdk.publisher.appoffer;

import android.graphics.Bitmap;

public interface AppOfferDefaultIconListener {

    void onDefaultIcon(Bitmap icon);
}

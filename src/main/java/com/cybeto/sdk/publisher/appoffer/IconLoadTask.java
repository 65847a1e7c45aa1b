/*
 * Loads an offer icon as a Bitmap and hands it to a listener on the Activity's UI thread. run
 * picks a URL from the map by the requested size and first tries a copy cached under the app cache
 * directory. If that copy is absent or fails to decode, run downloads the bytes, caches them and
 * decodes them at the given dimension. Each path that completes ends in one onDefaultIcon call,
 * with the bitmap or with null.
 */
package com.cybeto.sdk.publisher.appoffer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.cybeto.sdk.common.util.ImageUtils;
import com.cybeto.sdk.common.util.Logger;

import java.io.File;
import java.net.URL;
import java.util.Map;

class IconLoadTask implements Runnable {

    final AppOfferImpl offerImpl;
    final AppOffer.IconUrlSize iconSize;
    final Context context;
    final AppOfferDefaultIconListener listener;
    /**
     * Read with the key "small" or "large" and cast to URL, so it must hold a URL under the key
     * chosen for iconSize.
     */
    final Map urlMap;
    final int dimension;

    IconLoadTask(AppOfferImpl offerImpl_, AppOffer.IconUrlSize iconSize_,
                 Context context_, AppOfferDefaultIconListener listener_, Map urlMap_, int dimension_) {
        offerImpl = offerImpl_;
        iconSize = iconSize_;
        context = context_;
        listener = listener_;
        urlMap = urlMap_;
        dimension = dimension_;
    }

    @Override
    public void run() {
        String key = null;
        // Only SMALL and LARGE have a key; any other size reports null at once and touches neither
        // the cache nor the network.
        switch (iconSize) {
            case SMALL:
                key = "small";
                break;
            case LARGE:
                key = "large";
                break;
            // The context is cast to Activity here and below, so it must be one; every listener
            // call in run goes through its UI thread.
            default:
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDefaultIcon(null);
                    }
                });
                return;
        }
        final URL url = (URL) urlMap.get(key);
        // One cache folder under getCacheDir is shared by all icons, and ImageUtils.fileNameForUrl
        // derives each file name from the URL.
        final File rootDir = new File(context.getCacheDir(), ".Bee7PublisherImgCache");

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // Try the cached copy first, then fall back to downloading the icon
        File imgFile = new File(rootDir, ImageUtils.fileNameForUrl(url.toString()));
        byte[] bb = ImageUtils.readFile(imgFile);
        Bitmap bitmap = null;
        if (bb != null) {
            try {
                bitmap = ImageUtils.decodeBitmap(bb, dimension, context);
                final Bitmap bitmapFin = bitmap;
                if (bitmap != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onDefaultIcon(bitmapFin);
                        }
                    });
                    return;
                } else {
                    // A cached file that decodes to null is removed, and the code then falls
                    // through to a fresh download.
                    ImageUtils.deleteCachedFile(rootDir, url);
                }
            } catch (OutOfMemoryError e) {
                Logger.error(AppOfferImpl.class.getSimpleName(), e, "Failed to get bitmap ", url);
            } catch (Throwable e) {
                Logger.error(AppOfferImpl.class.getSimpleName(), e, "Failed to get bitmap ", url);
                ImageUtils.deleteCachedFile(rootDir, url);
            }
        }

        Logger.debug(AppOfferImpl.class.getSimpleName(), "Downloading icon started: ", url);

        byte[] bytes = ImageUtils.downloadBytes(url);
        if (bytes != null) {
            // The bytes are written before decoding, so they stay cached even when this decode
            // fails.
            ImageUtils.writeCachedFile(rootDir, bytes, url);

            try {
                bitmap = ImageUtils.decodeBitmap(bytes, dimension, context);
            } catch (Throwable e) {
                Logger.error(AppOfferImpl.class.getSimpleName(), e, "Failed to get bitmap ", url);
            }
            final Bitmap bitmapFin = bitmap;

            // Only a decoded bitmap returns early; a null bitmap here, like a failed download,
            // falls through to the final null report.
            if (bitmap != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onDefaultIcon(bitmapFin);
                    }
                });
                return;
            }
        } else {
            Logger.error(AppOfferImpl.class.getSimpleName(), "Can't get icon ", url);
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDefaultIcon(null);
            }
        });
    }
}

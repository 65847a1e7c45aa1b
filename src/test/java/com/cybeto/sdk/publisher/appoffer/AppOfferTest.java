/*
 * Checks app offer icon loading and the ordering of the offers model. loadIcon starts an
 * asynchronous load and pumps the main looper until the callback has run, asserting that the
 * callback arrives on the main thread. Icons are served from file URLs written into the activity's
 * files directory, and downloaded copies are expected in a folder under the cache directory named
 * after ImageUtils.fileNameForUrl.
 */
package com.cybeto.sdk.publisher.appoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.cybeto.sdk.common.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Native graphics mode makes Bitmap compression and decoding produce real pixel data and sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppOfferTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Bitmap loadIcon(URL url, int dimension) throws InterruptedException {
        final AtomicReference<Bitmap> icon = new AtomicReference<Bitmap>();
        final AtomicReference<Boolean> onUiThread = new AtomicReference<Boolean>();
        // The callback records both the bitmap, which may be null, and whether it ran on the main
        // looper.
        new AppOfferImpl(1, url, null).loadDefaultIcon(activity, AppOffer.IconUrlSize.SMALL, dimension, bitmap -> {
            icon.set(bitmap);
            onUiThread.set(Looper.myLooper() == Looper.getMainLooper());
        });
        // Polls up to 500 times, sleeping 10 ms each time (about five seconds), and idles the main
        // looper so callbacks posted to it run.
        for (int i = 0; i < 500 && onUiThread.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the callback never ran, the value is still null and unboxing it throws, which fails
        // the test.
        assertTrue(onUiThread.get());
        return icon.get();
    }

    private URL writeIcon() throws Exception {
        File source = new File(activity.getFilesDir(), "icon.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 32 by 32 PNG; asking for dimension 8 yields an 8 by 8 bitmap.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(source.toPath(), png.toByteArray());
        return source.toURI().toURL();
    }

    @Test
    public void iconDownloadsThenComesFromCache() throws Exception {
        URL url = writeIcon();
        File source = new File(url.toURI());

        assertEquals(8, loadIcon(url, 8).getWidth());
        // The cache file name is derived from the URL string, so the same URL maps to the same
        // cached file.
        File cached = new File(new File(activity.getCacheDir(), ".Bee7PublisherImgCache"), ImageUtils.fileNameForUrl(url.toString()));
        assertTrue(cached.isFile());

        // With the source deleted, the second load can only succeed from the cached copy.
        source.delete();
        assertEquals(8, loadIcon(url, 8).getHeight());
    }

    @Test
    public void iconThatFailsToDecodeGivesNull() throws Exception {
        // Requesting dimension 0 gives a null bitmap even though the file is a valid PNG.
        assertNull(loadIcon(writeIcon(), 0));
    }

    @Test
    public void addressWithoutImageGivesNull() throws Exception {
        File source = new File(activity.getFilesDir(), "page.html");
        Files.write(source.toPath(), "<html>not an image</html>".getBytes("UTF-8"));
        // A file whose content is HTML decodes to no bitmap.
        assertNull(loadIcon(source.toURI().toURL(), 8));
    }

    @Test
    public void modelOrdersOffersByPriority() {
        AppOffer third = new AppOfferImpl(3, null, null);
        AppOffer first = new AppOfferImpl(1, null, null);
        AppOffer second = new AppOfferImpl(2, null, null);
        // Offers given out of order come back sorted ascending by their first constructor
        // argument.
        AppOffersModelImpl model = new AppOffersModelImpl(Arrays.asList(third, first, second));
        assertEquals(Arrays.asList(first, second, third), model.getOrderedAppOffers());
    }
}

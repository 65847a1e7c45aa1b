/*
 * Helpers for an image cache in which each URL maps to a file named by the SHA-1 hex of its text.
 * Bytes can be downloaded, written, read or deleted in a directory, and decoded into a square
 * bitmap. Failures are logged through Logger and become a null result or a quiet no-op instead of
 * an exception.
 */
package com.cybeto.sdk.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    public static String fileNameForUrl(String url) {
        // Every URL gives a 40-character lowercase hex name, so the name is valid on the file
        // system and equal URL strings share one file.
        return Utils.encodeToSha1(url);
    }

    public static byte[] readFile(File file) {
        // A missing path or a directory returns null without logging.
        if (!file.isFile()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Logger.error(TAG, e, "Failed to read {0}", file);
            return null;
        }
    }

    public static void writeCachedFile(File dir, byte[] bytes, URL url) {
        File file = new File(dir, fileNameForUrl(url.toString()));
        // FileOutputStream truncates an existing file; a failed write is only logged and may leave
        // a partial file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            Logger.error(TAG, e, "Failed to cache {0}", url);
        }
    }

    public static void deleteCachedFile(File dir, URL url) {
        // The boolean from delete is ignored, so a missing file is not an error.
        new File(dir, fileNameForUrl(url.toString())).delete();
    }

    public static byte[] downloadBytes(URL url) {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks until end of stream, holding the whole body in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.error(TAG, e, "Failed to download {0}", url);
            return null;
        }
    }

    public static Bitmap decodeBitmap(byte[] bytes, int dimension, Context context) {
        // Data that decodeByteArray cannot read yields null, which is passed on. Otherwise the
        // image is scaled with filtering to dimension by dimension, so a 200x100 image at
        // dimension 64 becomes a stretched 64x64.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, dimension, dimension, true);
    }
}

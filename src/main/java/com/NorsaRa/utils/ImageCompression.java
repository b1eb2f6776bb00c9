/*
 * Decodes an image file off the main thread and shrinks it by a power-of-two sample size until its
 * longer side is at most MAX_SIZE. It then compresses the image as JPEG and passes the Base64 text
 * to the listener on the main thread. doInBackground returns null at each point of failure, and
 * onPostExecute forwards that null unchanged, so the listener must accept it.
 */
package com.NorsaRa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.NorsaRa.Interface.CompresedImageInterface;

import java.io.ByteArrayOutputStream;

/**
 * Scales the image at the given path down to at most MAX_SIZE pixels a side, compresses it as JPEG
 * and hands it as Base64 to the listener on the main thread; null when the file can't be read.
 */
public class ImageCompression extends AsyncTask<String, Void, String> {

    private static final int MAX_SIZE = 1024;
    private final CompresedImageInterface listener;

    public ImageCompression(Context context, CompresedImageInterface listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... paths) {
        if (paths[0] == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, so no pixel memory is allocated for a
        // very large image; a file that isn't a decodable image leaves them at zero or below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Integer division halves the longer side each round; a 4000x3000 image gives 4000, then
        // 2000, then 1000, so inSampleSize ends at 4 and the bitmap decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onPostExecute(String result) {
        listener.getCompressedimage(result);
    }
}

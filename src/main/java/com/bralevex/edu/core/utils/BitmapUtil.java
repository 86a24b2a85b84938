package com.bralevex.edu.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers for uploads: downscaled decoding, JPEG files, content URIs to paths.
 */
public class BitmapUtil {

    /**
     * Decodes the file subsampled so that it is not much larger than reqWidth x reqHeight.
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as a new JPEG in the app's image folder and returns the file, or null when writing fails.
     */
    public static File saveBitmapToSdCard(Bitmap bitmap) {
        File file = new File(ExternalStorage.getDirectory("image"), System.currentTimeMillis() + ".jpg");
        try {
            save(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    public static File getBitmapByStream(InputStream in, File file) throws IOException {
        try {
            save(BitmapFactory.decodeStream(in), file);
        } finally {
            in.close();
        }
        return file;
    }

    public static Bitmap getBitmapFromByte(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The file path behind a gallery URI; the URI's own path when the provider has no data column.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String path = uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("Image cannot be decoded");
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}

/*
 * Turns a picked image into a JPEG of at most MB bytes. A gallery Uri is first copied into the
 * external cache directory. The file is then decoded with a power-of-two sample size, rotated or
 * mirrored by its EXIF orientation, re-encoded at falling JPEG quality until it fits, and written
 * back over itself. The async methods wrap this in Singles and run compression on the computation
 * scheduler through CompressTask.
 */
package com.ralvadex.dm.lib.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvadex.dm.lib.u.h.a;
import com.ralvadex.dm.lib.u.t.i0.reactive.UriUtils;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatterBuilder;

public class ImageCompressor {
    private Context context;

    public ImageCompressor(@a Context context) {
        this.context = context;
    }

    public Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // Scale -1 on an axis mirrors the bitmap across it; with both flags false the matrix is
        // the identity.
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Bitmap rotate(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public Single<File> compressUriAsync(final Uri uri) {
        // No scheduler is set on the copy, so it runs on the subscribing thread; only the
        // compression after flatMap moves to the computation scheduler.
        return Single.fromCallable(() -> copyUriToFile(uri))
                .flatMap(this::compressAsync);
    }

    public Single<File> compressAsync(final File file) {
        return Single.fromCallable(new CompressTask(this, file))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation());
    }

    public Single<File> compressFileAsync(File file) {
        // Only adds logging; the error still reaches the subscriber.
        return compressAsync(file)
                .doOnError(throwable -> {
                    timber.log.Timber.d("FILE doOnError compressImageFile");
                    timber.log.Timber.e(throwable);
                }).doOnSuccess(compressed -> timber.log.Timber.d("FILE doOnSuccess compressImageFile"));
    }

    public File compressFile(File file) throws Exception {
        // The image is overwritten in place, so the argument itself is returned.
        compressImage(file);
        return file;
    }

    public File createCacheFile() {
        return createOutputFile(null);
    }

    public File createOutputFile(String fileName) {
        File cacheDir = context.getExternalCacheDir();
        // A null or empty name becomes IMG_ plus the local time to the second and FILE_SUFFIX, so
        // two calls in the same second yield the same path.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "IMG_" + new DateTimeFormatterBuilder().appendPattern(DATE_FORMAT)
                    .toFormatter()
                    .withZone(ZoneId.systemDefault())
                    .format(org.threeten.bp.Instant.now()) + FILE_SUFFIX;
        }
        return new File(cacheDir, fileName);

    }

    private File compressImage(File file) throws Exception {
        String filePath = file.getAbsolutePath();
        Bitmap bitmap;
        // Files of any size pass through sampling to at most MAX_IMAGE_SIZE.
        bitmap = decodeSampled(file);
        // A null bitmap means the content could not be decoded; nothing has been written yet.
        if (bitmap == null) {
            throw new Exception("BitmapFactory.decodeFile return null. File path: " + filePath);
        }

        // Apply the orientation stored in the EXIF data
        try {
            android.media.ExifInterface exifInterface = new android.media.ExifInterface(filePath);
            // Missing or unreadable EXIF data leaves the bitmap as decoded, since IOException is
            // swallowed.
            bitmap = applyExifOrientation(bitmap, exifInterface);
        } catch (IOException ignored) {
        }
        // Lower the JPEG quality in steps of 5 until the result fits into 1 MB
        long ratio = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, (int) ratio, baos);
        long size = baos.size();
        // Each pass re-encodes the whole bitmap: if quality 95 gives 1.3 MB and 90 gives 0.9 MB,
        // the loop ends at 90.
        while (size > MB) {
            // Reached only after quality 0 was tried and the output still exceeded MB; the source
            // file is deleted before throwing.
            if (ratio <= 0) {
                file.delete();
                throw new Exception("The ratio is less then 0");
            }
            ratio -= 5;
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) ratio, baos);
            size = baos.size();
            timber.log.Timber.d("IMAGE %s", "ratio " + ratio + ",  size " + size);
        }


        if (baos.size() == 0) {
            throw new Exception("bytes is null");
        }

        // Overwrite the source file with the compressed image
        OutputStream os = null;
        try {
            // Opening the stream truncates the original, so a failed write leaves a partial file,
            // which is then deleted.
            os = new FileOutputStream(filePath);
            baos.writeTo(os);
        } catch (IOException e) {
            file.delete();
            timber.log.Timber.d("compressImage %s",
                    "Filed to write to outputstream: " + filePath + " Error: " + e.getMessage());
            throw new Exception(e);
        } finally {
            // An exception thrown here replaces one already thrown from the catch block.
            try {
                if (os != null) {
                    os.close();
                }
                baos.close();
            } catch (IOException e) {
                timber.log.Timber.d("compressImage: Filed to finish outputstream: %s", filePath);
                throw new Exception(e);
            }
        }
        return file;
    }

    private int calculateSampleSize(File file, BitmapFactory.Options options) {
        // First get the natural bounds of the image.
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
        // decoded.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int height = options.outHeight;
        int width = options.outWidth;
        // Decode to the nearest power of 2 that fits into the max size.
        int sampleSize = 1;
        if (height > MAX_IMAGE_SIZE || width > MAX_IMAGE_SIZE) {
            // The exponent is log base 0.5 of MAX_IMAGE_SIZE over the longer side, rounded up: a
            // 4000-pixel side gives 1920/4000 = 0.48, about 1.06, so exponent 2 and sample size 4,
            // decoding to 1000 pixels.
            sampleSize = (int) Math.pow(2d, (int) Math.ceil(Math.log(
                    MAX_IMAGE_SIZE / (double) Math.max(height, width)) / Math.log(0.5d)));
        }
        return sampleSize;
    }

    private Bitmap applyExifOrientation(Bitmap bitmap, android.media.ExifInterface exifInterface) {
        if (exifInterface == null) {
            return bitmap;
        }

        // A missing tag counts as 1; values other than those listed return the bitmap unchanged.
        int orientation = exifInterface.getAttributeInt("Orientation", 1);

        switch (orientation) {
            // rotate 90
            case 6:
                return rotate(bitmap, 90);

            // rotate 180
            case 3:
                return rotate(bitmap, 180);

            // rotate 270
            case 8:
                return rotate(bitmap, 270);

            // flip horizontal
            case 2:
                return flip(bitmap, true, false);

            // flip vertical
            case 4:
                return flip(bitmap, false, true);
            default:
                return bitmap;
        }
    }

    private Bitmap decodeSampled(File file) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass sets inJustDecodeBounds on these shared options, so it must be cleared
        // before decoding pixels.
        int sampleSize = calculateSampleSize(file, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private File copyUriToFile(Uri uri) throws IOException, URISyntaxException {
        // Spaces are escaped so the path parses as a URI; the file scheme lets new File(URI)
        // accept it.
        String path = "file://" +
                UriUtils.getPath(context, uri)
                        .replace(" ", "%20");
        URI fileUri = new URI(path);
        File file = new File(fileUri);
        // The copy keeps the source name in the cache directory, so compression never touches the
        // original; a later pick with the same name overwrites the earlier copy.
        File destinationFile = createOutputFile(file.getName());
        copyFile(file,
                destinationFile);
        return destinationFile;
    }

    private void copyFile(File sourceFile, File destinationFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destinationFile)) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf,
                        0,
                        len);
            }
        }
    }

    /**
     * Target longest side in pixels; power-of-two sampling can land well below it.
     */
    private static int MAX_IMAGE_SIZE = 1920;
    private static long MB = 1 * 1024 * 1024;
    private static String DATE_FORMAT = "yyyyMMdd_HHmmss";
    private static String FILE_SUFFIX = "_.jpg";
}

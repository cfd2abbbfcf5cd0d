package com.ralvadex.dm.lib.u.t.i0.reactive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading of streams and content the app opens by resource id or URI.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readAsString(InputStream is) throws IOException {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A file path for the content at the URI: the path itself for file URIs, the media store's
     * file for content URIs that have one, else a copy in the cache directory. Null when the
     * content cannot be read.
     */
    public static String getPath(android.content.Context context, android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {android.provider.MediaStore.MediaColumns.DATA};
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DATA);
                if (column != -1 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            }
        } catch (RuntimeException e) {
            // Providers without a data column fall through to the copy below.
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            java.io.File copy = java.io.File.createTempFile("content", null, context.getCacheDir());
            try (java.io.OutputStream out = new java.io.FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

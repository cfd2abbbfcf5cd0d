package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served by any
 * registry). In place of a local proxy it keeps a file cache: the first request for a URL answers
 * the URL itself and downloads it in the background; later requests answer the cached file.
 */
public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        synchronized (loading) {
            if (loading.add(url)) {
                new Thread(() -> download(url, file), "video-cache").start();
            }
        }
        return url;
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            cacheDir.mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            part.delete();
        } finally {
            synchronized (loading) {
                loading.remove(url);
            }
        }
    }
}

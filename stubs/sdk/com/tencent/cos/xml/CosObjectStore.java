// Part of the stand-in for Tencent COS (com.tencent.cos.xml, not served): where "uploaded" objects go.
// A local folder (java.io.tmpdir/standin-cos) keyed by object key; the COS stand-in and the IM stand-in's
// image messages store files here. url(key) is under the base URL that the backend stand-in sets
// (setBaseUrl) when it serves the folder, else the file's own file: URL.
package com.tencent.cos.xml;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class CosObjectStore {
    private static volatile File root = new File(System.getProperty("java.io.tmpdir"), "standin-cos");
    private static volatile String baseUrl;

    private CosObjectStore() {}

    /** Base URL under which the backend serves the objects, e.g. "http://127.0.0.1:8080/cos"; null: file: URLs. */
    public static void setBaseUrl(String url) {
        baseUrl = url == null ? null : (url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
    }

    public static void setRoot(File folder) {
        root = folder;
    }

    /** Copies the file under the key; returns its size in bytes. */
    public static long put(String key, File source) throws IOException {
        File target = file(key);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return target.length();
    }

    /** The stored object's bytes, or null when the key holds nothing. */
    public static byte[] get(String key) throws IOException {
        File f = file(key);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    public static File file(String key) {
        File f = new File(root, key);
        try {
            if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("key leaves the store: " + key);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(key, e);
        }
        return f;
    }

    public static String url(String key) {
        String base = baseUrl;
        return base != null ? base + "/" + key : file(key).toURI().toString();
    }
}

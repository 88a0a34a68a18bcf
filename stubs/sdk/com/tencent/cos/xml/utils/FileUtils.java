// Stand-in for Tencent COS (com.tencent.cos.xml, not served): file helpers of the SDK.
package com.tencent.cos.xml.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteFileIfExist(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.delete();
    }
}

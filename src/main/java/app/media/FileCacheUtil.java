package app.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of the viewer's cache: the digits of hex names and a file's picture type. */
public final class FileCacheUtil {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private FileCacheUtil() {
    }

    /** 1 for a GIF (its header starts with "GIF8"), 0 for anything else or an unreadable file. */
    public static int getFileType(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
                return 1;
            }
        } catch (IOException ignored) {
        }
        return 0;
    }
}

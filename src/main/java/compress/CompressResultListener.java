package compress;

import java.io.File;

/** Told the outcome of compressing one picture: the compressed file, or that it failed. */
public interface CompressResultListener {
    void onCompressed(File file);

    void onError();
}

package app.loader;

import java.io.File;

/** Told by the viewer's loader when a picture's download starts and when it ends (status 1 done, 0 failed). */
public interface LoadCallback {

    void onDownloadResult(File file, int status);

    void onStart();
}

/*
 * FileFilter whose rule is fixed at construction by mode, for use with File.listFiles.
 */
package app.system;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

// 0: CPU entries, 1: anything that is not a directory, otherwise log files
public final class SystemFileFilter implements FileFilter {

    public final int mode;

    public SystemFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File pathname) {
        switch (mode) {
            case 0:
                // matches requires the whole name to fit: cpu0 and cpu12 pass, while cpu and
                // cpufreq do not.
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            case 1:
                return !pathname.isDirectory();
            default:
                // The suffix check is case-sensitive, so a name ending in .LOG.TXT is rejected.
                return pathname.getName().endsWith(".log.txt");
        }
    }
}

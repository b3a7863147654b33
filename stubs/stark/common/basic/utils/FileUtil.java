/**
 * Stand-in for the stark framework's file helper (not served).
 */
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    private static long last;

    /**
     * A new unique path: the app's internal files folder + dir (e.g. "/myTemp"), made if missing,
     * then current time millis + suffix.
     */
    public static synchronized String generateFilePath(String dir, String suffix) {
        File folder = new File(PathUtils.getInternalAppFilesPath() + dir);
        folder.mkdirs();
        long name = Math.max(System.currentTimeMillis(), last + 1);
        File file;
        while ((file = new File(folder, name + suffix)).exists()) name++;
        last = name;
        return file.getAbsolutePath();
    }
}

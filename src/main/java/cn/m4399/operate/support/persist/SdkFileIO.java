/*
 * Small file helpers for the SDK's persisted files: create a file with its folder on demand, and
 * check that a path is a readable and writable regular file.
 */
package cn.m4399.operate.support.persist;

import java.io.File;
import java.io.IOException;

public class SdkFileIO {
    /** Creates the file, and its folder, when it is absent. */
    public static void touchIfNeed(File file) {
        try {
            File parent = file.getParentFile();
            // Missing parent folders are created first, or createNewFile would fail with an
            // IOException.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Returns false and leaves the file untouched when it already exists; any IOException
            // is printed and swallowed.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean accessible(File file) {
        return file.isFile() && file.canRead() && file.canWrite();
    }
}

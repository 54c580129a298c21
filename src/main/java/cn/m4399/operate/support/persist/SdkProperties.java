/*
 * Loads and saves a java.util.Properties file, printing IO errors instead of throwing them.
 */
package cn.m4399.operate.support.persist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SdkProperties {
    public static Properties load(File file) {
        Properties properties = new Properties();
        // A missing or unreadable file raises an IOException that is printed, so the caller gets
        // an empty Properties rather than an error.
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

    public static void store(File file, Properties properties) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Replaces the whole file; with a null comment, Properties writes only its timestamp
            // line above the entries.
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

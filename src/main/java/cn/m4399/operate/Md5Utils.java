package cn.m4399.operate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests of files, in lower-case hex. */
public class Md5Utils {
    /** The file's MD5, or "" when it cannot be read. */
    public static String of(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException | NullPointerException e) {
            return "";
        }
    }

    /** True when the file is there and its MD5 is the one given. */
    public static boolean matches(String path, String md5) {
        String actual = of(path);
        return !actual.isEmpty() && actual.equalsIgnoreCase(md5);
    }
}

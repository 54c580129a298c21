/*
 * Appends an int and then a separator to the given builder, and returns the builder's whole text.
 */
package cn.m4399.operate.account.onekey.main;

public final class TextJoiner {

    public static String join(StringBuilder sb, int i, char separator) {
        sb.append(i).append(separator);

        return sb.toString();
    }
}

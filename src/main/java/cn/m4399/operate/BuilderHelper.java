/*
 * Appends text, then a delimiter, then the next string, to a builder.
 */
package cn.m4399.operate;

public final class BuilderHelper {
    public static void appendDelimited(StringBuilder builder, String text, char delimiter, String next) {
        builder.append(text).append(delimiter).append(next);
    }
}

package util;

/** Starts the text of a toString or a log line. */
public class LogBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}

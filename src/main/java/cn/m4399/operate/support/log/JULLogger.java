/*
 * Wraps a java.util.logging Logger with two short calls; v formats only when FINER would actually
 * be logged.
 */
package cn.m4399.operate.support.log;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/** v logs at FINER with a MessageFormat pattern ({0}, {1}...), i at INFO. */
public class JULLogger {
    private final Logger logger;

    JULLogger(Logger logger) {
        this.logger = logger;
    }

    public void v(String pattern, Object... args) {
        // The level check skips MessageFormat work when FINER is off; with no args the pattern is
        // logged as is, so its quotes and braces stay literal.
        if (logger.isLoggable(Level.FINER)) {
            logger.finer(args.length == 0 ? pattern : MessageFormat.format(pattern, args));
        }
    }

    public void i(String message) {
        logger.info(message);
    }
}

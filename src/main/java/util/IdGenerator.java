package util;

import java.util.UUID;

/**
 * Makes the ids the engine hands back for the messages it sends.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

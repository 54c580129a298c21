/*
 * One hashing step: combine(1, 37, 2, 53) = (37 + 2) * 53 = 2067.
 */
package app.rtm.message;

public final class HashHelper {
    public static int combine(int result, int prime, int fieldNumber, int hashCode) {
        return (result * prime + fieldNumber) * hashCode;
    }
}

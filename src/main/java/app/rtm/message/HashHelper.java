/*
 * One hashing step: combine(1, 37, 2, 53) = (37 + 2) * 53 = 2067.
 */
package app.rtm.message;

import com.google.protobuf.Descriptors;

public final class HashHelper {
    public static int combine(int result, int prime, int fieldNumber, int hashCode) {
        return (result * prime + fieldNumber) * hashCode;
    }

    /** The first step of a message hash: the descriptor folded in, then field 1's number. */
    public static int seed(Descriptors.Descriptor descriptor, int base, int prime, int fieldNumber, int hashCode) {
        return combine(base + descriptor.hashCode(), prime, fieldNumber, hashCode);
    }
}

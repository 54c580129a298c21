package cn.m4399.operate.support.websocket.protocols;

import android.support.annotation.NonNull;

import org.java_websocket.protocols.IProtocol;

import java.util.regex.Pattern;

/**
 * The <tt>Protocol</tt> class holds a single provided subprotocol name and checks it
 * against a comma-separated list of offered subprotocols.
 */
public class Protocol implements IProtocol {

    private static final Pattern spacePattern = Pattern.compile(" ");
    private static final Pattern commaPattern = Pattern.compile(",");
    private final String providedProtocol;

    /**
     * Creates a new protocol instance that "represents" the input String.
     *
     * @param providedProtocol the protocol represented by the created instance.
     */
    public Protocol(String providedProtocol) {
        // Null is rejected here, so equals, hashCode and acceptProvidedProtocol can use
        // providedProtocol without null checks.
        if (providedProtocol == null) {
            throw new IllegalArgumentException();
        }
        this.providedProtocol = providedProtocol;
    }

    // An empty provided protocol accepts any input; otherwise one of the comma-separated entries must match.
    @Override
    public boolean acceptProvidedProtocol(String inputProtocol) {
        if ("".equals(providedProtocol)) {
            return true;
        }
        // Spaces are stripped before splitting, so an input like "chat, superchat" yields
        // "superchat" rather than " superchat" and still matches.
        String inputProtocolWithoutSpaces = spacePattern.matcher(inputProtocol).replaceAll("");
        // Each comma-separated entry is compared exactly, with case kept; an input of "" gives no
        // entry equal to a non-empty name.
        String[] protocols = commaPattern.split(inputProtocolWithoutSpaces);
        for (String protocol : protocols) {
            if (providedProtocol.equals(protocol)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public IProtocol copyInstance() {
        // The copy holds the same name, so it is equal to this instance and has the same hash.
        return new Protocol(getProvidedProtocol());
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Protocol protocol = (Protocol) o;

        // Equality depends only on the name, which matches hashCode.
        if (!providedProtocol.equals(protocol.providedProtocol)) return false;

        return true;
    }

    @Override
    public String getProvidedProtocol() {
        return providedProtocol;
    }

    @Override
    public int hashCode() {
        return providedProtocol.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return getProvidedProtocol();
    }
}

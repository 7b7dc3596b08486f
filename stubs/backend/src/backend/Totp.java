// Stands in for the backend's authenticator-app check: time-based one-time passwords (RFC 6238,
// HMAC-SHA1, 30 s steps, 6 digits) over secrets it issues in Base32 (RFC 4648), as authenticator
// apps read them from an otpauth:// URI.
package backend;

import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Totp {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Totp() {
    }

    /** A new 160-bit secret in Base32. */
    static String newSecret() {
        byte[] key = new byte[20];
        RANDOM.nextBytes(key);
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : key) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(ALPHABET.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) out.append(ALPHABET.charAt((buffer << (5 - bits)) & 31));
        return out.toString();
    }

    /** The 6-digit code of the given Base32 secret at the given time (seconds since the epoch). */
    public static String code(String base32Secret, long epochSeconds) {
        try {
            long counter = epochSeconds / 30;
            byte[] message = new byte[8];
            for (int i = 7; i >= 0; i--, counter >>>= 8) message[i] = (byte) counter;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(decode(base32Secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(message);
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the code matches the current step or one step either side (clock drift). */
    static boolean check(String base32Secret, String code, long epochSeconds) {
        if (code == null) return false;
        for (int step = -1; step <= 1; step++) {
            if (code(base32Secret, epochSeconds + step * 30L).equals(code.trim())) return true;
        }
        return false;
    }

    private static byte[] decode(String base32) {
        String clean = base32.replace("=", "").replace(" ", "").toUpperCase();
        byte[] out = new byte[clean.length() * 5 / 8];
        int buffer = 0, bits = 0, index = 0;
        for (char c : clean.toCharArray()) {
            buffer = (buffer << 5) | ALPHABET.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out[index++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }
}

package util;

/**
 * The toString helper of the API models: indents every line after the first by four spaces, so
 * nested blocks line up under their label.
 */
public final class BleConnection {

    private BleConnection() {
    }

    public static String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}

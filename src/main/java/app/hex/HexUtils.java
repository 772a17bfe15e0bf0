package app.hex;

/**
 * Hex text of byte arrays.
 */
public final class HexUtils {
    /** Two hex digits a byte, e.g. {0x20, 0x16} gives "2016"; null gives "". */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // & 0xff reads the byte as unsigned, so -1 gives "ff" and always two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

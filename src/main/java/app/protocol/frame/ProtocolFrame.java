/*
 * Builds a hex-string frame for one device serial. The constructor derives the serial, token,
 * length and checksum fields in that order, and toString joins them with fixed constant fields
 * between a start flag and an end code. The call order matters: the length depends on the encoded
 * token, and the checksum covers the length, serial and token, so each step needs the ones before
 * it.
 */
package app.protocol.frame;

import app.protocol.constant.ProtocolConstants;

import app.codec.HexUtils;
import app.util.number.NumberUtils;

public class ProtocolFrame {

    private static final String START_FLAG = "A5";
    private static final String DEVICE_TYPE = "1045";
    private static final String PADDING_FIELD = "0000";
    private static final String VERSION = "01";
    private static final String RESERVED = "0000";
    private static final String ZERO_PAD_1 = "00000000";
    private static final String ZERO_PAD_2 = "00000000";
    private static final String ZERO_PAD_3 = "00000000";
    private static final String END_CODE = "15";

    private String checksum;
    private String encodedToken;
    private String lengthHex;
    private String serialNumberHex;

    public ProtocolFrame(String deviceId) {
        encodeSerial(deviceId);
        computeToken();
        computeLength();
        computeChecksum();
    }

    /**
     * The checksum spans every field between the start flag and the checksum itself, in the same
     * order toString emits them, and is padded to two hex digits.
     */
    private void computeChecksum() {
        String payload = lengthHex
                + DEVICE_TYPE
                + PADDING_FIELD
                + serialNumberHex
                + VERSION
                + RESERVED
                + ZERO_PAD_1
                + ZERO_PAD_2
                + ZERO_PAD_3
                + encodedToken;
        checksum = HexUtils.padLeftWithZeros(HexUtils.hexByteChecksum(payload), 2);
    }

    private void computeLength() {
        // Integer division halves 30 plus the token's hex length: a 32-character token gives 62 /
        // 2 = 31, which is then formatted, padded to four digits and passed to
        // reverseHexByteOrder.
        String hex = HexUtils.padLeftWithZeros(HexUtils.toHex8((30 + encodedToken.length()) / 2), 4);
        lengthHex = HexUtils.reverseHexByteOrder(hex);
    }

    private void computeToken() {
        // getBytes() uses the platform default charset, so the encoded token follows that
        // encoding.
        encodedToken = HexUtils.bytesToHex(ProtocolConstants.token.getBytes());
    }

    private void encodeSerial(String serial) {
        // A serial that parseRadix10Long maps to 0 (non-numeric, negative or wider than 32 bits)
        // still produces a frame, with a zero serial field.
        String hex = HexUtils.padLeftWithZeros(HexUtils.toHex32Long(NumberUtils.parseRadix10Long(serial)), 8);
        serialNumberHex = HexUtils.reverseHexByteOrder(hex);
    }

    @Override
    public String toString() {
        return START_FLAG
                + lengthHex
                + DEVICE_TYPE
                + PADDING_FIELD
                + serialNumberHex
                + VERSION
                + RESERVED
                + ZERO_PAD_1
                + ZERO_PAD_2
                + ZERO_PAD_3
                + encodedToken
                + checksum
                + END_CODE;
    }
}

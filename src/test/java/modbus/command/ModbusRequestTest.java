/*
 * Checks how ModbusRequest builds a frame as a hex string and how ModbusFrame splits a response.
 * The register count comes from inclusive start and end addresses, write requests add a byte count
 * and the values, and every frame ends with a CRC-16 sent low byte first.
 */
package modbus.command;

import static org.junit.Assert.assertEquals;

import app.codec.HexUtils;
import com.draradex.regerakit.constant.FunctionCodeType;

import org.junit.Test;

public class ModbusRequestTest {

    @Test
    public void readRequestCarriesRegisterCountAndCrcLowByteFirst() {
        // 01 03 0000 000A: the classic read of ten holding registers, CRC C5CD sent as CD C5.
        ModbusRequest request = new ModbusRequest(true, FunctionCodeType.Read03, "0000", "0009", "");
        // Start 0000 and end 0009 are both included, so the count is 0x0009 - 0x0000 + 1 = 000A.
        assertEquals("01030000000AC5CD", request.toString());
    }

    @Test
    public void writeRequestCarriesValueLengthAndValues() {
        ModbusRequest request = new ModbusRequest(false, FunctionCodeType.Write10, "0010", "0011", "00010002");
        // 0x0011 - 0x0010 + 1 gives two registers; the eight hex digits of values are four bytes,
        // hence value length 04.
        assertEquals("0002", request.getRegisterCount());
        assertEquals("04", request.getValueLength());
        String frame = request.toString();
        assertEquals("0110001000020400010002", frame.substring(0, frame.length() - 4));
        // The last two bytes are swapped back into high-low order before being compared with the
        // computed CRC.
        assertEquals(HexUtils.crc16Hex(HexUtils.hexToBytes("0110001000020400010002")),
                frame.substring(frame.length() - 2) + frame.substring(frame.length() - 4, frame.length() - 2));
    }

    @Test
    public void responseFrameSplitsIntoFields() {
        ModbusFrame frame = new ModbusFrame(true, "010304000A00145A3C");
        assertEquals("01", frame.getSlaveAddress());
        assertEquals("03", frame.getFunctionCode());
        // Value length 04 means four bytes: the eight hex digits 000A0014 before the CRC.
        assertEquals("04", frame.getValueLength());
        assertEquals("000A0014", frame.getValueField());
        assertEquals("5A3C", frame.getCrc());
    }
}

/*
 * Builds a binary packet by concatenating twelve byte segments in order: a marker made from byte
 * 1, two prefix characters, the id, two random bytes, the body's type, length and data, the code,
 * two more random bytes, a zero marker, the extra bytes and four random trailing bytes. The body
 * is prepared inside build, so callers can pass it unprepared. The combined array is then wrapped
 * in a new PacketBuilder.
 */
package app.packet;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import codec.BytePacket;
import codec.CodecUtil;

public class PacketBuilder extends BytePacket {
    public PacketBuilder(byte[] data) {
        super(data);
    }

    public static PacketBuilder build(String prefix, long id, PacketBase bodyPacket, short code, ByteArrayHolder extra) throws UnsupportedEncodingException {
        byte[][] parts = new byte[12][];
        parts[0] = CodecUtil.toBytes((byte) 1);
        // Only the low byte of each character is kept. A prefix shorter than two characters throws
        // StringIndexOutOfBoundsException.
        parts[1] = new byte[]{(byte) (prefix.charAt(0) & 0xFF), (byte) (prefix.charAt(1) & 0xFF)};
        // Little-endian order: id 0x0102 becomes 02 01 followed by six zero bytes.
        parts[2] = new byte[]{(byte) id, (byte) (id >> 8), (byte) (id >> 16), (byte) (id >> 24), (byte) (id >> 32), (byte) (id >> 40), (byte) (id >> 48), (byte) (id >> 56)};
        parts[3] = new byte[2];
        CodecUtil.random().nextBytes(parts[3]);
        bodyPacket.prepare();
        parts[4] = CodecUtil.toBytes(bodyPacket.type);
        parts[5] = CodecUtil.toBytes(bodyPacket.length);
        parts[6] = bodyPacket.data.clone();
        // The code is also little-endian, low byte first.
        parts[7] = new byte[]{(byte) code, (byte) (code >> 8)};
        parts[8] = new byte[2];
        CodecUtil.random().nextBytes(parts[8]);
        // Overwrites whatever the caller put in extra, so segment 10 is always empty.
        extra.bytes = new byte[0];
        parts[9] = CodecUtil.toBytes((byte) 0);
        parts[10] = extra.bytes.clone();
        parts[11] = new byte[4];
        CodecUtil.random().nextBytes(parts[11]);
        int len = 0;
        byte[] arr = null;
        int startLen = 0;

        for (byte[] v : parts) {
            len += v.length;
        }
        // Concatenate all parts into one array
        for (byte[] part : parts) {
            if (arr == null) {
                // The first segment seeds an array already sized to the total length; each later
                // segment is copied right after the bytes written so far.
                arr = Arrays.copyOf(part, len);
                startLen = part.length;
            } else {
                System.arraycopy(part, 0, arr, startLen, part.length);
                startLen += part.length;
            }
        }
        return new PacketBuilder(arr);
    }
}

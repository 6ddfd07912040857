/*
 * Groups unrelated static helpers with a BoxParser map factory. readPcrFromPacket pulls the clock
 * value from an MPEG transport stream packet through a ByteCursor, and gzip and gunzip compress
 * and expand whole byte arrays in memory. buildPath renders a JSON-style location string from
 * parallel nesting arrays. Instances are built from a Config they do not keep, and they only
 * supply insertion-ordered maps.
 */
package app.codec;

import com.google.gson.internal.LinkedTreeMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.media.io.ByteCursor;

import app.core.Config;
import app.core.BoxParser;
import app.ui.ads.ThirdPartyAdHelper;

public class GzipCodec implements BoxParser {
    /**
     * Reads the clock reference from the adaptation field of a transport stream packet,
     * or returns -9223372036854775807L when the packet has none.
     */
    public static long readPcrFromPacket(ByteCursor reader, int packetStart, int trackId) {
        reader.seek(packetStart);
        // Five bytes are needed: the 4-byte packet header plus the adaptation field length byte.
        if (reader.remaining() < 5) {
            return -9223372036854775807L;
        }
        int numberU32 = reader.readInt();
        // Rejects packets with the transport error bit set, packets whose 13-bit PID (mask
        // 0x1FFF00, shifted down 8) differs from trackId, and packets without an adaptation field
        // (bit 0x20).
        if ((8388608 & numberU32) != 0 || ((numberU32 & 2096896) >> 8) != trackId || (numberU32 & 32) == 0) {
            return -9223372036854775807L;
        }
        // The adaptation field must hold at least the flags byte and six PCR bytes, and those
        // seven bytes must actually remain in the buffer.
        if (reader.readByte() < 7 || reader.remaining() < 7) {
            return -9223372036854775807L;
        }
        // Bit 0x10 of the flags byte is the PCR flag; without it there is no clock value to read.
        if ((reader.readByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        System.arraycopy(reader.data, reader.position, pcrBytes, 0, 6);
        reader.position += 6;
        // Assembles the 33-bit PCR base from the top of the six bytes and drops the 9-bit
        // extension; for example, bytes 00 00 00 01 80 give 1<<1 | 128>>7 = 3.
        return (((long) (pcrBytes[0] & 255)) << 25) | 0 | (((long) (pcrBytes[1] & 255)) << 17) | (((long) (pcrBytes[2] & 255)) << 9) | (((long) (pcrBytes[3] & 255)) << 1) | (((long) (pcrBytes[4] & 255)) >> 7);
    }

    /**
     * The config argument is not stored.
     */
    public GzipCodec(Config config) {
    }

    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bis = new ByteArrayInputStream(data);
            bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);

            // Copies the input in 4096-byte chunks.
            byte[] buf = new byte[4096];
            int len;
            while ((len = bis.read(buf)) != -1) {
                gzip.write(buf, 0, len);
            }
            gzip.flush();
            // finish writes the gzip trailer into bos; without it toByteArray would return an
            // incomplete stream.
            gzip.finish();
            return bos.toByteArray();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (gzip != null) {
                    gzip.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        GZIPInputStream gzip = null;
        try {
            bis = new ByteArrayInputStream(data);
            // The GZIPInputStream constructor reads the gzip header at once, so input that is not
            // gzip fails here with an IOException.
            gzip = new GZIPInputStream(bis);

            byte[] buf = new byte[4096];
            int len;
            bos = new ByteArrayOutputStream();
            // Reads until end of stream, so the whole expanded payload is buffered in memory.
            while ((len = gzip.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            return bos.toByteArray();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception ignore) {
            }

            try {
                if (gzip != null) {
                    gzip.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Builds a path such as {@code $.name[0]} from the nesting kinds, names and indices.
     */
    public static String buildPath(int stackSize, int[] stack, String[] pathNames, int[] pathIndices) {
        StringBuilder path = ThirdPartyAdHelper.appendChar('$');

        for (int depth = 0; depth < stackSize; ++depth) {
            // Kinds 1 and 2 are array levels rendered as [index]; kinds 3 to 5 are object levels
            // rendered as .name, with the name left out when null; any other kind adds nothing.
            // For example, stack {3,1}, names {"items",null} and indices {0,2} add .items[2].
            switch (stack[depth]) {
                case 1:
                case 2:
                    path.append('[');
                    path.append(pathIndices[depth]);
                    path.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    path.append('.');
                    if (pathNames[depth] != null) {
                        path.append(pathNames[depth]);
                    }
            }
        }

        return path.toString();
    }

    @Override
    public Object newMap() {
        // LinkedTreeMap keeps insertion order, so parsed objects keep their key order.
        return new LinkedTreeMap();
    }
}

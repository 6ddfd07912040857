/*
 * Mutable box that PacketBuilder.build fills with its extra bytes.
 */
package app.packet;

public final class ByteArrayHolder {
    public byte[] bytes;
}

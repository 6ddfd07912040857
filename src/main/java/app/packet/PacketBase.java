/*
 * Base for packet bodies; prepare must run before type, length or data are read.
 */
package app.packet;

import java.io.UnsupportedEncodingException;

public abstract class PacketBase {
    public byte[] data;
    public byte length;
    public byte type;

    public abstract void prepare() throws UnsupportedEncodingException;
}

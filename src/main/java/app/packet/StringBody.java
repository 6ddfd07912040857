/*
 * Packet body of type 1 that carries its text as UTF-8 bytes.
 */
package app.packet;

import java.io.UnsupportedEncodingException;

public final class StringBody extends PacketBase {
    public final String text;

    public StringBody(String str) {
        text = str;
    }

    @Override
    public void prepare() throws UnsupportedEncodingException {
        this.type = 1;
        this.data = this.text.getBytes("UTF-8");
        // The cast keeps only the low 8 bits, so a 300-byte text gives length 44.
        this.length = (byte) this.data.length;
    }
}

/*
 * Packet body of type 2 whose prepare sets an empty payload.
 */
package app.packet;

public final class EmptyBody extends PacketBase {
    public EmptyBody() {
    }

    @Override
    public void prepare() {
        this.type = 2;
        this.data = new byte[0];
        this.length = 0;
    }
}

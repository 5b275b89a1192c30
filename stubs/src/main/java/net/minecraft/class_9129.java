// Stand-in for Minecraft's RegistryFriendlyByteBuf (intermediary class_9129): a plain byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);

    /** Encodes a value with the codec and decodes it again, as a packet crosses the connection. */
    public static <T> T roundTrip(class_9139<class_9129, T> codec, T value) {
        class_9129 buf = new class_9129();
        codec.encode(buf, value);
        buf.bytes.flip();
        return codec.decode(buf);
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get() != 0;
    }

    public void writeFloat(float value) {
        bytes.putFloat(value);
    }

    public float readFloat() {
        return bytes.getFloat();
    }
}

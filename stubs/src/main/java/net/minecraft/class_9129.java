// Stand-in for Minecraft's RegistryByteBuf (class_9129): a plain byte buffer, written then read.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class class_9129 {
    public final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int read;

    public byte[] bytes() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public ByteBuffer reader(int size) {
        ByteBuffer view = ByteBuffer.wrap(buffer.array(), read, size);
        read += size;
        return view;
    }
}

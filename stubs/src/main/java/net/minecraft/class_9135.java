// Stand-in for Minecraft's PacketCodecs (class_9135): a boolean as one byte, a float and an int as four.
package net.minecraft;

public final class class_9135 {
    /**
     * Reading beyond the bytes written gives zeros here, unlike Netty's buffers, which throw
     * IndexOutOfBoundsException.
     */
    public static final class_9139<class_9129, Boolean> field_48547 = of((buf, v) -> buf.buffer.put((byte) (v ? 1 : 0)), buf -> buf.reader(1).get() != 0);
    public static final class_9139<class_9129, Float> field_48552 = of((buf, v) -> buf.buffer.putFloat(v), buf -> buf.reader(4).getFloat());
    public static final class_9139<class_9129, Integer> field_49675 = of((buf, v) -> buf.buffer.putInt(v), buf -> buf.reader(4).getInt());

    private static <V> class_9139<class_9129, V> of(java.util.function.BiConsumer<class_9129, V> write, java.util.function.Function<class_9129, V> read) {
        return new class_9139<>() {
            public V decode(class_9129 buf) {
                return read.apply(buf);
            }

            public void encode(class_9129 buf, V value) {
                write.accept(buf, value);
            }
        };
    }
}

// Stand-in for Fabric API's PayloadTypeRegistry: maps a payload id to its codec, for each direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.Host;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>("C2S"), S2C = new PayloadTypeRegistry<>("S2C");
    public final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();
    private final String direction;

    private PayloadTypeRegistry(String direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered");
    }

    /** Encodes the payload with its registered codec, prints it as sent, and decodes it as the other side does. */
    @SuppressWarnings("unchecked")
    public static class_8710 transfer(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        // Fabric API has no such method. This round trip fails on a codec that cannot decode its
        // own output.
        class_2960 id = payload.method_56479().id();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) registry.codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered for " + registry.direction);
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        Host.print("[" + registry.direction + "] " + id + " " + HexFormat.of().formatHex(buf.bytes()));
        return codec.decode(buf);
    }
}

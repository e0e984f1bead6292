// Stand-in for Minecraft's Entity (class_1297): position (feet), velocity, rotation, box, flags,
// saving to NBT and loading back. Its tick does not move it.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    public final class_5819 field_5974 = new class_5819();
    public boolean field_6037;
    private final class_1299<?> type;
    private final class_1937 world;
    public double x, y, z;
    public class_243 velocity = class_243.ZERO;
    public float yaw, pitch;
    public boolean onGround, sneaking, removed;
    public UUID uuid = UUID.randomUUID();
    public class_2561 customName;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(new class_2945.class_9222());
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    /**
     * The tick is empty here, unlike Minecraft's Entity, whose tick runs the base entity update,
     * such as fire and air.
     */
    public void method_5773() {
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    protected double eyeHeight() {
        return 0.85 * type.dimensions.height();
    }

    public class_243 method_33571() {
        return new class_243(x, y + eyeHeight(), z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /**
     * tickDelta is ignored here and the current yaw and pitch are used; Minecraft's version blends
     * the previous and current rotation by tickDelta.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public float method_36455() {
        return pitch;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public double method_5858(class_1297 other) {
        return method_19538().method_1020(other.method_19538()).method_1027();
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_31472() {
        removed = true;
    }

    public MinecraftServer method_5682() {
        return world.server;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_238 method_5829() {
        double half = type.dimensions.width() / 2;
        return new class_238(x - half, y, z - half, x + half, y + type.dimensions.height(), z + half);
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public class_2561 method_5477() {
        class_2960 id = class_7923.field_41177.getId(type);
        return customName != null ? customName : class_2561.method_43469("entity." + id.namespace() + "." + id.path());
    }

    public String name() {
        return class_7923.field_41177.getId(type).toString();
    }

    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.values.put("Pos", new double[] {x, y, z});
        nbt.values.put("Motion", velocity);
        nbt.values.put("Rotation", new float[] {yaw, pitch});
        nbt.values.put("UUID", uuid);
        nbt.values.put("CustomName", customName);
        method_5652(nbt);
        return nbt;
    }

    public void load(class_2487 nbt) {
        double[] pos = (double[]) nbt.values.get("Pos");
        method_5814(pos[0], pos[1], pos[2]);
        velocity = (class_243) nbt.values.get("Motion");
        float[] rotation = (float[]) nbt.values.get("Rotation");
        yaw = rotation[0];
        pitch = rotation[1];
        uuid = (UUID) nbt.values.get("UUID");
        customName = (class_2561) nbt.values.get("CustomName");
        method_5749(nbt);
    }
}

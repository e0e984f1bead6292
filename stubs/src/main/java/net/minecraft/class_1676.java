// Stand-in for Minecraft's ProjectileEntity (class_1676): its owner (kept by UUID), and what it may hit.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() {
        return method_37908().entities.stream().filter(e -> e.method_5667().equals(ownerUuid) && !e.removed).findFirst().orElse(null);
    }

    /** Leaves its owner once the owner is no longer near its path. */
    @Override
    public void method_5773() {
        class_1297 owner = method_24921();
        if (!leftOwner) leftOwner = owner == null || !method_37908().method_8335(this, method_5829().stretch(velocity).method_1014(1.0)).contains(owner);
        super.method_5773();
    }

    protected boolean method_26958(class_1297 entity) {
        // Only living entities can be hit here; Minecraft's version also lets projectiles hit
        // other hittable entities, such as boats.
        return entity instanceof class_1309 && !entity.removed && (leftOwner || entity != method_24921());
    }

    protected void method_7488(class_239 hit) {
        // Block hits do nothing here, unlike Minecraft, which handles them too.
        if (hit.method_17783() == class_239.class_240.field_1331) method_7454((class_3966) hit);
    }

    protected void method_7454(class_3966 hit) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        ownerUuid = (UUID) nbt.values.get("Owner");
        leftOwner = nbt.method_10577("LeftOwner");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.values.put("Owner", ownerUuid);
        nbt.method_10556("LeftOwner", leftOwner);
    }
}

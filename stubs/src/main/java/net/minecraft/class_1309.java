// Stand-in for Minecraft's LivingEntity (class_1309): health, hurt time, hands and item use. Used as
// is for the host's plain mobs.
package net.minecraft;

import net.minecraft.server.Host;

public class class_1309 extends class_1297 {
    public float health = 20, lastDamage;
    public int hurtTime;
    public class_1282 lastSource;
    public class_1799 mainHand = class_1799.EMPTY, offHand = class_1799.EMPTY;
    private class_1268 activeHand;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        health = (Float) nbt.values.get("Health");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.values.put("Health", health);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (hurtTime > 0) hurtTime--;
    }

    /** Within 10 ticks of a hurt only the part above that hurt counts. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || removed || health <= 0) return false;
        float dealt = hurtTime > 10 ? amount - lastDamage : amount;
        if (dealt <= 0) return false;
        if (hurtTime <= 10) hurtTime = 20;
        lastDamage = amount;
        lastSource = source;
        health -= dealt;
        class_1297 attacker = source.method_5529();
        Host.print(name() + " hurt " + dealt + " by " + source.method_5525() + (attacker == null ? "" : " from " + attacker.name())
                + ", health " + Math.max(health, 0));
        if (health <= 0) {
            Host.print(name() + " killed");
            // A killed entity is discarded at once here, while Minecraft's LivingEntity runs its
            // death handling and stays for a short death animation before removal.
            method_31472();
        }
        return true;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void method_6019(class_1268 hand) {
        if (!method_5998(hand).method_7960() && activeHand == null) activeHand = hand;
    }

    public boolean method_6115() {
        return activeHand != null;
    }

    public void stopUsingItem() {
        activeHand = null;
    }
}

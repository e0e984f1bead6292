/*
 * A projectile that deals level-scaled damage to at most two distinct entities other than its
 * owner. It is removed on a block hit, on its second entity hit, or once its lifetime passes 200
 * ticks. fireWindBolt in PlayerTickHandler builds it with the owner constructor, which sets owner,
 * level, start point and velocity. Each method_5773 call then ages the bolt, emits a trail, checks
 * for a hit and moves it. level, hasPierced and lifetime persist through NBT.
 */
package com.belnenix.entity.custom;

import com.belnenix.entity.ModEntities;
import com.belnenix.util.DamageSourceHelper;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2945;
import net.minecraft.class_3483;
import net.minecraft.class_3966;

public class WindBoltEntity extends class_1676 {
    private int level = 1;
    private boolean hasPierced = false;
    /**
     * Holds the first damaged entity, so the bolt can keep passing through it on later ticks
     * without damaging it again.
     */
    private class_1297 piercedTarget;
    private int lifetime = 0;

    public WindBoltEntity(class_1299<? extends WindBoltEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Starts at the owner's method_33571 point with velocity equal to method_5828(1.0f) scaled by
     * 0.8; level feeds the damage formula in method_7454.
     */
    public WindBoltEntity(class_1937 world, class_1309 owner, int level) {
        super(ModEntities.WIND_BOLT, world);
        this.method_7432(owner);
        this.level = level;
        this.method_33574(owner.method_33571());
        class_243 direction = owner.method_5828(1.0f);
        this.method_18799(direction.method_1021(0.8));
    }

    /**
     * Adds nothing to the builder, so level, pierce state and lifetime live only in plain fields
     * and the NBT keys below.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        // lifetime counts calls after the superclass tick, and the check is > 200, so the bolt is
        // removed on its 201st call.
        super.method_5773();
        lifetime++;

        if (lifetime > 200) {
            this.method_31472();
            return;
        }

        // Create particle trail
        if (this.method_37908().field_9236) {
            // Three particles per call, each offset from the bolt by a centred random jitter
            // scaled by 0.3 on every axis.
            for (int i = 0; i < 3; i++) {
                this.method_37908().method_8406(
                        class_2398.field_11204,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.3,
                        this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.3,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.3,
                        0, 0, 0
                );
            }
        }

        // Check for hit
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        // Only results other than field_1333 reach method_7488, and this happens before the
        // position update below.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }

        // The position advances by the full velocity each call; nothing in this method changes the
        // velocity.
        class_243 velocity = this.method_18798();
        this.method_5814(
                this.method_23317() + velocity.field_1352,
                this.method_23318() + velocity.field_1351,
                this.method_23321() + velocity.field_1350
        );
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();

        // The owner, and the entity already pierced while the bolt passes through it, take no damage
        // and do not use up the pierce.
        if (target == owner || target == piercedTarget) return;

        // Calculate damage
        float damage = 3.0f + (0.5f * level);

        // Bonus damage for entity types in the tag
        if (target instanceof class_1309 livingTarget) {
            // Before the bonus, damage is 3 + 0.5 * level. Level 1 gives 3.5 and level 5 gives
            // 5.5, and a tagged target at level 5 takes 5.5 * 1.2 = 6.6.
            if (livingTarget.method_5864().method_20210(class_3483.field_46232)) {
                damage *= 1.2f; // 20% bonus damage
            }
        }

        // Create damage source using dedicated damage type
        class_1282 damageSource = DamageSourceHelper.createWindBoltDamage(
                this.method_37908(), this, owner);

        target.method_5643(damageSource, damage);

        // The first distinct hit arms the pierce and the bolt keeps flying. A second, different
        // target is damaged and then the bolt is removed, so at most two entities take damage.
        if (!hasPierced) {
            hasPierced = true;
            piercedTarget = target;
        } else {
            this.method_31472();
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Block results end the bolt after the superclass has handled them; other result types
        // leave it alive.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            this.method_31472();
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Reads the same three keys that method_5652 writes.
        this.level = nbt.method_10550("Level");
        this.hasPierced = nbt.method_10577("HasPierced");
        this.lifetime = nbt.method_10550("Lifetime");
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Level", level);
        nbt.method_10556("HasPierced", hasPierced);
        nbt.method_10569("Lifetime", lifetime);
    }
}

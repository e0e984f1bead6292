/*
 * Drives the wind bolt, area burst and blade charge through the commands the host understands and
 * checks what they leave behind: printed lines such as hurt messages and packets, counted with
 * count, the bolts that entities finds, mob health, the charge values PlayerDataManager keeps for
 * the client, and the player's data flags. The number after give is the enchantment level the
 * tests rely on, with 0 being a plain sword. Several tests read a level's effect from the numbers
 * they expect, such as 30 charge ticks at level 1 and 70 at level 5.
 */
package com.belnenix;

import static org.junit.jupiter.api.Assertions.*;

import com.belnenix.entity.custom.WindBoltEntity;
import com.belnenix.util.PlayerDataManager;

import net.minecraft.class_1309;

import org.junit.jupiter.api.Test;

class AttacksTest extends GameTest {
    /**
     * Index 0 is the first mob a test spawns. The world's first class_1309 entry comes before
     * every mob command, so it is skipped by adding one.
     */
    class_1309 mob(int index) {
        return entities(class_1309.class).get(index + 1);
    }

    @Test
    void windBoltFromABlockClickPiercesOneEntityAndGoesAtTheSecond() throws Exception {
        // With look 0 0 the shot runs along +z, so the zombie at z 3 is met first and the villager
        // at z 6 second. The single tick lets the bolt spawn before it is inspected.
        run("give 3", "look 0 0", "mob 0 0 3 undead", "mob 0 0 6", "useblock 0 0 1", "release", "tick");
        WindBoltEntity bolt = entities(WindBoltEntity.class).get(0);
        assertEquals(1.62, bolt.y, 1e-9);
        assertEquals(0.8, bolt.z, 1e-9);
        assertSame(host.player, bolt.method_24921());
        String out = run("tick 10");
        // The undead zombie takes 5.4, which is 1.2 times the villager's 4.5 at level 3. Each line
        // must appear exactly once, so the bolt passes the first mob, stops at the second and is
        // then removed.
        assertEquals(1, count(out, "minecraft:zombie hurt 5.4 by belnenix.wind_bolt from minecraft:player"));
        assertEquals(1, count(out, "minecraft:villager hurt 4.5 by belnenix.wind_bolt from minecraft:player"));
        assertTrue(bolt.removed);
    }

    @Test
    void windBoltIsRemovedAtABlockAndAfter200Ticks() throws Exception {
        // The block at z 4 stops the bolt: it still exists after four ticks and is gone on the
        // fifth.
        run("give 3", "block 0 1 4", "useblock 0 0 1", "release", "tick 4");
        assertEquals(1, entities(WindBoltEntity.class).size());
        run("tick");
        assertTrue(entities(WindBoltEntity.class).isEmpty());
        // tick 12 waits out the shot cooldown. Aimed with look 0 -90 the bolt meets nothing, lives
        // 200 ticks and is removed on tick 201.
        run("tick 12", "look 0 -90", "useblock 0 0 1", "release", "tick 200");
        assertEquals(1, entities(WindBoltEntity.class).size());
        run("tick");
        assertTrue(entities(WindBoltEntity.class).isEmpty());
    }

    @Test
    void windBoltWaitsForItsCooldownForNoChargeAndForTheEnchantment() throws Exception {
        // The second click, 11 ticks after the first, is refused. One tick later, 12 after the
        // first, the next click fires, so the cooldown ends between 11 and 12 ticks.
        run("give 3", "useblock 0 0 1", "release", "tick 11", "useblock 0 0 1", "release", "tick");
        assertEquals(1, entities(WindBoltEntity.class).size());
        run("useblock 0 0 1", "release");
        assertEquals(2, entities(WindBoltEntity.class).size());
        // use starts a charge, and while it is held a block click fires no bolt.
        run("tick 12", "use", "useblock 0 0 1");
        assertEquals(2, entities(WindBoltEntity.class).size());
        // Letting go of that charge is a quick tap: the third bolt. A plain sword fires none.
        run("release", "tick 12", "give 0", "useblock 0 0 1", "release", "use", "tick", "release", "tick");
        assertEquals(3, entities(WindBoltEntity.class).size());
    }

    @Test
    void quickTapFiresOneBoltAndNoBurst() throws Exception {
        run("give 1", "mob 2 0 0");
        // Held for 3 ticks and let go, use fires one bolt, and the mob 2 away takes no area burst.
        String out = run("use", "tick 3", "release", "tick");
        assertEquals(1, entities(WindBoltEntity.class).size());
        assertFalse(out.contains("area_burst"));
        assertFalse(data().isChargingAreaBurst);
    }

    @Test
    void areaBurstChargesInStagesAndReleasesAtFullCharge() throws Exception {
        run("give 1", "mob 2 0 0", "mob 0 0 -2.8", "mob 2.85 0 0", "mob 4 0 0", "use");
        // Holding use crouches the player and sends one charge_update per tick, six over six
        // ticks. The start sound and the five cloud particles come once.
        String out = run("tick 6");
        assertTrue(host.player.sneaking);
        assertEquals(6, count(out, "[S2C] belnenix:charge_update"));
        assertEquals(1, count(out, "[server] sound minecraft:entity.breeze.shoot"));
        assertEquals(1, count(out, "[server] particles minecraft:cloud x5"));
        // After 9 ticks the charge is at stage 1 of a 30-tick charge at level 1. Stage 2 begins at
        // tick 10 and lasts through tick 20, and stage 3 begins at tick 21.
        run("tick 3");
        assertEquals(1, PlayerDataManager.getClientChargeLevel());
        assertEquals(30, PlayerDataManager.getClientMaxChargeTicks());
        run("tick");
        assertEquals(2, PlayerDataManager.getClientChargeLevel());
        run("tick 10");
        assertEquals(2, PlayerDataManager.getClientChargeLevel());
        run("tick");
        assertEquals(3, PlayerDataManager.getClientChargeLevel());
        // At tick 30 (6+3+1+10+1+9) the full charge releases by itself. The mobs 2 and 2.8 away
        // take 16.0 and drop from 20 to 4, while those 2.85 and 4 away are untouched.
        out = run("tick 9");
        assertEquals(2, count(out, "hurt 16.0 by belnenix.area_burst from minecraft:player"));
        assertEquals(4, mob(0).health);
        assertEquals(4, mob(1).health);
        assertEquals(20, mob(2).health);
        assertEquals(20, mob(3).health);
        assertTrue(mob(0).velocity.field_1352 > 0 && mob(1).velocity.field_1350 < 0);
        // After release the player stops crouching and the charging flag is cleared.
        assertFalse(host.player.sneaking);
        assertFalse(data().isChargingAreaBurst);
    }

    @Test
    void areaBurstLetGoAtStageTwoAndLevelFromEitherHand() throws Exception {
        // Let go after 15 ticks, inside stage 2, the burst deals 13.0 instead of 16.0. The mob 2.3
        // away drops from 20 to 7, and the one 2.5 away is missed.
        run("give 1", "mob 2.3 0 0", "mob 0 0 2.5", "use", "tick 15", "release");
        assertTrue(run("tick").contains("hurt 13.0 by belnenix.area_burst"));
        assertEquals(7, mob(0).health);
        assertEquals(20, mob(1).health);
        // Level 5 on the offhand alone gives 70 charge ticks.
        run("give 5 offhand", "use", "tick");
        assertEquals(70, PlayerDataManager.getClientMaxChargeTicks());
    }

    @Test
    void bladeChargeCutsTheConeAheadAtFullCharge() throws Exception {
        // CTRL is pressed and a tick passes before any mob or use. The mobs are ahead at 5, 8.2
        // and 8.3, to the side at (2.9, 0, 4) and (3.1, 0, 4), and behind at -3.
        run("give 3", "look 0 0", "key ctrl down", "tick", "mob 0 0 5", "mob 0 0 8.2", "mob 0 0 8.3", "mob 2.9 0 4",
                "mob 3.1 0 4", "mob 0 0 -3", "use");
        String out = run("tick 20");
        // One blade_charge_update per tick, and 0.5 after 20 ticks, so a full charge takes 40.
        assertEquals(20, count(out, "[S2C] belnenix:blade_charge_update"));
        assertEquals(0.5f, PlayerDataManager.getClientBladeChargeProgress());
        out = run("tick 20");
        assertEquals(1.0f, PlayerDataManager.getClientBladeChargeProgress());
        assertEquals(3, count(out, "hurt 14.0 by belnenix.blade_charge from minecraft:player"));
        // The mobs at 5, 8.2 and (2.9, 0, 4) drop to 6, and the mob at 8.3 is beyond reach. The
        // mob at (3.1, 0, 4) is missed although it is only about 5.06 away, nearer than the hit
        // mob at 8.2.
        float[] health = {6, 6, 20, 6, 20, 20};
        for (int i = 0; i < health.length; i++) assertEquals(health[i], mob(i).health, "mob " + i);
        assertEquals(3.6, mob(0).velocity.field_1350, 1e-6);
        // Nine ticks after the cut, use starts no charge, but one tick later it does.
        run("tick 9", "use");
        assertFalse(data().isChargingBlade);
        run("tick", "use");
        assertTrue(data().isChargingBlade);
        run("release", "key ctrl up", "tick");
    }

    @Test
    void bladeChargeLetGoAtHalfCharge() throws Exception {
        // Let go after 19 ticks, plus the tick that follows, the charge is at 20 of 40 ticks.
        run("give 3", "key ctrl down", "tick", "mob 0 0 6.8", "mob 0 0 8.2", "use", "tick 19", "release");
        // Half charge deals half of 14.0, so the mob at 6.8 drops to 13. The mob at 8.2, hit at
        // full charge, is now out of reach.
        assertTrue(run("tick", "key ctrl up", "tick").contains("hurt 7.0 by belnenix.blade_charge"));
        assertEquals(13, mob(0).health);
        assertEquals(20, mob(1).health);
    }

    @Test
    void flyingBoltSurvivesAWorldReload() throws Exception {
        // The mob at z 9 is spawned after the save, five ticks into the flight, so only the bolt
        // that carries on after the reload can reach it. At level 2 that bolt deals 4.0.
        run("give 2", "mob 0 0 3", "useblock 0 0 1", "release", "tick 5", "save", "mob 0 0 9");
        WindBoltEntity reloaded = entities(WindBoltEntity.class).get(0);
        assertTrue(run("tick 10").contains("minecraft:villager hurt 4.0"));
        assertEquals(16, mob(1).health);
        assertTrue(reloaded.removed);
        // 100 ticks before the save and 100 after still leave the bolt, and the next tick removes
        // it. That is the same 200-tick limit as without a reload, so the bolt's age is kept
        // across it.
        run("tick 20", "look 0 -90", "useblock 0 0 1", "release", "tick 100", "save", "tick 100");
        assertEquals(1, entities(WindBoltEntity.class).size());
        run("tick");
        assertTrue(entities(WindBoltEntity.class).isEmpty());
    }

    @Test
    void clientShowsTheBoltWithItsTrailAndRenderer() throws Exception {
        String out = run("give 1", "useblock 0 0 1", "release", "tick");
        // The trail particles appear on the client only, and the server prints none.
        assertEquals(1, count(out, "[client] particles minecraft:cloud x3"));
        assertFalse(out.contains("[server] particles minecraft:cloud"));
        WindBoltEntity onClient = (WindBoltEntity) host.client.world.entities.get(1);
        assertEquals("minecraft:textures/entity/empty.png", host.client.drawnWith.get(onClient).toString());
    }
}

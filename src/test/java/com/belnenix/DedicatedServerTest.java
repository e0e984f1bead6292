/*
 * Runs a blade charge with no client started and checks that the server still sends all 40
 * progress packets and deals the full 14.0.
 */
package com.belnenix;

import static org.junit.jupiter.api.Assertions.*;

import com.belnenix.network.packet.CtrlKeyStatePayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class DedicatedServerTest extends GameTest {
    @Override
    boolean withClient() {
        return false;
    }

    @Test
    void bladeChargeOnADedicatedServerSendsItsProgress() throws Exception {
        // No client exists, so the CTRL state is handed straight to the server's receiver instead
        // of coming from a key press.
        assertNull(class_310.instance);
        // The remote client's CTRL packet arrives.
        ServerPlayNetworking.receive(host.player, new CtrlKeyStatePayload(true));
        String out = run("give 3", "mob 0 0 5", "use", "tick 40");
        assertEquals(40, count(out, "[S2C] belnenix:blade_charge_update"));
        assertTrue(out.contains("[S2C] belnenix:blade_charge_update 3f800000"));
        assertTrue(out.contains("hurt 14.0 by belnenix.blade_charge"));
    }
}

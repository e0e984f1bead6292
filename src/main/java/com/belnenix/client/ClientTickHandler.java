/*
 * Polls the ctrlKey binding on each client tick and sends a CtrlKeyStatePayload only when its
 * state differs from the last one sent, so the server gets one packet per press and one per
 * release. isCtrlPressed returns that last sent state.
 */
package com.belnenix.client;

import com.belnenix.network.packet.CtrlKeyStatePayload;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Client-side tick handler for key state tracking.
 */
public class ClientTickHandler {
    /**
     * Starts false, so no packet goes out until the key is first held down.
     */
    private static boolean wasCtrlPressed = false;

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) {
                return;
            }

            boolean isCtrlPressed = KeyBindings.ctrlKey.method_1434();
            if (isCtrlPressed != wasCtrlPressed) {
                ClientPlayNetworking.send(new CtrlKeyStatePayload(isCtrlPressed));
                wasCtrlPressed = isCtrlPressed;
            }
        });
    }

    public static boolean isCtrlPressed() {
        return wasCtrlPressed;
    }
}

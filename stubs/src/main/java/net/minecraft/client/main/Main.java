// Stand-in for the game's client start: a client with an integrated server in one process.
package net.minecraft.client.main;

import net.minecraft.server.Host;

public class Main {
    public static void main(String[] args) throws Exception {
        Host.start(true).run(System.in);
    }
}

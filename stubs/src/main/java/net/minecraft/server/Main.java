// Stand-in for the game's dedicated server start: only the "main" entrypoints run.
package net.minecraft.server;

public class Main {
    public static void main(String[] args) throws Exception {
        Host.start(false).run(System.in);
    }
}

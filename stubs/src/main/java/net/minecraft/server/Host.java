// Stand-in for the game's start, shared by the client and the dedicated server: loads the mods as
// Fabric Loader does, puts the typing player into a world and takes that player's input, one
// command a line, printing what the player would see. Also the host's own content: a player, plain
// mobs (a villager; a zombie, which is undead), an arrow that moves by its velocity, solid blocks.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;

public final class Host {
    public static final class_1299<class_3222> PLAYER = type("player", null, 0.6f, 1.8f, Set.of());
    public static final class_1299<class_1309> VILLAGER = type("villager", class_1309::new, 0.6f, 1.95f, Set.of());
    public static final class_1299<class_1309> ZOMBIE = type("zombie", class_1309::new, 0.6f, 1.95f, Set.of(class_3483.field_46232));
    public static final class_1299<Arrow> ARROW = type("arrow", Arrow::new, 0.5f, 0.5f, Set.of());
    private static final String USAGE = "usage: give <level> [offhand] | mob <x> <y> <z> [undead] | arrow <x> <y> <z> <vx> <vy> <vz> | block <x> <y> <z>"
            + " | pos <x> <y> <z> | look <yaw> <pitch> | jump | land | key ctrl down|up | use | useblock <x> <y> <z> | release | tick [n] | save | status";
    private static final StringBuilder OUT = new StringBuilder();
    private static boolean loaded;
    public static Host current;
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = new class_3218(server, new HashSet<>());
    public final class_3222 player = new class_3222(world);
    public final class_3225 interactions = new class_3225(player);
    public final class_310 client = class_310.instance;

    /** Loads the mods once (a client runs the "client" entrypoints too), then joins a new world. */
    public static Host start(boolean withClient) throws ReflectiveOperationException {
        if (!loaded) {
            loaded = true;
            if (withClient) class_310.instance = new class_310();
            StandInLoader.runEntrypoints("main");
            if (withClient) StandInLoader.runEntrypoints("client");
        }
        return current = new Host();
    }

    private Host() {
        server.worlds.add(world);
        player.onGround = true;
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        if (client != null) client.join(player);
    }

    public static void print(String line) {
        OUT.append(line).append('\n');
        System.out.println(line);
    }

    public void run(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            run(line);
        }
    }

    /** One command; returns what it printed. */
    public String run(String line) throws ReflectiveOperationException {
        OUT.setLength(0);
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> give(Integer.parseInt(a[1]), a.length > 2 && a[2].equals("offhand"));
                case "mob" -> spawn(new class_1309(a.length > 4 && a[4].equals("undead") ? ZOMBIE : VILLAGER, world), a, class_243.ZERO);
                case "arrow" -> spawn(new Arrow(ARROW, world), a, vec(a, 4));
                case "block" -> world.blocks.add(List.of(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
                case "pos" -> player.method_33574(vec(a, 1));
                case "look" -> {
                    player.yaw = Float.parseFloat(a[1]);
                    player.pitch = Float.parseFloat(a[2]);
                }
                case "jump", "land" -> player.onGround = a[0].equals("land");
                case "key" -> key(a[1], a[2]);
                case "use" -> use();
                case "useblock" -> {
                    class_3965 hit = new class_3965(vec(a, 1), false);
                    if (interactions.method_14262(player, world, player.mainHand, class_1268.field_5808, hit) == class_1269.PASS) use();
                }
                case "release" -> player.stopUsingItem();
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                        // The client's tick and then the server's run one after the other on this
                        // one thread, while the game runs the integrated server on a thread of its
                        // own.
                        if (client != null) client.tick(world);
                        server.tick();
                    }
                }
                case "save" -> save();
                case "status" -> status();
                default -> print(USAGE);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            print(USAGE);
        }
        return OUT.toString();
    }

    private static class_243 vec(String[] a, int from) {
        return new class_243(Double.parseDouble(a[from]), Double.parseDouble(a[from + 1]), Double.parseDouble(a[from + 2]));
    }

    private void give(int level, boolean offhand) {
        class_1799 stack = new class_1799(new class_1829());
        if (level > 0) {
            class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("belnenix", "sword_storm"));
            stack.components.put(class_9334.field_49633, new class_9304(Map.of(world.method_30349().method_30530(class_7924.field_41265).method_40290(key), level)));
        }
        // Both players get the very same stack object, while in the game the client holds its own
        // copy that the server syncs to it.
        for (class_1309 p : client == null ? List.of(player) : List.of(player, client.field_1724)) {
            if (offhand) p.offHand = stack;
            else p.mainHand = stack;
        }
    }

    private void spawn(class_1297 entity, String[] a, class_243 velocity) {
        entity.method_33574(vec(a, 1));
        entity.velocity = velocity;
        world.method_8649(entity);
    }

    private void key(String name, String state) {
        if (!name.equals("ctrl") || !state.matches("down|up")) throw new IndexOutOfBoundsException();
        if (client == null) print("a dedicated server has no keyboard");
        else client.keyBindings.stream().filter(k -> k.code == GLFW.GLFW_KEY_LEFT_CONTROL).forEach(k -> k.pressed = state.equals("down"));
    }

    /** The client's use, then the server's. */
    private void use() {
        // Where the game's client sends a packet that makes the server handle the use, here the
        // host calls the server's side itself right after.
        if (client != null) UseItemCallback.EVENT.invoker().interact(client.field_1724, client.world, class_1268.field_5808);
        interactions.method_14256(player, world, player.mainHand, class_1268.field_5808);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void save() {
        for (class_1297 e : List.copyOf(world.entities)) {
            // The player's type has no factory to rebuild it from, and the game also keeps players
            // out of the world's saved entities.
            if (e == player) continue;
            class_1299 type = e.method_5864();
            class_1297 loaded = type.factory.create(type, world);
            loaded.load(e.save());
            world.entities.set(world.entities.indexOf(e), loaded);
            e.removed = true;
        }
        print("saved and reloaded " + (world.entities.size() - 1) + " entities");
    }

    private void status() throws ReflectiveOperationException {
        Class<?> manager = Class.forName("com.belnenix.util.PlayerDataManager");
        Object data = manager.getMethod("getData", class_1657.class).invoke(null, player);
        StringBuilder line = new StringBuilder("sword storm:");
        for (Field f : data.getClass().getFields()) line.append(' ').append(f.getName()).append('=').append(f.get(data));
        print(line.toString());
        line = new StringBuilder("client charge:");
        for (Method m : manager.getMethods()) {
            if (m.getName().startsWith("getClient")) line.append(' ').append(m.getName().substring(9)).append('=').append(m.invoke(null));
        }
        print(line.toString());
        for (class_1297 e : world.entities) print("[server] " + describe(e));
        if (client == null) return;
        for (class_1297 e : client.world.entities) print("[client] " + describe(e) + (client.drawnWith.containsKey(e) ? " texture " + client.drawnWith.get(e) : ""));
    }

    private static String describe(class_1297 e) {
        String text = e.name() + " at " + e.method_19538() + " velocity " + e.velocity;
        if (e instanceof class_1657 p) text += (p.onGround ? " on ground" : " in the air") + (p.sneaking ? ", sneaking" : "") + (p.method_6115() ? ", using item" : "");
        if (e instanceof class_1309 living) text += " health " + living.health;
        if (e instanceof class_1676 projectile) text += " owner " + (projectile.method_24921() == null ? "none" : projectile.method_24921().name());
        return text;
    }

    private static <T extends class_1297> class_1299<T> type(String name, class_1299.class_4049<T> factory, float width, float height, Set<class_6862<class_1299<?>>> tags) {
        class_1299<T> type = new class_1299<>(factory, class_4048.method_18385(width, height), 80, tags);
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), type);
    }

    /** The host's arrow: a projectile that moves by its velocity. */
    public static class Arrow extends class_1676 {
        public Arrow(class_1299<? extends class_1676> type, class_1937 world) {
            super(type, world);
        }

        @Override
        protected void method_5693(class_2945.class_9222 builder) {
        }

        @Override
        public void method_5773() {
            super.method_5773();
            // Moves in a straight line with no gravity or drag, unlike the game's arrow, which
            // falls and slows each tick.
            method_33574(method_19538().method_1019(velocity));
        }
    }
}

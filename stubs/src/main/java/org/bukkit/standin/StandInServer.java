// Stand-in for a Bukkit server (the host program): loads a plug-in by its plugin.yml, then runs typed console lines.
package org.bukkit.standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import java.util.function.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private static final String USAGE = "? join NAME [op] | NAME: /COMMAND | NAME: click [inv] SLOT | NAME: close | NAME: quit | wait TICKS | show NAME";
    private final PrintStream out;
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final Map<EventPriority, List<Consumer<Event>>> handlers = new EnumMap<>(EventPriority.class);
    private final Map<Integer, Runnable> tasks = new TreeMap<>();
    private final Map<Integer, long[]> dueAndPeriod = new HashMap<>();
    private JavaPlugin plugin;
    private long currentTick;

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.enable(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.run(line);
        }
        server.disable();
    }

    public void enable(File pluginJar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {pluginJar.toURI().toURL()}, getClass().getClassLoader());
        Properties description = new Properties();
        // plugin.yml is read as a Java properties file, so only flat "key: value" lines load,
        // unlike Bukkit, which parses it as YAML.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description.load(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.init(description.getProperty("name"));
        plugin.onEnable();
        print("Enabled " + plugin.getName());
    }

    public void disable() {
        callEvent(new PluginDisableEvent(plugin));
        plugin.onDisable();
        handlers.clear();
        tasks.clear();
        print("Disabled " + plugin.getName());
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        String name = words[0].endsWith(":") ? words[0].substring(0, words[0].length() - 1) : words[words.length - 1];
        StandInPlayer player = players.get(name);
        try {
            if (words[0].equals("join")) {
                player = players.computeIfAbsent(words[1], joining -> new StandInPlayer(this, joining));
                player.op = line.endsWith(" op");
                player.online = true;
                callEvent(new PlayerJoinEvent(player));
            } else if (words[0].equals("wait")) {
                for (int ticks = Integer.parseInt(words[1]); ticks > 0; ticks--) tick();
            } else if (words[0].equals("show") && player != null) {
                print(player.getOpenInventory().getTopInventory() + "\n" + player.getInventory());
            } else if (player == null || !player.online || words.length < 2) {
                print(USAGE);
            } else if (words[1].startsWith("/")) {
                Command command = commandMap.getCommand(words[1].substring(1));
                if (command == null) player.sendMessage("Unknown command.");
                else command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            } else if (words[1].equals("click")) {
                InventoryView view = player.getOpenInventory();
                int slot = Integer.parseInt(words[words.length - 1]);
                callEvent(new InventoryClickEvent(view, words[2].equals("inv") ? player.getInventory() : view.getTopInventory(), slot));
            } else if (words[1].equals("close")) {
                player.closeInventory();
            } else if (words[1].equals("quit")) {
                player.closeInventory();
                player.online = false;
                callEvent(new PlayerQuitEvent(player));
            } else {
                print(USAGE);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    void print(String text) {
        out.println(text);
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    /**
     * Only an exact, case-insensitive name match is found in this stub, unlike Bukkit, whose
     * getPlayer also matches a name prefix.
     */
    public Player getPlayer(String name) {
        return players.values().stream().filter(player -> player.online && player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are scanned, and the Plugin argument
        // is ignored.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler eventHandler = method.getAnnotation(EventHandler.class);
            if (eventHandler == null) continue;
            method.setAccessible(true);
            handlers.computeIfAbsent(eventHandler.priority(), priority -> new ArrayList<>()).add(event -> {
                try {
                    if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace(out);
                }
            });
        }
    }

    public void callEvent(Event event) {
        // Every handler runs even for cancelled events, because ignoreCancelled is never checked,
        // unlike Bukkit.
        new ArrayList<>(handlers.values()).forEach(list -> new ArrayList<>(list).forEach(handler -> handler.accept(event)));
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        int taskId = scheduleSyncRepeatingTask(plugin, task, delay, 0);
        return () -> taskId;
    }

    /**
     * The plugin is ignored, and a period of 0 means the task runs once, while Bukkit treats 0 as
     * repeating every tick.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        int taskId = dueAndPeriod.size() + 1;
        dueAndPeriod.put(taskId, new long[] {currentTick + Math.max(1, delay), period});
        tasks.put(taskId, task);
        return taskId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    private void tick() {
        currentTick++;
        new TreeMap<>(tasks).forEach((taskId, task) -> {
            long[] schedule = dueAndPeriod.get(taskId);
            if (schedule[0] != currentTick || !tasks.containsKey(taskId)) return;
            if (schedule[1] > 0) schedule[0] += schedule[1];
            else tasks.remove(taskId);
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        });
    }
}

/* Stand-in for the Bukkit server API: the host, which loads the plug-in and plays a console's lines to it. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: loads the plug-in named by plugin.yml, fires events to its listeners
 * and runs its commands, as console lines say. Messages are printed as "[NAME] text".
 */
public class StandInServer implements Server, PluginManager {

    private final boolean whitelist;
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);
    private final Entity mob = new Entity() { };
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            StandInServer.this.print("console", message);
        }
    };
    private JavaPlugin plugin;

    /**
     * @param whitelist Whether the whitelist is on
     * @param out Where messages and results are printed
     */
    public StandInServer(boolean whitelist, PrintStream out) {
        this.whitelist = whitelist;
        this.out = out;
        for (Event.Type type : Event.Type.values()) {
            this.listeners.put(type, new ArrayList<Listener>());
        }
    }

    /**
     * Starts the server, plays the lines of standard input to it and stops it.
     *
     * @param args "whitelist" turns the whitelist on
     * @throws Exception if the plug-in can't be loaded or input can't be read
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        StandInServer server = new StandInServer(Arrays.asList(args).contains("whitelist"), System.out);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line = in.readLine();
        while (line != null && server.handle(line)) {
            line = in.readLine();
        }
        server.stop();
    }

    /**
     * Loads the plug-in that plugin.yml on the classpath names, hands it its parts and enables it.
     *
     * @throws Exception if the plug-in can't be loaded
     */
    public void start() throws Exception {
        Bukkit.server = this;
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(this.getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            PluginCommand command = new PluginCommand(yml.getString("commands." + name + ".usage"));
            this.commands.put(name.toString(), command);
            for (String alias : yml.getStringList("commands." + name + ".aliases")) {
                this.commands.put(alias, command);
            }
        }
        this.plugin = (JavaPlugin) Class.forName(yml.getString("main")).newInstance();
        this.plugin.initialize(this, new PluginDescriptionFile(yml.getString("version")),
                new File("plugins", yml.getString("name")), this.commands);
        this.plugin.onEnable();
    }

    /** Disables the plug-in. */
    public void stop() {
        this.plugin.onDisable();
    }

    /**
     * Plays one console line to the server.
     *
     * @param line The line
     * @return false if the line is "stop"
     */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? this.getPlayer(words[words[0].equals("mob") ? 1 : 0]) : null;
        if (words[0].equals("stop")) {
            return false;
        } else if (words[0].equals("join") && words.length > 1) {
            player = new OnlinePlayer(words[1], Arrays.asList(words).subList(2, words.length));
            this.players.put(words[1].toLowerCase(), player);
            this.fire(Event.Type.PLAYER_JOIN, new PlayerJoinEvent(player));
        } else if (words[0].equals("quit") && words.length > 1) {
            this.players.remove(words[1].toLowerCase());
        } else if (player == null) {
            this.out.println("Unknown line, or no such player online: " + line);
        } else if (words[0].equals("mob")) {
            this.report(line, this.fire(Event.Type.ENTITY_TARGET, new EntityTargetEvent(player)));
        } else if (words[1].startsWith("/")) {
            this.dispatchCommand(player, line.trim().substring(words[0].length()).trim().substring(1));
        } else if (words[1].equals("break")) {
            this.report(line, this.fire(Event.Type.BLOCK_BREAK, new BlockBreakEvent(player)));
        } else if (words[1].equals("place")) {
            this.report(line, this.fire(Event.Type.BLOCK_PLACE, new BlockPlaceEvent(player)));
        } else if (words[1].equals("interact")) {
            this.report(line, this.fire(Event.Type.PLAYER_INTERACT, new PlayerInteractEvent(player)));
        } else if (words[1].equals("hurt")) {
            this.report(line, this.fire(Event.Type.ENTITY_DAMAGE, new EntityDamageEvent(player)));
        } else if (words[1].equals("hit") && words.length > 2 && (words[2].equals("mob") || this.getPlayer(words[2]) != null)) {
            Entity target = words[2].equals("mob") ? this.mob : this.getPlayer(words[2]);
            this.report(line, this.fire(Event.Type.ENTITY_DAMAGE, new EntityDamageByEntityEvent(player, target)));
        } else {
            this.out.println("Unknown line: " + line);
        }
        return true;
    }

    /**
     * Calls each listener registered for a kind of event with the event.
     *
     * @param type The kind of event
     * @param event The event
     * @return The event, as the listeners left it
     */
    private Event fire(Event.Type type, Event event) {
        for (Listener listener : this.listeners.get(type)) {
            switch (type) {
                case PLAYER_JOIN:
                    ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
                    break;
                case PLAYER_INTERACT:
                    ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
                    break;
                case BLOCK_BREAK:
                    ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
                    break;
                case BLOCK_PLACE:
                    ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
                    break;
                case ENTITY_TARGET:
                    ((EntityListener) listener).onEntityTarget((EntityTargetEvent) event);
                    break;
                default:
                    ((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
            }
        }
        return event;
    }

    /**
     * @param line A console line
     * @param event Its event, whose cancelling is printed after the line
     */
    private void report(String line, Event event) {
        this.out.println(line.trim() + ": " + (event.isCancelled() ? "cancelled" : "went through"));
    }

    /**
     * @param name Who gets the message
     * @param message The message, printed without its colour codes
     */
    private void print(String name, String message) {
        this.out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
    }

    @Override
    public boolean hasWhitelist() {
        return this.whitelist;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /**
     * Runs a plug-in command by name or alias, with the label as typed; prints any other command line.
     *
     * @param sender Who runs the command
     * @param commandLine The command line, without its slash
     * @return true if a plug-in command ran it
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = this.commands.get(words[0].toLowerCase());
        if (command == null) {
            // Commands the plug-in doesn't own, such as say, are only printed here; Bukkit would
            // run the server's own ones.
            this.out.println("Server command: /" + commandLine);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    @Override
    public CommandSender getConsoleSender() {
        return this.console;
    }

    /**
     * @param name A player's name
     * @return The player, or null if he isn't online
     */
    public Player getPlayer(String name) {
        return this.players.get(name.toLowerCase());
    }

    /** @return The players who are online */
    public Player[] getOnlinePlayers() {
        return this.players.values().toArray(new Player[0]);
    }

    @Override
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
        // Priority and plugin are ignored: listeners run in the order registered, where Bukkit
        // orders them by priority.
        this.listeners.get(type).add(listener);
    }

    /** A player who joined through a console line, holding the permissions it named. */
    private final class OnlinePlayer implements Player {

        private final String name;
        private final List<String> permissions;

        /**
         * @param name The player's name
         * @param permissions The permissions he holds
         */
        OnlinePlayer(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public void sendMessage(String message) {
            StandInServer.this.print(this.name, message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Only the listed names match, with no ops or plugin.yml defaults, unlike Bukkit.
            return this.permissions.contains(permission);
        }
    }
}

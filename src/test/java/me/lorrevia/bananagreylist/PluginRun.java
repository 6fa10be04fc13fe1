package me.lorrevia.bananagreylist;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Test helper: plays console lines to the stand-in server, which loads the plug-in from plugin.yml.
 */
public final class PluginRun {

    /** The plug-in's folder, in the tests' working directory. */
    public static final File FOLDER = new File("plugins/BananaGreylist");

    /** Hidden: only static members. */
    private PluginRun() {
    }

    /** Deletes the plug-in's files, as on a new server. */
    public static void clean() {
        File[] files = FOLDER.listFiles();
        // listFiles gives null while the folder doesn't exist yet, which the loop test covers. A
        // subfolder that isn't empty would not be deleted.
        for (int file = 0; files != null && file < files.length; file++) {
            files[file].delete();
        }
    }

    /**
     * Starts the server, plays the lines to it and stops it.
     *
     * @param whitelist Whether the whitelist is on
     * @param lines The console lines
     * @return What the server printed
     * @throws Exception if the plug-in can't be loaded
     */
    public static String run(boolean whitelist, String... lines) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush on, and the same UTF-8 that toString decodes with at the end.
        StandInServer server = new StandInServer(whitelist, new PrintStream(bytes, true, "UTF-8"));
        server.start();
        for (String line : lines) {
            server.handle(line);
        }
        // Stopping runs onDisable, which logs the Disabled line the tests look for. If a line
        // throws, the server is not stopped.
        server.stop();
        return bytes.toString("UTF-8");
    }

    /**
     * @param name The name of one of the plug-in's files
     * @param text The text to write to it
     * @throws IOException if it can't be written
     */
    public static void write(String name, String text) throws IOException {
        // The folder may not exist before the first run.
        FOLDER.mkdirs();
        Files.write(new File(FOLDER, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @param name The name of one of the plug-in's files
     * @return Its values
     * @throws IOException if it can't be read
     */
    public static YamlConfiguration read(String name) throws IOException {
        // A missing file throws FileNotFoundException here; bad YAML gives an empty configuration,
        // not an error.
        return YamlConfiguration.loadConfiguration(new FileInputStream(new File(FOLDER, name)));
    }
}

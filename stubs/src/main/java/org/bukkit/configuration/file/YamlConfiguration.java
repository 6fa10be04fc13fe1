/* Stand-in for the Bukkit server API: a YAML configuration on SnakeYAML, with dotted paths over nested maps. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration read from and saved to a YAML file, with defaults that reads fall back to. */
public class YamlConfiguration {

    private static final Pattern HEADER = Pattern.compile("^(#.*\\R)*");
    private Map<String, Object> root = new LinkedHashMap<String, Object>();
    private String header = "";
    private YamlConfiguration defaults;
    private boolean copyDefaults;
    private boolean copyHeader;

    /**
     * @param stream A stream of YAML
     * @return The configuration read from it; bad YAML gives an empty one
     */
    public static YamlConfiguration loadConfiguration(InputStream stream) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // Bukkit logs such a failure as well; here it passes without a word.
            config.loadFromString(read(stream));
        } catch (InvalidConfigurationException ex) {
            // Bad YAML leaves the configuration empty.
        }
        return config;
    }

    /**
     * @param stream A stream, read whole and closed
     * @return Its text
     */
    private static String read(InputStream stream) {
        Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }

    /**
     * Loads the values and header from a file, in place of those held.
     *
     * @param file The file
     * @throws IOException if the file can't be read, FileNotFoundException if it is missing
     * @throws InvalidConfigurationException if it holds no valid YAML map
     */
    public void load(File file) throws IOException, InvalidConfigurationException {
        this.loadFromString(read(new FileInputStream(file)));
    }

    /**
     * Loads the values and header from YAML text, in place of those held.
     *
     * @param text The text
     * @throws InvalidConfigurationException if it holds no valid YAML map
     */
    @SuppressWarnings("unchecked")
    private void loadFromString(String text) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(text);
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex.getMessage());
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("The top level is not a map.");
        }
        Matcher header = HEADER.matcher(text);
        this.header = header.find() ? header.group() : "";
        this.root = loaded == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) loaded;
    }

    /**
     * Saves the values, with the defaults' when they are copied, to a file.
     *
     * @param file The file
     * @throws IOException if the file can't be written
     */
    public void save(File file) throws IOException {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        if (this.copyDefaults && this.defaults != null) {
            values.putAll(this.defaults.root);
        }
        values.putAll(this.root);
        String head = this.copyHeader && this.header.isEmpty() && this.defaults != null ? this.defaults.header : this.header;
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The parent folder isn't made here, so a missing one throws; Bukkit creates it.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // An empty map is written as {} here; Bukkit writes nothing for it.
            writer.write(head + new Yaml(options).dump(values));
        }
    }

    /**
     * @param file The path of a file to save the values to
     * @throws IOException if the file can't be written
     */
    public void save(String file) throws IOException {
        this.save(new File(file));
    }

    /**
     * Gets the value at a dotted path, or the default's when there is none.
     *
     * @param path The path
     * @return The value, or null
     */
    public Object get(String path) {
        Object value = this.root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && this.defaults != null ? this.defaults.get(path) : value;
    }

    /**
     * @param path A dotted path
     * @return true if there is a value at the path
     */
    public boolean contains(String path) {
        return this.get(path) != null;
    }

    /**
     * @param path A dotted path
     * @return The number at the path, or 0
     */
    public int getInt(String path) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * @param path A dotted path
     * @return The value at the path as text, or null
     */
    public String getString(String path) {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    /**
     * @param path A dotted path
     * @return The true or false at the path, or false
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(this.get(path));
    }

    /**
     * @param path A dotted path
     * @return The list at the path, each item as text; empty if there is none
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = this.get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                // Every item becomes text, maps and null included; Bukkit keeps only text and
                // plain values.
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    /**
     * Sets the value at a dotted path, making the maps on the way; null removes the key.
     *
     * @param path The path
     * @param value The value, or null
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = this.root;
        for (int index = 0; index < keys.length - 1; index++) {
            Object child = section.get(keys[index]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[index], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    /**
     * Gets the top-level keys, with the defaults' when they are copied.
     *
     * @param deep Whether to go into sections too; the stand-in serves only false
     * @return The keys
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>(this.root.keySet());
        if (this.copyDefaults && this.defaults != null) {
            keys.addAll(this.defaults.root.keySet());
        }
        return keys;
    }

    /** @param defaults The defaults that reads fall back to */
    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }

    /** @return The options of this configuration */
    public Options options() {
        return new Options();
    }

    /** The options of a configuration. */
    public class Options {

        /**
         * @param value Whether getKeys and save take in the defaults
         * @return These options
         */
        public Options copyDefaults(boolean value) {
            YamlConfiguration.this.copyDefaults = value;
            return this;
        }

        /**
         * @param value Whether save writes the defaults' header when this configuration has none
         * @return These options
         */
        public Options copyHeader(boolean value) {
            YamlConfiguration.this.copyHeader = value;
            return this;
        }
    }
}

package me.lorrevia.bananagreylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests enabling the plug-in in the stand-in server.
 */
public class BananaGreylistTest {

    private final List<String> log = new ArrayList<String>();

    /** Collects what the plug-in logs. */
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // Only the message is kept, without level or logger, so the asserts compare the bare
            // text.
            BananaGreylistTest.this.log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /** Starts each test on a new server and listens to the log. */
    @Before
    public void setUp() {
        PluginRun.clean();
        Logger.getLogger("Minecraft").addHandler(this.handler);
    }

    /** Stops listening to the log. */
    @After
    public void tearDown() {
        // Removed after each test, or every earlier test's handler would go on collecting from the
        // shared logger.
        Logger.getLogger("Minecraft").removeHandler(this.handler);
    }

    /** Enabling creates both files from the defaults, and the commands work. */
    @Test
    public void enableCreatesFiles() throws Exception {
        String out = PluginRun.run(false, "join alice", "alice /apply 20 yes hello");
        assertTrue(out.contains("[alice] You have applied for greylisting."));
        assertTrue(PluginRun.read("applications.yml").getStringList("executewhengreylisted").isEmpty());
        assertTrue(PluginRun.read("greylist.yml").contains("players"));
        // The version comes from plugin.yml; Disabled is logged because each run stops the server.
        assertTrue(this.log.contains("[BananaGreylist] Enabled version 1.0"));
        assertTrue(this.log.contains("[BananaGreylist] Disabled version 1.0"));
    }

    /** With the whitelist on it warns, creates no files and registers no executor. */
    @Test
    public void whitelistStopsEnabling() throws Exception {
        String out = PluginRun.run(true, "join alice", "alice /apply 20 yes hello");
        assertTrue(this.log.contains("[BananaGreylist] Sorry, BananaGreylist requires whitelist to be disabled!"));
        // With no executor, /apply falls back to plugin.yml's usage line, and the join printed
        // nothing, so no listener welcomed alice either.
        assertEquals("[alice] /apply [age] [agree to rules yes/no] [other information]\n", out);
        assertFalse(new File(PluginRun.FOLDER, "applications.yml").exists());
    }

    /** A greylist.yml that can't be read stops enabling, and is kept as it is. */
    @Test
    public void unreadableFileIsKept() throws Exception {
        // The unclosed [ makes this invalid YAML.
        String greylist = "players:\n  carol: true\n  dave: [\n";
        PluginRun.write("greylist.yml", greylist);
        // The acceptance would write greylist.yml if the plug-in had enabled.
        PluginRun.run(false, "join bob", "bob /apply 15 yes hi", "join admin", "admin /applications bob accept");
        assertFalse(this.log.contains("[BananaGreylist] Enabled version 1.0"));
        // Byte for byte as written, so the plug-in didn't overwrite it with defaults.
        assertEquals(greylist, new String(Files.readAllBytes(new File(PluginRun.FOLDER, "greylist.yml").toPath()), "UTF-8"));
    }
}

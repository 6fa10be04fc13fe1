package me.lorrevia.bananagreylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests /apply.
 */
public class ApplyCommandTest {

    /** Starts each test on a new server. */
    @Before
    public void setUp() {
        PluginRun.clean();
    }

    /** The application is stored; the applicant and the online admins are told. */
    @Test
    public void applyStoresApplication() throws Exception {
        // Only admin holds the bananagreylist.admin.* permission, so bob should not get the notice
        // checked below.
        String out = PluginRun.run(false, "join admin bananagreylist.admin.*", "join bob", "join alice",
                "alice /apply 20 yes hello there");
        YamlConfiguration applications = PluginRun.read("applications.yml");
        assertEquals(20, applications.getInt("alice.age"));
        assertEquals("yes", applications.getString("alice.agreetorules"));
        // The expected text keeps a leading space before the other information.
        assertEquals(" hello there", applications.getString("alice.other"));
        assertTrue(out.contains("[alice] You have applied for greylisting."));
        assertTrue(out.contains("[admin] alice has applied for greylisting.")
                && out.contains("[admin] /applications alice view"));
        assertFalse(out.contains("[bob] alice has applied"));
    }

    /** Too few arguments, a bad age, a second application and a greylisted player are refused. */
    @Test
    public void applyRefusals() throws Exception {
        // In order: two arguments are too few, "twenty" is not a number, the third line is stored,
        // the fourth is a second application, and vip joins with bananagreylist.ignore.
        String out = PluginRun.run(false, "join alice", "alice /apply 20 yes", "alice /apply twenty yes hi",
                "alice /apply 20 yes hi", "alice /apply 21 yes again", "join vip bananagreylist.ignore", "vip /apply 30 yes hi");
        // Both refusals are expected back to back, with nothing printed between them.
        assertTrue(out.contains("[alice] Usage: /apply [age] [agree to rules yes/no] [other information]\n"
                + "[alice] The age you entered was invalid.\n"));
        assertTrue(out.contains("[alice] You have already applied for greylisting!"));
        assertTrue(out.contains("[vip] You are already greylisted!"));
        YamlConfiguration applications = PluginRun.read("applications.yml");
        // Age 20 and not 21 shows the refused second application left the first one in place.
        assertEquals(20, applications.getInt("alice.age"));
        assertFalse(applications.contains("vip"));
    }
}

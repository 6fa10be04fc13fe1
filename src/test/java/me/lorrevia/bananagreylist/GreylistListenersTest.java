package me.lorrevia.bananagreylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests what guests and greylisted players meet when they join, build and fight.
 */
public class GreylistListenersTest {

    /** Starts each test on a new server. */
    @Before
    public void setUp() {
        PluginRun.clean();
    }

    /** Admins hear of pending applications, ignored players are greylisted, guests are told to apply. */
    @Test
    public void joining() throws Exception {
        // bob joins once before applying and once after; admin and vip join last.
        String out = PluginRun.run(false, "join bob", "bob /apply 15 yes hi", "quit bob", "join bob",
                "join admin bananagreylist.admin.*", "join vip bananagreylist.ignore");
        // admin holds the admin permission, so he is told the count; he isn't greylisted, so he is
        // welcomed too.
        assertTrue(out.contains("[admin] There are 1 pending greylisting applications."));
        assertTrue(out.contains("[bob] Your greylist application is still pending. Check back later."));
        assertTrue(out.contains("[bob] Welcome! In order to play on this server you must apply"));
        assertTrue(out.contains("[admin] Welcome!"));
        // Holding the ignore permission, vip gets no message and is written to greylist.yml as
        // true.
        assertFalse(out.contains("[vip]"));
        assertEquals(true, PluginRun.read("greylist.yml").get("players.vip"));
    }

    /** A guest can't click, break or place, and is told to apply; a greylisted player can. */
    @Test
    public void guestsDontBuild() throws Exception {
        String out = PluginRun.run(false, "join guest", "join vip bananagreylist.ignore", "guest interact",
                "guest break", "guest place", "vip interact", "vip break", "vip place");
        // The reminder follows interact and break but not place.
        assertTrue(out.contains("guest interact: cancelled\n[guest] In order to play on the server, you have to apply using /apply!\n"
                + "guest break: cancelled\n[guest] In order to play on the server, you have to apply using /apply!\nguest place: cancelled\n"));
        // endsWith: the vip lines are the last printed, and all go through.
        assertTrue(out.endsWith("vip interact: went through\nvip break: went through\nvip place: went through\n"));
    }

    /** Mobs leave a guest alone, and he neither takes nor deals damage; a greylisted player fights. */
    @Test
    public void guestsDontFight() throws Exception {
        String out = PluginRun.run(false, "join guest", "join vip bananagreylist.ignore", "mob guest", "guest hurt",
                "guest hit mob", "vip hit guest", "guest hit vip", "mob vip", "vip hurt", "vip hit mob");
        // vip hit guest is cancelled for its target, and guest hit vip for its damager.
        assertTrue(out.endsWith("mob guest: cancelled\nguest hurt: cancelled\nguest hit mob: cancelled\nvip hit guest: cancelled\n"
                + "guest hit vip: cancelled\nmob vip: went through\nvip hurt: went through\nvip hit mob: went through\n"));
    }
}

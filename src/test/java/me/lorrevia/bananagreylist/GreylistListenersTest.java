package me.lorrevia.bananagreylist;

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

    /** Mobs leave a guest alone, and he neither takes nor deals damage; a greylisted player fights. */
    @Test
    public void guestsDontFight() throws Exception {
        String out = PluginRun.run(false, "join guest", "join vip bananagreylist.ignore", "mob guest", "guest hurt",
                "guest hit mob", "vip hit guest", "guest hit vip", "mob vip", "vip hurt", "vip hit mob");
        assertTrue(out.endsWith("mob guest: cancelled\nguest hurt: cancelled\nguest hit mob: cancelled\nvip hit guest: cancelled\n"
                + "guest hit vip: cancelled\nmob vip: went through\nvip hurt: went through\nvip hit mob: went through\n"));
    }
}

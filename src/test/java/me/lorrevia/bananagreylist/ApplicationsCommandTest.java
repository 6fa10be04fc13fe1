package me.lorrevia.bananagreylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Tests /applications: listing, viewing, denying and accepting.
 */
public class ApplicationsCommandTest {

    /** Starts each test on a new server, with a command run on acceptance. */
    @Before
    public void setUp() throws Exception {
        PluginRun.clean();
        // Written after clean and before any run, so the plug-in enables with this one command;
        // the acceptance tests look for "/say welcome" from it.
        PluginRun.write("applications.yml", "executewhengreylisted:\n- say welcome\n");
    }

    /** The list counts and names the pending applications, and not the commands list. */
    @Test
    public void listApplications() throws Exception {
        // The first /apps comes before bob applies, so it must report 0, with the dashes straight
        // after.
        String out = PluginRun.run(false, "join admin", "admin /apps", "join bob", "bob /apply 15 yes hi", "admin /applications");
        assertTrue(out.contains("[admin] There are 0 pending applications.\n[admin] --------------------"));
        // 1, not 2: the executewhengreylisted key sits in applications.yml too but isn't an
        // application.
        assertTrue(out.contains("[admin] There are 1 pending applications.\n[admin] Pending applications: bob.\n"));
    }

    /** Viewing shows the application's details; an unknown name is not found. */
    @Test
    public void viewApplication() throws Exception {
        // executewhengreylisted is a key of the same file, yet viewing it must fail like an
        // unknown name.
        String out = PluginRun.run(false, "join bob", "bob /apply 15 yes hi there", "join admin",
                "admin /applications bob view", "admin /apps nobody view", "admin /apps executewhengreylisted view");
        // Two spaces after the colon: the stored text itself begins with a space.
        assertTrue(out.contains("[admin] bob's greylist application:\n[admin] Age: 15\n[admin] Agreed to rules: yes\n"
                + "[admin] Other information:  hi there\n"));
        // split gives one piece more than there are matches when text follows the last one, as a
        // newline does here, so 3 pieces mean 2 messages.
        assertEquals(2, out.split("The application you were looking for was not found!").length - 1);
    }

    /** Denying removes the application and tells the admin and the online applicant. */
    @Test
    public void denyApplication() throws Exception {
        String out = PluginRun.run(false, "join bob", "bob /apply 15 yes hi", "join admin", "admin /applications bob deny");
        assertTrue(out.contains("[admin] bob's application has been denied."));
        assertTrue(out.contains("[bob] Your greylist application has been denied."));
        assertFalse(PluginRun.read("applications.yml").contains("bob"));
        // Denying writes no greylist entry at all, not even false.
        assertFalse(PluginRun.read("greylist.yml").contains("players.bob"));
    }

    /** An online applicant is greylisted at once, and the commands run. */
    @Test
    public void acceptOnline() throws Exception {
        String out = PluginRun.run(false, "join bob", "bob /apply 15 yes hi", "join admin", "admin /applications bob accept",
                "bob break");
        // The server command comes first, before either player is told, and bob's break then goes
        // through.
        assertTrue(out.contains("Server command: /say welcome\n[admin] bob's application has been accepted.\n"
                + "[bob] Your greylist application has been accepted. You can now play on the server.\nbob break: went through\n"));
        assertFalse(PluginRun.read("applications.yml").contains("bob"));
        assertEquals(true, PluginRun.read("greylist.yml").get("players.bob"));
    }

    /** An offline applicant is greeted and the commands run on his next join, and not after a restart. */
    @Test
    public void acceptOffline() throws Exception {
        String out = PluginRun.run(false, "join bob", "bob /apply 15 yes hi", "quit bob", "join admin",
                "admin /applications bob accept");
        assertFalse(out.contains("Server command"));
        // An acceptance while bob is offline is stored as false until he joins.
        assertEquals(false, PluginRun.read("greylist.yml").get("players.bob"));
        // A new server on the same files: the first join greets and runs the command, and the
        // second join in the same run prints nothing.
        assertEquals("[bob] While you were gone your application was accepted, have fun!\nServer command: /say welcome\n",
                PluginRun.run(false, "join bob", "quit bob", "join bob"));
        // A further restart prints nothing either, so what the first join changed was saved.
        assertEquals("", PluginRun.run(false, "join bob"));
    }
}

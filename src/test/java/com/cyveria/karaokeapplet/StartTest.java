package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** J1: the page loads the applet, which fetches its engine once, loads it and gets ready. */
public class StartTest {
    @Test
    public void startFetchesTheEngineOnceThenFindsItInPlace() throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start();
        File folder = new File(Fixture.home, ".karaokeapplet");
        assertEquals(676176, new File(folder, "libvcengine.so").length());
        assertEquals("2", new String(Files.readAllBytes(new File(folder, "version.txt").toPath())));
        assertTrue(f.server.requests.contains("/libvcengine.so"));
        assertEquals(Localization.localizedString52, f.status());
        assertTrue(applet.fileMenu.isEnabled());
        Set<Integer> levels = new HashSet<>();
        for (int i = 0; i < 30; i++, Thread.sleep(40))
            levels.add(applet.recordingBar.getValue());
        assertTrue("the mic meter moves", levels.size() > 5);

        f.host.close();
        f.server.requests.clear();
        applet = f.start();
        assertFalse(f.server.requests.contains("/libvcengine.so"));
        assertEquals(Localization.localizedString52, f.status());
        assertTrue(applet.fileMenu.isEnabled());
    }
}

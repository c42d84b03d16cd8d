/*
 * The three starts depend on their order and share the user's .karaokeapplet folder and the
 * server's request log. The first start writes the library and version.txt there, the second is
 * expected to read them back without a request, and the third runs in a fresh class loader while
 * the first loader still holds the engine.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;

import org.junit.Test;

import com.intellij.uiDesigner.core.GridLayoutManager;

import stubs.AppletHost;

/**
 * The page loads the applet, which fetches its engine once, loads it and gets ready; a reload in a
 * new class loader, where the engine is already loaded by the old one, loads a copy of it.
 */
public class StartTest {
    @Test
    public void startFetchesTheEngineOnceThenFindsItInPlace() throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start();
        File folder = new File(Fixture.home, ".karaokeapplet");
        // This is the exact byte count of the library as served, and version.txt must hold just 2.
        assertEquals(676176, new File(folder, "libvcengine.so").length());
        assertEquals("2", new String(Files.readAllBytes(new File(folder, "version.txt").toPath())));
        assertTrue(f.server.requests.contains("/libvcengine.so"));
        assertEquals(Localization.loadedStatus, f.status());
        assertTrue(applet.fileMenu.isEnabled());
        Set<Integer> levels = new HashSet<>();
        // Takes 30 samples 40 ms apart, about 1.2 s in all. More than five distinct values shows
        // that the meter keeps updating.
        for (int i = 0; i < 30; i++, Thread.sleep(40))
            levels.add(applet.micLevelBar.getValue());
        assertTrue("the mic meter moves", levels.size() > 5);

        // Closing the host stops and destroys the first applet. Clearing the log lets the next
        // start prove that it fetched no library.
        f.host.close();
        f.server.requests.clear();
        applet = f.start();
        assertFalse(f.server.requests.contains("/libvcengine.so"));
        assertEquals(Localization.loadedStatus, f.status());
        assertTrue(applet.fileMenu.isEnabled());

        // The parent is the platform loader, not the application loader, so this loader defines
        // KaraokeApplet, AppletHost and the layout classes again from their code locations, as
        // classes distinct from the ones this test already uses.
        ClassLoader reload = new URLClassLoader(new URL[] { location(KaraokeApplet.class), location(AppletHost.class),
                location(GridLayoutManager.class) }, ClassLoader.getPlatformClassLoader());
        Object host = reload.loadClass(AppletHost.class.getName()).getConstructor(String.class, URL.class)
                .newInstance(f.page(), new URL(f.url("page.html")));
        Object reloaded = host.getClass().getField("applet").get(host);
        // The reloaded applet's class is not this test's KaraokeApplet, so its field is read by
        // reflection, and the expected text comes from the reloaded Localization.
        Field label = reloaded.getClass().getDeclaredField("trackLabel");
        label.setAccessible(true);
        JLabel status = (JLabel) label.get(reloaded);
        Fixture.waitFor(() -> !status.getText().isEmpty());
        assertEquals(reload.loadClass(Localization.class.getName()).getField("loadedStatus").get(null), status.getText());
    }

    /**
     * Returns the directory or jar from which the class was loaded.
     */
    static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}

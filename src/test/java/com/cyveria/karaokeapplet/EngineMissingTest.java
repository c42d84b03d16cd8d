/*
 * Checks that the applet starts, but stays not ready, without a usable engine library. Each test
 * builds a code base that holds only the localization file. It then either leaves the library out
 * or writes only the library's first 1000 bytes, and expects the not-loaded status.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** With no engine on the server, or one cut short, the applet starts but stays not ready. */
public class EngineMissingTest {
    @Test
    public void withoutTheEngineTheFileMenuStaysDisabled() throws Exception {
        Fixture f = new Fixture(codeBase());
        KaraokeApplet applet = f.start();
        assertEquals(Localization.notLoadedStatus, f.status());
        assertFalse(Messages.ready);
        assertFalse(applet.fileMenu.isEnabled());
    }

    @Test
    public void anEngineCutShortIsNotKept() throws Exception {
        File codeBase = codeBase();
        byte[] library = Files.readAllBytes(new File(Fixture.CODE_BASE, "libvcengine.so").toPath());
        Files.write(new File(codeBase, "libvcengine.so").toPath(), Arrays.copyOf(library, 1000));
        Fixture f = new Fixture(codeBase);
        f.start();
        assertEquals(Localization.notLoadedStatus, f.status());
        // Fixture.home is shared by every fixture in the JVM. This compares the applet's copy
        // under that home against the full library's length, so a truncated copy must not match.
        assertNotEquals(library.length, new File(Fixture.home, ".karaokeapplet/libvcengine.so").length());
    }

    /** a code base with the localization file alone */
    static File codeBase() throws Exception {
        File codeBase = Files.createTempDirectory("codebase").toFile();
        Files.copy(new File(Fixture.CODE_BASE, "localization.xml").toPath(), new File(codeBase, "localization.xml").toPath());
        return codeBase;
    }
}

package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** J1's other end: with no engine on the server the applet starts but stays not ready. */
public class EngineMissingTest {
    @Test
    public void withoutTheEngineTheFileMenuStaysDisabled() throws Exception {
        File codeBase = Files.createTempDirectory("codebase").toFile();
        Files.copy(new File(Fixture.CODE_BASE, "localization.xml").toPath(), new File(codeBase, "localization.xml").toPath());
        Fixture f = new Fixture(codeBase);
        KaraokeApplet applet = f.start();
        assertEquals(Localization.localizedString53, f.status());
        assertFalse(Messages.ready);
        assertFalse(applet.fileMenu.isEnabled());
    }
}

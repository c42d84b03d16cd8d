package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Opening a local track fails: a name that does not exist, and a file the engine cannot read. */
public class OpenErrorsTest {
    @Test
    public void aMissingFileAndAnEmptyFileAreRefused() throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start();
        f.click("localOpenItem");
        Fixture.choose(new File(f.temp, "typed.mp3"));
        assertTrue(Fixture.message().startsWith(Localization.fileNotFoundText + "\n"));

        f.click("localOpenItem");
        Fixture.choose(Fixture.track(f.temp, "empty.mp3", 0));
        assertEquals(Localization.badFormatError, Fixture.message());
        // the engine reports the failure to the error watcher too, which shows it and turns the controls off
        assertEquals(Localization.badFormatError, Fixture.message());
        Fixture.waitFor(() -> !applet.fileMenu.isEnabled());
        assertFalse(applet.playButton.isEnabled());
        assertFalse(applet.recordButton.isEnabled());
        assertFalse(applet.toolsMenu.isEnabled());
    }
}

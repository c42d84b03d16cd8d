package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** In load mode the page names a server file that opens once the engine is loaded. */
public class LoadModeTest {
    @Test
    public void loadModeOpensThePagesFileWithoutTransportButtons() throws Exception {
        Fixture f = new Fixture();
        Fixture.track(f.songs, "track.mp3", 48000);
        KaraokeApplet applet = f.start("mode", "load", "file", "http://127.0.0.1:" + f.server.port() + "/songs/track.mp3");
        Fixture.waitFor(() -> applet.durationLabel.getText().equals("00:03"));
        assertEquals(48000, new java.io.File(f.temp, "track.mp3").length());
        assertNull(applet.playButton.getParent());
        assertNull(applet.recordButton.getParent());
    }
}

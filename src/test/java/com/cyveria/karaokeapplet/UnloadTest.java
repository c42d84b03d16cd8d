/*
 * Starts playback of a ten-second track (160000 / 16000), then closes the host as a page unload
 * would. It checks that each of the applet's three worker threads ends within two seconds and that
 * the engine's open then returns 3.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** When the page goes away the applet stops playing, ends its threads and deletes the codec. */
public class UnloadTest {
    @Test
    public void unloadStopsPlaybackEndsThreadsAndDeletesTheCodec() throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start();
        f.openLocal(Fixture.track(f.temp, "song.mp3", 160000));
        f.click("playButton");
        Fixture.waitFor(() -> applet.positionBar.getValue() > 0);
        // The threads are read from their fields before close, so the test keeps them however the
        // unload treats those fields.
        Thread[] threads = { (Thread) f.field("timeController"), (Thread) f.field("micController"),
                (Thread) f.field("errorThread") };
        f.host.close();
        for (Thread t : threads) {
            t.join(2000);
            assertFalse(t.isAlive());
        }
        assertEquals("codec deleted", 3, applet.nativeMusic.open(f.temp.getPath().getBytes()));
    }
}

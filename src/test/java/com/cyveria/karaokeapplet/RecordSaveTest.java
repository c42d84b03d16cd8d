/*
 * Checks that the microphone meter follows the mic volume slider, records over a five-second track
 * and plays the take back, removes and restores the voice, and saves a take. NAME_ASCENDING makes
 * the tests run in the order j7, j8, j9 because they share one applet and its recording. j8 opens
 * a two-second track, so j9 records its one-second take over that track.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSlider;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Record over the music, remove and restore the voice, save the recording. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecordSaveTest {
    static Fixture f;
    static KaraokeApplet applet;

    @BeforeClass
    public static void start() throws Exception {
        f = new Fixture();
        applet = f.start();
        f.openLocal(Fixture.track(f.temp, "song.mp3", 16000 * 5));
    }

    /**
     * Waits for the recording state before sleeping, so millis counts from the real start of
     * recording. It then waits until the applet is stopped with play enabled, so the caller
     * continues from a settled applet.
     */
    static void record(long millis) throws Exception {
        f.click("recordButton");
        Fixture.waitFor(() -> applet.state == KaraokeApplet.STATE_RECORDING);
        Thread.sleep(millis);
        f.click("stopButton");
        Fixture.waitFor(() -> applet.state == KaraokeApplet.STATE_STOPPED && applet.playButton.isEnabled());
    }

    /**
     * Returns the highest meter value, sampled every 20 ms for millis ms. The first 100 ms pause
     * lets a volume change set just before the call take effect.
     */
    static int loudest(long millis) throws InterruptedException {
        int max = 0;
        Thread.sleep(100);
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
            max = Math.max(max, applet.micLevelBar.getValue());
        return max;
    }

    @Test
    public void j7RecordKeepsTheRecordingAndTheMicMeterFollowsTheVolume() throws Exception {
        JSlider mic = (JSlider) f.field("micVolumeSlider");
        Fixture.onEdt(() -> {
            mic.setValue(20);
            return null;
        });
        // Each reading takes the peak over 2.2 s. Raising the mic volume from 20 to 100 must more
        // than double that peak.
        int quiet = loudest(2200);
        Fixture.onEdt(() -> {
            mic.setValue(100);
            return null;
        });
        assertTrue(loudest(2200) > 2 * quiet);

        record(1500);
        // The take should last 1.5 s, give or take 0.3 s for thread and UI latency, and the
        // duration label shows 00:01 for it.
        assertEquals(1.5, applet.recordedSeconds, 0.3);
        assertEquals("00:01", applet.durationLabel.getText());
        assertTrue(((JRadioButton) f.field("recordingRadio")).isSelected());
        assertTrue(((JRadioButton) f.field("voiceRadio")).isEnabled());
        assertTrue(((JSlider) f.field("voiceSlider")).isEnabled());
        assertTrue(((JMenu) f.field("saveMenu")).isEnabled());

        f.click("playButton");
        Fixture.waitFor(() -> applet.state == KaraokeApplet.STATE_PLAYING);
        long started = System.currentTimeMillis();
        Fixture.waitFor(() -> applet.state == KaraokeApplet.STATE_STOPPED);
        // Playback of the recording must last about the recording's 1.5 s, within 400 ms, not the
        // music's five seconds.
        assertEquals("the recording plays over its length", 1500, System.currentTimeMillis() - started, 400);
    }

    @Test
    public void j8RemoveAndRestoreTheVoice() throws Exception {
        f.openLocal(Fixture.track(f.temp, "voice.mp3", 16000 * 2));
        JMenuItem remove = (JMenuItem) f.field("removeItem"), restore = (JMenuItem) f.field("restoreItem");
        f.click("removeItem");
        Fixture.waitFor(() -> f.status().equals(Localization.voiceRemovedStatus));
        assertFalse(remove.isEnabled());
        assertTrue(restore.isEnabled());
        // After removal the engine no longer reports the voice as removable, and the remove and
        // restore items have swapped enabled states.
        assertFalse(applet.nativeMusic.isVoiceRemovable());
        f.click("restoreItem");
        Fixture.waitFor(() -> f.status().equals(Localization.voiceRestoredStatus));
        assertTrue(remove.isEnabled());
        assertFalse(restore.isEnabled());
    }

    @Test
    public void j9SaveWritesTheRecordingAtTheChosenBitRate() throws Exception {
        record(1000);
        f.click("saveItem");
        JFileChooser chooser = Fixture.await(JFileChooser.class);
        // Four bit-rate filters are offered and 128 is selected by default. Index 0 is picked,
        // which the size check below expects to be 64 kbit/s.
        assertEquals(4, chooser.getChoosableFileFilters().length);
        assertEquals(128, ((KaraokeApplet$SaveFileFilter) chooser.getFileFilter()).getBitrate());
        Fixture.onEdt(() -> {
            chooser.setFileFilter(chooser.getChoosableFileFilters()[0]);
            return null;
        });
        // The name is given without an extension, and the saved file is expected at take.mp3.
        Fixture.choose(new File(f.temp, "take"));
        Fixture.waitFor(() -> f.status().equals(Localization.savedStatus));
        File saved = new File(f.temp, "take.mp3");
        // At 64 kbit/s one second is 64000 / 8 = 8000 bytes, so a 1.0 s take should be about 8000
        // bytes, within 0.15 * 8000 = 1200 bytes.
        assertEquals("64 kbit/s", applet.recordedSeconds * 8000, saved.length(), 8000 * 0.15);

        f.click("saveItem");
        // A path inside a folder that does not exist makes the write fail. The first message comes
        // from the save itself, and the file menu ends up disabled.
        Fixture.choose(new File(f.temp, "no such folder/take.mp3"));
        assertEquals(Localization.writeError, Fixture.message());
        assertEquals("the error watcher's turn", Localization.writeError, Fixture.message());
        Fixture.waitFor(() -> !applet.fileMenu.isEnabled());
    }
}

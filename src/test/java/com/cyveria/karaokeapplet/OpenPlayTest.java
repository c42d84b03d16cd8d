/*
 * Drives one started applet through opening a local track and playing it, checking the labels and
 * enabled controls the applet updates at each step. The fixture and applet are created once in
 * start and shared by both tests. JUnit fixes no order here, and each test opens its own track, so
 * neither needs the other to have run.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JSlider;

import org.junit.BeforeClass;
import org.junit.Test;

/** Open a local track, play it, pause, resume, stop; a play ends by itself. */
public class OpenPlayTest {
    static Fixture f;
    static KaraokeApplet applet;

    @BeforeClass
    public static void start() throws Exception {
        f = new Fixture();
        applet = f.start();
    }

    @Test
    public void openShowsTheMediaFilesAndTheTrackDuration() throws Exception {
        // The third argument sets the track's length at 16000 per second, as the assertions show:
        // 48000 gives trackSeconds 3 and the label 00:03.
        File track = Fixture.track(f.temp, "three seconds.mp3", 48000);
        f.click("localOpenItem");
        JFileChooser chooser = Fixture.await(JFileChooser.class);
        // The open chooser's filter must accept the mp3 track and reject both a .txt file and a
        // bare name mp3 that has no dot.
        assertTrue(chooser.getFileFilter().accept(track));
        assertFalse(chooser.getFileFilter().accept(Fixture.track(f.temp, "notes.txt", 10)));
        assertFalse(chooser.getFileFilter().accept(new File(f.temp, "mp3")));
        Fixture.choose(track);
        // Opening finishes asynchronously, so the test waits for both the duration and an enabled
        // play button before it reads the labels.
        Fixture.waitFor(() -> applet.trackSeconds == 3 && applet.playButton.isEnabled());
        assertEquals("00:03", applet.durationLabel.getText());
        assertTrue(applet.recordButton.isEnabled());
        assertTrue(((JSlider) f.field("musicSlider")).isEnabled());
        assertTrue(((JMenuItem) f.field("removeItem")).isEnabled());
    }

    @Test
    public void playPausesResumesStopsAndEndsByItself() throws Exception {
        f.openLocal(Fixture.track(f.temp, "long.mp3", 16000 * 75));
        // 16000 * 75 is 75 seconds, shown as 01:15.
        assertEquals("01:15", applet.durationLabel.getText());
        Fixture.onEdt(() -> {
            ((JSlider) f.field("musicSlider")).setValue(300);
            return null;
        });
        assertEquals("10.0", ((javax.swing.JLabel) f.field("musicValueLabel")).getText().trim());
        f.click("playButton");
        Fixture.waitFor(() -> applet.elapsedLabel.getText().equals("00:01"));
        // After one second of play the duration label shows the time left: 75 - 1 = 74 s, or
        // 01:14.
        assertEquals("01:14", applet.durationLabel.getText());
        assertEquals(Localization.playingMusicStatus, f.status());
        f.click("pauseButton");
        Fixture.waitFor(() -> f.status().equals(Localization.pausedStatus));
        // The position is read once the status says paused. It must not move over 400 ms, and a
        // second click on pause resumes play, so the position grows past it.
        int held = applet.positionBar.getValue();
        Thread.sleep(400);
        assertEquals(held, applet.positionBar.getValue());
        f.click("pauseButton");
        Fixture.waitFor(() -> applet.positionBar.getValue() > held);
        f.click("stopButton");
        Fixture.waitFor(() -> f.status().equals(Localization.stoppedStatus));
        assertEquals("00:00", applet.elapsedLabel.getText());
        assertEquals(0, applet.positionBar.getValue());

        // A one-second track plays to its end unaided. Stop turns on while it plays, and
        // afterwards the applet is back to stopped with play on and stop off.
        f.openLocal(Fixture.track(f.temp, "short.mp3", 16000));
        f.click("playButton");
        Fixture.waitFor(() -> applet.stopButton.isEnabled());
        Fixture.waitFor(() -> f.status().equals(Localization.stoppedStatus));
        assertTrue(applet.playButton.isEnabled());
        assertFalse(applet.stopButton.isEnabled());
    }
}

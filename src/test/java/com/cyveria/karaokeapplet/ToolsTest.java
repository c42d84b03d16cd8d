/*
 * Exercises the Tools menu, Help, About and the methods the page's script calls, all on one applet
 * started once. JUnit fixes no order here, so each test sets up what it needs: the help test
 * deletes and then downloads the help page, and the script test opens its own track.
 * SettingsDownloadTest also calls downloadFiles and assertSameFile, after it sets f itself.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tools, Help and the page's script calls. */
public class ToolsTest {
    static Fixture f;
    static KaraokeApplet applet;
    static File folder;

    @BeforeClass
    public static void start() throws Exception {
        f = new Fixture();
        applet = f.start();
        folder = new File(Fixture.home, ".karaokeapplet");
    }

    static void assertSameFile(File expected, File actual) throws Exception {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    /**
     * Depends on f already being set, either by start here or directly by SettingsDownloadTest.
     */
    static void downloadFiles() throws Exception {
        f.click("downloadItem");
        assertEquals(Localization.filesDownloadedText, Fixture.message());
    }

    @Test
    public void downloadFilesCopiesTheCodeBaseFiles() throws Exception {
        downloadFiles();
        assertSameFile(new File(Fixture.CODE_BASE, "help.html"), new File(folder, "help.html"));
        assertSameFile(new File(Fixture.CODE_BASE, "help.css"), new File(folder, "help.css"));
    }

    @Test
    public void updateSaysThereIsNoUpdate() throws Exception {
        f.click("updateItem");
        assertEquals(Localization.noUpdateText, Fixture.message());
    }

    @Test
    public void helpShowsTheDownloadedPageAndAboutCloses() throws Exception {
        // With the downloaded page deleted, Help must still open its browser. After a download,
        // Help must show a page whose text contains the help title.
        new File(folder, "help.html").delete();
        f.click("helpItem");
        Fixture.waitFor(() -> Fixture.showing(HelpBrowser.class));
        downloadFiles();
        f.click("helpItem");
        JEditorPane[] page = new JEditorPane[1];
        Fixture.waitFor(() -> {
            // Every window is searched because a HelpBrowser from the first click may still be
            // open. Only a showing browser with the downloaded text ends the wait.
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof HelpBrowser && w.isShowing()
                        && ((JEditorPane) Fixture.find(w, JEditorPane.class)).getText().contains("Karaoke applet help"))
                    return true;
            return false;
        });

        f.click("aboutItem");
        JButton close = (JButton) Fixture.find(Fixture.await(AboutDialog.class), JButton.class);
        // The click is queued because Swing components belong to the event dispatch thread.
        java.awt.EventQueue.invokeLater(close::doClick);
        Fixture.waitFor(() -> !Fixture.showing(AboutDialog.class));
    }

    @Test
    public void pageScriptPressesEnabledControlsOnly() throws Exception {
        f.openLocal(Fixture.track(f.temp, "song.mp3", 16000 * 30));
        // With a track open but nothing recorded, save and pause do nothing: no upload dialog
        // appears and state stays 2. The waits below show the states as 0 playing, 1 paused, 2
        // stopped and 3 recording.
        applet.JS_SAVE();
        applet.JS_PAUSE();
        Thread.sleep(300);
        assertFalse("no recording to save yet", Fixture.showing(UploadDialog.class));
        assertEquals(2, applet.state);
        applet.JS_PLAY();
        Fixture.waitFor(() -> applet.state == 0 && applet.pauseButton.isEnabled());
        applet.JS_PAUSE();
        Fixture.waitFor(() -> applet.state == 1);
        applet.JS_STOP();
        Fixture.waitFor(() -> applet.state == 2 && applet.recordButton.isEnabled());
        applet.JS_RECORD();
        Fixture.waitFor(() -> applet.state == 3 && applet.stopButton.isEnabled());
        // Play is off while recording, so this call leaves state at 3.
        applet.JS_PLAY();
        Thread.sleep(300);
        assertEquals("play is off while recording", 3, applet.state);
        applet.JS_STOP();
        Fixture.waitFor(() -> applet.state == 2 && applet.playButton.isEnabled());
        applet.JS_SAVE();
        UploadDialog dialog = Fixture.await(UploadDialog.class);
        java.awt.EventQueue.invokeLater(dialog::dispose);

        // showMessage runs on its own thread while this thread collects the message. The é checks
        // that the bytes are decoded as UTF-8.
        new Thread(() -> applet.showMessage("sing along, café".getBytes(java.nio.charset.StandardCharsets.UTF_8))).start();
        assertEquals("sing along, café", Fixture.message());
    }
}

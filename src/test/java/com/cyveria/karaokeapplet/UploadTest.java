/*
 * Each test builds its own fixture from page parameters, records a one-second take over a
 * three-second track, uploads it through the UploadDialog and waits for the status label's outcome
 * text. The first test checks title validation, the chunk count, the bytes the stub server stored
 * and the new entry in the server chooser. The second test points uploads at an address that is
 * expected to refuse the post.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Test;

/** File > Save > server sends the recording in chunks; the server's answers decide the outcome. */
public class UploadTest {
    /**
     * Page parameters are passed to start as name, value pairs. The waits bracket the take with
     * state 3, recording, and state 2, stopped.
     */
    static Fixture record(String... page) throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start(page);
        f.openLocal(Fixture.track(f.temp, "song.mp3", 16000 * 3));
        f.click("recordButton");
        Fixture.waitFor(() -> applet.state == 3);
        Thread.sleep(1000);
        f.click("stopButton");
        Fixture.waitFor(() -> applet.state == 2 && applet.playButton.isEnabled());
        return f;
    }

    static void upload(Fixture f, String title) throws Exception {
        f.click("uploadItem");
        UploadDialog dialog = Fixture.await(UploadDialog.class);
        Fixture.onEdt(() -> {
            dialog.titleField.setText(title);
            return null;
        });
        java.awt.EventQueue.invokeLater(dialog.okButton::doClick);
    }

    static String outcome(Fixture f) {
        return ((JLabel) f.field("statusLabel")).getText();
    }

    @Test
    public void theRecordingReachesTheServerInChunks() throws Exception {
        Fixture f = record("chunkSize", "4096");
        upload(f, "bad/title");
        Fixture.waitFor(() -> f.status().equals(Localization.invalidTitleStatus));
        upload(f, "");
        Fixture.waitFor(() -> f.status().equals(Localization.emptyTitleStatus));

        // The log is cleared so that the count below covers only this upload.
        f.server.requests.clear();
        upload(f, "my song");
        Fixture.waitFor(() -> outcome(f).equals("done"));
        File cached = new File(f.temp, "upload.mp3");
        assertArrayEquals(Files.readAllBytes(cached.toPath()), Files.readAllBytes(new File(f.songs, "my song.mp3").toPath()));
        // (n + 4095) / 4096 rounds up: for example, 10000 bytes go in 3 chunks of at most 4096
        // bytes.
        assertEquals((cached.length() + 4095) / 4096, f.server.requests.stream().filter("/upload"::equals).count());
        // The page here gives no user, and the last chunk is expected to carry user=guest.
        assertEquals("guest", f.server.lastFields.get("user"));
        assertTrue(f.applet.fileMenu.isEnabled());
        assertTrue(f.applet.playButton.isEnabled());

        ServerFileChooser chooser = ServerOpenTest.chooser(f);
        assertEquals("my song.mp3", chooser.fileTree.getPathForRow(1).getLastPathComponent().toString());
    }

    @Test
    public void anAddressThatTakesNoPostFailsTheUpload() throws Exception {
        // The address uses a port from Fixture.freePort. The test expects the post to fail while
        // the file menu and record stay usable.
        Fixture f = record("uploadUrl", "http://127.0.0.1:" + Fixture.freePort() + "/nowhere");
        upload(f, "title");
        Fixture.waitFor(() -> outcome(f).equals("failed"));
        assertTrue(f.applet.fileMenu.isEnabled());
        assertTrue(f.applet.recordButton.isEnabled());
    }
}

/*
 * Starts the applet with a settings parameter that points into the stub server's support folder,
 * then reuses ToolsTest's download step. ToolsTest.f is assigned first because downloadFiles
 * clicks through that static field. The downloaded help files must match the copies under support.
 */
package com.cyveria.karaokeapplet;

import java.io.File;

import org.junit.Test;

/** Tools > download files with the settings parameter: the files come from that address's folder. */
public class SettingsDownloadTest {
    @Test
    public void downloadFilesTakesTheSettingsFolder() throws Exception {
        Fixture f = new Fixture();
        f.start("settings", "http://127.0.0.1:" + f.server.port() + "/support/help.html");
        ToolsTest.f = f;
        ToolsTest.downloadFiles();
        File folder = new File(Fixture.home, ".karaokeapplet"), support = new File(Fixture.CODE_BASE, "support");
        ToolsTest.assertSameFile(new File(support, "help.html"), new File(folder, "help.html"));
        ToolsTest.assertSameFile(new File(support, "help.css"), new File(folder, "help.css"));
    }
}

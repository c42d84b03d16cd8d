/*
 * Runs a download-progress loop on its own thread: every 50 ms it shows the downloader's progress
 * as a percentage in the applet status, and it stops when progress reaches -1, when cancel() is
 * called, or when Messages.strictMode is set; afterwards it opens the track if the download
 * succeeded and re-enables the play, stop, pause and record buttons.
 */
package com.cyveria.karaokeapplet;

class KaraokeApplet$downloadThread extends Thread {
    private FileDownloader downloader;

    private String fileName;

    private volatile boolean running = false;

    private final KaraokeApplet applet;

    public KaraokeApplet$downloadThread(KaraokeApplet applet, FileDownloader downloader, String fileName) {
        this.applet = applet;
        this.downloader = downloader;
        this.fileName = fileName;
    }

    public void cancel() {
        this.running = false;
    }

    public void run() {
        this.running = true;
        double progress = 0D;
        // a progress of -1 marks the end of the download
        while (this.running) {
            progress = this.downloader.getProgress();
            if (progress == -1D || Messages.strictMode) {
                break;
            }
            applet.setStatus(Localization.downloadingStatus, (int)(progress * 100D) + "%");
            try { sleep(50L); } catch (Exception ignore) { }
        }

        // Strict mode accepts only the -1 end marker as success; otherwise success means a
        // downloader status of 0.
        boolean downloadCompleted = Messages.strictMode
                ? progress == -1D
                : this.downloader.getStatus() == 0;

        if (downloadCompleted) {
            applet.openTrack(this.fileName);
        }
        applet.playButton.setEnabled(true);
        applet.stopButton.setEnabled(true);
        applet.pauseButton.setEnabled(true);
        applet.recordButton.setEnabled(true);
    }
}

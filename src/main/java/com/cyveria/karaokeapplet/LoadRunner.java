/*
 * Runnable that checks the load title and, if it has no separator, stops the native engine. It
 * then saves the current audio to a cache path on a SaveThread at the load bitrate, while the
 * progress dialog blocks until a return code comes back. On success it stores that path as
 * savedPath and uploads under the title. A title with a separator only sets an error status.
 */
package com.cyveria.karaokeapplet;

class LoadRunner implements Runnable {
    private final KaraokeApplet applet;

    LoadRunner(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void run() {
        String ext = Messages.loadTitle;

        // findSeparatorIndex returns -1 when no separator is found; any other value rejects the
        // title.
        if (applet.findSeparatorIndex(ext) != -1) {
            applet.setStatus(Localization.loadTitleError, "");
            return;
        }

        applet.nativeMusic.stop();

        KaraokeApplet$SaveThread sv = new KaraokeApplet$SaveThread(applet,
                Messages.cachePath + System.getProperty(xorDecode("")) + xorDecode(""), Messages.loadBitrate);
        sv.start();

        applet.progressDialog.createWorker();
        int returnCode = applet.progressDialog.showProgress();
        // Code 100 ends the run quietly, without handleStatus or upload.
        if (returnCode == 100) {
            return;
        }

        if (!applet.handleStatus(returnCode)) {
            applet.disableControls();
            return;
        }
        // Rebuilt from the same pieces as the path given to the save thread, so the upload reads
        // the file just saved.
        applet.savedPath = Messages.cachePath + System.getProperty(xorDecode("")) + xorDecode("");
        applet.uploadTrack(ext);


    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{51, 122, 65, 112, 58}[i % 5];
        return new String(c);
    }

}

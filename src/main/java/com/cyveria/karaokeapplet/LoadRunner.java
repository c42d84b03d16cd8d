package com.cyveria.karaokeapplet;

class LoadRunner implements Runnable {
    private final KaraokeApplet applet;

    LoadRunner(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void run() {
        String ext = Messages.statusText;

        if (applet.checkExtension(ext) != -1) {
            applet.showMessage(Localization.localizedString27, "");
            return;
        }

        applet.engine.stop();

        KaraokeApplet$SaveThread sv = new KaraokeApplet$SaveThread(applet,
                Messages.cachePath + System.getProperty(xorDecode("")) + xorDecode(""), Messages.bufferSize);
        sv.start();

        applet.saveMonitor.waitForCompletion();
        int returnCode = applet.saveMonitor.getResult();
        if (returnCode == 100) {
            return;
        }

        if (!applet.checkError(returnCode)) {
            applet.handleFatalError();
            return;
        }
        applet.savedFilePath = Messages.cachePath + System.getProperty(xorDecode("")) + xorDecode("");
        applet.loadFile(ext);


    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{51, 122, 65, 112, 58}[i % 5];
        return new String(c);
    }

}

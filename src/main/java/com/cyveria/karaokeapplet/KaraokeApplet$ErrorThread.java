package com.cyveria.karaokeapplet;

class KaraokeApplet$ErrorThread extends Thread {
    volatile boolean kill = true;
    private final KaraokeApplet applet;

    public KaraokeApplet$ErrorThread(KaraokeApplet applet) {
        super();
        this.applet = applet;
    }

    public void halt() {
        this.kill = false;
    }

    public void run() {
        int error;
        while (this.kill) {
            error = this.applet.nativeMusic.getErrorCode();

            // stop on a fatal error
            if (this.applet.handleStatus(error) == false) {
                this.applet.disableControls();
                return;
            }

            try {
                sleep(50);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

            if (Messages.strictMode) {
                break;
            }
        }
    }
}

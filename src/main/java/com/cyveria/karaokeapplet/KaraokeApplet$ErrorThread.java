package com.cyveria.karaokeapplet;

class KaraokeApplet$ErrorThread extends Thread {
    boolean kill = true;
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
            error = this.applet.engine.getErrorCode();

            // stop on a fatal error
            if (this.applet.checkError(error) == false) {
                this.applet.handleFatalError();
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

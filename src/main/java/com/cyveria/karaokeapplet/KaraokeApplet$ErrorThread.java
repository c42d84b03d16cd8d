/*
 * Background thread that polls the native engine's error code about every 50 ms and hands it to
 * handleStatus. When handleStatus returns false, it disables the applet controls and ends. With
 * strict mode set, the loop runs only once.
 */
package com.cyveria.karaokeapplet;

class KaraokeApplet$ErrorThread extends Thread {
    /**
     * Volatile, so a halt() call from another thread is seen at the next loop test.
     */
    volatile boolean running = true;
    private final KaraokeApplet applet;

    public KaraokeApplet$ErrorThread(KaraokeApplet applet) {
        super();
        this.applet = applet;
    }

    public void halt() {
        this.running = false;
    }

    public void run() {
        int error;
        while (this.running) {
            error = this.applet.nativeMusic.getErrorCode();

            // stop on a fatal error
            if (this.applet.handleStatus(error) == false) {
                this.applet.disableControls();
                return;
            }

            try {
                sleep(50);
            } catch (InterruptedException ex) {
                // An interruption only prints a trace and the loop goes on, so halt() is what
                // stops it.
                ex.printStackTrace();
            }

            if (Messages.strictMode) {
                break;
            }
        }
    }
}

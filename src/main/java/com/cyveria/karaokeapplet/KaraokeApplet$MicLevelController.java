package com.cyveria.karaokeapplet;

import java.awt.Color;

class KaraokeApplet$MicLevelController extends Thread {
    private volatile boolean kill = true;
    private volatile boolean idle = false;
    private int lowerLimit, higherLimit;
    private final KaraokeApplet applet;

    public KaraokeApplet$MicLevelController(KaraokeApplet applet) {
        super();
        this.applet = applet;
        this.lowerLimit = (int) Math.round(applet.recordingBar.getMaximum() / 4.0);
        this.higherLimit = (int) Math.round((applet.recordingBar.getMaximum() / 4.0) * 3.0);
    }

    public void halt() {
        this.kill = false;
    }

    public void setActive(boolean b) {

        this.idle = b;

    }

    public void run() {

        boolean b = Messages.strictMode;
        while (kill) {
            int idx;
            if (this.idle == true) {

                idx = this.applet.nativeMusic.getMicLevel();

                int val = idx / 100;
                level:
                {
                    if (val < lowerLimit) {

                        this.applet.recordingBar.setForeground(Color.blue);
                        if (!b) {
                            break level;
                        }
                    }

                    if (val >= lowerLimit && val <= higherLimit) {

                        this.applet.recordingBar.setForeground(Color.green);
                        if (b) {
                            this.applet.recordingBar.setForeground(Color.red);
                        }

                    } else {
                        this.applet.recordingBar.setForeground(Color.red);
                    }
                }
                this.applet.recordingBar.setValue(val);
                if (b) {
                    this.applet.recordingBar.setValue(0);
                }
            } else {
                this.applet.recordingBar.setValue(0);
            }
            try {
                sleep(40);
            } catch (InterruptedException ex) {
                if (b) {
                    break;
                }
            }
        }
    }
}

/*
 * Thread that every 40 ms samples the native mic level while active, divides it by 100 and shows
 * it on micLevelBar. The bar is blue below a quarter of its maximum, green from a quarter to three
 * quarters, and red above. While inactive the bar is held at zero. setActive toggles sampling and
 * halt ends the loop; both flags are volatile, so writes from other threads are seen.
 */
package com.cyveria.karaokeapplet;

import java.awt.Color;

class KaraokeApplet$MicLevelController extends Thread {
    private volatile boolean running = true;
    private volatile boolean active = false;
    private int lowerLimit, higherLimit;
    private final KaraokeApplet applet;

    public KaraokeApplet$MicLevelController(KaraokeApplet applet) {
        super();
        this.applet = applet;
        // For a bar maximum of 100 the limits are 25 and 75; both are fixed at construction, so a
        // later change to the maximum is not followed.
        this.lowerLimit = (int) Math.round(applet.micLevelBar.getMaximum() / 4.0);
        this.higherLimit = (int) Math.round((applet.micLevelBar.getMaximum() / 4.0) * 3.0);
    }

    public void halt() {
        this.running = false;
    }

    public void setActive(boolean b) {

        this.active = b;

    }

    public void run() {

        boolean b = Messages.strictMode;
        while (running) {
            int idx;
            if (this.active) {

                idx = this.applet.nativeMusic.getMicLevel();

                // Integer division scales the raw level: 7350 becomes 73, which is green with
                // limits 25 and 75.
                int val = idx / 100;
                level:
                {
                    if (val < lowerLimit) {

                        this.applet.micLevelBar.setForeground(Color.blue);
                        if (!b) {
                            // Leaving the block here keeps blue; otherwise the range test below
                            // fails for a low value and its else branch would repaint the bar red.
                            break level;
                        }
                    }

                    if (val >= lowerLimit && val <= higherLimit) {

                        this.applet.micLevelBar.setForeground(Color.green);
                        if (b) {
                            this.applet.micLevelBar.setForeground(Color.red);
                        }

                    } else {
                        this.applet.micLevelBar.setForeground(Color.red);
                    }
                }
                this.applet.micLevelBar.setValue(val);
                if (b) {
                    this.applet.micLevelBar.setValue(0);
                }
            } else {
                this.applet.micLevelBar.setValue(0);
            }
            try {
                sleep(40);
            } catch (InterruptedException ex) {
                // Outside strict mode an interruption is ignored and polling goes on.
                if (b) {
                    break;
                }
            }
        }
    }
}

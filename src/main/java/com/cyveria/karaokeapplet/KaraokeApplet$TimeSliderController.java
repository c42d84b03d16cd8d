/*
 * Thread that every 100 ms reads the position in seconds from the native engine, using getPosition
 * while playing and getPlaybackPosition while recording. It mirrors that position onto
 * positionBar, elapsedLabel and durationLabel, which shows the remaining time. It stops and calls
 * playbackFinished when the position reaches Messages.durationSeconds or passes trackMillis, or,
 * in verbose mode, when it equals -1. A status rejected by handleStatus disables the controls and
 * ends the thread. halt clears the volatile running flag.
 */
package com.cyveria.karaokeapplet;

class KaraokeApplet$TimeSliderController extends Thread {
    private volatile boolean running = true;
    private int curr = 0;
    private final KaraokeApplet applet;

    KaraokeApplet$TimeSliderController(KaraokeApplet applet) {
        super();
        this.applet = applet;
    }

    public void halt() {
        this.running = false;
    }

    public void run() {
        boolean b = Messages.strictMode;
        int error;
        // One-element array the native calls fill as an out value; it survives loop passes, so in
        // any other state the last position is reused.
        double[] currValue = new double[1];

        while (running) {
            if (this.applet.state == KaraokeApplet.STATE_PLAYING) {
                error = this.applet.nativeMusic.getPosition(currValue);
                if (!this.applet.handleStatus(error)) {
                    this.applet.disableControls();
                    return;
                }
            }

            if (this.applet.state == KaraokeApplet.STATE_RECORDING) {
                error = this.applet.nativeMusic.getPlaybackPosition(currValue);
                if (!this.applet.handleStatus(error)) {
                    this.applet.disableControls();
                    return;
                }
            }

            // The cast truncates before the multiply: 42.8 s gives 42000.
            curr = ((int) currValue[0]) * 1000;

            System.out.println(xorDecode("") + this.applet.trackMillis / 1000 + xorDecode("") + ((int) currValue[0]));

            if (((int) currValue[0]) >= Messages.durationSeconds) {
                running = false;
                this.applet.playbackFinished();
                return;
            }

            // with verbose set, only a position of -1 ends playback
            check:
            {
                if (Messages.verbose) {
                    if (currValue[0] != -1) {
                        break check;
                    }
                    running = false;
                    this.applet.playbackFinished();
                    if (!b) {
                        return;
                    }
                }
                // With trackMillis 180000 and a position of 180.4 s, the difference is -0.4, so
                // playback is finished.
                if ((this.applet.trackMillis / 1000.0 - currValue[0]) < 0) {
                    running = false;
                    this.applet.playbackFinished();
                    if (!b) {
                        return;
                    }
                }
            }

            // curr is whole seconds in milliseconds; beyond the slider maximum the bar is pinned
            // at its end.
            if (curr <= this.applet.positionBar.getMaximum()) {
                this.applet.positionBar.setValue((int) (currValue[0] * 1000));
                if (b) {
                    this.applet.positionBar.setValue(this.applet.positionBar.getMaximum());
                }
            } else {
                this.applet.positionBar.setValue(this.applet.positionBar.getMaximum());
            }

            // Runs after the branch above, so the slider ends each pass at the position in
            // milliseconds.
            this.applet.positionBar.setValue((int) (currValue[0] * 1000));
            this.applet.elapsedLabel.setText(this.applet.formatTime((int) currValue[0]));
            // Shows remaining time: trackMillis 180000 and position 42.8 give 180 - 42 = 138
            // seconds.
            this.applet.durationLabel.setText("" + this.applet.formatTime(this.applet.trackMillis / 1000 - ((int) (currValue[0]))));

            try {
                sleep(100);
            } catch (InterruptedException ex) {
                // Outside strict mode an interruption is ignored and polling continues.
                if (b) break;
            }
        }
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{21, 25, 65, 57, 20}[i % 5];
        return new String(c);
    }
}

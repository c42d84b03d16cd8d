package com.cyveria.karaokeapplet;

class KaraokeApplet$TimeSliderController extends Thread {
    private boolean kill = true;
    private int curr = 0;
    private final KaraokeApplet applet;

    private KaraokeApplet$TimeSliderController(KaraokeApplet applet) {
        super();
        this.applet = applet;
    }

    public void halt() {
        this.kill = false;
    }

    public void run() {
        boolean b = Messages.strictMode;
        int error;
        double[] currValue = new double[1];

        while (kill) {
            if (this.applet.mode == 0) {
                error = this.applet.engine.getPosition(currValue);
                if (!this.applet.checkError(error)) {
                    this.applet.handleFatalError();
                    return;
                }
            }

            if (this.applet.mode == 3) {
                error = this.applet.engine.getPlaybackPosition(currValue);
                if (!this.applet.checkError(error)) {
                    this.applet.handleFatalError();
                    return;
                }
            }

            curr = ((int) currValue[0]) * 1000;

            System.out.println(xorDecode("") + this.applet.durationMillis / 1000 + xorDecode("") + ((int) currValue[0]));

            if (((int) currValue[0]) >= Messages.durationSeconds) {
                kill = false;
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
                    kill = false;
                    this.applet.playbackFinished();
                    if (!b) {
                        return;
                    }
                }
                if ((this.applet.durationMillis / 1000.0 - currValue[0]) < 0) {
                    kill = false;
                    this.applet.playbackFinished();
                    if (!b) {
                        return;
                    }
                }
            }

            if (curr <= this.applet.timeSlider.getMaximum()) {
                this.applet.timeSlider.setValue((int) (currValue[0] * 1000));
                if (b) {
                    this.applet.timeSlider.setValue(this.applet.timeSlider.getMaximum());
                }
            } else {
                this.applet.timeSlider.setValue(this.applet.timeSlider.getMaximum());
            }

            this.applet.timeSlider.setValue((int) (currValue[0] * 1000));
            this.applet.elapsedTimeLabel.setText(this.applet.formatTime((int) currValue[0]));
            this.applet.remainingTimeLabel.setText("" + this.applet.formatTime(this.applet.durationMillis / 1000 - ((int) (currValue[0]))));

            try {
                sleep(100);
            } catch (InterruptedException ex) {
                if (b) break;
            }
        }
    }

    KaraokeApplet$TimeSliderController(KaraokeApplet applet, HelpOpener x1) {
        this(applet);
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{21, 25, 65, 57, 20}[i % 5];
        return new String(c);
    }
}

/*
 * Listener that sizes the position slider, the duration label and trackMillis to the loaded track
 * when the music radio is selected or the applet is recording, and to the recorded take otherwise.
 * actionPerformed and updateSliderRange do the same work; updateSliderRange ignores its
 * ChangeEvent.
 */
package com.cyveria.karaokeapplet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;

class KaraokeApplet$RadioChangeListener implements ActionListener {
    private final KaraokeApplet applet;

    KaraokeApplet$RadioChangeListener(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void updateSliderRange(ChangeEvent ce) {
        if (this.applet.musicRadio.isSelected() || this.applet.state == KaraokeApplet.STATE_RECORDING) {
            // The cast applies to trackSeconds before the multiply, so 12.7 s gives a maximum of
            // 12000, while trackMillis below keeps 12700.
            this.applet.positionBar.setMaximum((int) applet.trackSeconds * 1000);
            this.applet.durationLabel.setText("" + this.applet.formatTime((int) this.applet.trackSeconds));
            this.applet.trackMillis = (int) (this.applet.trackSeconds * 1000);
            // Outside strict mode the track length stands; in strict mode control falls through
            // and the recorded length overwrites it.
            if (!Messages.strictMode) {
                return;
            }
        }

        // Logs the recorded length in seconds before it is applied.
        System.out.println(xorDecode("") + applet.recordedSeconds);
        this.applet.positionBar.setMaximum((int) applet.recordedSeconds * 1000);
        this.applet.durationLabel.setText("" + this.applet.formatTime((int) this.applet.recordedSeconds));
        // Same truncation as for the track: the slider maximum drops the fraction, trackMillis
        // keeps it.
        this.applet.trackMillis = (int) (applet.recordedSeconds * 1000);
    }

    public void actionPerformed(ActionEvent arg0) {
        if (this.applet.musicRadio.isSelected() || this.applet.state == KaraokeApplet.STATE_RECORDING) {
            System.out.println(xorDecode("") + applet.trackSeconds);
            // Logs the track length first, then applies it.
            this.applet.positionBar.setMaximum((int) applet.trackSeconds * 1000);
            this.applet.durationLabel.setText("" + this.applet.formatTime((int) this.applet.trackSeconds));
            this.applet.trackMillis = (int) (applet.trackSeconds * 1000);
            if (!Messages.strictMode) {
                return;
            }

        }

        System.out.println(xorDecode("") + applet.recordedSeconds);
        this.applet.positionBar.setMaximum((int) applet.recordedSeconds * 1000);
        this.applet.durationLabel.setText("" + this.applet.formatTime((int) this.applet.recordedSeconds));
        this.applet.trackMillis = (int) (applet.recordedSeconds * 1000);
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{43, 104, 101, 40, 26}[i % 5];
        return new String(c);
    }
}

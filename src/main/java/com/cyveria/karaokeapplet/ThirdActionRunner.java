/*
 * Runnable that simulates a press of the pause button by passing a synthetic ActionEvent to the
 * applet's actionPerformed, then prints a decoded line.
 */
package com.cyveria.karaokeapplet;

import java.awt.event.ActionEvent;

class ThirdActionRunner implements Runnable {
    private final KaraokeApplet applet;

    ThirdActionRunner(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void run() {
        applet.actionPerformed(new ActionEvent(applet.pauseButton, 0, ""));
        System.out.println(xorDecode(""));
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        // The key repeats every five chars, so char 5 reuses entry 0.
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{95, 58, 87, 115, 17}[i % 5];
        return new String(c);
    }
}

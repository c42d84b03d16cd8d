/*
 * Runnable that simulates a press of the record button by passing a synthetic ActionEvent to the
 * applet's actionPerformed, then prints a decoded line.
 */
package com.cyveria.karaokeapplet;

import java.awt.event.ActionEvent;

class FirstActionRunner implements Runnable {
    private final KaraokeApplet applet;

    FirstActionRunner(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void run() {
        applet.actionPerformed(new ActionEvent(applet.recordButton, 0, ""));
        System.out.println(xorDecode(""));
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        // The key repeats every five chars, so char 5 reuses entry 0.
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{29, 114, 127, 87, 14}[i % 5];
        return new String(c);
    }
}

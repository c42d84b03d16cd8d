/*
 * Runnable that builds an AboutDialog on a throwaway owner frame and disposes the frame once the
 * dialog returns. It passes the dialog a decoded string, the shared cache flag and the target
 * applet.
 */
package com.cyveria.karaokeapplet;

import javax.swing.JFrame;

class AboutOpener implements Runnable {
    private final KaraokeApplet applet;
    private final KaraokeApplet targetApplet;

    AboutOpener(KaraokeApplet applet, KaraokeApplet target) {
        this.applet = applet;
        this.targetApplet = target;
    }

    public void run() {
        // the dialog is modal: once it returns, its owner frame goes too
        JFrame owner = new JFrame();
        new AboutDialog(owner, xorDecode(""), Messages.cacheEnabled, targetApplet);
        owner.dispose();
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        // Each char is XORed with the key entry at i % 5, so index 7 uses entry 2, and running the
        // method twice restores the input.
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{34, 83, 6, 95, 10}[i % 5];
        return new String(c);
    }
}

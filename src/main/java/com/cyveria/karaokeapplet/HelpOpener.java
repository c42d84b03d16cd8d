/*
 * Runnable that opens a HelpBrowser on a path joined from the local folder setting, a system
 * property looked up by a decoded name, and a decoded suffix.
 */
package com.cyveria.karaokeapplet;

class HelpOpener implements Runnable {
    private final KaraokeApplet applet;

    HelpOpener(KaraokeApplet applet) {
        this.applet = applet;
    }

    public void run() {
        new HelpBrowser(Messages.localFolder + System.getProperty(xorDecode("GP2#CR\\.'\u001f@M14")) + xorDecode("I\\26CIM3*"));
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        // Applying the same XOR key twice gives back the input.
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{33, 57, 94, 70, 109}[i % 5];
        return new String(c);
    }


}

/*
 * Thread that calls the native engine's remove and passes the result to handleStatus. If that
 * reports failure, it disables the applet controls; otherwise it logs the code.
 */
package com.cyveria.karaokeapplet;

class KaraokeApplet$RemoveThread extends Thread {
    private final KaraokeApplet applet;

    KaraokeApplet$RemoveThread(KaraokeApplet applet) {
        super();
        this.applet = applet;
    }

    public void run() {
        int result = this.applet.nativeMusic.remove();

        // stop on a fatal error
        if (!this.applet.handleStatus(result)) {
            this.applet.disableControls();
            return;
        }

        // Reached only when handleStatus accepted the code.
        System.out.println(xorDecode("") + result);
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{82, 47, 108, 61, 105}[i % 5];
        return new String(c);
    }
}

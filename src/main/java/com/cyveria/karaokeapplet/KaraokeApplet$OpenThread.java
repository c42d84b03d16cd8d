/*
 * Thread that opens path in the native engine, encoding the path's bytes with a charset whose name
 * is decoded. It keeps the engine's result code for getResult. It sets an opened or open-error
 * status depending on handleStatus.
 */
package com.cyveria.karaokeapplet;

import java.io.UnsupportedEncodingException;

class KaraokeApplet$OpenThread extends Thread {
    String path;
    /**
     * Stays 0 until run stores the engine's code, so a read before the thread finishes sees 0.
     */
    int result = 0;
    private final KaraokeApplet applet;

    public KaraokeApplet$OpenThread(KaraokeApplet applet, String path) {
        super();
        this.applet = applet;
        this.path = path;
    }

    public void run() {
        try {
            result = this.applet.nativeMusic.open(path.getBytes(xorDecode("c'w\"C")));

            if (!this.applet.handleStatus(result)) {
                this.applet.setStatus(Localization.openErrorStatus, "");
                return;
            }
            this.applet.setStatus(Localization.openedStatus, "");
            System.out.println(xorDecode("") + result);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    public int getResult() {
        return result;
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{54, 115, 49, 15, 123}[i % 5];
        return new String(c);
    }
}

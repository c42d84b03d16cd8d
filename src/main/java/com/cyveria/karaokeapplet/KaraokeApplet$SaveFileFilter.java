/*
 * File chooser filter tied to one bitrate. It accepts directories and files whose lowercased path
 * ends with a decoded extension directly after a dot. It describes itself as the bitrate followed
 * by a decoded suffix.
 */
package com.cyveria.karaokeapplet;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file  filter for saved files
 */
class KaraokeApplet$SaveFileFilter extends FileFilter {
    private int bitrate;
    private final KaraokeApplet applet;

    public KaraokeApplet$SaveFileFilter(KaraokeApplet applet, int bitrate) {
        super();
        this.applet = applet;
        this.bitrate = bitrate;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String file = f.getAbsolutePath().toLowerCase();

        if (file.endsWith(xorDecode("k6W"))) {
            // The dot test rejects names where the extension is joined straight onto the base
            // name.
            if (file.charAt(file.length() - xorDecode("k6W").length() - 1) == '.')
                return true;
        }

        return false;
    }

    public String getDescription() {
        return bitrate + xorDecode("");
    }

    /**
     * Returns the bitrate fixed at construction, so the chosen filter also carries the bitrate.
     */
    public int getBitrate() {
        return this.bitrate;
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{6, 70, 100, 68, 28}[i % 5];
        return new String(c);
    }
}

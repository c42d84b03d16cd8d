/*
 * File chooser filter that always accepts directories. It also accepts files whose lowercased
 * absolute path ends in one of the given extensions directly after a dot. getDescription returns a
 * decoded label.
 */
package com.cyveria.karaokeapplet;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file  filter for media files
 */
class KaraokeApplet$MediaFilesFilter extends FileFilter {
    private String[] exts;
    private final KaraokeApplet applet;

    public KaraokeApplet$MediaFilesFilter(KaraokeApplet applet, String[] exts) {
        super();
        this.applet = applet;
        this.exts = exts;
    }

    public boolean accept(File f) {
        boolean b = Messages.strictMode;

        if (f.isDirectory()) {
            return true;
        }
        // Because the path is lowercased, extensions match only if they are given in lowercase.
        String file = f.getAbsolutePath().toLowerCase();

        for (int i = 0, exLength = exts.length; i < exLength; i++) {
            String ex = exts[i];
            boolean y = file.endsWith(ex);
            // In strict mode the first extension alone decides the result, without the dot check.
            if (b) return y;

            // With ext "mp3", "/a/song.mp3" has '.' just before the extension and is accepted,
            // while "/a/songmp3" is rejected.
            if (y && file.charAt(file.length() - ex.length() - 1) == '.')
                return true;
            if (b) break;
        }
        return false;
    }

    public String getDescription() {
        return xorDecode("");
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{60, 126, 55, 105, 94}[i % 5];
        return new String(c);
    }
}

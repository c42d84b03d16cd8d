package com.cyveria.karaokeapplet;

import java.io.IOException;

class AboutDialog$5 implements Runnable {
    private final AboutDialog dialog;

    AboutDialog$5(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            Runtime.getRuntime().exec(decodeText(""));
            this.dialog.setVisible(false);
            this.dialog.dispose();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String decodeText(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
            chars[i] ^= (char) ((i % 5 == 0) ? 51 : (i % 5 == 1) ? 114 : (i % 5 == 2) ? 52 : (i % 5 == 3) ? 122 : 49);
        return new String(chars);
    }
}

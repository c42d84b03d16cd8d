package com.cyveria.karaokeapplet;

import java.io.IOException;

class AboutDialog$6 implements Runnable {
    private final AboutDialog dialog;

    AboutDialog$6(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            this.dialog.setVisible(false);

            this.dialog.dispose();

            Runtime.getRuntime().exec(decodeText(""));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String decodeText(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
            chars[i] ^= (char) ((i % 5 == 0) ? 55 : (i % 5 == 1) ? 125 : (i % 5 == 2) ? 19 : (i % 5 == 3) ? 20 : 10);
        return new String(chars);
    }
}

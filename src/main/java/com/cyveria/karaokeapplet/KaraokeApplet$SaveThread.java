package com.cyveria.karaokeapplet;

class KaraokeApplet$SaveThread extends Thread {
    String path;
    int bitrate;
    private final KaraokeApplet applet;

    public KaraokeApplet$SaveThread(KaraokeApplet applet, String path, int bitrate) {
        super();
        this.applet = applet;
        this.path = path;
        this.bitrate = bitrate;
    }

    public void run() {
        int result = 0;
        try {
            result = this.applet.nativeMusic.save(path.getBytes(xorDecode("~da,\u0008")), bitrate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // stop on a fatal error
        if (!this.applet.handleStatus(result)) {
            this.applet.disableControls();
            return;
        }

        System.out.println(xorDecode("") + result);
    }

    private static String xorDecode(String s) {
        char c[] = s.toCharArray();
        for (int i = 0, len = c.length; i < len; i++) c[i] ^= new int[]{43, 48, 39, 1, 48}[i % 5];
        return new String(c);
    }
}

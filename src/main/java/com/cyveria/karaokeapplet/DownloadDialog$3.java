package com.cyveria.karaokeapplet;

class DownloadDialog$3
        implements Runnable {

    DownloadDialog$3(DownloadDialog downloaddialog) {
        this.dialog = downloaddialog;
    }

    public void run() {
        boolean debugging = Messages.strictMode;

        this.dialog.downloader.start();
        double d = 0.0D;
        this.dialog.progressBar.setValue(0);
        this.dialog.statusLabel.setText(" ");
        this.dialog.statusLabel.setText((new StringBuffer()).append(decodeText("")).
                append(this.dialog.fileName).toString()); do {
            if ((d = this.dialog.downloader.getProgress()) == -1.0D) {
                if (debugging) {
                    continue;
                }
                break;
            }
            this.dialog.progressBar.setValue((int)(d * 100D));
            try {
                Thread.sleep(50L);
            } catch (InterruptedException interruptedexception) {
                if (debugging) {
                    break;
                }
            }
        } while (true);
        // the download may end before the dialog shows: hide it once it is shown and its modal loop runs
        for (int shown = 0; shown < 5 && this.dialog.result == 0; shown = this.dialog.isVisible() ? shown + 1 : 0) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException interruptedexception) {
                break;
            }
        }
        this.dialog.setVisible(false);
        this.dialog.setModal(false);
    }

    private static String decodeText(String s) {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for (int j = 0; j < i; j++) {
            byte byte0;
            switch (j % 5) {
                case 0:
                    byte0 = 115;
                    break;

                case 1:
                    byte0 = 42;
                    break;

                case 2:
                    byte0 = 107;
                    break;

                case 3:
                    byte0 = 79;
                    break;

                default:
                    byte0 = 124;
                    break;
            }
            ac[j] = (char) (ac[j] ^ byte0);
        }

        return new String(ac);
    }

    private final DownloadDialog dialog;
}

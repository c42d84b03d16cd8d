package com.cyveria.karaokeapplet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadDialog$2 extends WindowAdapter {

    DownloadDialog$2(DownloadDialog downloaddialog) {
        this.dialog = downloaddialog;
    }

    public void windowClosing(WindowEvent windowevent) {
        this.dialog.closeDialog();
    }

    private final DownloadDialog dialog;
}

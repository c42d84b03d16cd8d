package com.cyveria.karaokeapplet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownloadDialog$1
        implements ActionListener {

    DownloadDialog$1(DownloadDialog downloaddialog) {
        this.dialog = downloaddialog;
    }

    public void actionPerformed(ActionEvent actionevent) {
        this.dialog.closeDialog();
    }

    private final DownloadDialog dialog;
}

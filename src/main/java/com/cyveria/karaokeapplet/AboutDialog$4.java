package com.cyveria.karaokeapplet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutDialog$4 implements ActionListener {
    private final AboutDialog dialog;

    AboutDialog$4(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.dialog.setVisible(false);
        this.dialog.dispose();
    }
}

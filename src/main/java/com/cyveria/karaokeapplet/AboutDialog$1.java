package com.cyveria.karaokeapplet;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutDialog$1 extends MouseAdapter {
    private final AboutDialog dialog;

    AboutDialog$1(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent event) {
        if (Messages.verbose) {
            AboutDialog.invokeLaunch(this.dialog);
            if (!Messages.strictMode) {
                return;
            }
        }
        AboutDialog.invokeCloseAndLaunch(this.dialog);
    }
}

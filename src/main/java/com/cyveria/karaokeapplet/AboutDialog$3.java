package com.cyveria.karaokeapplet;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AboutDialog$3 extends MouseMotionAdapter {
    private final AboutDialog dialog;

    AboutDialog$3(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void mouseMoved(MouseEvent event) {
        this.dialog.setCursor(Cursor.getPredefinedCursor(12));
    }
}

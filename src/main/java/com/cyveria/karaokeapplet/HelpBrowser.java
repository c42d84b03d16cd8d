/*
 * Opens a window that shows a local file as a read-only page in a scrolling editor pane. The
 * window's title is the file's name.
 */
package com.cyveria.karaokeapplet;

import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Window that shows the help page.
 */
class HelpBrowser extends JFrame {

    public HelpBrowser(String path) {
        super(new File(path).getName());
        JEditorPane pane = new JEditorPane();
        pane.setEditable(false);
        try {
            // If the file can't be read, the error is only printed, so the window still opens but
            // stays empty.
            pane.setPage(new File(path).toURI().toURL());
        } catch (IOException e) {
            System.out.println(e);
        }
        getContentPane().add(new JScrollPane(pane));
        setSize(500, 400);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setVisible(true);
    }
}

/*
 * Starts the applet with the stub code base. It checks that the wording of menus, a menu item, a
 * panel border, a radio button, a label and the status comes from the localization file. Fields
 * not reachable directly are read through reflection.
 */
package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;
import javax.swing.border.TitledBorder;

import org.junit.Test;

/** The localization file the page names gives the applet its wording. */
public class LocalizationTest {
    @Test
    public void theLocalizationFileGivesTheWording() throws Exception {
        Fixture f = new Fixture();
        KaraokeApplet applet = f.start();
        assertEquals("File", applet.fileMenu.getText());
        assertEquals("Tools", applet.toolsMenu.getText());
        assertEquals("From the server...", ((JMenuItem) f.field("serverOpenItem")).getText());
        assertEquals("Levels", ((TitledBorder) ((javax.swing.JPanel) f.field("effectsPanel")).getBorder()).getTitle());
        assertEquals("Recording", ((javax.swing.JRadioButton) f.field("recordingRadio")).getText());
        assertEquals("Mic", ((javax.swing.JLabel) f.field("micTitleLabel")).getText());
        assertEquals("Ready", f.status());
        // Checks that a line-break mark in the file becomes a real newline in the loaded text.
        assertEquals("the line-break mark", "The file's format is not supported.\nChoose another file.", Localization.badFormatError);
    }
}

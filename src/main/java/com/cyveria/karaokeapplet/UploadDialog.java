/*
 * Asks for a title and a bit rate, laid out in a three-row grid. After the dialog closes, the
 * caller reads isConfirmed, getTitleText and getSelectedBitrate.
 */
package com.cyveria.karaokeapplet;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Modal dialog asking the title and the bit rate of a track to upload.
 */
class UploadDialog extends JDialog implements ActionListener {
    JTextField titleField = new JTextField(20);
    JComboBox<Integer> bitrateBox = new JComboBox<Integer>(new Integer[] { 64, 96, 128, 192 });
    JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
    private boolean confirmed = false;

    public UploadDialog(KaraokeApplet applet) {
        setTitle(Localization.saveServerText);
        // 128 is one of the four rates offered, so an item is always selected and the unboxing in
        // getSelectedBitrate never meets null.
        bitrateBox.setSelectedItem(128);
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        getContentPane().setLayout(new GridLayout(3, 2, 5, 5));
        getContentPane().add(new JLabel("Title:"));
        getContentPane().add(titleField);
        getContentPane().add(new JLabel("Bit rate:"));
        getContentPane().add(bitrateBox);
        getContentPane().add(okButton);
        getContentPane().add(cancelButton);
        // Pressing Enter in the title field presses OK.
        getRootPane().setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(applet);
    }

    public void actionPerformed(ActionEvent e) {
        // Both buttons land here, and only OK sets confirmed. Closing the window any other way
        // leaves confirmed unchanged.
        confirmed = e.getSource() == okButton;
        dispose();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getTitleText() {
        // The text is returned as typed and may be empty.
        return titleField.getText();
    }

    public int getSelectedBitrate() {
        return (Integer) bitrateBox.getSelectedItem();
    }
}

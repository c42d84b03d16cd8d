package com.cyveria.karaokeapplet;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutDialog extends JDialog {
    static Class resourceClass;

    public AboutDialog(JFrame frame, String text, boolean showLink, KaraokeApplet applet) {
        super(frame, decodeText(""), true);

        boolean strict = Messages.strictMode;
        setResizable(false);
        getContentPane().setLayout(new GridBagLayout());
        JLabel iconLabel = new JLabel();
        iconLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().createImage((
                resourceClass != null ? resourceClass : (resourceClass = loadClass(decodeText("\u0012hOgb\u0008qG;h\u0010)I(s\u0010hI,`\u0001wN,u_F@&t\u0005CK(m\u001e`")))).getResource(decodeText(""))
        )));

        JLabel linkLabel = new JLabel(decodeText(""));
        linkLabel.addMouseListener(new LinkClickListener(this));
        addMouseMotionListener(new DialogCursorListener(this));
        linkLabel.addMouseMotionListener(new LinkCursorListener(this));

        JButton closeButton = new JButton(decodeText(""));

        closeButton.addActionListener(new CloseListener(this));

        getContentPane().add(iconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

        if (showLink) {
            getContentPane().add(new JLabel(decodeText("") + text + decodeText("")),
                    new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));

            getContentPane().add(linkLabel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 5), 0, 0));
        }
        if (!showLink || strict) {
            getContentPane().add(new JLabel(decodeText("")
                    + text), new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
        }

        getContentPane().add(closeButton, new GridBagConstraints(0, 2, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        pack();

        // Center the dialog over the applet
        setLocation((int) (applet.getLocationOnScreen().getX() + applet.getWidth() / 2) - getWidth() / 2, (int) (applet.getLocationOnScreen().getY() + applet.getHeight() / 2) - getHeight() / 2);

        setVisible(true);

        if (KaraokeApplet.toggle)
            Messages.strictMode = (!strict);
    }

    private void launchExternal() {
        new Thread(new LaunchTask(this)).start();
    }

    private void closeAndLaunch() {
        new Thread(new CloseAndLaunchTask(this)).start();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(new NoClassDefFoundError().initCause(e));
        }
    }

    static void invokeLaunch(AboutDialog dialog) {
        dialog.launchExternal();
    }

    static void invokeCloseAndLaunch(AboutDialog dialog) {
        dialog.closeAndLaunch();
    }

    private static String decodeText(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
            chars[i] ^= (char) ((i % 5 == 0) ? 113 : (i % 5 == 1) ? 7 : (i % 5 == 2) ? 34 : ((i % 5 == 3) ? 73 : 1));
        return new String(chars);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static class LinkClickListener extends MouseAdapter {
        private final AboutDialog dialog;

        LinkClickListener(AboutDialog dialog) {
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

    private static class DialogCursorListener extends MouseMotionAdapter {
        private final AboutDialog dialog;

        DialogCursorListener(AboutDialog dialog) {
            this.dialog = dialog;
        }

        public void mouseMoved(MouseEvent event) {
            this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private static class LinkCursorListener extends MouseMotionAdapter {
        private final AboutDialog dialog;

        LinkCursorListener(AboutDialog dialog) {
            this.dialog = dialog;
        }

        public void mouseMoved(MouseEvent event) {
            this.dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    private static class CloseListener implements ActionListener {
        private final AboutDialog dialog;

        CloseListener(AboutDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent event) {
            this.dialog.setVisible(false);
            this.dialog.dispose();
        }
    }

    private static class LaunchTask implements Runnable {
        private final AboutDialog dialog;

        LaunchTask(AboutDialog dialog) {
            this.dialog = dialog;
        }

        public void run() {
            try {
                Runtime.getRuntime().exec(decodeText(""));
                this.dialog.setVisible(false);
                this.dialog.dispose();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private static String decodeText(String str) {
            char[] chars = str.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; i++)
                chars[i] ^= (char) ((i % 5 == 0) ? 51 : (i % 5 == 1) ? 114 : (i % 5 == 2) ? 52 : (i % 5 == 3) ? 122 : 49);
            return new String(chars);
        }
    }

    private static class CloseAndLaunchTask implements Runnable {
        private final AboutDialog dialog;

        CloseAndLaunchTask(AboutDialog dialog) {
            this.dialog = dialog;
        }

        public void run() {
            try {
                this.dialog.setVisible(false);

                this.dialog.dispose();

                Runtime.getRuntime().exec(decodeText(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private static String decodeText(String str) {
            char[] chars = str.toCharArray();
            int length = chars.length;
            for (int i = 0; i < length; i++)
                chars[i] ^= (char) ((i % 5 == 0) ? 55 : (i % 5 == 1) ? 125 : (i % 5 == 2) ? 19 : (i % 5 == 3) ? 20 : 10);
            return new String(chars);
        }
    }
}

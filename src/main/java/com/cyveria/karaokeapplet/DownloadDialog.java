package com.cyveria.karaokeapplet;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class DownloadDialog extends JDialog {
    private JPanel contentPanel;
    private JButton button;

    public DownloadDialog(JApplet applet, FileDownloader downloader, String filename) {
    	result = 0;
        initComponents();
        setContentPane(contentPanel);
        pack();
        setResizable(false);

        this.downloader = downloader;
        this.fileName = filename;
        this.applet = applet;
	cancelButton.addActionListener(new CancelListener(this));
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	addWindowListener(new ClosingListener(this));
    }

    private JButton cancelButton;
    JProgressBar progressBar;
    JLabel statusLabel;
    private Thread worker;

    FileDownloader downloader;
    String fileName;
    private JApplet applet;
    int result;
    final void closeDialog() {
	result = -1;
        dispose();
    }

    public void startWorker() {
	worker = new Thread(new ProgressWatcher(this));
    }

    public int showDialog() {
	Dimension s = applet.getSize();
	Point p = applet.getLocationOnScreen();

	Dimension d = getSize();
	Rectangle r = new Rectangle();
	r.width = (int)d.getWidth();
	r.height = (int)d.getHeight();
	r.x = (int)(p.x+s.width/2- d.getWidth()/2);
	r.y = (int)(p.y+s.height/2- d.getHeight()/2);
	if(r.x<5)r.x=5;
	if(r.y<5)r.y=5;
	setBounds(r);
	worker.start();
	setModal(true);
	setVisible(true);
	return result;
    }

    private void initComponents() {
        JPanel panel1 = new JPanel();
        contentPanel = panel1;
        panel1.setLayout( new GridLayoutManager( 2, 1, new Insets( 10, 10, 10, 10 ), -1, -1, false, false ) );

	Container c = new JPanel();
	c.setLayout( new GridLayoutManager( 1, 2, new Insets( 0, 0, 0, 0 ), -1, -1, false, false ) );
	panel1.add( c, new GridConstraints( 1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null ) );
	final Spacer spacer1 = new Spacer();
	c.add( spacer1, new GridConstraints( 0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null ) );
	Container c2 = new JPanel();
	c2.setLayout( new GridLayoutManager( 1, 1, new Insets( 0, 0, 0, 0 ), -1, -1, false, false ) );
	c.add( c2, new GridConstraints( 0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null ) );
	JButton l1 = new JButton();
	cancelButton = l1;
	l1.setText(decodeText(""));
	c2.add( l1, new GridConstraints( 0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null ) );

	Container c3 = new JPanel();
	c3.setLayout(new BorderLayout());
	panel1.add( c3, new GridConstraints( 0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension( 250, -1 ), new Dimension( 250, -1 ), new Dimension( 250, -1 ) ) );
	JLabel l = new JLabel();
	statusLabel = l;
	l.setText(decodeText(""));
	c3.add(l,decodeText("\u0006UB@x"));
	JProgressBar jpb= new JProgressBar();
	this.progressBar= jpb;
	jpb.setStringPainted(true);
	jpb.setRequestFocusEnabled(true);
	jpb.setEnabled(true);
	jpb.setVisible(true);
	jpb.setBorderPainted(true);
	jpb.setVerifyInputWhenFocusTarget(true);
	c3.add(jpb, decodeText("\u000b_^@u:"));

    }

    /** @noinspection ALL */
	public JComponent getContentPanel() {
        return contentPanel;
    }

    private static String decodeText(String s)
    {
        char ac[] = s.toCharArray();
        int l = ac.length;
        for(int i1 = 0; i1 < l; i1++)
        {
            byte byte0;
            switch(i1 % 5)
            {
            case 0:
                byte0 = 72;
                break;

            case 1:
                byte0 = 58;
                break;

            case 2:
                byte0 = 48;
                break;

            case 3:
                byte0 = 52;
                break;

            default:
                byte0 = 16;
                break;
            }
            ac[i1] = (char)(ac[i1] ^ byte0);
        }

        return new String(ac);
    }

    private static class CancelListener
            implements ActionListener {

        CancelListener(DownloadDialog downloaddialog) {
            this.dialog = downloaddialog;
        }

        public void actionPerformed(ActionEvent actionevent) {
            this.dialog.closeDialog();
        }

        private final DownloadDialog dialog;
    }

    private static class ClosingListener extends WindowAdapter {

        ClosingListener(DownloadDialog downloaddialog) {
            this.dialog = downloaddialog;
        }

        public void windowClosing(WindowEvent windowevent) {
            this.dialog.closeDialog();
        }

        private final DownloadDialog dialog;
    }

    private static class ProgressWatcher
            implements Runnable {

        ProgressWatcher(DownloadDialog downloaddialog) {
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
}

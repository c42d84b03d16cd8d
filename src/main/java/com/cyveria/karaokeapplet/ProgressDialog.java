/*
 * Shows a modal dialog with a progress bar and a cancel button while a worker thread polls the
 * engine's progress every 50 ms. showProgress blocks in the dialog's modal loop until either the
 * worker or the cancel button hides the dialog. createWorker must be called before each
 * showProgress, because a Thread can be started only once. The volatile cancelled flag is shared
 * by the event thread and the worker: it ends the polling early and decides what showProgress
 * returns.
 */
package com.cyveria.karaokeapplet;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Modal dialog that follows the progress of an engine operation.
 */
class ProgressDialog extends JDialog implements Runnable {
    private final KaraokeApplet applet;
    private final NativeMusic nativeMusic;
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private Thread worker;
    private volatile boolean cancelled;

    public ProgressDialog(KaraokeApplet applet, NativeMusic nativeMusic) {
        this.applet = applet;
        this.nativeMusic = nativeMusic;
        progressBar.setStringPainted(true);
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        getContentPane().add(progressBar, BorderLayout.CENTER);
        getContentPane().add(cancelButton, BorderLayout.SOUTH);
        // The window's close box does nothing, so the dialog closes only through cancel or the
        // worker.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        pack();
    }

    public void createWorker() {
        // Resetting the flag lets one dialog serve several operations in turn.
        cancelled = false;
        progressBar.setValue(0);
        worker = new Thread(this);
    }

    /**
     * Shows the dialog until the operation ends.
     *
     * @return 100 when the user cancelled, else 0
     */
    public int showProgress() {
        setLocationRelativeTo(applet);
        setModal(true);
        worker.start();
        // shown on the event thread, where the worker's closing comes after the dialog's modal loop starts
        if (EventQueue.isDispatchThread())
            setVisible(true);
        else
            try {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        setVisible(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        // setVisible(true) on a modal dialog returns only once the dialog is hidden, so by this
        // point the operation has ended or been cancelled.
        return cancelled ? 100 : 0;
    }

    public void cancel() {
        cancelled = true;
        close();
    }

    private void close() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                setVisible(false);
            }
        });
    }

    public void run() {
        int progress;
        // The engine's figure is tested before the bar is drawn, so a value of 100 or more ends
        // the loop without being shown.
        while (!cancelled && (progress = nativeMusic.getProgress()) < 100) {
            progressBar.setValue(progress);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        // the operation may end before the dialog shows: hide it once it is shown
        while (!cancelled && !isVisible()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        close();
    }
}

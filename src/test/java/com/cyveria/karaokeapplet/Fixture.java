package com.cyveria.karaokeapplet;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import stubs.AppletHost;
import stubs.StubServer;

/** Starts the applet as the page and the plug-in do, against the stub server, and drives its dialogs. */
class Fixture {
    static final File CODE_BASE = new File("stubs/codebase");
    // one home a JVM: the engine library the applet loads is then always the same file
    static File home;
    final File temp, songs;
    final StubServer server;
    AppletHost host;
    KaraokeApplet applet;

    /** a server with the stub code base (or the one given) and an empty song folder; java.io.tmpdir fresh */
    Fixture(File codeBase) throws IOException {
        if (home == null) home = Files.createTempDirectory("home").toFile();
        temp = Files.createTempDirectory("tmp").toFile();
        songs = Files.createTempDirectory("songs").toFile();
        System.setProperty("user.home", home.getPath());
        System.setProperty("java.io.tmpdir", temp.getPath());
        server = new StubServer(0, codeBase, songs);
    }

    Fixture() throws IOException {
        this(CODE_BASE);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.port() + "/" + path;
    }

    /** starts the applet of page(extra) in the host and waits until its engine is loaded or not */
    KaraokeApplet start(String... extra) throws Exception {
        host = new AppletHost(page(extra), new java.net.URL(url("page.html")));
        applet = (KaraokeApplet) host.applet;
        // the loaded status shows just before the File menu is enabled
        waitFor(() -> !status().isEmpty() && !status().equals(Localization.libraryDownloadStatus)
                && applet.fileMenu.isEnabled() == Messages.ready);
        return applet;
    }

    /** the page of stubs/codebase/page.html at this server's port, with parameters (name, value, ...) added or replaced */
    String page(String... extra) throws IOException {
        String page = new String(Files.readAllBytes(new File(CODE_BASE, "page.html").toPath()))
                .replace("127.0.0.1:8765", "127.0.0.1:" + server.port());
        StringBuilder params = new StringBuilder();
        for (int i = 0; i < extra.length; i += 2) {
            page = page.replaceAll("<param name=\"" + extra[i] + "\"[^>]*>", "");
            params.append("<param name=\"").append(extra[i]).append("\" value=\"").append(extra[i + 1]).append("\">\n");
        }
        return page.replace("</applet>", params + "</applet>");
    }

    String status() {
        return ((JLabel) field("trackLabel")).getText();
    }

    Object field(String name) {
        try {
            Field f = KaraokeApplet.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(applet);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        EventQueue.invokeAndWait(task);
        return task.get();
    }

    /** presses a button or menu item as the user does, without waiting for what it opens */
    void click(String name) {
        AbstractButton b = (AbstractButton) field(name);
        EventQueue.invokeLater(b::doClick);
    }

    /** the showing dialog holding a component of that type */
    static <T extends Component> T await(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (found[0] = find(w, type)) != null) return true;
            return false;
        });
        return type.cast(found[0]);
    }

    static Component find(Component c, Class<?> type) {
        if (type.isInstance(c)) return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component f = find(child, type);
                if (f != null) return f;
            }
        return null;
    }

    /** closes the showing message dialog and returns its message */
    static String message() throws Exception {
        JOptionPane pane = await(JOptionPane.class);
        Thread.sleep(200); // as a reader does: the dialog settles before it is closed
        String text = String.valueOf(pane.getMessage());
        onEdt(() -> {
            pane.setValue(JOptionPane.OK_OPTION);
            return null;
        });
        waitFor(() -> !pane.isShowing());
        return text;
    }

    /** answers the showing file chooser with that file */
    static JFileChooser choose(File file) throws Exception {
        JFileChooser chooser = await(JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        return chooser;
    }

    /** File > Open > local file, answered with that file, until the track shows (the engine takes 16000 bytes a second) */
    void openLocal(File track) throws Exception {
        click("localOpenItem");
        choose(track);
        waitFor(() -> applet.trackSeconds == track.length() / 16000.0 && applet.playButton.isEnabled()
                && !showing(ProgressDialog.class));
    }

    static File track(File folder, String name, int bytes) throws IOException {
        File f = new File(folder, name);
        f.getParentFile().mkdirs();
        byte[] data = new byte[bytes];
        new Random(bytes).nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    static int freePort() throws IOException {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static boolean showing(Class<? extends Window> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) return true;
        return false;
    }
}

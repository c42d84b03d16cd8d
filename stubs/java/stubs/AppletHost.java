/*
 * Stand-in for the browser's Java plug-in: reads a page (a file or an address), takes the applet tag's
 * size and parameters and the code base it names, puts the applet in a window with an AppletStub that
 * answers them, calls init() and start(), and stop() and destroy() when the window closes.
 */
package stubs;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class AppletHost implements AppletStub {
    final URL documentBase, codeBase;
    final Map<String, String> parameters = new HashMap<>();
    public final Applet applet;
    public final JFrame frame;

    public AppletHost(String page, URL documentBase) throws Exception {
        this.documentBase = documentBase;
        Matcher tag = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page);
        if (!tag.find()) throw new IOException("no applet tag in " + documentBase);
        Map<String, String> attributes = attributes(tag.group(1));
        codeBase = new URL(documentBase, attributes.getOrDefault("codebase", "."));
        Matcher param = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(page);
        while (param.find()) {
            Map<String, String> a = attributes(param.group(1));
            parameters.put(a.get("name"), a.get("value"));
        }
        String code = attributes.get("code").replaceAll("\\.class$", "");
        applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
        applet.setStub(this);
        frame = new JFrame(documentBase.toString());
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        SwingUtilities.invokeAndWait(() -> {
            frame.getContentPane().add(applet);
            frame.getContentPane().setPreferredSize(new java.awt.Dimension(
                    Integer.parseInt(attributes.getOrDefault("width", "400")),
                    Integer.parseInt(attributes.getOrDefault("height", "300"))));
            frame.pack();
            frame.setVisible(true);
        });
        applet.init();
        applet.start();
        SwingUtilities.invokeAndWait(frame::validate);
    }

    static Map<String, String> attributes(String text) {
        Map<String, String> a = new HashMap<>();
        Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(text);
        while (m.find()) a.put(m.group(1).toLowerCase(), m.group(2).replace("&amp;", "&"));
        return a;
    }

    /** what the plug-in does when the page goes away */
    public void close() throws Exception {
        applet.stop();
        applet.destroy();
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    /**
     * This stub always returns true. An AppletStub in a browser plug-in reports active only from
     * just before start until just before stop.
     */
    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    /**
     * Returns null here, whereas a browser plug-in gives the applet its page's AppletContext.
     */
    public AppletContext getAppletContext() {
        return null;
    }

    /**
     * Ignores the requested size, which a browser plug-in applies to the applet.
     */
    public void appletResize(int width, int height) {
    }

    /** AppletHost PAGE (a file or an address) */
    public static void main(String[] args) throws Exception {
        URL url = args[0].contains("://") ? new URL(args[0]) : new File(args[0]).toURI().toURL();
        String page;
        try (InputStream in = url.openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        AppletHost host = new AppletHost(page, url);
        host.frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                new Thread(() -> {
                    try {
                        host.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    System.exit(0);
                }).start();
            }
        });
    }
}

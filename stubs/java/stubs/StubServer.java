/*
 * Stand-in for the applet's web server. On 127.0.0.1 at the port given, it serves a folder as the
 * code base (engine library, localization file, help files, page), the song folder under /songs/
 * with the listing /songs/index.xml that it builds from that folder, and takes the applet's chunked
 * multipart uploads at /upload into the song folder.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    final File codeBase, songs;
    final HttpServer server;
    /** paths asked for, in order */
    public final List<String> requests = new ArrayList<>();
    /** fields of the last upload chunk taken */
    public final Map<String, String> lastFields = new HashMap<>();

    public StubServer(int port, File codeBase, File songs) throws IOException {
        this.codeBase = codeBase;
        this.songs = songs;
        songs.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", e -> serve(e, codeBase, e.getRequestURI().getPath()));
        server.createContext("/songs/", e -> {
            String path = e.getRequestURI().getPath().substring("/songs/".length());
            if (path.equals("index.xml")) reply(e, 200, listing().getBytes(StandardCharsets.UTF_8));
            else serve(e, songs, path);
        });
        server.createContext("/upload", this::upload);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void serve(HttpExchange e, File root, String path) throws IOException {
        synchronized (requests) {
            requests.add(e.getRequestURI().getPath());
        }
        File file = new File(root, path);
        if (Arrays.asList(path.split("/")).contains("..") || !file.isFile()) reply(e, 404, new byte[0]);
        else reply(e, 200, Files.readAllBytes(file.toPath()));
    }

    static void reply(HttpExchange e, int status, byte[] body) throws IOException {
        e.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }

    /** the song folder as XML: dir elements for folders, file elements for files, sorted by name */
    String listing() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<songs>\n");
        list(songs, xml);
        return xml.append("</songs>\n").toString();
    }

    static void list(File folder, StringBuilder xml) {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
            if (f.isDirectory()) {
                xml.append("<dir name=\"").append(name).append("\">\n");
                list(f, xml);
                xml.append("</dir>\n");
            } else {
                xml.append("<file name=\"").append(name).append("\"/>\n");
            }
        }
    }

    /**
     * Takes one chunk of a multipart/form-data post: field "first" is 1 on the first chunk (which starts
     * the file), "last" is present on the last one (which completes it), "file" holds the bytes and
     * names the file. Answers OK when the chunk is taken, ERROR otherwise.
     */
    void upload(HttpExchange e) throws IOException {
        synchronized (requests) {
            requests.add(e.getRequestURI().getPath());
        }
        String type = e.getRequestHeaders().getFirst("Content-Type");
        byte[] body = e.getRequestBody().readAllBytes();
        Map<String, String> fields = new HashMap<>();
        byte[] data = null;
        String fileName = null;
        if ("POST".equals(e.getRequestMethod()) && type != null && type.startsWith("multipart/form-data; boundary=")) {
            byte[] boundary = ("--" + type.substring(type.indexOf('=') + 1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, boundary, 0);
            while (at >= 0) {
                int start = at + boundary.length;
                if (start + 2 > body.length || body[start] == '-') break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
                int next = indexOf(body, boundary, start);
                if (headersEnd < 0 || next < 0 || headersEnd > next) break;
                String headers = new String(body, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8).split("\r\n")[0];
                byte[] value = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if ("file".equals(name)) {
                    data = value;
                    fileName = attribute(headers, "filename");
                } else if (name != null) {
                    fields.put(name, new String(value, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
        if (data == null || fileName == null || !fields.containsKey("first") || fileName.isEmpty()
                || fileName.contains("/") || fileName.contains("\\") || fileName.startsWith(".")) {
            reply(e, 400, "ERROR\n".getBytes());
            return;
        }
        File part = new File(songs, fileName + ".part");
        try (FileOutputStream out = new FileOutputStream(part, !fields.get("first").equals("1"))) {
            out.write(data);
        }
        if (fields.containsKey("last")) Files.move(part.toPath(), new File(songs, fileName).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        synchronized (lastFields) {
            lastFields.clear();
            lastFields.putAll(fields);
        }
        reply(e, 200, "OK\n".getBytes());
    }

    static String attribute(String headers, String key) {
        for (String piece : headers.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++)
                if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** StubServer PORT CODEBASE_FOLDER SONG_FOLDER */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("serving " + args[1] + " and " + args[2] + " on http://127.0.0.1:" + s.port() + "/");
    }
}

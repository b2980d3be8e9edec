/*
 * Each request to the single root context runs handle, and the exchange is closed afterwards.
 * handle checks the split path against the routes in order, so any path containing ".." gets 404
 * first, and the list routes need exactly four segments. Lists and zip archives are built in
 * memory from sorted folder listings, so repeated requests return the same order. Theme URLs are
 * built from the request's Host header. Files are read whole. A theme zip also holds an entry for
 * each subfolder.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the dictionary and theme servers the app downloads from (its dictionary host, the
 * mirror and the list host), on 127.0.0.1. It serves what is in its data folder:
 * <pre>
 * GET /list/{package}/dictionary             JSON array of the names in dictionaries/ (without .txt)
 * GET /list/{package}/theme                  JSON array of {"name","image","download"}, one per folder in themes/
 * GET /admin/apps/app.placeholder/Dictionary/{Name}.txt and /keyboarddictionary/{Name}.txt
 *                                            dictionaries/{Name}.txt
 * GET /themes/{name}.zip                     themes/{name}/ zipped, entries under "{name}/"
 * GET /themes/{name}/{path}                  themes/{name}/{path} (the picture is /themes/{name}/{name}.png)
 * </pre>
 * Anything else, or a missing file, is 404.
 * Run: {@code java stubs/server/KeyboardServer.java 8080 stubs/server/data}
 */
public class KeyboardServer {

    /** Starts serving dataDir on 127.0.0.1:port (0 = any free port). */
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        File dictionaries = new File(dataDir, "dictionaries");
        File themes = new File(dataDir, "themes");
        if (path.contains("..")) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (parts.length == 4 && parts[1].equals("list") && parts[3].equals("dictionary")) {
            StringBuilder json = new StringBuilder("[");
            for (String file : sortedNames(dictionaries)) {
                if (file.endsWith(".txt")) {
                    json.append(json.length() > 1 ? "," : "").append(quote(file.substring(0, file.length() - 4)));
                }
            }
            send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 4 && parts[1].equals("list") && parts[3].equals("theme")) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/themes/";
            StringBuilder json = new StringBuilder("[");
            for (String name : sortedNames(themes)) {
                if (new File(themes, name).isDirectory()) {
                    json.append(json.length() > 1 ? "," : "")
                            .append("{\"name\":").append(quote(name))
                            .append(",\"image\":").append(quote(base + name + "/" + name + ".png"))
                            .append(",\"download\":").append(quote(base + name + ".zip")).append("}");
                }
            }
            send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/admin/apps/app.placeholder/Dictionary/")
                || path.startsWith("/keyboarddictionary/")) {
            sendFile(exchange, new File(dictionaries, parts[parts.length - 1]));
        } else if (parts.length == 3 && parts[1].equals("themes") && parts[2].endsWith(".zip")) {
            String name = parts[2].substring(0, parts[2].length() - 4);
            File folder = new File(themes, name);
            if (!folder.isDirectory()) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            addToZip(zip, folder, name + "/");
            zip.close();
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else if (path.startsWith("/themes/")) {
            sendFile(exchange, new File(themes, path.substring("/themes/".length())));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        for (String name : sortedNames(folder)) {
            File file = new File(folder, name);
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(prefix + name + "/"));
                zip.closeEntry();
                addToZip(zip, file, prefix + name + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + name));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = file.getName().endsWith(".png") ? "image/png" : "text/plain; charset=utf-8";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body; otherwise it sets Content-Length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String[] sortedNames(File folder) {
        String[] names = folder.list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}

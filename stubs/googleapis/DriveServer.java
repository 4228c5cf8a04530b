// Replacement for the Google Drive v3 and People v1 REST servers, for runs and tests on the JVM (Robolectric): it uses
// the JDK's com.sun.net.httpserver, which Android's runtime lacks, and listens on loopback only. It keeps the files of
// the appDataFolder space in a folder: each file's content under its id, names and creation times in
// index.properties. It answers the calls the app makes: files list (spaces, fields), create and update with media
// (resumable upload, as the client library sends it), download (alt=media, with Range), delete, and People's
// connections list (this server keeps no contacts). Point the clients at it with the system property
// "googleapis.rootUrl" = getRootUrl().
package googleapis;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class DriveServer {
    private static final JsonFactory JSON = GsonFactory.getDefaultInstance();

    private final java.io.File folder;
    private final java.io.File index;
    /**
     * Upload sessions live only in memory, so a server restarted on the same folder keeps its
     * files but answers 404 to any upload begun before the restart, whereas a Drive session URI
     * stays usable for days.
     */
    private final Map<String, Upload> uploads = new HashMap<>();
    private HttpServer server;

    /** A resumable upload in progress: the file's id (new or updated), its metadata and the bytes so far. */
    private static final class Upload {
        String id;
        File metadata;
        String fields;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    public DriveServer(java.io.File folder) {
        this.folder = folder;
        this.index = new java.io.File(folder, "index.properties");
    }

    public void start() throws IOException {
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                // Any exception thrown while handling a request becomes a 500 with an empty body,
                // whereas Drive's error answers carry a JSON error object.
                send(exchange, 500, null);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) {
            method = override;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readBody(exchange);
        Properties files = loadIndex();

        if (path.equals("/v1/people/me/connections") && method.equals("GET")) {
            send(exchange, 200, "{\"connections\":[]}");
        } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
            // Every stored file comes back in one page with no nextPageToken, and every parameter
            // except spaces and fields is ignored; Drive, by contrast, filters by q, sorts by
            // orderBy and pages by pageSize.
            FileList list = new FileList();
            List<File> found = new ArrayList<>();
            // Only the appDataFolder space is kept here.
            if ("appDataFolder".equals(query.get("spaces"))) {
                for (String id : ids(files)) {
                    found.add(select(fileOf(files, id), listedFields(query.get("fields"))));
                }
            }
            list.setFiles(found);
            send(exchange, 200, JSON.toString(list));
        } else if (path.startsWith("/drive/v3/files/") && method.equals("GET") && "media".equals(query.get("alt"))) {
            download(exchange, path.substring("/drive/v3/files/".length()), files);
        } else if (path.startsWith("/drive/v3/files/") && method.equals("DELETE")) {
            String id = path.substring("/drive/v3/files/".length());
            if (files.remove(id + ".name") == null) {
                send(exchange, 404, null);
                return;
            }
            files.remove(id + ".createdTime");
            saveIndex(files);
            new java.io.File(folder, id).delete();
            send(exchange, 204, null);
        } else if (path.startsWith("/upload/drive/v3/files") && query.containsKey("upload_id") && method.equals("PUT")) {
            uploadChunk(exchange, uploads.get(query.get("upload_id")), body, files);
        } else if (path.startsWith("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
            // Create (POST .../files) or update (PATCH .../files/<id>): start a resumable upload.
            Upload upload = new Upload();
            upload.id = path.startsWith("/upload/drive/v3/files/") ? path.substring("/upload/drive/v3/files/".length())
                    : UUID.randomUUID().toString().replace("-", "");
            if (method.equals("PATCH") && !files.containsKey(upload.id + ".name")) {
                send(exchange, 404, null);
                return;
            }
            upload.metadata = body.length == 0 ? new File() : JSON.fromString(new String(body, StandardCharsets.UTF_8), File.class);
            upload.fields = query.get("fields");
            String uploadId = UUID.randomUUID().toString();
            uploads.put(uploadId, upload);
            exchange.getResponseHeaders().set("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, null);
        } else {
            send(exchange, 404, null);
        }
    }

    /** Takes one chunk ("Content-Range: bytes first-last/total" or "bytes * /total"); the last one stores the file. */
    private void uploadChunk(HttpExchange exchange, Upload upload, byte[] body, Properties files) throws IOException {
        if (upload == null) {
            send(exchange, 404, null);
            return;
        }
        upload.content.write(body);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        String total = range.substring(range.indexOf('/') + 1);
        if (total.equals("*") || upload.content.size() < Long.parseLong(total)) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.content.size() - 1));
            send(exchange, 308, null);
            return;
        }
        try (OutputStream out = new FileOutputStream(new java.io.File(folder, upload.id))) {
            upload.content.writeTo(out);
        }
        // Only the name is taken from the upload's metadata. Parents, mimeType and any other
        // fields sent with it are dropped, where Drive would store them.
        if (upload.metadata.getName() != null) {
            files.setProperty(upload.id + ".name", upload.metadata.getName());
        }
        if (!files.containsKey(upload.id + ".createdTime")) {
            files.setProperty(upload.id + ".createdTime", new DateTime(System.currentTimeMillis()).toStringRfc3339());
        }
        saveIndex(files);
        uploads.values().remove(upload);
        send(exchange, 200, JSON.toString(select(fileOf(files, upload.id), fieldList(upload.fields))));
    }

    private void download(HttpExchange exchange, String id, Properties files) throws IOException {
        java.io.File file = new java.io.File(folder, id);
        if (!files.containsKey(id + ".name") || !file.isFile()) {
            send(exchange, 404, null);
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || content.length == 0) {
            exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
            exchange.getResponseBody().write(content);
            return;
        }
        // "bytes=first-last", last inclusive and cut to the file's end.
        int first = Integer.parseInt(range.substring(range.indexOf('=') + 1, range.indexOf('-')));
        int last = Math.min(Integer.parseInt(range.substring(range.indexOf('-') + 1)), content.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
        exchange.sendResponseHeaders(206, last - first + 1);
        exchange.getResponseBody().write(content, first, last - first + 1);
    }

    /**
     * Each file reports appDataFolder as its only parent. It has no mimeType, size or
     * modifiedTime, which Drive fills in for stored files, so asking for those in fields gives
     * nothing.
     */
    private File fileOf(Properties files, String id) {
        File file = new File();
        file.setId(id);
        file.setName(files.getProperty(id + ".name"));
        file.setCreatedTime(new DateTime(files.getProperty(id + ".createdTime")));
        file.setParents(Collections.singletonList("appDataFolder"));
        return file;
    }

    /** Keeps only the given fields of a file; with none given, id and name (as Drive answers). */
    private static File select(File file, List<String> fields) {
        File selected = new File();
        for (String field : fields.isEmpty() ? List.of("id", "name") : fields) {
            if (file.get(field) != null) {
                selected.set(field, file.get(field));
            }
        }
        return selected;
    }

    /** The fields of each listed file: "nextPageToken, files(id, name)" gives id and name. */
    private static List<String> listedFields(String fields) {
        if (fields == null || !fields.contains("files(")) {
            return new ArrayList<>();
        }
        return fieldList(fields.substring(fields.indexOf("files(") + 6, fields.indexOf(')', fields.indexOf("files("))));
    }

    private static List<String> fieldList(String fields) {
        List<String> list = new ArrayList<>();
        if (fields != null) {
            for (String field : fields.split(",")) {
                if (!field.trim().isEmpty()) {
                    list.add(field.trim());
                }
            }
        }
        return list;
    }

    private List<String> ids(Properties files) {
        List<String> ids = new ArrayList<>();
        for (String key : files.stringPropertyNames()) {
            if (key.endsWith(".name")) {
                ids.add(key.substring(0, key.length() - ".name".length()));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    private Properties loadIndex() throws IOException {
        Properties files = new Properties();
        if (index.isFile()) {
            try (InputStream in = new FileInputStream(index)) {
                files.load(in);
            }
        }
        return files;
    }

    private void saveIndex(Properties files) throws IOException {
        try (OutputStream out = new FileOutputStream(index)) {
            files.store(out, null);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    /**
     * When json is null the reply has no body, so the 404 answers lack the JSON error object Drive
     * sends with each error status.
     */
    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}

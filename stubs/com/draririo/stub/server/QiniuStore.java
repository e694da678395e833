// Stand-in for Qiniu cloud storage, on the API stand-in server: the Qiniu SDK stand-in
// (com.qiniu.android.storage.UploadManager) sends its form upload (token, key, file) to
// POST /qiniu/upload; the file is kept in memory under its SHA-1 and served at GET /files/<hash>,
// the address the token reply (api/qiniu/token, url ".../files", to which the app adds "/" + hash) leads to.
package com.draririo.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QiniuStore {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public void register(HttpServer server) {
        server.createContext("/qiniu/upload", this::upload);
        server.createContext("/files/", this::download);
    }

    /** Stores a file as an upload would; returns its hash (served at files/<hash>). */
    public String put(byte[] data) {
        String hash = sha1(data);
        files.put(hash, data);
        return hash;
    }

    /** The stored bytes of a hash, or null. */
    public byte[] file(String hash) {
        return files.get(hash);
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || b < 0) {
            reply(ex, 400, "{\"error\":\"multipart form expected\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, byte[]> parts = parts(body, ("--" + type.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1));
        byte[] token = parts.get("token");
        byte[] data = parts.get("file");
        // Any non-empty token is accepted here, while Qiniu checks the upload token's signature
        // and policy and rejects an invalid one.
        if (token == null || token.length == 0) {
            reply(ex, 401, "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        if (data == null) {
            reply(ex, 400, "{\"error\":\"file missing\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        // The hash is the SHA-1 as lowercase hex, while Qiniu replies with its own etag form of
        // hash, so the two strings differ.
        String hash = sha1(data);
        // Files are stored under their hash only and the key is merely echoed back, while Qiniu
        // stores the file under the given key.
        files.put(hash, data);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        reply(ex, 200, ("{\"hash\":\"" + hash + "\",\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void download(HttpExchange ex) throws IOException {
        String hash = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] data = files.get(hash);
        if (data == null) {
            reply(ex, 404, new byte[0], "text/plain");
        } else {
            reply(ex, 200, data, "application/octet-stream");
        }
    }

    private static Map<String, byte[]> parts(byte[] body, byte[] boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}

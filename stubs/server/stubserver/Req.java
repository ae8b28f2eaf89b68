// Stands in for the app's back end, which can't be had: the request side of the server
// replacement (one merged parameter map per request, multipart parsed here).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One parsed request: method, path, headers and the merged parameters. */
final class Req {

    /** A file part of a multipart body. */
    static final class FilePart {
        final String field, fileName, contentType;
        final byte[] bytes;

        FilePart(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    /** Path below the base, without a leading slash, e.g. {@code usercenter/login/account}. */
    final String path;
    /** For a prefix route ("base/file/download/"), what follows the prefix; else "". */
    String rest = "";
    final HttpExchange exchange;
    /** Query string, then the body's fields (form, multipart text and file pids, JSON top level). */
    final Map<String, String> params = new LinkedHashMap<>();
    /** A JSON body as sent (top-level arrays have no fields in params). */
    String body;
    final List<FilePart> files = new ArrayList<>();

    private Req(HttpExchange ex, String path) {
        this.exchange = ex;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = path;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The first of the named parameters that is present and not blank, trimmed; else null. */
    String param(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null && !v.trim().isEmpty()) return v.trim();
        }
        return null;
    }

    /** The access token: header {@code Authorization: Bearer <t>}, else a param token/Authorization. */
    String token() {
        String t = stripBearer(header("Authorization"));
        if (t == null) t = stripBearer(param("Authorization", "authorization", "token", "access_token"));
        return t;
    }

    private static String stripBearer(String v) {
        if (v == null) return null;
        v = v.trim();
        if (v.regionMatches(true, 0, "Bearer ", 0, 7)) v = v.substring(7).trim();
        return v.isEmpty() ? null : v;
    }

    // ---- parsing ----

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex, pathOf(ex));
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.params);

        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return r;
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String lct = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        if (lct.startsWith("multipart/form-data")) {
            String boundary = boundaryOf(ct);
            if (boundary == null) throw new BackendServer.HttpError(400, "multipart body without boundary");
            parseMultipart(body, boundary, r);
        } else if (lct.startsWith("application/json") || (lct.isEmpty() && body[0] == '{')) {
            r.body = new String(body, StandardCharsets.UTF_8);
            parseJson(r.body, r.params);
        } else if (lct.startsWith("application/x-www-form-urlencoded") || lct.isEmpty()
                || lct.startsWith("text/plain")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    /** The request path below the base: repeated slashes collapsed, no leading slash. */
    static String pathOf(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        path = path == null ? "" : path.replaceAll("/{2,}", "/");
        return path.startsWith("/") ? path.substring(1) : path;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String text, Map<String, String> into) {
        Object parsed;
        try {
            parsed = JSON.parse(text);
        } catch (RuntimeException e) {
            throw new BackendServer.HttpError(400, "malformed JSON body");
        }
        if (!(parsed instanceof JSONObject)) return;
        JSONObject o = (JSONObject) parsed;
        for (String k : o.keySet()) {
            String v = o.getString(k); // nested objects and arrays come back as their JSON text
            if (v != null) into.put(k, v);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern DISPOSITION_PARAM = Pattern.compile("([\\w*]+)\\s*=\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^;]*)");

    static String boundaryOf(String contentType) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    /**
     * multipart/form-data (RFC 7578): parts separated by "--boundary", each with headers, a blank
     * line and the content; the last delimiter is "--boundary--".
     */
    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            pos += delim.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break; // closing delimiter
            while (pos < body.length && (body[pos] == ' ' || body[pos] == '\t')) pos++;  // transport padding
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int headersEnd = indexOf(body, headEnd, pos);
            if (headersEnd < 0) break;
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + 4;
            int end = indexOf(body, nextDelim, start);
            if (end < 0) break;
            byte[] content = Arrays.copyOfRange(body, start, end);
            pos = end + 2;

            String name = null, fileName = null, type = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String headerName = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String headerValue = line.substring(colon + 1).trim();
                if (headerName.equals("content-type")) type = headerValue;
                if (headerName.equals("content-disposition")) {
                    Matcher m = DISPOSITION_PARAM.matcher(headerValue);
                    while (m.find()) {
                        String key = m.group(1).toLowerCase(Locale.ROOT);
                        String val = m.group(3) != null ? m.group(3).replaceAll("\\\\(.)", "$1") : m.group(2).trim();
                        if (key.equals("name")) name = val;
                        else if (key.equals("filename")) fileName = val;
                    }
                }
            }
            if (name == null) continue;
            if (fileName != null) {
                r.files.add(new FilePart(name, fileName, type == null ? "application/octet-stream" : type, content));
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

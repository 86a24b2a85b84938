/*
 * Collects one HTTP exchange's parameters into a single lookup. The query string is always parsed.
 * The body is then read in one of three ways: multipart parts become text values or uploaded
 * bytes; a body beginning with "{" becomes the JSON object; any other body is parsed as form
 * pairs. Lookups check the pairs first and fall back to the JSON.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One request to the backend stand-in: query, form-encoded, multipart or JSON parameters, the caller's
 * token (Authorization header or a "token" parameter) and, once resolved, the caller's user.
 */
final class Req {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Map<String, List<String>> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonObject json = new JsonObject();
    final String token;
    JsonObject user;
    /** The message a successful answer carries. */
    String msg = "";

    Req(HttpExchange ex) throws IOException {
        form(ex.getRequestURI().getRawQuery());
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(b, UTF_8).trim();
        if (ct.contains("multipart") && ct.contains("boundary=")) {
            multipart(b, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.startsWith("{")) {
            json = JsonParser.parseString(text).getAsJsonObject();
        } else {
            form(text);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        token = auth != null && !auth.isEmpty() ? auth : s("token");
    }

    private void form(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            add(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private void add(String k, String v) {
        p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void multipart(byte[] b, String boundary) {
        for (String part : new String(b, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) {
                continue;
            }
            String val = part.substring(h + 4);
            byte[] bytes = (val.endsWith("\r\n") ? val.substring(0, val.length() - 2) : val).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) {
                files.put(m.group(1), bytes);
            } else {
                add(m.group(1), new String(bytes, UTF_8));
            }
        }
    }

    /** A parameter as text ("" when absent): query/form/multipart first, then the JSON body. */
    String s(String k) {
        List<String> v = p.get(k);
        if (v != null && !v.isEmpty()) {
            return v.get(0).trim();
        }
        JsonElement e = json.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    String need(String k, String msg) {
        String v = s(k);
        if (v.isEmpty()) {
            throw BackendServer.fail(400, msg);
        }
        return v;
    }

    int i(String k) {
        return Store.num(s(k));
    }

    /** Every value of k: repeated form fields (k or k[]), a JSON array, or a JSON/comma list in one value. */
    List<String> all(String k) {
        List<String> out = new ArrayList<>(p.getOrDefault(k + "[]", List.of()));
        JsonElement e = json.get(k);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        } else {
            for (String v : p.getOrDefault(k, List.of())) {
                out.addAll(Store.list(v));
            }
        }
        return out;
    }
}

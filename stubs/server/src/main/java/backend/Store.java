package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;

/**
 * In-memory state of the backend stand-in, seeded from backend-seed.json: schools, products, users and
 * their sessions, SMS codes, and the lists the areas (accounts, shop, community) keep.
 */
final class Store {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final long MIN = 60_000L, DAY = 1440 * MIN;

    /** A value with an expiry time (session user id, SMS code). */
    record Tok(String v, long exp) {}

    final BackendServer srv;
    final JsonObject seed, cfg;
    final List<JsonObject> schools = new ArrayList<>(), products = new ArrayList<>(), presells = new ArrayList<>();
    final List<JsonObject> users = new ArrayList<>(), students = new ArrayList<>(), addresses = new ArrayList<>();
    final List<JsonObject> carts = new ArrayList<>(), orders = new ArrayList<>(), refunds = new ArrayList<>();
    final List<JsonObject> quick = new ArrayList<>(), comments = new ArrayList<>(), msgs = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>(), posts = new ArrayList<>(), news = new ArrayList<>();
    final List<JsonObject> remarks = new ArrayList<>(), logs = new ArrayList<>(), notices = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>(), courses = new ArrayList<>();
    final List<JsonObject> courseOrders = new ArrayList<>();
    final List<String[]> follows = new ArrayList<>();
    final Map<String, JsonObject[]> classes = new HashMap<>();
    final Map<String, Tok> sessions = new HashMap<>(), refreshes = new HashMap<>(), codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<BackendServer.Sms> outbox = new ArrayList<>();
    final List<Runnable> ticks = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;

    Store(BackendServer srv) {
        this.srv = srv;
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        cfg = seed.getAsJsonObject("settings");
        seed.getAsJsonArray("schools").forEach(e -> schools.add(e.getAsJsonObject()));
        seed.getAsJsonArray("products").forEach(e -> products.add(e.getAsJsonObject()));
        seed.getAsJsonArray("presell").forEach(e -> presells.add(e.getAsJsonObject()));
        for (JsonObject sc : schools) {
            for (JsonElement g : sc.getAsJsonArray("grades")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("classes")) {
                    classes.put(s(c.getAsJsonObject(), "id"), new JsonObject[]{sc, g.getAsJsonObject(), c.getAsJsonObject()});
                }
            }
        }
    }

    // ---- JSON and value helpers ----

    static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : G.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            j.add((String) kv[i], el(kv[i + 1]));
        }
        return j;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(JsonObject o, String k) {
        return num(s(o, k));
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) {
            if (!v.isEmpty() && v.equals(s(o, k))) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> all(List<JsonObject> l, String k, String v) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (v.equals(s(o, k))) {
                r.add(o);
            }
        }
        return r;
    }

    /** The object whose id is id and whose user_id is the user's, or a 404. */
    static JsonObject own(List<JsonObject> l, String id, JsonObject u, String what) {
        JsonObject o = find(l, "id", id);
        if (o == null || !s(o, "user_id").equals(s(u, "id"))) {
            throw fail(404, what + "不存在");
        }
        return o;
    }

    static List<String> list(String v) {
        List<String> r = new ArrayList<>();
        if (v.startsWith("[")) {
            JsonParser.parseString(v).getAsJsonArray().forEach(x -> r.add(x.getAsString()));
        } else {
            for (String x : v.split(",")) {
                if (!x.isBlank()) {
                    r.add(x.trim());
                }
            }
        }
        return r;
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static long ms(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page (1-based, page size from the settings) of l as {content, cur_page, total_page}. */
    JsonObject page(List<?> l, int page) {
        int size = n(cfg, "page_size"), p = Math.max(page, 1);
        List<JsonElement> c = new ArrayList<>();
        for (int i = (p - 1) * size; i < Math.min(l.size(), p * size); i++) {
            c.add(el(l.get(i)));
        }
        return o("content", c, "cur_page", p, "total_page", (l.size() + size - 1) / size);
    }

    /** A copy of the given keys of p, as text. */
    static JsonObject copy(JsonObject p, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) {
            j.addProperty(k, s(p, k));
        }
        return j;
    }

    /** Keeps the uploaded "file" part and answers the URL it is served at. */
    String upload(Req r) {
        byte[] b = r.files.get("file");
        if (b == null || b.length == 0) {
            throw fail(400, "请选择文件");
        }
        String path = "files/" + id() + "_" + r.s("name").replaceAll("[^\\w.]", "");
        files.put(path, b);
        return srv.baseUrl() + path;
    }

    String id() {
        return String.valueOf(++seq);
    }

    long minutes(String k) {
        return n(cfg, k) * MIN;
    }

    void tick() {
        ticks.forEach(Runnable::run);
    }

    // ---- sessions and SMS codes ----

    JsonObject user(String token, BackendServer.Fam fam, boolean auth) {
        Tok t = token == null || token.isEmpty() ? null : (fam == BackendServer.Fam.SHOP ? refreshes : sessions).get(token);
        JsonObject u = t == null ? null : find(users, "id", t.v());
        if (u != null && t.exp() > System.currentTimeMillis()) {
            return u;
        }
        if (!auth) {
            return null;
        }
        throw u == null ? fail(401, "请先登录") : fail(416, "登录已过期");
    }

    JsonObject issue(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", ""), r = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        sessions.put(t, new Tok(s(u, "id"), now + minutes("token_ttl_minutes")));
        refreshes.put(r, new Tok(s(u, "id"), now + n(cfg, "refresh_ttl_days") * DAY));
        return o("token", t, "refresh_token", r);
    }

    /** New tokens for a refresh token, which stays valid: the app refreshes once per expired call, several at once. */
    JsonObject refresh(String rt) {
        Tok t = refreshes.get(rt);
        JsonObject u = t == null ? null : find(users, "id", t.v());
        if (u == null || t.exp() < System.currentTimeMillis()) {
            throw fail(401, "登录已失效，请重新登录");
        }
        return issue(u);
    }

    void sendCode(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(mobile, new Tok(code, System.currentTimeMillis() + minutes("sms_ttl_minutes")));
        BackendServer.Sms m = new BackendServer.Sms(mobile, code, now());
        outbox.add(m);
        srv.onSms.accept(m);
    }

    void checkCode(String mobile, String code, boolean use) {
        Tok t = codes.get(mobile);
        if (t == null || t.exp() < System.currentTimeMillis() || !t.v().equals(code)) {
            throw fail(400, "验证码错误或已过期");
        }
        if (use) {
            codes.remove(mobile);
        }
    }

    // ---- users, schools and children ----

    JsonObject newUser(String mobile, String id) {
        JsonObject u = o("id", id, "mobile", mobile, "nickname", "家长" + mobile.substring(mobile.length() - 4),
                "userpic", "", "sex", "", "description", "", "unionid", "", "password", "", "getui", "",
                "student_id", "", "hx_username", "hx_" + id, "hx_password", md5("hx" + id + rnd.nextLong()).substring(0, 12),
                "created_at", now(), "groups", new JsonObject());
        users.add(u);
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            msg(u, s(m, "type"), s(m, "title"), s(m, "content")).addProperty("created_at", s(m, "time"));
        }
        return u;
    }

    JsonObject msg(JsonObject u, String type, String title, String content, Object... extra) {
        JsonObject m = o("id", id(), "user_id", s(u, "id"), "type", type, "title", title, "content", content,
                "created_at", now(), "is_read", 0);
        for (int i = 0; i < extra.length; i += 2) {
            m.add((String) extra[i], el(extra[i + 1]));
        }
        msgs.add(m);
        return m;
    }

    JsonObject school(String id) {
        return find(schools, "id", id);
    }

    /** {school, grade, class} of a class id, or null. */
    JsonObject[] clazz(String classId) {
        return classes.get(classId);
    }

    JsonObject student(JsonObject u) {
        return find(students, "id", s(u, "student_id"));
    }

    JsonObject studentJson(JsonObject st, JsonObject u) {
        JsonObject[] c = clazz(s(st, "class_id"));
        JsonObject sw = c[0].getAsJsonObject("switches");
        return o("id", s(st, "id"), "name", s(st, "name"), "sex", s(st, "sex"), "height", s(st, "height"),
                "weight", s(st, "weight"), "birthday", s(st, "birthday"), "school_id", s(c[0], "id"),
                "school_name", s(c[0], "name"), "school_en", s(c[0], "en_name"), "school_code", s(c[0], "code"),
                "grade_id", s(c[1], "id"), "grade", s(c[1], "name"), "en_grade", s(c[1], "en"),
                "class_id", s(c[2], "id"), "class", s(c[2], "name"), "_class", s(c[2], "name"), "en_class", s(c[2], "en"),
                "is_default", s(st, "id").equals(s(u, "student_id")) ? "1" : "0", "hideChat", sw.get("hideChat"),
                "hideCommunity", sw.get("hideCommunity"), "choice_information_switch", sw.get("choice_information_switch"),
                "my_product_switch", sw.get("my_product_switch"), "choice_product_switch", sw.get("choice_product_switch"),
                "home_product_switch", sw.get("home_product_switch"), "hx_group_id", "g" + s(c[2], "id"));
    }

    /** The LoginResult view of a user, with the current child's school, grade and class. */
    JsonObject userInfo(JsonObject u) {
        JsonObject i = o("userid", s(u, "id"), "username", s(u, "mobile"), "mobile", s(u, "mobile"),
                "nickname", s(u, "nickname"), "userpic", s(u, "userpic"), "sex", s(u, "sex"),
                "description", s(u, "description"), "unionid", s(u, "unionid"), "auth", false, "is_halfrin", 0,
                "hx_username", s(u, "hx_username"), "hx_password", s(u, "hx_password"),
                "kefu", s(cfg, "kefu"), "kefu_url", s(cfg, "kefu_url"), "kefuWel", s(cfg, "kefuWel"),
                "follow_count", count(u, 0) + "", "fans_count", count(u, 1) + "", "collect_count", "0");
        JsonObject st = student(u);
        if (st != null) {
            JsonObject j = studentJson(st, u);
            for (String[] k : new String[][]{{"student_name", "name"}, {"school_name", "school_name"},
                    {"school_name_en", "school_en"}, {"grade_name", "grade"}, {"grade_name_en", "en_grade"},
                    {"class_name", "class"}, {"class_name_en", "en_class"}, {"hx_group_id", "hx_group_id"},
                    {"hideChat", "hideChat"}, {"hideCommunity", "hideCommunity"},
                    {"choice_information_switch", "choice_information_switch"}, {"my_product_switch", "my_product_switch"},
                    {"choice_product_switch", "choice_product_switch"}, {"home_product_switch", "home_product_switch"}}) {
                i.add(k[0], j.get(k[1]));
            }
            i.addProperty("hx_group_name", s(j, "school_name") + s(j, "grade") + s(j, "class"));
            i.addProperty("friends_count", String.valueOf(all(students, "class_id", s(st, "class_id")).size()));
        }
        return i;
    }

    /** Login2Result: fresh tokens plus the profile; status 1 once a child is bound to a school. */
    JsonObject login(JsonObject u, boolean first) {
        JsonObject r = issue(u);
        r.addProperty("status", student(u) == null ? 0 : 1);
        r.addProperty("is_bind", s(u, "unionid").isEmpty() ? "0" : "1");
        r.addProperty("isfirst", first ? 1 : 0);
        r.addProperty("firsttips", first ? "欢迎加入，请先绑定孩子的学校" : "");
        r.add("userinfo", userInfo(u));
        return r;
    }

    /** Number of users u follows (which 0) or that follow u (which 1). */
    int count(JsonObject u, int which) {
        int c = 0;
        for (String[] f : follows) {
            c += f[which].equals(s(u, "id")) ? 1 : 0;
        }
        return c;
    }

    /** The skill tags of u as [{id, name}]. */
    static List<JsonObject> tags(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        arr(u, "skilltag").forEach(e -> l.add(o("id", l.size() + 1, "name", e.getAsString())));
        return l;
    }

    boolean follows(String a, String b) {
        for (String[] f : follows) {
            if (f[0].equals(a) && f[1].equals(b)) {
                return true;
            }
        }
        return false;
    }

    // ---- products ----

    JsonObject product(String id) {
        return find(products, "id", id);
    }

    JsonObject presell(String orderId) {
        return find(presells, "order_id", orderId);
    }

    /** The size entry of p matching size ("JM" stands for "均码"), or null. */
    static JsonObject size(JsonObject p, String size) {
        for (JsonElement e : arr(p, "sizes")) {
            String z = s(e.getAsJsonObject(), "size");
            if (z.equals(size) || z.replace("均码", "JM").equals(size)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** CommunityIndexInfo.Element of a retail product (products_type 1 opens its details). */
    static JsonObject chosen(JsonObject p) {
        return o("content_id", s(p, "id"), "name", s(p, "name"), "name_en", s(p, "en"), "description", s(p, "send_time_desc"),
                "thumb", s(p, "img"), "thumb_list", s(p, "img"), "sell_price", s(p, "price"), "base_price", s(p, "base_price"),
                "products_type", "1", "product_tag", s(p, "tag"), "url", "");
    }

    /** CreationInfoModel of a creator. */
    static JsonObject creator(JsonObject u) {
        JsonObject c = u.getAsJsonObject("creator").deepCopy();
        c.addProperty("id", s(u, "id"));
        c.addProperty("user_id", s(u, "id"));
        c.addProperty("nick_name", s(u, "nickname"));
        return c;
    }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement e : arr(p, "sizes")) {
            n += n(e.getAsJsonObject(), "stock");
        }
        return n;
    }
}

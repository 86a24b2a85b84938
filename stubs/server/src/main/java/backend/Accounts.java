package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static backend.BackendServer.Fam.NEW;
import static backend.BackendServer.Fam.OLD;
import static backend.BackendServer.fail;
import static backend.Store.o;
import static backend.Store.s;

/**
 * Accounts area of the backend stand-in: SMS codes, login (code, password) and registration, password
 * recovery, WeChat linking, tokens, profile, children and school codes, addresses, and the system texts
 * (articles, update, config).
 */
final class Accounts {
    private final Store st;

    Accounts(Store st) {
        this.st = st;
        for (JsonElement e : st.seed.getAsJsonArray("users")) {
            JsonObject d = e.getAsJsonObject(), u = st.newUser(s(d, "mobile"), s(d, "id"));
            for (String k : List.of("nickname", "sex", "description")) {
                u.addProperty(k, s(d, k));
            }
            for (JsonElement c : d.getAsJsonArray("students")) {
                JsonObject x = c.getAsJsonObject().deepCopy();
                x.addProperty("id", st.id());
                x.addProperty("user_id", s(u, "id"));
                st.students.add(x);
                if (s(u, "student_id").isEmpty()) {
                    u.addProperty("student_id", s(x, "id"));
                }
            }
            for (JsonElement a : d.getAsJsonArray("addresses")) {
                JsonObject x = a.getAsJsonObject().deepCopy();
                x.addProperty("id", st.id());
                x.addProperty("user_id", s(u, "id"));
                st.addresses.add(x);
            }
        }
        st.seed.getAsJsonArray("follows").forEach(f -> st.follows.add(Store.G.fromJson(f, String[].class)));
    }

    void routes(BackendServer s) {
        s.on(NEW, false, "POST user/login/vcode", r -> sms(r, null));
        s.on(NEW, false, "POST user/login/checkVcode", r -> {
            st.checkCode(r.s("mobile"), r.s("vcode"), false);
            return null;
        });
        s.on(NEW, false, "POST user/login/vCodeLogin", r -> {
            String m = r.need("username", "请输入手机号");
            st.checkCode(m, r.s("vcode"), true);
            JsonObject u = Store.find(st.users, "mobile", m);
            return u == null ? st.login(st.newUser(m, st.id()), true) : st.login(u, false);
        });
        s.on(NEW, false, "POST user/register/accountRegister", r -> {
            String m = r.need("mobile", "请输入手机号"), pwd = r.need("new_pwd", "请输入密码");
            if (!pwd.equals(r.s("confirm_pwd"))) {
                throw fail(400, "两次密码不一致");
            }
            if (Store.find(st.users, "mobile", m) != null) {
                throw fail(400, "该手机号已注册");
            }
            st.checkCode(m, r.s("vcode"), true);
            JsonObject u = st.newUser(m, st.id());
            u.addProperty("password", pwd);
            return st.login(u, true);
        });
        s.on(NEW, false, "GET user/member/tokenLogin", r -> st.login(st.user(r.s("token"), NEW, true), false));
        s.on(NEW, false, "POST user/login/weChatLogin", r -> {
            JsonObject u = Store.find(st.users, "unionid", r.need("unionid", "微信授权失败"));
            return u == null ? o("is_bind", "0") : st.login(u, false);
        });
        s.on(NEW, false, "POST user/member/bindUser", r -> {
            String union = r.need("union_id", "微信授权失败"), m = r.s("mobile");
            JsonObject u;
            boolean first = false;
            if (m.isEmpty()) {
                u = st.user(r.token, NEW, true);
            } else {
                st.checkCode(m, r.s("v_code"), true);
                u = Store.find(st.users, "mobile", m);
                first = u == null;
                u = first ? st.newUser(m, st.id()) : u;
            }
            JsonObject other = Store.find(st.users, "unionid", union);
            if (other != null && other != u) {
                throw fail(400, "该微信已绑定其他账号");
            }
            u.addProperty("unionid", union);
            return m.isEmpty() ? null : st.login(u, first);
        });
        s.on(NEW, true, "POST user/member/unbindUser", r -> {
            r.user.addProperty("unionid", "");
            return null;
        });
        s.on(NEW, false, "GET user/login/refreshToken", r -> st.refresh(r.s("refresh_token")));
        s.on(OLD, false, "POST base/user/refreshToken", r -> st.refresh(r.s("refresh_token")));
        s.on(OLD, true, "POST base/user_center/changepwd", r -> {
            String old = s(r.user, "password"), pwd = r.need("new_pwd", "请输入新密码");
            if (!old.isEmpty() && !old.equalsIgnoreCase(r.s("password"))) {
                throw fail(400, "原密码错误");
            }
            if (!pwd.equals(r.s("confirm_pwd"))) {
                throw fail(400, "两次密码不一致");
            }
            r.user.addProperty("password", pwd);
            return null;
        });
        s.on(NEW, true, "POST user/member/cancelUser", r -> {
            String id = s(r.user, "id");
            for (List<JsonObject> l : List.of(st.students, st.addresses, st.carts, st.msgs, st.feedbacks)) {
                l.removeIf(x -> id.equals(s(x, "user_id")));
            }
            st.users.remove(r.user);
            st.follows.removeIf(f -> f[0].equals(id) || f[1].equals(id));
            st.sessions.values().removeIf(t -> t.v().equals(id));
            st.refreshes.values().removeIf(t -> t.v().equals(id));
            return null;
        });
        s.on(NEW, true, "POST user/member/changeBindMobile", r -> {
            String m = r.need("mobile", "请输入手机号");
            JsonObject other = Store.find(st.users, "mobile", m);
            if (other != null && other != r.user) {
                throw fail(400, "该手机号已被其他账号使用");
            }
            st.checkCode(m, r.s("code"), true);
            r.user.addProperty("mobile", m);
            return null;
        });
        s.on(NEW, true, "POST user/member/completeInfo", r -> {
            save(r, null);
            return st.login(r.user, false);
        });
        s.on(NEW, true, "GET user/member/getProfile", r -> {
            JsonObject i = st.userInfo(r.user);
            JsonObject p = o("skilltag", Store.tags(r.user), "description_tips", "介绍一下自己吧", "skilltag_tips", "");
            for (String k : List.of("userpic", "nickname", "sex", "description", "hx_group_id", "hx_group_name",
                    "unionid", "username", "kefu", "school_name", "school_name_en", "grade_name", "grade_name_en",
                    "class_name", "class_name_en", "mobile", "student_name")) {
                p.addProperty(k, s(i, k));
            }
            return p;
        });
        s.on(NEW, true, "POST user/member/saveUserGeTuiId", r -> {
            r.user.addProperty("getui", r.s("ge_tui_id"));
            return null;
        });
        s.on(NEW, true, "POST user/member/deleteUserGeTuiId", r -> {
            r.user.addProperty("getui", "");
            return null;
        });
        s.on(NEW, true, "POST user/member/changeNickname", r -> {
            r.user.addProperty("nickname", r.need("nickname", "请输入昵称"));
            return null;
        });
        s.on(NEW, true, "POST user/member/changeDes", r -> {
            r.user.addProperty("description", r.s("description"));
            return null;
        });
        s.on(NEW, true, "POST system/upload/userAvatar", r -> {
            r.user.addProperty("userpic", st.upload(r));
            return o("userpic", s(r.user, "userpic"), "nickname", s(r.user, "nickname"));
        });

        // schools and children
        s.on(NEW, false, "GET user/school/gradeClassInfo", r -> {
            JsonObject sc = school(r);
            List<JsonObject> gs = new ArrayList<>();
            for (JsonElement e : sc.getAsJsonArray("grades")) {
                JsonObject g = e.getAsJsonObject();
                List<JsonObject> cs = new ArrayList<>();
                for (JsonElement c : g.getAsJsonArray("classes")) {
                    JsonObject x = c.getAsJsonObject();
                    cs.add(o("class_id", s(x, "id"), "code", s(x, "id"), "name", s(x, "name"), "EN_name", s(x, "en")));
                }
                gs.add(o("grade_id", s(g, "id"), "code", s(g, "id"), "name", s(g, "name"), "EN_name", s(g, "en"), "gradeClass", cs));
            }
            return o("school_id", s(sc, "id"), "name", s(sc, "name"), "en_name", s(sc, "en_name"), "grade", gs);
        });
        s.on(NEW, false, "GET user/school/collectConfig", r -> o("is_collect_info", Store.n(school(r), "collect_info")));
        s.on(NEW, true, "GET user/school/home", r -> {
            JsonObject sc = mySchool(r.user), n = sc.getAsJsonObject("notice");
            return o("name", s(sc, "name"), "en_name", s(sc, "en_name"), "fileurl", s(sc, "fileurl"),
                    "is_open", s(sc, "is_open"), "is_show_notice", s(n, "content").isEmpty() ? "0" : "1",
                    "notice_frequency", s(n, "frequency"), "navbar_title", s(sc, "navbar_title"),
                    "school_code", s(sc, "code"), "school_notice_id", s(n, "id"), "school_notice_title", s(n, "title"),
                    "school_notice_title_en", s(n, "title_en"), "school_notice_con", s(n, "content"),
                    "school_notice_con_en", s(n, "content_en"), "retail_imgurl", s(sc, "retail_imgurl"));
        });
        s.on(NEW, true, "POST user/school/agreementNoticeList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : Store.arr(mySchool(r.user), "agreements")) {
                if (Store.find(Store.all(st.remarks, "user_id", s(r.user, "id")), "notice_id", s(e.getAsJsonObject(), "id")) == null) {
                    l.add(e.getAsJsonObject());
                }
            }
            return l;
        });
        s.on(NEW, true, "POST user/school/updateAgreementNotice", r -> {
            String id = r.need("notice_id", "缺少通知");
            st.remarks.add(o("user_id", s(r.user, "id"), "notice_id", id, "is_need", r.s("is_need"), "time", Store.now()));
            return null;
        });
        s.on(NEW, false, "GET user/school/orderRemarkStatusConfig", r -> {
            JsonObject sc = r.user == null || st.student(r.user) == null ? null : mySchool(r.user);
            return sc == null ? 0 : Store.n(sc.getAsJsonObject("remark"), r.s("sale_type"));
        });
        s.on(NEW, true, "GET user/student/getStudentList", r -> {
            List<JsonObject> l = new ArrayList<>();
            Store.all(st.students, "user_id", s(r.user, "id")).forEach(x -> l.add(st.studentJson(x, r.user)));
            return l;
        });
        s.on(NEW, true, "POST user/student/addStudent", r -> st.studentJson(save(r, null), r.user));
        s.on(NEW, true, "POST user/student/editStudent", r ->
                st.studentJson(save(r, Store.own(st.students, r.need("id", "缺少孩子"), r.user, "孩子")), r.user));
        s.on(NEW, true, "POST user/student/changeStudent", r -> {
            JsonObject x = Store.own(st.students, r.need("id", "缺少孩子"), r.user, "孩子");
            r.user.addProperty("student_id", s(x, "id"));
            return st.studentJson(x, r.user);
        });
        s.on(NEW, true, "POST user/student/deleteStudent", r -> {
            for (String id : r.all("student_ids")) {
                st.students.remove(Store.own(st.students, id, r.user, "孩子"));
            }
            if (st.student(r.user) == null) {
                JsonObject first = Store.find(st.students, "user_id", s(r.user, "id"));
                r.user.addProperty("student_id", first == null ? "" : s(first, "id"));
            }
            return null;
        });

        // addresses
        s.on(NEW, true, "GET user/address/getAddressList", r -> addresses(r.user));
        s.on(NEW, true, "POST user/address/saveAddress", r -> {
            JsonObject a = address(r, r.s("id"), "1".equals(r.s("default")));
            return r.s("id").isEmpty() ? address(a) : addresses(r.user);
        });
        s.on(NEW, true, "POST user/address/deleteAddress", r -> {
            st.addresses.remove(Store.own(st.addresses, r.need("id", "缺少地址"), r.user, "地址"));
            return null;
        });

        // former accounts API: password login and recovery, profile extras, addresses
        s.on(OLD, false, "POST base/user/sendMobileCode", r -> {
            sms(r, null);
            return o("vcode", "");
        });
        s.on(OLD, false, "POST base/user/findpw", r -> {
            sms(r, true);
            return o("vcode", "");
        });
        s.on(OLD, false, "POST base/user/checkVcode", r -> {
            String m = r.s("mobile");
            st.checkCode(m, r.s("vcode"), true);
            st.codes.put("ok:" + m, new Store.Tok(m, System.currentTimeMillis() + st.minutes("sms_ttl_minutes")));
            return o("vcode", "");
        });
        s.on(OLD, false, "POST base/user/resetpw", r -> {
            JsonObject u = Store.find(st.users, "mobile", verified(r));
            if (u == null) {
                throw fail(400, "该手机号未注册");
            }
            u.addProperty("password", r.s("new_pwd"));
            return null;
        });
        s.on(OLD, false, "POST base/user/createUser", r -> {
            String m = verified(r);
            JsonObject u = Store.find(st.users, "mobile", m);
            boolean first = u == null;
            u = first ? st.newUser(m, st.id()) : u;
            u.addProperty("password", r.s("new_pwd"));
            return st.login(u, first);
        });
        s.on(OLD, false, "POST base/user/login", r -> {
            JsonObject u = Store.find(st.users, "mobile", r.need("username", "请输入手机号"));
            if (u == null || s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(r.s("password"))) {
                throw fail(400, "账号或密码错误");
            }
            return st.login(u, false);
        });
        s.on(OLD, false, "GET base/User/crate_image", r -> captcha());
        s.on(OLD, true, "POST base/user_center/changesex", r -> {
            r.user.addProperty("sex", r.need("sex", "请选择性别"));
            return null;
        });
        s.on(OLD, true, "POST base/user_center/changeTag", r -> {
            r.user.add("skilltag", Store.el(Store.list(r.s("tags"))));
            return null;
        });
        s.on(OLD, false, "POST base/user_center/recommendTag", r -> st.seed.get("tags"));
        s.on(OLD, true, "POST base/user_center/saveThemeLog", r -> {
            r.user.add("theme", o("name", r.s("name"), "color", r.s("color"), "time", Store.now()));
            return null;
        });
        s.on(OLD, true, "POST base/upload/userCenterBg", r -> {
            r.user.addProperty("centerbg", st.upload(r));
            return o("url", s(r.user, "centerbg"), "big_url", s(r.user, "centerbg"));
        });
        s.on(OLD, true, "POST shop/User_address/addressList", r -> {
            List<JsonObject> l = addresses(r.user);
            return o("current_page", 1, "total", l.size(), "per_page", l.size(), "address_list", l);
        });
        s.on(OLD, true, "POST shop/user_address/saveAddress", r -> address(address(r, r.s("address_id"), "1".equals(r.s("is_default")))));
        s.on(OLD, true, "POST shop/user_address/delAddress", r -> {
            st.addresses.remove(Store.own(st.addresses, r.s("address_id"), r.user, "地址"));
            return null;
        });
        s.on(OLD, true, "POST shop/user_address/setDefaultAddress", r -> {
            JsonObject a = Store.own(st.addresses, r.s("address_id"), r.user, "地址");
            Store.all(st.addresses, "user_id", s(r.user, "id")).forEach(x -> x.addProperty("default", "0"));
            a.addProperty("default", "1");
            return null;
        });

        // system texts
        s.on(NEW, false, "GET system/article/index", r -> {
            String name = r.s("name");
            if (!st.seed.getAsJsonObject("articles").has(name)) {
                throw fail(404, "文章不存在");
            }
            return o("id", name.hashCode() & 0xffff, "html", s(st.seed.getAsJsonObject("articles"), name), "total_comment", "0");
        });
        s.on(NEW, false, "GET system/version/checkUpdate", r -> {
            JsonObject u = st.seed.getAsJsonObject("update").deepCopy();
            int mine = Math.max(r.i("version_name"), r.i("version_code"));
            u.addProperty("is_update", Store.n(u, "version_code") > mine ? "1" : "0");
            // the package is served here (a placeholder file under the seed url's name)
            String apk = "apk/" + s(u, "url").replaceAll(".*/", "");
            st.files.putIfAbsent(apk, ("APK " + s(u, "version_name")).getBytes(StandardCharsets.UTF_8));
            u.addProperty("url", st.srv.baseUrl() + apk);
            return u;
        });
        s.on(NEW, true, "GET system/cancelUserAlert", r -> st.seed.get("logoff_alert"));
        s.on(NEW, false, "GET shop/index/getConfigInfo", r -> st.cfg.get("config"));
        // the service hours and phone (help with linking WeChat)
        s.on(NEW, false, "GET ", r -> o("online_service_time", s(st.cfg, "online_service_time"),
                "phone_service_time", s(st.cfg, "phone_service_time"), "service_phone", s(st.cfg, "telephone")));
    }

    /** Sends an SMS code to a signed mobile number; known: whether it must be registered (null: either). */
    private Object sms(Req r, Boolean known) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) {
            throw fail(400, "手机号格式不正确");
        }
        if (!Store.md5(m + s(st.cfg, "sms_salt")).equalsIgnoreCase(r.s("single"))) {
            throw fail(403, "请求签名错误");
        }
        if (known != null && known != (Store.find(st.users, "mobile", m) != null)) {
            throw fail(400, known ? "该手机号未注册" : "该手机号已注册");
        }
        st.sendCode(m);
        return null;
    }

    /** The mobile of a password form whose code was checked lately (base/user/checkVcode); the two passwords must match. */
    private String verified(Req r) {
        String m = r.need("username", "请输入手机号");
        Store.Tok t = st.codes.remove("ok:" + m);
        if (t == null || t.exp() < System.currentTimeMillis()) {
            throw fail(400, "请先验证手机号");
        }
        if (r.need("new_pwd", "请输入密码").equals(r.s("confirm_pwd"))) {
            return m;
        }
        throw fail(400, "两次密码不一致");
    }

    /** A PNG of four random digits drawn as seven-segment figures. */
    private static byte[] captcha() {
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] at = {{2, 0, 8, 2}, {10, 2, 2, 10}, {10, 14, 2, 10}, {2, 24, 8, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 8, 2}};
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLUE);
        Random rnd = new Random();
        for (int i = 0; i < 4; i++) {
            int d = seg[rnd.nextInt(10)];
            for (int k = 0; k < 7; k++) {
                if ((d >> k & 1) == 1) {
                    g.fillRect(10 + i * 17 + at[k][0], 2 + at[k][1], at[k][2], at[k][3]);
                }
            }
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    /** Creates (id empty) or updates an address from the form; def or a first address becomes the default. */
    private JsonObject address(Req r, String id, boolean def) {
        String uid = s(r.user, "id");
        JsonObject a = id.isEmpty() ? o("id", st.id(), "user_id", uid) : Store.own(st.addresses, id, r.user, "地址");
        a.addProperty("name", r.need("name", "请输入收货人"));
        a.addProperty("phone", r.need("phone", "请输入手机号"));
        a.addProperty("detail", r.need("detail", "请输入详细地址"));
        for (String k : List.of("province", "city", "area")) {
            a.addProperty(k, r.s(k));
        }
        def |= Store.find(st.addresses, "user_id", uid) == null;
        if (def) {
            Store.all(st.addresses, "user_id", uid).forEach(x -> x.addProperty("default", "0"));
        }
        a.addProperty("default", def ? "1" : s(a, "default").isEmpty() ? "0" : s(a, "default"));
        if (id.isEmpty()) {
            st.addresses.add(a);
        }
        return a;
    }

    /** The school named by school_param: a school code (type 2) or a school id (type 1). */
    private JsonObject school(Req r) {
        String v = r.need("school_param", "请输入学校码");
        JsonObject sc = Store.find(st.schools, "1".equals(r.s("type")) ? "id" : "code", v);
        if (sc == null) {
            throw fail(404, "学校码不存在，请核对后重新输入");
        }
        return sc;
    }

    private JsonObject mySchool(JsonObject u) {
        JsonObject x = st.student(u);
        if (x == null) {
            throw fail(400, "请先绑定孩子的学校");
        }
        return st.clazz(s(x, "class_id"))[0];
    }

    /** Creates (x null) or updates a child from the form; the first child becomes the current one. */
    private JsonObject save(Req r, JsonObject x) {
        JsonObject[] c = st.clazz(r.need("class_id", "请选择班级"));
        if (c == null || !s(c[0], "id").equals(r.s("school_id")) || !s(c[1], "id").equals(r.s("grade_id"))) {
            throw fail(400, "学校、年级或班级不正确");
        }
        if (x == null) {
            x = o("id", st.id(), "user_id", s(r.user, "id"));
            st.students.add(x);
        }
        x.addProperty("name", r.need("name", "请输入孩子姓名"));
        for (String k : List.of("school_id", "grade_id", "class_id", "sex", "height", "weight", "birthday")) {
            x.addProperty(k, r.s(k));
        }
        if (st.student(r.user) == null) {
            r.user.addProperty("student_id", s(x, "id"));
        }
        return x;
    }

    private List<JsonObject> addresses(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        Store.all(st.addresses, "user_id", s(u, "id")).forEach(a -> l.add(address(a)));
        l.sort((a, b) -> s(b, "default").compareTo(s(a, "default")));
        return l;
    }

    static JsonObject address(JsonObject a) {
        return o("id", s(a, "id"), "name", s(a, "name"), "phone", s(a, "phone"), "province", s(a, "province"),
                "city", s(a, "city"), "area", s(a, "area"), "detail", s(a, "detail"), "default", s(a, "default"));
    }
}

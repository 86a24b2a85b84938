package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.Fam.NEW;
import static backend.BackendServer.Fam.OLD;
import static backend.BackendServer.fail;
import static backend.Store.arr;
import static backend.Store.n;
import static backend.Store.o;
import static backend.Store.s;

/**
 * Community area of the backend stand-in: the message centre, feedback threads, posts with comments and
 * likes, news, follows and friends, and the class chat groups with their members.
 */
final class Community {
    private static final String[][] TILES = {{"system_info", "系统消息", "System"}, {"trade_info", "物流通知", "Logistics"},
            {"feed_back", "意见反馈", "Feedback"}};
    private final Store st;

    Community(Store st) {
        this.st = st;
        for (JsonElement e : st.seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("id", st.id());
            p.addProperty("user_id", s(p, "user"));
            p.add("likes", new JsonArray());
            p.add("comments", new JsonArray());
            st.posts.add(p);
        }
        for (JsonElement e : st.seed.getAsJsonArray("news")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("id", st.id());
            p.add("comments", new JsonArray());
            st.news.add(p);
        }
        for (JsonElement e : st.seed.getAsJsonArray("users")) {
            JsonObject u = Store.find(st.users, "id", s(e.getAsJsonObject(), "id"));
            arr(e.getAsJsonObject(), "feedback").forEach(f -> feedback(u, f.getAsString()));
        }
    }

    void routes(BackendServer s) {
        // message centre
        s.on(NEW, true, "GET system/message/message", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String[] t : TILES) {
                List<JsonObject> m = mine(r.user, t[0]);
                l.add(o("message_name", t[1], "message_name_en", t[2], "message_type", t[0], "message_url", "",
                        "message_con", m.isEmpty() ? "" : s(m.get(0), "content"), "un_read_num", unread(m)));
            }
            return l;
        });
        s.on(NEW, true, "GET system/message/messageList", r -> {
            List<JsonObject> l = mine(r.user, "trade_info");
            JsonObject p = st.page(l, r.i("page"));
            return o("data", p.get("content"), "list", p.get("content"), "page", p.get("cur_page"), "cur_page", p.get("cur_page"),
                    "total_page", p.get("total_page"), "total", l.size());
        });
        s.on(NEW, true, "GET system/message/feedBack", r -> st.page(mine(r.user, "feed_back"), r.i("page")).get("content"));
        s.on(NEW, true, "GET system/message/systemList", r -> {
            List<JsonObject> l = new ArrayList<>();
            mine(r.user, "system_info").forEach(m -> l.add(o("id", s(m, "id"), "notice_title", s(m, "title"),
                    "notice_con", s(m, "content"), "type", s(m, "type"), "created_at", s(m, "created_at"), "isRead", n(m, "is_read") == 1)));
            return l;
        });
        s.on(NEW, true, "POST system/message/updateIsRead", r -> {
            for (JsonObject m : Store.all(st.msgs, "user_id", s(r.user, "id"))) {
                if (r.s("type").isEmpty() ? !"feed_back".equals(s(m, "type")) : r.s("type").equals(s(m, "type"))) {
                    m.addProperty("is_read", 1);
                }
            }
            return null;
        });
        s.on(NEW, true, "GET system/message/messageNum", r -> unread(Store.all(st.msgs, "user_id", s(r.user, "id"))));

        // feedback threads
        s.on(NEW, true, "POST user/member/feedback", r -> advise(feedback(r.user, r.need("content", "请输入反馈内容")), r.user));
        s.on(NEW, true, "GET user/member/feedBackList", r -> {
            List<JsonObject> l = new ArrayList<>();
            Store.all(st.feedbacks, "user_id", s(r.user, "id")).forEach(f -> l.add(0, advise(f, r.user)));
            return l;
        });
        s.on(NEW, true, "GET user/member/feedBackInfo", r -> {
            JsonObject f = thread(r, "feedback_id"), v = advise(f, r.user);
            List<JsonObject> l = new ArrayList<>();
            arr(f, "replies").forEach(e -> l.add(reply(e.getAsJsonObject(), r.user)));
            v.add("reply", Store.el(l));
            return v;
        });
        s.on(NEW, true, "POST user/member/feedbackReply", r -> {
            JsonObject f = thread(r, "feedback_id");
            JsonObject m = o("id", st.id(), "content", r.need("content", "请输入回复内容"), "type", "1", "created_at", Store.now());
            f.getAsJsonArray("replies").add(m);
            return reply(m, r.user);
        });
        s.on(NEW, true, "POST user/member/feedbackScore", r -> {
            JsonObject f = thread(r, "feedback_id");
            if (r.i("score") < 1 || r.i("score") > 5) {
                throw fail(400, "请选择评分");
            }
            f.addProperty("score", r.i("score"));
            f.addProperty("is_solved", r.i("is_solved"));
            return null;
        });
        s.on(NEW, true, "POST user/member/deleteFeedback", r -> {
            st.feedbacks.remove(thread(r, "feedback_id"));
            return null;
        });

        // posts, comments and likes
        s.on(OLD, false, "POST sns/home/index", r -> {
            JsonObject c = st.seed.getAsJsonObject("community");
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject x : st.news) {
                if (n(x, "is_hot") == 1) {
                    hot.add(o("id", s(x, "id"), "title", s(x, "title"), "brief", s(x, "brief"), "sendtime", s(x, "time"),
                            "label", s(x, "label"), "thumb", s(x, "albums")));
                }
            }
            return o("banner", c.get("banner"), "category", c.get("category"),
                    "hot", o("title", s(c, "hot_title"), "title_label", s(c, "hot_label"), "hotlist", hot));
        });
        s.on(OLD, false, "POST sns/content/homeList", r -> posts(r, x -> r.i("signtype") == 0 || r.i("signtype") == n(x, "signtype")));
        s.on(OLD, true, "POST sns/content/myDianzanList", r -> posts(r, x -> x.getAsJsonArray("likes").contains(uid(r.user))));
        s.on(OLD, true, "POST sns/content/userCenter", r ->
                posts(r, x -> s(x, "user_id").equals(r.s("uid").isEmpty() ? s(r.user, "id") : r.s("uid"))));
        s.on(OLD, false, "POST sns/content/detail", r -> post(find(st.posts, r.s("content_id"), "动态"), r.user));
        s.on(OLD, true, "POST sns/content/userCenterDel", r -> {
            JsonObject p = find(st.posts, r.s("id"), "动态");
            if (!s(p, "user_id").equals(s(r.user, "id"))) {
                throw fail(403, "只能删除自己的动态");
            }
            st.posts.remove(p);
            return null;
        });
        s.on(OLD, true, "POST sns/comment/content", r -> comment(find(st.posts, r.s("content_id"), "动态"), r, "desc"));
        s.on(OLD, false, "POST sns/comment/userList", r -> comments(find(st.posts, r.s("content_id"), "动态"), r));
        s.on(OLD, true, "POST sns/dian_zan/content", r -> {
            JsonObject p = find(st.posts, r.s("content_id"), "动态");
            like(p.getAsJsonArray("likes"), r);
            return post(p, r.user);
        });
        s.on(OLD, false, "POST sns/dian_zan/userList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : find(st.posts, r.s("content_id"), "动态").getAsJsonArray("likes")) {
                JsonObject u = Store.find(st.users, "id", e.getAsString());
                l.add(o("id", s(u, "id"), "nickname", s(u, "nickname"), "userpic", s(u, "userpic"), "content", s(u, "description"),
                        "lastcomment", "", "is_dianzan", 1, "total_dianzan", 0));
            }
            return st.page(l, r.i("page"));
        });

        // news and their comments
        s.on(OLD, false, "POST sns/news/newsList", r -> news(r, ""));
        s.on(OLD, false, "POST sns/search/search", r -> news(r, r.s("keyword")));
        s.on(OLD, false, "POST sns/news/newsDetail", r -> {
            JsonObject x = find(st.news, r.s("id"), "资讯");
            return o("id", s(x, "id"), "html", s(x, "html"), "total_comment", String.valueOf(arr(x, "comments").size()));
        });
        s.on(OLD, true, "POST comment/article_comment/content", r -> comment(find(st.news, r.s("content_id"), "资讯"), r, "desc"));
        s.on(OLD, false, "POST comment/article_comment/userList", r -> comments(find(st.news, r.s("content_id"), "资讯"), r));
        s.on(OLD, true, "POST comment/article_comment_zan/content", r -> {
            for (JsonObject x : st.news) {
                for (JsonElement e : arr(x, "comments")) {
                    if (s(e.getAsJsonObject(), "id").equals(r.s("content_id"))) {
                        like(e.getAsJsonObject().getAsJsonArray("likes"), r);
                        return note(e.getAsJsonObject(), r.user);
                    }
                }
            }
            throw fail(404, "评论不存在");
        });

        // people: profile, follows, friends
        s.on(OLD, true, "POST base/user_center/profile", r -> {
            JsonObject u = r.s("uid").isEmpty() ? r.user : Store.find(st.users, "id", r.s("uid"));
            if (u == null) {
                throw fail(404, "用户不存在");
            }
            String me = s(r.user, "id"), id = s(u, "id");
            return o("userpic", s(u, "userpic"), "nickname", s(u, "nickname"), "description", s(u, "description"),
                    "collect_count", "0", "fans_count", st.count(u, 1) + "", "follow_count", st.count(u, 0) + "",
                    "friends_count", friends(u).size() + "", "hx_username", s(u, "hx_username"), "skilltag", List.of(),
                    "is_friend", st.follows(me, id) && st.follows(id, me) ? 1 : 0, "is_follow", st.follows(me, id) ? 1 : 0,
                    "thumb", s(u, "userpic"), "centerbg", "");
        });
        s.on(OLD, true, "POST base/user_center/follow", r -> {
            follow(r.user, r.s("follow_userid"), !"undo".equals(r.s("action")));
            return null;
        });
        s.on(OLD, true, "POST base/user_center/followList", r -> people(r, f -> f[0].equals(s(r.user, "id")) ? f[1] : null));
        s.on(OLD, true, "POST base/user_center/fanslist", r -> people(r, f -> f[1].equals(s(r.user, "id")) ? f[0] : null));
        s.on(OLD, true, "POST base/user_center/friendsList", r -> users(friends(r.user), r.i("page")));
        s.on(OLD, true, "POST base/user_center/friendsSendApplication", r -> {
            follow(r.user, r.s("invitee_id"), true);
            JsonObject to = Store.find(st.users, "id", r.s("invitee_id"));
            st.msg(to, "system_info", "好友申请", s(r.user, "nickname") + "申请添加你为好友：" + r.s("reason"), "from", s(r.user, "id"));
            return null;
        });
        s.on(OLD, true, "POST base/user_center/friendsCancel", r -> {
            String me = s(r.user, "id"), id = r.s("invitee_id");
            st.follows.removeIf(f -> f[0].equals(me) && f[1].equals(id) || f[0].equals(id) && f[1].equals(me));
            return null;
        });

        // class chat groups
        s.on(OLD, true, "POST im/Activity_group_member/index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String g : groups(r.user)) {
                JsonObject[] c = st.clazz(g.substring(1));
                JsonObject m = member(r.user, g);
                l.add(o("hx_group_id", g, "title", s(c[0], "name") + s(c[1], "name") + s(c[2], "name"), "roombg", s(m, "roombg"),
                        "push_status", s(m, "push_status").isEmpty() ? "0" : s(m, "push_status"),
                        "nickname", s(m, "nickname").isEmpty() ? s(r.user, "nickname") : s(m, "nickname")));
            }
            return l;
        });
        s.on(OLD, true, "POST im/activity_group_member/memberList", r -> {
            String g = group(r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.users) {
                if (groups(u).contains(g)) {
                    String nick = s(member(u, g), "nickname");
                    l.add(o("userid", s(u, "id"), "hx_nickname", nick.isEmpty() ? s(u, "nickname") : nick, "userpic", s(u, "userpic"),
                            "avatar", s(u, "userpic"), "description", s(u, "description")));
                }
            }
            return st.page(l, r.i("page"));
        });
        s.on(OLD, true, "POST im/activity_group_member/quitGroup", r -> {
            member(r.user, group(r)).addProperty("quit", true);
            return null;
        });
        s.on(OLD, true, "POST im/activity_group_member/setPushStatus", r -> {
            member(r.user, group(r)).addProperty("push_status", r.s("push_status"));
            return null;
        });
        s.on(OLD, true, "POST im/activity_group_member/changeNickname", r -> {
            member(r.user, group(r)).addProperty("nickname", r.need("nickname", "请输入群昵称"));
            return null;
        });
        s.on(OLD, true, "POST im/group_member/resetRoomBg", r -> {
            groups(r.user).forEach(g -> member(r.user, g).addProperty("roombg", ""));
            return null;
        });
    }

    // ---- messages and feedback ----

    private List<JsonObject> mine(JsonObject u, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : Store.all(st.msgs, "user_id", s(u, "id"))) {
            if (type.equals(s(m, "type"))) {
                l.add(0, m);
            }
        }
        l.sort((a, b) -> s(b, "created_at").compareTo(s(a, "created_at")));
        return l;
    }

    private static int unread(List<JsonObject> l) {
        return (int) l.stream().filter(m -> n(m, "is_read") == 0).count();
    }

    private JsonObject feedback(JsonObject u, String content) {
        JsonObject f = o("id", st.id(), "user_id", s(u, "id"), "content", content, "created_at", Store.now(), "score", 0,
                "is_solved", 0, "replies", List.of(o("id", st.id(), "content", s(st.cfg, "feedback_reply"), "type", "2", "created_at", Store.now())));
        st.feedbacks.add(f);
        st.msg(u, "feed_back", "意见反馈有新回复", s(st.cfg, "feedback_reply"), "feedback_id", s(f, "id"));
        return f;
    }

    private JsonObject thread(Req r, String k) {
        return Store.own(st.feedbacks, r.need(k, "缺少反馈"), r.user, "反馈");
    }

    /** AdviseModel of a thread's first message. */
    private JsonObject advise(JsonObject f, JsonObject u) {
        boolean answered = false;
        for (JsonElement e : arr(f, "replies")) {
            answered |= "2".equals(s(e.getAsJsonObject(), "type"));
        }
        JsonObject v = reply(f, u);
        v.addProperty("type", "1");
        v.addProperty("is_first", 1);
        v.addProperty("score", n(f, "score"));
        v.addProperty("is_solved", n(f, "is_solved"));
        v.addProperty("reply_num", arr(f, "replies").size());
        v.addProperty("is_show_score", answered && n(f, "score") == 0 ? 1 : 0);
        return v;
    }

    /** AdviseModel of one message; type 2 is the service's. */
    private JsonObject reply(JsonObject m, JsonObject u) {
        boolean svc = "2".equals(s(m, "type"));
        String name = svc ? s(st.cfg, "service_name") : s(u, "nickname");
        return o("id", s(m, "id"), "content", s(m, "content"), "type", s(m, "type"), "is_system", svc ? 1 : 0, "is_first", 0,
                "anthor", name, "author", name, "user_img", svc ? s(st.cfg, "service_pic") : s(u, "userpic"),
                "created_at", s(m, "created_at"), "create_time", s(m, "created_at"), "score", 0, "is_solved", 0, "is_show_score", 0);
    }

    // ---- posts, news and comments ----

    private static JsonPrimitive uid(JsonObject u) {
        return new JsonPrimitive(s(u, "id"));
    }

    private static JsonObject find(List<JsonObject> l, String id, String what) {
        JsonObject x = Store.find(l, "id", id);
        if (x == null) {
            throw fail(404, what + "不存在");
        }
        return x;
    }

    private Object posts(Req r, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        st.posts.stream().filter(f).forEach(p -> l.add(0, post(p, r.user)));
        l.sort((a, b) -> s(b, "savetime").compareTo(s(a, "savetime")));
        return st.page(l, r.i("page"));
    }

    /** CommunityList.CommunityDetail */
    private JsonObject post(JsonObject p, JsonObject me) {
        JsonObject u = Store.find(st.users, "id", s(p, "user_id"));
        JsonArray likes = p.getAsJsonArray("likes");
        List<JsonObject> pics = new ArrayList<>(), avatars = new ArrayList<>();
        arr(p, "pics").forEach(e -> pics.add(o("file_type", 1, "url", e.getAsString(), "big_url", e.getAsString())));
        likes.forEach(e -> avatars.add(o("userpic", s(Store.find(st.users, "id", e.getAsString()), "userpic"))));
        return o("id", s(p, "id"), "name", s(p, "name"), "description", pics, "savetime", s(p, "time"), "tag_label", s(p, "tag_label"),
                "userinfo", o("nickname", s(u, "nickname"), "userid", s(u, "id"), "userpic", s(u, "userpic")),
                "total_comment", arr(p, "comments").size(), "total_dianzan", likes.size(), "is_dianzan", likes.contains(uid(me)) ? 1 : 0,
                "dianzan_desc", likes.size() + "人觉得很赞", "showuser", 1, "fenxiang_url", "", "dianzan_list", avatars);
    }

    private Object comment(JsonObject x, Req r, String k) {
        JsonObject c = o("id", st.id(), "user_id", s(r.user, "id"), "content", r.need(k, "请输入评论内容"), "time", Store.now(), "likes", List.of());
        x.getAsJsonArray("comments").add(c);
        return note(c, r.user);
    }

    private Object comments(JsonObject x, Req r) {
        List<JsonObject> l = new ArrayList<>();
        arr(x, "comments").forEach(e -> l.add(0, note(e.getAsJsonObject(), r.user)));
        return st.page(l, r.i("page"));
    }

    /** A comment as DianzanList.DianzanDetail / CommentList.CommunityDetail. */
    private JsonObject note(JsonObject c, JsonObject me) {
        JsonObject u = Store.find(st.users, "id", s(c, "user_id"));
        JsonArray likes = c.getAsJsonArray("likes");
        return o("id", s(c, "id"), "content", s(c, "content"), "lastcomment", s(c, "time"), "nickname", s(u, "nickname"),
                "userpic", s(u, "userpic"), "is_dianzan", likes.contains(uid(me)) ? 1 : 0, "total_dianzan", likes.size(),
                "dianzan_desc", likes.size() + "人觉得很赞", "total_comment", 0, "showuser", 1);
    }

    /** type 1 likes, type 2 takes the like back. */
    private static void like(JsonArray likes, Req r) {
        likes.remove(uid(r.user));
        if (r.i("type") == 1) {
            likes.add(uid(r.user));
        }
    }

    private Object news(Req r, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.news) {
            if (s(x, "title").contains(key) || s(x, "brief").contains(key)) {
                l.add(o("id", s(x, "id"), "title", s(x, "title"), "albums", s(x, "albums"), "is_hot", n(x, "is_hot"),
                        "is_top", n(x, "is_top"), "list_type", 1, "publish_time", s(x, "time")));
            }
        }
        l.sort((a, b) -> n(b, "is_top") != n(a, "is_top") ? n(b, "is_top") - n(a, "is_top") : s(b, "publish_time").compareTo(s(a, "publish_time")));
        return st.page(l, r.i("page"));
    }

    // ---- people and groups ----

    private void follow(JsonObject me, String id, boolean on) {
        if (Store.find(st.users, "id", id) == null || id.equals(s(me, "id"))) {
            throw fail(404, "用户不存在");
        }
        st.follows.removeIf(f -> f[0].equals(s(me, "id")) && f[1].equals(id));
        if (on) {
            st.follows.add(new String[]{s(me, "id"), id});
        }
    }

    private List<JsonObject> friends(JsonObject me) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : st.users) {
            if (st.follows(s(me, "id"), s(u, "id")) && st.follows(s(u, "id"), s(me, "id"))) {
                l.add(u);
            }
        }
        return l;
    }

    private Object people(Req r, java.util.function.Function<String[], String> pick) {
        List<JsonObject> l = new ArrayList<>();
        for (String[] f : st.follows) {
            JsonObject u = pick.apply(f) == null ? null : Store.find(st.users, "id", pick.apply(f));
            if (u != null) {
                l.add(u);
            }
        }
        return users(l, r.i("page"));
    }

    /** User: a page of UserList entries. */
    private Object users(List<JsonObject> l, int page) {
        List<JsonObject> v = new ArrayList<>();
        l.forEach(u -> v.add(o("userid", s(u, "id"), "hx_nickname", s(u, "nickname"), "userpic", s(u, "userpic"),
                "avatar", s(u, "userpic"), "description", s(u, "description"))));
        return st.page(v, page);
    }

    /** Chat groups of u: one per class of u's children ("g" + class id), less the ones u left. */
    private List<String> groups(JsonObject u) {
        List<String> l = new ArrayList<>();
        for (JsonObject x : Store.all(st.students, "user_id", s(u, "id"))) {
            String g = "g" + s(x, "class_id");
            if (!l.contains(g) && !member(u, g).has("quit")) {
                l.add(g);
            }
        }
        return l;
    }

    private String group(Req r) {
        String g = r.need("hx_group_id", "缺少群组");
        if (!groups(r.user).contains(g)) {
            throw fail(404, "你不在该群组中");
        }
        return g;
    }

    private static JsonObject member(JsonObject u, String g) {
        JsonObject gs = u.getAsJsonObject("groups");
        if (!gs.has(g)) {
            gs.add(g, new JsonObject());
        }
        return gs.getAsJsonObject(g);
    }
}

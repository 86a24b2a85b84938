/*
 * Copies the seed's posts, news and courses into the shared Store, giving each a fresh id from the
 * Store's counter, and gives the seeded users their feedback threads and creator data. It then
 * registers one handler per route with the server; the server runs every handler while holding the
 * Store's lock. The handlers read and change the Store's lists of Gson objects in place, and they
 * refuse a request by throwing the result of fail with an HTTP-style status. Most list routes
 * build a newest-first list and then pass it to the Store's page method. Posts, news and the
 * comments nested under them share one id space, so item can look any of them up by id with a
 * breadth-first search.
 */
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
 * Community area of the backend stand-in: the message centre and former notice lists, feedback threads,
 * posts with comments, replies and likes, channels, news and searches, follows, friends and friend
 * requests, the class chat groups with their members, and creators with their courses.
 */
final class Community {
    private static final String[][] TILES = {{"system_info", "系统消息", "System"}, {"trade_info", "物流通知", "Logistics"},
            {"feed_back", "意见反馈", "Feedback"}};
    private final Store st;
    /** Search keywords and how often each was searched. */
    private final JsonObject searches;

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
            p.addProperty("views", 0);
            st.news.add(p);
        }
        for (JsonElement e : st.seed.getAsJsonArray("users")) {
            JsonObject u = Store.find(st.users, "id", s(e.getAsJsonObject(), "id"));
            arr(e.getAsJsonObject(), "feedback").forEach(f -> feedback(u, f.getAsString()));
            if (e.getAsJsonObject().has("creator")) {
                u.add("creator", e.getAsJsonObject().get("creator").deepCopy());
            }
        }
        for (JsonElement e : st.seed.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", st.id());
            c.addProperty("user_id", s(c, "user"));
            st.courses.add(c);
        }
        searches = st.seed.getAsJsonObject("hot_keywords").deepCopy();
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
        s.on(NEW, true, "POST user/member/feedback", r -> {
            r.msg = "反馈提交成功，感谢您的意见";
            return advise(feedback(r.user, r.need("content", "请输入反馈内容")), r.user);
        });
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
        s.on(OLD, false, "POST sns/home/index|sns/content/category", r -> {
            JsonObject c = st.seed.getAsJsonObject("community");
            return o("banner", c.get("banner"), "category", c.get("category"), "hot", hot());
        });
        s.on(OLD, false, "POST sns/home/recommendIndex", r -> {
            JsonObject c = st.seed.getAsJsonObject("community");
            List<JsonObject> chosen = new ArrayList<>(), topics = new ArrayList<>();
            st.products.stream().filter(p -> !p.has("presell")).forEach(p -> chosen.add(Store.chosen(p)));
            for (JsonObject x : st.news) {
                topics.add(o("content_id", s(x, "id"), "name", s(x, "title"), "thumb", s(x, "albums"), "article_type", "1"));
            }
            for (JsonObject p : st.posts) {
                if (!arr(p, "pics").isEmpty()) {
                    topics.add(o("content_id", s(p, "id"), "name", s(p, "name"), "thumb", arr(p, "pics").get(0), "article_type", "2"));
                }
            }
            return o("banner", c.get("banner"), "hot", hot(), "selected_products", o("desc", s(c, "chosen_desc"), "list", chosen),
                    "article", o("desc", s(c, "topic_desc"), "list", topics));
        });
        s.on(NEW, false, "GET test/getIPCContent", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.news) {
                l.add(0, o("title", s(x, "title"), "content", s(x, "brief"), "author", s(st.cfg, "service_name"), "date", s(x, "time"),
                        "pic", s(x, "albums"), "count", s(x, "views"), "telephone", s(st.cfg, "telephone")));
            }
            l.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
            return l;
        });
        s.on(OLD, false, "POST sns/content/homeList", r ->
                posts(r, x -> r.i("signtype") == 0 || r.i("signtype") == n(x, "signtype")));
        s.on(OLD, true, "POST sns/content/myContent", r -> posts(r, x -> s(x, "user_id").equals(s(r.user, "id"))
                && (r.i("signtype") == 0 || r.i("signtype") == n(x, "signtype"))));
        s.on(OLD, true, "POST sns/content/myDianzanList", r -> posts(r, x -> x.getAsJsonArray("likes").contains(uid(r.user))));
        s.on(OLD, true, "POST sns/content/userCenter", r ->
                posts(r, x -> s(x, "user_id").equals(r.s("uid").isEmpty() ? s(r.user, "id") : r.s("uid"))));
        s.on(OLD, true, "POST sns/content/preSendContent", r -> {
            List<JsonObject> l = new ArrayList<>();
            channels().forEach(c -> l.add(o("id", n(c, "signtype"), "name", s(c, "name"))));
            return o("channel", l, "recommed_tag", st.seed.get("tags"), "video_send_limit", 1, "img_send_limit", 9);
        });
        s.on(OLD, true, "POST base/upload/contentMedia|base/upload/courseCover", r -> {
            String url = st.upload(r);
            return o("url", url, "big_url", url);
        });
        s.on(OLD, true, "POST sns/content/sendContent", r -> {
            JsonObject c = Store.find(channels(), "signtype", r.s("channel_id"));
            List<String> pics = Store.list(r.s("ad_desc"));
            if (c == null || r.s("name").isEmpty() && pics.isEmpty()) {
                throw fail(400, c == null ? "请选择频道" : "请输入内容");
            }
            st.posts.add(o("id", st.id(), "user_id", s(r.user, "id"), "signtype", n(c, "signtype"), "name", r.s("name"),
                    "tag_label", s(c, "name"), "tags", Store.list(r.s("tags")), "pics", pics, "file_type", Math.max(r.i("file_type"), 1),
                    "time", Store.now(), "likes", new JsonArray(), "comments", new JsonArray()));
            return null;
        });
        // the user's channel switches (on unless switched off)
        s.on(OLD, true, "POST sns/content/setChannel", r -> {
            if (!r.user.has("channels")) {
                r.user.add("channels", new JsonObject());
            }
            JsonObject open = r.user.getAsJsonObject("channels");
            if (!r.s("channel_id").isEmpty()) {
                if (Store.find(channels(), "signtype", r.s("channel_id")) == null) {
                    throw fail(404, "频道不存在");
                }
                open.addProperty(r.s("channel_id"), r.i("open") == 1 ? 1 : 0);
            }
            List<JsonObject> l = new ArrayList<>();
            channels().forEach(c -> l.add(o("channel_id", s(c, "signtype"), "channel_name", s(c, "name"),
                    "open", open.has(s(c, "signtype")) ? n(open, s(c, "signtype")) : 1)));
            return l;
        });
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
            JsonObject p = item(r.s("content_id"));
            like(p.getAsJsonArray("likes"), r);
            return post(p, r.user);
        });
        s.on(OLD, false, "POST sns/dian_zan/userList|comment/article_comment_zan/userList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : item(r.s("content_id")).getAsJsonArray("likes")) {
                JsonObject u = Store.find(st.users, "id", e.getAsString());
                l.add(o("id", s(u, "id"), "nickname", s(u, "nickname"), "userpic", s(u, "userpic"), "content", s(u, "description"),
                        "lastcomment", "", "is_dianzan", 1, "total_dianzan", 0));
            }
            return st.page(l, r.i("page"));
        });

        // news and their comments
        s.on(OLD, false, "POST sns/news/newsList", r -> news(r, ""));
        s.on(OLD, false, "POST sns/search/search", r -> {
            String k = r.s("keyword");
            if (!k.isEmpty()) {
                searches.addProperty(k, n(searches, k) + 1);
            }
            return news(r, k);
        });
        s.on(OLD, false, "POST sns/search/hotKeyword", r -> {
            List<String> keys = new ArrayList<>(searches.keySet());
            keys.sort((a, b) -> n(searches, b) - n(searches, a));
            List<JsonObject> l = new ArrayList<>();
            keys.stream().limit(10).forEach(k -> l.add(o("id", l.size() + 1, "keyword", k, "is_hot", l.size() < 3 ? 1 : 0)));
            return l;
        });
        s.on(OLD, false, "POST sns/news/newsDetail", r -> {
            JsonObject x = find(st.news, r.s("id"), "资讯");
            x.addProperty("views", n(x, "views") + 1);
            return o("id", s(x, "id"), "html", s(x, "html"), "total_comment", String.valueOf(arr(x, "comments").size()));
        });
        s.on(OLD, false, "POST sns/news/relativeRecommend", r -> {
            JsonObject x = find(st.news, r.s("id"), "资讯");
            List<JsonObject> l = new ArrayList<>();
            st.news.stream().filter(y -> y != x).forEach(y -> l.add(s(y, "label").equals(s(x, "label")) ? 0 : l.size(),
                    o("id", n(y, "id"), "title", s(y, "title"))));
            return o("news", l.subList(0, Math.min(3, l.size())), "tags", s(x, "label"));
        });
        // comments of news and replies to them; ids are unique across posts, news and comments
        s.on(OLD, true, "POST comment/article_comment/content|comment/article_comment_reply/content", r ->
                comment(item(r.s("content_id")), r, "desc"));
        s.on(OLD, false, "POST comment/article_comment/userList|comment/article_comment_reply/userList", r ->
                comments(item(r.s("content_id")), r));
        s.on(OLD, false, "POST comment/article_comment/detail", r -> post(item(r.s("content_id")), r.user));
        s.on(OLD, true, "POST comment/article_comment_zan/content|comment/article_comment_reply_zan/content", r -> {
            JsonObject c = item(r.s("content_id"));
            like(c.getAsJsonArray("likes"), r);
            return note(c, r.user);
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
                    "friends_count", friends(u).size() + "", "hx_username", s(u, "hx_username"), "skilltag", Store.tags(u),
                    "is_friend", st.follows(me, id) && st.follows(id, me) ? 1 : 0, "is_follow", st.follows(me, id) ? 1 : 0,
                    "thumb", s(u, "userpic"), "centerbg", s(u, "centerbg"));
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
            st.applies.removeIf(a -> s(a, "inviter_id").equals(s(r.user, "id")) && s(a, "user_id").equals(s(to, "id")));
            st.applies.add(o("id", st.id(), "inviter_id", s(r.user, "id"), "user_id", s(to, "id"), "reason", r.s("reason"), "is_agree", 0));
            return null;
        });
        s.on(OLD, true, "POST base/user_center/friendsApplicationList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : Store.all(st.applies, "user_id", s(r.user, "id"))) {
                JsonObject u = Store.find(st.users, "id", s(a, "inviter_id"));
                l.add(0, o("id", n(a, "id"), "userid", n(u, "id"), "inviter_id", n(u, "id"), "nickname", s(u, "nickname"),
                        "userpic", s(u, "userpic"), "description", s(a, "reason"), "is_valid", 1, "is_valid_format", "",
                        "is_agree", n(a, "is_agree"), "is_agree_format", n(a, "is_agree") == 1 ? "已添加" : "接受"));
            }
            return st.page(l, r.i("page"));
        });
        s.on(OLD, true, "POST base/user_center/friendsAccept", r -> {
            JsonObject a = apply(r);
            follow(r.user, s(a, "inviter_id"), true);
            a.addProperty("is_agree", 1);
            return null;
        });
        s.on(OLD, true, "POST base/user_center/friendsApplicationDelete", r -> {
            st.applies.remove(apply(r));
            return null;
        });
        s.on(OLD, true, "POST im/notice/noticeList", r -> {
            int type = r.i("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : mine(r.user, type == 1 ? "trade_info" : "system_info")) {
                if (type == 1 || m.has("from") == (type == 3)) {
                    JsonObject from = Store.find(st.users, "id", s(m, "from"));
                    l.add(o("id", n(m, "id"), "receiver_id", n(r.user, "id"), "type", type, "is_read", n(m, "is_read"),
                            "link_type", from == null ? 0 : 3, "link_id", n(from, "id"), "tag", "", "tag_color", "",
                            "from", from == null ? s(m, "order_sn") : s(from, "nickname"), "title", s(m, "title"),
                            "content", s(m, "content"), "create_time", s(m, "created_at"), "notice_pic", s(from, "userpic")));
                }
            }
            return st.page(l, r.i("page"));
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
        s.on(OLD, true, "POST base/upload/roomBg", r -> {
            String url = st.upload(r);
            groups(r.user).forEach(g -> member(r.user, g).addProperty("roombg", url));
            return o("url", url, "big_url", url);
        });

        // creators and their courses
        s.on(OLD, true, "POST shop/user_authentication/isUserAuthentication", r -> o("status", n(r.user.getAsJsonObject("creator"), "status")));
        s.on(OLD, true, "POST shop/user_authentication/upgradeMsg", r -> {
            r.msg = s(st.cfg, "telephone");
            return null;
        });
        s.on(OLD, true, "POST shop/user_authentication/getCreatorProductInfo", r ->
                o("course_num", Store.all(st.courses, "user_id", s(r.user, "id")).size(), "concern", st.count(r.user, 0), "fans", st.count(r.user, 1)));
        s.on(OLD, true, "POST shop/user_authentication/getCreatorInfo", r -> {
            JsonObject u = Store.find(st.users, "id", r.s("user_id").isEmpty() ? s(r.user, "id") : r.s("user_id"));
            if (u == null || !u.has("creator")) {
                throw fail(404, "创作者不存在");
            }
            List<JsonObject> l = Store.all(st.courses, "user_id", s(u, "id"));
            return o("creator_info", Store.creator(u), "all_list", l, "course_num", l.size(), "concern_num", st.count(u, 0), "fans_num", st.count(u, 1));
        });
        s.on(OLD, true, "POST shop/course/getCourseList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : Store.all(st.courses, "user_id", s(r.user, "id"))) {
                if (r.i("column_type") == 0 || r.i("column_type") == n(c, "column_type")) {
                    l.add(0, c);
                }
            }
            return l;
        });
        s.on(OLD, true, "POST shop/course/getCourseInfo", r -> course(r.s("course_id")));
        s.on(OLD, true, "POST shop/course/playCourseCounts", r -> {
            JsonObject c = course(r.s("course_id"));
            c.addProperty("total_play", String.valueOf(n(c, "total_play") + 1));
            return null;
        });
        s.on(OLD, true, "POST shop/course/saveCourse", r -> {
            if (n(r.user.getAsJsonObject("creator"), "status") != 1) {
                throw fail(403, "请先完成创作者认证");
            }
            JsonObject c = o("id", st.id(), "user_id", s(r.user, "id"), "column_type", 2,
                    "column_name", s(r.user.getAsJsonObject("creator"), "column_name"), "total_play", "0");
            st.courses.add(course(c, r));
            return null;
        });
        s.on(OLD, true, "POST shop/course/editCourse", r -> {
            course(Store.own(st.courses, r.s("course_id"), r.user, "课程"), r);
            return null;
        });
        s.on(OLD, true, "POST shop/course/deleteCourse", r -> {
            st.courses.remove(Store.own(st.courses, r.s("course_id"), r.user, "课程"));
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

    /** A post, a news item or a comment or reply under one, by id. */
    private JsonObject item(String id) {
        List<JsonObject> l = new ArrayList<>(st.posts);
        l.addAll(st.news);
        for (int i = 0; i < l.size(); i++) {
            if (s(l.get(i), "id").equals(id)) {
                return l.get(i);
            }
            arr(l.get(i), "comments").forEach(e -> l.add(e.getAsJsonObject()));
        }
        throw fail(404, "内容不存在");
    }

    /** The community categories; a category's signtype is the channel a post goes to. */
    private List<JsonObject> channels() {
        List<JsonObject> l = new ArrayList<>();
        st.seed.getAsJsonObject("community").getAsJsonArray("category").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** CommunityInfo.CommunityHot: the hot news. */
    private JsonObject hot() {
        JsonObject c = st.seed.getAsJsonObject("community");
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject x : st.news) {
            if (n(x, "is_hot") == 1) {
                hot.add(o("id", s(x, "id"), "title", s(x, "title"), "brief", s(x, "brief"), "sendtime", s(x, "time"),
                        "label", s(x, "label"), "thumb", s(x, "albums")));
            }
        }
        return o("title", s(c, "hot_title"), "title_label", s(c, "hot_label"), "hotlist", hot);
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
        arr(p, "pics").forEach(e -> pics.add(o("file_type", Math.max(n(p, "file_type"), 1), "url", e.getAsString(), "big_url", e.getAsString())));
        likes.forEach(e -> avatars.add(o("userpic", s(Store.find(st.users, "id", e.getAsString()), "userpic"))));
        return o("id", s(p, "id"), "name", p.has("name") ? s(p, "name") : s(p, "content"), "description", pics, "savetime", s(p, "time"), "tag_label", s(p, "tag_label"),
                "userinfo", o("nickname", s(u, "nickname"), "userid", s(u, "id"), "userpic", s(u, "userpic")),
                "total_comment", arr(p, "comments").size(), "total_dianzan", likes.size(), "is_dianzan", likes.contains(uid(me)) ? 1 : 0,
                "dianzan_desc", likes.size() + "人觉得很赞", "showuser", 1, "fenxiang_url", "", "dianzan_list", avatars);
    }

    private Object comment(JsonObject x, Req r, String k) {
        JsonObject c = o("id", st.id(), "user_id", s(r.user, "id"), "content", r.need(k, "请输入评论内容"), "time", Store.now(), "likes", List.of(),
                "comments", List.of());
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
                "dianzan_desc", likes.size() + "人觉得很赞", "total_comment", arr(c, "comments").size(), "showuser", 1);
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

    private JsonObject apply(Req r) {
        for (JsonObject a : Store.all(st.applies, "user_id", s(r.user, "id"))) {
            if (s(a, "inviter_id").equals(r.s("inviter_id"))) {
                return a;
            }
        }
        throw fail(404, "好友申请不存在");
    }

    /** Anyone's course by its id, or a 404. */
    private JsonObject course(String id) {
        JsonObject c = Store.find(st.courses, "id", id);
        if (c == null) {
            throw fail(404, "课程不存在");
        }
        return c;
    }

    /** Fills a course (CreationModel) from the form. */
    private static JsonObject course(JsonObject c, Req r) {
        c.addProperty("title", r.need("title", "请输入标题"));
        for (String k : List.of("cover_img_url", "ad_desc", "price", "is_charge", "video_info")) {
            c.addProperty(k, r.s(k));
        }
        if ("1".equals(r.s("is_charge")) && Store.dec(r.s("price")).signum() <= 0) {
            throw fail(400, "请输入价格");
        }
        return c;
    }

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

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.Fam.NEW;
import static backend.BackendServer.Fam.OLD;
import static backend.BackendServer.Fam.SHOP;
import static backend.BackendServer.fail;
import static backend.Store.arr;
import static backend.Store.copy;
import static backend.Store.dec;
import static backend.Store.money;
import static backend.Store.ms;
import static backend.Store.n;
import static backend.Store.o;
import static backend.Store.s;

/**
 * Shop area of the backend stand-in: products and pre-sale packages, carts, orders with computed totals,
 * payment state (nothing is paid here: a payment is only prepared), shipments, quick payments, reviews,
 * the size helper, the former shop system's pages, and refunds with their states (101 review, 201
 * awaiting parcel, 301 parcel sent, 801 done, 901 cancelled, 902 closed).
 */
final class Shop {
    private static final String[] STATES = {"101", "售后申请已提交，等待审核", "201", "售后申请已通过，请寄回商品", "301", "已寄回商品，等待商家验收",
            "801", "售后已完成", "901", "售后申请已撤销", "902", "售后单超时未寄回，已关闭"};
    private final Store st;
    private final JsonObject ship;

    Shop(Store st) {
        this.st = st;
        ship = st.seed.getAsJsonObject("shipping");
        st.ticks.add(this::tick);
        long now = System.currentTimeMillis();
        for (JsonElement e : st.seed.getAsJsonArray("users")) {
            JsonObject d = e.getAsJsonObject(), u = Store.find(st.users, "id", s(d, "id"));
            for (JsonElement oe : d.getAsJsonArray("orders")) {
                JsonObject od = oe.getAsJsonObject();
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement it : od.getAsJsonArray("items")) {
                    JsonArray a = it.getAsJsonArray();
                    lines.add(o("product_id", a.get(0).getAsString(), "size", a.get(1).getAsString(), "num", a.get(2).getAsString(), "type", "2"));
                }
                JsonObject ord = place(u, lines, null, Store.find(st.addresses, "user_id", s(u, "id")), "", "", "");
                long t = now - n(od, "paid_minutes_ago") * Store.MIN;
                ord.addProperty("order_time", Store.fmt(t - Store.MIN));
                ord.addProperty("end_time", Store.fmt(t - Store.MIN + st.minutes("pay_minutes")));
                paid(ord, t, s(od, "pay_type"));
                if (od.has("return_days_ago")) {
                    // a return opened then whose parcel never came: the next tick closes it with a notice
                    tick();
                    JsonArray back = new JsonArray();
                    back.add(o("order_item_id", s(arr(ord, "items").get(0).getAsJsonObject(), "id"), "reason", "尺码不合适"));
                    refunds(u, ord, back, "2");
                    st.refunds.get(st.refunds.size() - 1).addProperty("after_time", Store.fmt(now - n(od, "return_days_ago") * Store.DAY));
                }
            }
            for (JsonElement qe : arr(d, "quick")) {
                // a quick payment made then and never paid
                JsonObject qd = qe.getAsJsonObject(), sc = st.school(s(st.student(u), "school_id"));
                JsonObject q = newQuick(u, now - n(qd, "made_minutes_ago") * Store.MIN);
                q.addProperty("quick_pay_id", s(sc.getAsJsonObject("quick_pay"), "id"));
                q.addProperty("pay_amount", s(qd, "amount"));
                q.add("school", sc.deepCopy());
            }
        }
        for (JsonElement e : st.seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("user_id", s(c, "user"));
            st.comments.add(c);
        }
    }

    void routes(BackendServer s) {
        // catalogue
        s.on(NEW, false, "GET shop/index/indexPure", r -> st.seed.get("home"));
        s.on(NEW, false, "GET shop/retail/fashionListPaging", r -> {
            List<JsonObject> l = retailList();
            JsonObject p = st.page(l, r.i("page"));
            return o("total", l.size(), "page", p.get("cur_page"), "data", p.get("content"));
        });
        s.on(NEW, false, "GET shop/retail/fashionList", r -> retailList());
        s.on(NEW, false, "GET shop/retail/fashionInfo", r -> external(product(r.s("sell_config_id"))));
        s.on(NEW, false, "GET shop/fashion/getProductSpecInfo", r ->
                Store.find(st.products, "code", r.s("product_code")) == null ? null : st.seed.get("size_spec"));
        s.on(NEW, false, "GET shop/fashion/productCommentList", r -> {
            JsonObject p = st.product(r.s("sell_id"));
            String f = r.s("fashion_id").isEmpty() && p != null ? s(p, "fashion_id") : r.s("fashion_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : Store.all(st.comments, "fashion_id", f)) {
                JsonObject u = Store.find(st.users, "id", s(c, "user_id"));
                l.add(o("product_name", s(Store.find(st.products, "fashion_id", f), "name"), "product_size", s(c, "size"),
                        "comment_user_nick", s(u, "nickname"), "comment_user_userpic", s(u, "userpic"),
                        "comment_con", s(c, "content"), "comment_time", s(c, "time"), "reply_con", s(c, "reply"),
                        "reply_time", s(c, "reply").isEmpty() ? "" : s(c, "time"), "reply_user_nick", s(st.cfg, "service_name"),
                        "reply_user_userpic", s(st.cfg, "service_pic")));
            }
            l.sort((a, b) -> s(b, "comment_time").compareTo(s(a, "comment_time")));
            return l;
        });
        s.on(NEW, true, "GET shop/preSell/getList", r -> packages(r.user));
        s.on(SHOP, true, "POST app/retail/size_order", r -> packages(r.user));
        s.on(NEW, true, "GET shop/preSell/getProductList", r -> {
            JsonObject pk = pkg(r.user, r.s("order_id")), x = st.student(r.user);
            if ("1".equals(s(pk, "ispay")) && (n(x, "height") == 0 || n(x, "weight") == 0)) {
                return o("error", "-5", "msg", "请先完善孩子的身高体重");
            }
            return preList(pk, false);
        });
        s.on(NEW, true, "GET shop/preSell/getRecommendList", r -> preList(pkg(r.user, r.s("order_id")), true));
        s.on(SHOP, true, "POST app/presell/get_sizeorder", r -> preList(pkg(r.user, r.s("order_id")), false));
        s.on(SHOP, true, "POST app/presell/get_sizeorder_out", r -> preList(pkg(r.user, r.s("order_id")), true));
        s.on(SHOP, true, "POST app/presell/get_sizeorder_single", r -> {
            List<JsonObject> l = new ArrayList<>();
            Store.all(st.products, "presell", s(pkg(r.user, r.s("order_id")), "order_id")).forEach(p -> l.add(retail(p)));
            return l;
        });
        s.on(NEW, false, "GET shop/preSell/getProductDetail", r -> pre(product(r.s("config_id"))));

        // carts
        s.on(NEW, true, "POST shop/shopCart/addCart", r -> {
            JsonObject suit = r.json.getAsJsonObject("suit_items");
            String type = r.s("type").isEmpty() ? "2" : r.s("type");
            return line(add(r.user, type, r.s("product_id"), r.s("size"), r.i("num"), r.s("sizeorder_id"),
                    suit == null ? null : arr(suit, "items"), r.s("is_over_sold")), fee(r.user, type, r.s("sizeorder_id")));
        });
        s.on(SHOP, true, "POST App/ShopCart/add", r -> {
            JsonObject c = add(r.user, "2", r.s("product_id"), size(r.s("p_d_id"), r.all("feature")), r.i("num"), "", null, "0");
            c.addProperty("feature", "2");
            return line(c, fee(r.user, "2", ""));
        });
        s.on(NEW, true, "POST shop/shopCart/editProductNum", r -> edit(r, Store.own(st.carts, r.s("id"), r.user, "购物车商品"), null));
        s.on(SHOP, true, "POST App/ShopCart/edit", r ->
                edit(r, Store.own(st.carts, r.s("id"), r.user, "购物车商品"), size(r.s("p_d_id"), r.all("feature"))));
        s.on(NEW, true, "POST shop/shopCart/delCarts", r -> {
            for (String id : r.all("cartIds")) {
                st.carts.remove(Store.own(st.carts, id, r.user, "购物车商品"));
            }
            return null;
        });
        s.on(NEW, true, "POST shop/shopCart/selectedProducts", r -> {
            for (String id : r.all("cartIds")) {
                Store.own(st.carts, id, r.user, "购物车商品").addProperty("selected", r.i("selected"));
            }
            return null;
        });
        s.on(NEW, true, "GET shop/shopCart/retailCart", r -> cart(r.user, r.s("type").isEmpty() ? "2" : r.s("type"), ""));
        s.on(NEW, true, "GET shop/shopCart/oneSizeorderCart", r -> cart(r.user, "1", r.need("order_id", "缺少征订单")));
        s.on(SHOP, true, "POST App/ShopCart/immediatelyBuy", r -> {
            JsonObject c = buyNow(r);
            return line(c, money(fee(List.of(c), null)));
        });
        s.on(SHOP, true, "POST App/ShopCart/cart_list", r -> cart(r.user, r.s("type"), r.s("order_id")));
        s.on(SHOP, true, "POST App/shopCart/sizeorder_cart", r -> cart(r.user, "1", r.need("order_id", "缺少征订单")));

        // orders
        s.on(NEW, true, "POST shop/retail/submitCart", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : lines(r.user, "2", "")) {
                if (n(c, "selected") == 1) {
                    l.add(c);
                }
            }
            return bean(place(r.user, l, null, addr(r, true), "", "", r.s("remark")));
        });
        s.on(NEW, true, "POST shop/preSell/submitCart", r -> {
            JsonObject pk = pkg(r.user, r.need("order_id", "缺少征订单"));
            boolean school = "2".equals(s(pk, "delivery_type"));
            if (school && r.s("address_id").isEmpty() && (r.s("name").isEmpty() || !r.s("phone").matches("1\\d{10}"))) {
                throw fail(400, "请填写联系人和正确的手机号");
            }
            return bean(place(r.user, lines(r.user, "1", s(pk, "order_id")), pk, addr(r, !school), r.s("name"), r.s("phone"), r.s("remark")));
        });
        s.on(SHOP, true, "POST App/Order/immediatelyBuySubmit", r -> bean(place(r.user, List.of(buyNow(r)), null, addr(r, true), "", "", "")));
        // course orders: made unpaid, at the course's own price
        s.on(OLD, true, "POST shop/fictitious_product_order/immediatelyBuySubmit", r -> {
            JsonObject c = Store.find(st.courses, "id", r.s("course_id"));
            if (c == null) {
                throw fail(404, "课程不存在");
            }
            if (!"1".equals(s(c, "is_charge"))) {
                throw fail(400, "免费课程无需购买");
            }
            if (dec(r.s("price")).compareTo(dec(s(c, "price"))) != 0) {
                throw fail(400, "课程价格已变更，请重新购买");
            }
            long now = System.currentTimeMillis();
            String id = st.id(), sn = "KC" + now + id, price = money(dec(s(c, "price")));
            JsonObject x = o("user_order_id", id, "order_sn", sn, "total_order_sn", sn, "user_id", s(r.user, "id"), "course_id", s(c, "id"),
                    "price", price, "pay", "1", "status", "0", "order_time", Store.fmt(now), "end_time", Store.fmt(now + st.minutes("pay_minutes")),
                    "products", List.of(o("id", s(c, "id"), "name", s(c, "title"), "img", s(c, "cover_img_url"), "price", price, "num", "1")));
            st.courseOrders.add(x);
            return x;
        });
        s.on(SHOP, true, "POST App/Order/fictitious_order_list", r -> {
            List<JsonObject> l = new ArrayList<>();
            Store.all(st.courseOrders, "user_id", s(r.user, "id")).forEach(x -> l.add(0, x));
            return l;
        });
        s.on(NEW, true, "GET shop/order/getRecord", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : Store.all(st.orders, "user_id", s(r.user, "id"))) {
                l.add(0, bean(x));
            }
            return l;
        });
        // orders of the former shop system: none are kept here
        s.on(NEW, true, "GET shop/order/getList", r -> List.of());
        s.on(NEW, true, "GET shop/order/getDetail|shop/order/getInfo", r -> bean(order(r.user, r.s("order_sn"), r.s("total_order_sn"))));
        BackendServer.H cancel = r -> {
            JsonObject x = order(r.user, r.s("order_sn"), r.s("total_order_sn"));
            if ("2".equals(s(x, "pay")) || "-1".equals(s(x, "status"))) {
                throw fail(400, "该订单不能取消，已支付订单请申请售后");
            }
            cancel(x, "订单已取消");
            return null;
        }, sent = r -> {
            JsonObject x = order(r.user, r.s("order_sn"), "");
            List<JsonObject> l = new ArrayList<>();
            arr(x, "items").forEach(e -> l.add(o("id", s(e.getAsJsonObject(), "id"), "code", s(x, "order_sn"),
                    "kuaidi", s(x, "kuaidi"), "kuaidi_company", s(x, "kuaidi_company"), "kuaidi_time", s(x, "kuaidi_time"))));
            return s(x, "kuaidi").isEmpty() ? List.of() : l;
        };
        s.on(NEW, true, "POST shop/order/cancelOrder", cancel);
        s.on(SHOP, true, "POST App/Order/cancel_order", cancel);
        s.on(NEW, true, "GET shop/preSell/getLogistics", sent);
        s.on(SHOP, true, "POST App/Order/retailSendDetails", sent);
        s.on(SHOP, true, "POST App/Order/get_sizeorder", r -> bean(order(r.user, r.s("order_sn"), r.s("total_order_sn"))));
        s.on(NEW, true, "GET shop/order/getLogistics", r -> {
            JsonObject x = Store.find(Store.all(st.orders, "user_id", s(r.user, "id")), "kuaidi", r.s("logistics_order_sn"));
            if (x == null) {
                throw fail(404, "暂无物流信息");
            }
            return track(x);
        });
        s.on(OLD, true, "POST shop/kuai_di", r -> {
            JsonObject x = Store.find(Store.all(st.orders, "user_id", s(r.user, "id")), "kuaidi", r.s("kuai_di"));
            StringBuilder b = new StringBuilder("<h3>" + r.s("kuai_di_company") + " " + r.s("kuai_di") + "</h3>");
            (x == null ? List.<JsonObject>of() : track(x)).forEach(e -> b.append("<p>").append(s(e, "scanDate")).append(" ").append(s(e, "desc")).append("</p>"));
            return o("id", 0, "html", x == null ? b.append("<p>暂无物流信息</p>").toString() : b.toString(), "total_comment", "0");
        });
        s.on(NEW, true, "POST shop/preSell/updateSize", r -> {
            JsonObject x = order(r.user, r.need("order_sn", "缺少订单"), "");
            for (JsonElement e : arr(r.json, "item")) {
                resize(x, s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "size"));
            }
            return null;
        });
        s.on(SHOP, true, "POST App/Order/update_size", r -> {
            List<String> ids = r.all("id"), sizes = Store.list(r.s("size"));
            for (int i = 0; i < ids.size(); i++) {
                resize(holder(r.user, ids.get(i)), ids.get(i), i < sizes.size() ? sizes.get(i) : "");
            }
            return null;
        });

        // payment
        s.on(NEW, true, "POST shop/pay/prepay", r -> {
            List<JsonObject> os = mine(r.user, r.s("total_order_sn"), r.s("user_order_id"));
            if (os.isEmpty()) {
                throw fail(404, "订单不存在");
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject x : os) {
                if (!"0".equals(s(x, "status")) || "2".equals(s(x, "pay"))) {
                    throw fail(400, "订单已支付或已取消");
                }
                sum = sum.add(dec(s(x, "price")));
            }
            return payInfo(r.s("type"), s(os.get(0), "total_order_sn"), sum, "校服订单");
        });
        s.on(NEW, true, "GET shop/pay/resPay", r -> {
            List<JsonObject> os = mine(r.user, r.s("total_order_sn"), "");
            JsonObject x = os.isEmpty() ? order(r.user, r.s("order_sn"), "") : os.get(0);
            os = os.isEmpty() ? List.of(x) : os;
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject y : os) {
                sum = sum.add(dec(s(y, "price")));
            }
            JsonObject a = x.getAsJsonObject("address_info");
            return result("2".equals(s(x, "pay")), s(x, "id"), s(x, "total_order_sn"), s(a, "name"), s(a, "phone"), money(sum), s(x, "pay_time"));
        });
        s.on(NEW, true, "GET shop/quickPay/getList", r -> {
            JsonObject x = st.student(r.user), q = x == null ? null : st.school(s(x, "school_id")).getAsJsonObject("quick_pay");
            return q == null ? null : o("id", s(q, "id"), "name", s(q, "name"), "en_name", s(q, "en_name"), "EN_name", s(q, "en_name"),
                    "img_url", s(q, "img_url"), "fix_amount", s(q, "fix_amount"), "is_fix_amount", s(q, "is_fix_amount"),
                    "relation_order_sn", "", "quick_pay_item_id", "");
        });
        s.on(NEW, true, "POST shop/quickPay/prePay", r -> {
            JsonObject x = st.student(r.user), sc = x == null ? null : st.school(s(x, "school_id"));
            JsonObject q = sc == null ? null : sc.getAsJsonObject("quick_pay");
            if (q == null || !s(q, "id").equals(r.s("quick_pay_id"))) {
                throw fail(404, "缴费项目不存在");
            }
            BigDecimal amt = dec(r.s("pay_amount"));
            if (amt.signum() <= 0 || "1".equals(s(q, "is_fix_amount")) && amt.compareTo(dec(s(q, "fix_amount"))) != 0) {
                throw fail(400, "请输入正确的金额");
            }
            JsonObject qo = Store.find(Store.all(st.quick, "user_id", s(r.user, "id")), "order_sn", r.s("order_sn"));
            if (qo == null || !payable(qo)) {
                qo = newQuick(r.user, System.currentTimeMillis());
            }
            for (String k : List.of("quick_pay_id", "quick_pay_item_id", "relation_order_sn", "remark", "type")) {
                qo.addProperty(k, r.s(k));
            }
            qo.addProperty("pay_amount", money(amt));
            qo.add("school", sc.deepCopy());
            return payInfo(r.s("type"), s(qo, "order_sn"), amt, s(q, "name"));
        });
        s.on(NEW, true, "GET shop/quickPay/resPay", r -> {
            JsonObject q = quick(r);
            return result("2".equals(s(q, "pay")), s(q, "id"), s(q, "order_sn"), s(r.user, "nickname"), s(r.user, "mobile"),
                    s(q, "pay_amount"), s(q, "pay_at"));
        });
        // paid ones and closed ones (unpaid past the pay time); one still open to pay is not listed yet
        s.on(NEW, true, "GET shop/quickPay/getOrderList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : Store.all(st.quick, "user_id", s(r.user, "id"))) {
                if (!payable(q)) {
                    l.add(0, quickView(q));
                }
            }
            return l;
        });
        s.on(NEW, true, "GET shop/quickPay/getOrderDetail", r -> {
            JsonObject q = quick(r), v = quickView(q), cl = st.studentJson(st.student(r.user), r.user);
            v.add("student_info", o("name", s(cl, "name"), "school_name", s(cl, "school_name"), "school_en", s(cl, "school_en"),
                    "grade_name", s(cl, "grade"), "en_grade", s(cl, "en_grade"), "class_name", s(cl, "class"), "en_class", s(cl, "en_class")));
            v.addProperty("pay_type", s(q, "type"));
            return v;
        });

        // reviews
        s.on(NEW, true, "POST shop/fashion/addComment", r -> {
            for (JsonElement e : JsonParser.parseString(r.need("comment_param", "请填写评价")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject(), x = order(r.user, s(c, "order_sn"), "");
                if (!"2".equals(s(x, "pay")) || s(c, "content").isEmpty()) {
                    throw fail(400, "只能评价已支付订单的商品");
                }
                st.comments.add(o("fashion_id", s(c, "fashion_id"), "order_sn", s(x, "order_sn"), "user_id", s(r.user, "id"),
                        "size", s(c, "product_size"), "content", s(c, "content"), "time", Store.now(), "reply", ""));
            }
            return null;
        });
        s.on(NEW, true, "GET shop/fashion/orderCommentList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : Store.all(st.comments, "order_sn", r.s("order_sn"))) {
                if (s(c, "user_id").equals(s(r.user, "id"))) {
                    l.add(o("order_sn", s(c, "order_sn"), "fashion_id", s(c, "fashion_id"), "product_size", s(c, "size")));
                }
            }
            return l;
        });

        // after-sales (new and former paths share the same records)
        s.on(NEW, true, "POST shop/afterSales/addRefunds|shop/refund/addRefunds", this::addRefunds);
        s.on(NEW, true, "GET shop/afterSales/getList|shop/refund/getList", r -> {
            List<JsonObject> l = new ArrayList<>();
            Store.all(st.refunds, "user_id", s(r.user, "id")).forEach(f -> l.add(0, refund(f)));
            return l;
        });
        s.on(NEW, true, "GET shop/afterSales/getDetail|shop/refund/getDetail", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Store.all(st.refunds, "order_sn", s(order(r.user, r.s("order_sn"), ""), "order_sn"))) {
                if (r.s("refund_sn").isEmpty() || r.s("refund_sn").equals(s(f, "refund_sn"))) {
                    l.add(refund(f));
                }
            }
            return l;
        });
        s.on(NEW, true, "POST shop/afterSales/cancel|shop/refund/cancel", r -> {
            String item = r.s("order_item_id").isEmpty() ? r.s("fashion_info_id") : r.s("order_item_id");
            for (JsonObject f : Store.all(st.refunds, "refund_sn", r.s("refund_sn"))) {
                if (s(f, "user_id").equals(s(r.user, "id")) && (item.isEmpty() || item.equals(s(f, "item_id")))) {
                    revoke(f);
                }
            }
            return null;
        });
        s.on(NEW, true, "GET shop/afterSales/orderRefunds|shop/refund/orderRefunds", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : Store.all(st.refunds, "order_sn", s(order(r.user, r.s("order_sn"), ""), "order_sn"))) {
                if ("201".equals(s(f, "after_state"))) {
                    JsonObject it = item(order(r.user, s(f, "order_sn"), ""), s(f, "item_id"));
                    l.add(o("id", s(f, "id"), "change_chi_ma", s(f, "change_chi_ma"), "is_must", "0", "product_id", s(it, "product_id"),
                            "order_sn", s(f, "order_sn"), "order_type", s(f, "shop_type"), "refund_sn", s(f, "refund_sn"),
                            "product_num", s(it, "num"), "product_name", s(it, "name"), "product_size", s(it, "size"),
                            "product_price", s(it, "price"), "product_img", s(it, "img"), "type", s(f, "type"), "product_en", s(it, "en")));
                }
            }
            return l;
        });
        s.on(NEW, true, "POST shop/afterSales/addExpressNo|shop/refund/addExpressNo", r -> {
            String no = r.need("express_sn", "请填写快递单号"), co = r.need("express_company", "请选择快递公司");
            List<String> ids = r.all("ids");
            if (no.length() > 30 || ids.isEmpty()) {
                throw fail(400, "快递单号或商品不正确");
            }
            for (String id : ids) {
                sendBack(Store.own(st.refunds, id, r.user, "售后单"), co, no);
            }
            return null;
        });
        s.on(NEW, true, "GET shop/afterSales/stock|shop/refund/stock", r -> {
            JsonObject p = null;
            for (JsonObject x : Store.all(st.orders, "user_id", s(r.user, "id"))) {
                for (JsonElement e : arr(x, "items")) {
                    p = r.s("id").equals(s(e.getAsJsonObject(), "id")) ? product(s(e.getAsJsonObject(), "product_id")) : p;
                }
            }
            return sizes(p == null ? product(r.s("id")) : p);
        });
        s.on(NEW, true, "GET shop/afterSales/closeRefunds", r -> {
            JsonObject nb = Store.find(st.notices, "user_id", s(r.user, "id"));
            st.notices.remove(nb);
            return nb;
        });
        s.on(NEW, true, "POST system/upload/refundImage", r -> o("url", st.upload(r)));
        s.on(NEW, false, "GET system/getExpressCompanyList", r -> {
            List<String> a = new ArrayList<>(), b = new ArrayList<>();
            arr(ship, "companies").forEach(e -> {
                a.add(s(e.getAsJsonObject(), "name"));
                b.add(s(e.getAsJsonObject(), "en"));
            });
            return o("name", a, "name_en", b);
        });
        s.on(NEW, false, "POST shop/index/recordEmLog|shop/index/createHXLog", r -> {
            st.logs.add(o("user_id", r.user == null ? r.s("user_id") : s(r.user, "id"), "data",
                    r.s("em_data").isEmpty() ? r.s("contents") : r.s("em_data"), "time", Store.now()));
            return null;
        });
        formerRoutes(s);
    }

    /** The former shop system: its home pages, size helper, size-order cart and orders, and after-sales. */
    private void formerRoutes(BackendServer s) {
        s.on(OLD, false, "POST sns/home/productList|shop/index/shopIndexProductList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.products) {
                if (!p.has("presell") && (r.s("product_tag").isEmpty() || r.s("product_tag").equals(s(p, "tag")))) {
                    l.add(Store.chosen(p));
                }
            }
            return o("desc", s(st.seed.getAsJsonObject("community"), "chosen_desc"), "list", st.page(l, r.i("page")).get("content"));
        });
        // nothing in this system collects products
        s.on(OLD, true, "POST base/user_center/MyRecommendProductList", r -> o("desc", "", "list", List.of()));
        s.on(OLD, false, "POST shop/index/shopIndex", r -> {
            List<JsonObject> l = new ArrayList<>();
            st.products.stream().filter(p -> !p.has("presell")).forEach(p -> l.add(Store.chosen(p)));
            return index(l);
        });
        s.on(OLD, false, "POST shop/index/shopIndex2", r -> {
            List<JsonObject> l = new ArrayList<>();
            st.users.stream().filter(u -> u.has("creator")).forEach(u -> l.add(Store.creator(u)));
            return index(l);
        });
        s.on(OLD, true, "POST shop/mall/home|shop/mall/productHome", r -> {
            JsonObject x = st.student(r.user), h = st.seed.getAsJsonObject("home");
            if (x == null) {
                throw fail(400, "请先绑定孩子的学校");
            }
            JsonObject sc = st.school(s(x, "school_id")), n = sc.getAsJsonObject("notice"), info = copy(sc, "name", "en_name", "fileurl",
                    "is_open", "navbar_title", "retail_imgurl");
            List<JsonObject> pks = packages(r.user);
            JsonObject pk = pks.isEmpty() ? new JsonObject() : pks.get(0);
            info.add("school_code", sc.get("code"));
            for (String[] k : new String[][]{{"notice_frequency", "frequency"}, {"school_notice_id", "id"}, {"school_notice_title", "title"},
                    {"school_notice_title_en", "title_en"}, {"school_notice_con", "content"}, {"school_notice_con_en", "content_en"},
                    {"notice_content", "content"}}) {
                info.addProperty(k[0], s(n, k[1]));
            }
            info.addProperty("is_show_notice", s(n, "content").isEmpty() ? "0" : "1");
            info.addProperty("order_id", s(pk, "order_id"));
            return o("school_info", info, "banner", h.get("school_uniform"), "mall_list", h.get("school_uniform"),
                    "background", o("fileurl", s(sc, "fileurl")), "size_order", o("order_id", s(pk, "order_id"), "name", s(pk, "name"),
                            "fileurl", s(pk, "imgurl"), "is_show_notice", "0", "notice_content", "",
                            "is_add", lines(r.user, "1", s(pk, "order_id")).isEmpty() ? "0" : "1"));
        });
        s.on(OLD, false, "POST shop/mall/community", r -> {
            List<JsonObject> l = new ArrayList<>();
            st.news.forEach(x -> l.add(o("id", n(x, "id"), "tag", s(x, "label"), "title", s(x, "title"))));
            return o("content", l);
        });
        s.on(OLD, true, "POST shop/product/productList", r -> {
            String id = s(pkg(r.user, r.s("order_id")), "order_id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : Store.all(st.products, "presell", id)) {
                if (!p.has("part")) {
                    l.add(o("id", n(p, "id"), "name", s(p, "name"), "price", s(p, "price"), "imgurl", s(p, "img"), "status", "1",
                            "number", String.valueOf(Store.stock(p)), "is_choose", chose(lines(r.user, "1", id), s(p, "id")), "fashion", List.of()));
                }
            }
            JsonObject pg = st.page(l, r.i("page"));
            return o("current_page", pg.get("cur_page"), "last_page", pg.get("total_page"), "per_page", n(st.cfg, "page_size"),
                    "total", l.size(), "data", pg.get("content"));
        });
        s.on(OLD, false, "POST shop/product/productInfo", r -> {
            JsonObject p = product(r.s("product_id"));
            return o("id", n(p, "id"), "html", html(p), "total_comment", String.valueOf(Store.all(st.comments, "fashion_id", s(p, "fashion_id")).size()));
        });

        // size helper: the measures asked, and the size fitting them
        s.on(SHOP, false, "POST app/Retail/computing_size", r -> st.seed.get("size_helper"));
        s.on(SHOP, false, "POST app/Retail/get_size", r -> o("size", fit(r)));
        s.on(OLD, false, "POST shop/size_assistant/getSize", r -> o("recommend", fit(r)));
        s.on(OLD, false, "POST shop/product/sizeInfo", r -> {
            JsonObject p = st.product(r.s("product_id"));
            List<JsonObject> sz = new ArrayList<>(), opts = new ArrayList<>();
            if (p != null) {
                arr(p, "sizes").forEach(e -> sz.add(o("name", s(e.getAsJsonObject(), "size"))));
            } else {
                st.seed.getAsJsonObject("size_spec").getAsJsonArray("body").forEach(e -> sz.add(o("name", s(e.getAsJsonObject(), "尺码"))));
            }
            String def = "";
            for (JsonElement e : st.seed.getAsJsonArray("size_helper")) {
                JsonObject h = e.getAsJsonObject();
                def = h.has("default") ? s(h, "default") : def;
                opts.add(o("id", s(h, "id"), "type", h.has("name_value") ? "select" : "input", "field", s(h, "field"), "unit", s(h, "unit"),
                        "prevalue", "", "name_value", arr(h, "name_value")));
            }
            return o("size", sz, "recommend", o("recommend", def, "options", opts));
        });

        // size-order cart and orders (cart lines of type 1)
        s.on(OLD, true, "POST shop/cart/cartList", r -> trolley(r.user, r.s("sizeorder_id")));
        s.on(OLD, true, "POST shop/cart/addCart", r -> {
            add(r.user, "1", r.s("product_id"), r.s("size"), r.i("num"), r.s("sizeorder_id"), null, "0");
            return trolley(r.user, r.s("sizeorder_id"));
        });
        s.on(OLD, true, "POST shop/cart/updateCart", r -> {
            JsonObject c = Store.own(st.carts, r.s("cart_id"), r.user, "购物车商品");
            if (r.i("num") <= 0) {
                st.carts.remove(c);
            } else {
                edit(r, c, null);
            }
            return trolley(r.user, r.s("sizeorder_id"));
        });
        s.on(OLD, true, "POST shop/order/cartDetail", r -> {
            JsonObject pk = pkg(r.user, r.s("order_id")), t = trolley(r.user, s(pk, "order_id"));
            BigDecimal fee = fee(lines(r.user, "1", s(pk, "order_id")), pk), pay = dec(s(t, "total_price")).add(fee);
            JsonObject a = Store.find(Store.all(st.addresses, "user_id", s(r.user, "id")), "default", "1");
            return o("address_info", a == null ? null : Accounts.address(a), "suit_info", t.get("suit_config"), "total_price", s(t, "total_price"),
                    "kuai_di", money(fee), "real_pay", money(pay), "bottom_bar", o("info", "共" + s(t, "total_num") + "件", "total_price", money(pay)));
        });
        s.on(OLD, true, "POST shop/order/saveOrder", r -> {
            JsonObject pk = pkg(r.user, r.s("order_id"));
            JsonObject x = place(r.user, lines(r.user, "1", s(pk, "order_id")), pk, addr(r, !"2".equals(s(pk, "delivery_type"))),
                    s(r.user, "nickname"), s(r.user, "mobile"), "");
            return o("user_order_id", s(x, "user_order_id"), "order_sn", s(x, "order_sn"), "order_title", s(pk, "name"),
                    "pay_time_limit", st.minutes("pay_minutes") / 1000, "currentTime", System.currentTimeMillis(), "time", s(x, "end_time"),
                    "ispay", n(pk, "ispay"), "order_price", s(x, "price"), "payment", List.of(o("name", "微信支付", "type", "wechatpay",
                            "default_select", 1), o("name", "支付宝", "type", "alipay", "default_select", 0)));
        });
        s.on(OLD, true, "POST shop/order/orderDetail", r -> {
            JsonObject x = Store.own(st.orders, r.s("order_id"), r.user, "订单"), si = x.getAsJsonObject("student_info");
            List<JsonObject> wei = new ArrayList<>(), yi = new ArrayList<>();
            int num = 0;
            for (JsonElement e : arr(x, "items")) {
                num += n(e.getAsJsonObject(), "num");
                (s(x, "kuaidi").isEmpty() ? wei : yi).add(fashion(x, e.getAsJsonObject()));
            }
            boolean paid = "2".equals(s(x, "pay")), sent = !s(x, "kuaidi").isEmpty();
            String text = "-1".equals(s(x, "status")) ? "已取消" : !paid ? "待支付" : "2".equals(s(x, "status")) ? "已完成" : sent ? "已发货" : "待发货";
            return o("order_sn", s(x, "order_sn"), "order_status_text", text, "progress_text", text, "order_type", s(x, "shop_type"),
                    "created_at", s(x, "order_time"), "pay_at", s(x, "pay_time"), "pay_status", s(x, "pay"), "total_num", String.valueOf(num),
                    "total_price", money(dec(s(x, "price")).subtract(dec(s(x, "express_fee")))), "kuai_di_price", s(x, "express_fee"),
                    "real_price", s(x, "price"), "address_info", x.get("address_info"), "fashion_info", o("wei_fa", wei, "yi_fa", yi),
                    "user_info", o("name", s(si, "name"), "school", s(si, "school_name"), "class_name", s(si, "class_name"),
                            "sex", s(si, "sex"), "grade", s(si, "grade_name")),
                    "button", o("button_wu_liu", o("name", "查看物流", "can_wu_liu_display", sent ? "1" : "0"),
                            "button_refund_submit", o("name", "申请售后", "can_refund_submit_display", paid ? "1" : "0")));
        });

        // after-sales of the former screens (shop/customer) and of the shop API
        s.on(OLD, true, "POST shop/customer/choiceService", r -> {
            JsonObject x = holder(r.user, r.s("fashion_info_id"));
            String[][] opts = {{"1", "仅退款", "未收到商品，或与客服协商仅退款"}, {"2", "退货退款", "已收到商品，退回商品并退款"},
                    {"3", "换货", "已收到商品，寄回后更换"}};
            List<JsonObject> l = new ArrayList<>();
            for (String[] k : opts) {
                if ("1".equals(k[0]) || !s(x, "kuaidi").isEmpty()) {
                    l.add(o("type", Integer.parseInt(k[0]), "title", k[1], "describe", k[2]));
                }
            }
            return o("option", l, "body", List.of(), "fashion_info", fashion(x, item(x, r.s("fashion_info_id"))));
        });
        s.on(OLD, true, "POST shop/customer/choiceServiceTwo", r -> {
            JsonObject x = holder(r.user, r.s("fashion_info_id"));
            List<JsonObject> why = new ArrayList<>();
            arr(ship, "reasons").forEach(e -> why.add(o("key", e.getAsString(), "name", e.getAsString())));
            return o("option", List.of(), "fashion_info", fashion(x, item(x, r.s("fashion_info_id"))),
                    "body", List.of(o("title", "售后原因", "form", "select", "value", why), o("title", "问题描述", "form", "input", "value", "")));
        });
        s.on(OLD, true, "POST shop/customer/applyRefund", r -> {
            String id = r.s("booking_fashion_info_id");
            JsonObject x = holder(r.user, id);
            JsonArray d = new JsonArray();
            d.add(o("order_item_id", id, "reason", r.s("reason"), "details_reason", r.s("details_reason"), "chi_ma", s(item(x, id), "size")));
            JsonObject f = Store.find(st.refunds, "refund_sn", refunds(r.user, x, d, r.s("type")));
            return o("notice", "售后申请已提交", "refund_id", n(f, "id"));
        });
        s.on(OLD, true, "POST shop/customer/refundDetails", r -> former(Store.own(st.refunds, r.s("refund_id"), r.user, "售后单")));
        s.on(OLD, true, "POST shop/customer/cancelRefund", r -> {
            JsonObject f = Store.own(st.refunds, r.s("refund_id"), r.user, "售后单");
            revoke(f);
            return former(f);
        });
        s.on(OLD, true, "POST shop/customer/addKuaidi", r -> {
            sendBack(Store.own(st.refunds, r.s("booking_fashion_refund_id"), r.user, "售后单"), r.need("kuaidi_company", "请选择快递公司"),
                    r.need("kuaidi_info", "请填写快递单号"));
            return null;
        });
        s.on(SHOP, true, "POST App/Refund/addRefund", r -> {
            String id = r.s("fashion_info_id");
            JsonArray d = new JsonArray();
            d.add(o("order_item_id", id, "reason", r.s("resion"), "details_reason", r.s("details_reason"), "chi_ma", r.s("chi_ma"),
                    "refund_money", r.s("refund_money"), "address_id", r.s("address_id")));
            return o("refund_sn", refunds(r.user, holder(r.user, id), d, r.s("type")));
        });
        s.on(SHOP, false, "POST App/Student/get_code", r -> {
            JsonObject sc = Store.find(st.schools, "code", r.s("codestring").replaceAll(".*[=/]", ""));
            if (sc == null) {
                throw fail(404, "无效的学校二维码");
            }
            return o("school_code", s(sc, "code"));
        });
    }

    // ---- catalogue views ----

    private JsonObject product(String id) {
        JsonObject p = st.product(id);
        if (p == null) {
            throw fail(404, "商品不存在或已下架");
        }
        return p;
    }

    private List<JsonObject> retailList() {
        List<JsonObject> l = new ArrayList<>();
        st.products.stream().filter(p -> !p.has("presell")).forEach(p -> l.add(retail(p)));
        return l;
    }

    private static List<JsonObject> sizes(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        arr(p, "sizes").forEach(e -> l.add(o("fashion_size", s(e.getAsJsonObject(), "size"), "fashion_code", s(p, "code"),
                "fashion_num", s(e.getAsJsonObject(), "stock"))));
        return l;
    }

    /** RetailList.RetailDetail */
    private JsonObject retail(JsonObject p) {
        JsonObject x = copy(p, "id", "code", "name", "en", "price", "img", "fashion_id", "kuan", "is_over_sale", "must",
                "limit", "send_time_desc", "max_num", "start_num");
        x.addProperty("num", String.valueOf(Store.stock(p)));
        x.addProperty("show_price", "1");
        x.addProperty("is_standard", "1");
        x.addProperty("recommend", p.has("recommend") ? "1" : "0");
        x.add("img_all", Store.el(List.of(s(p, "img"))));
        x.add("quality_img", new JsonArray());
        x.add("pic_list", Store.el(List.of(o("pic", s(p, "img"), "width", "750", "height", "750"))));
        x.add("size", Store.el(sizes(p)));
        return x;
    }

    /** ExternalModel: the retail view plus one SKU per size (p_d_id "productId:size"). */
    private JsonObject external(JsonObject p) {
        JsonObject x = retail(p);
        List<JsonObject> stock = new ArrayList<>(), det = new ArrayList<>();
        for (JsonElement e : arr(p, "sizes")) {
            String z = s(e.getAsJsonObject(), "size"), id = s(p, "id") + ":" + z;
            det.add(o("id", id, "name", z));
            stock.add(o("name", z, "p_d_id", id, "img", s(p, "img"), "price", s(p, "price"), "stock", s(e.getAsJsonObject(), "stock"),
                    "attribute", List.of(o("attr", "尺码", "name", z, "id", id, "attr_id", "size"))));
        }
        x.add("stock", Store.el(stock));
        x.add("attrs", Store.el(List.of(o("id", "size", "title", "尺码", "sel", "", "details", det))));
        x.addProperty("product_content", html(p));
        return x;
    }

    private static String html(JsonObject p) {
        return "<p>" + s(p, "name") + "</p><p>" + s(p, "send_time_desc") + "</p>";
    }

    private static JsonObject part(JsonObject p) {
        JsonObject x = copy(p, "id", "name", "en", "price", "img", "code", "send_time_desc");
        x.addProperty("product_id", s(p, "id"));
        x.addProperty("num", "1");
        x.addProperty("choice_size", "");
        x.addProperty("choice_num", 0);
        return x;
    }

    /** RetailResult: a package item; a free-combination item lists its parts as products. */
    private JsonObject pre(JsonObject p) {
        JsonObject x = copy(p, "id", "price", "name", "en", "img", "kuan", "must", "max_num", "limit", "start_num");
        List<String> sz = new ArrayList<>();
        arr(p, "sizes").forEach(e -> sz.add(s(e.getAsJsonObject(), "size")));
        List<JsonObject> parts = new ArrayList<>();
        arr(p, "parts").forEach(e -> parts.add(part(product(e.getAsString()))));
        x.add("size", Store.el(sz));
        x.add("products", Store.el(parts.isEmpty() ? List.of(part(p)) : parts));
        x.addProperty("img_name", s(p, "name"));
        x.addProperty("sell_num", String.valueOf(Store.stock(p)));
        x.addProperty("isadd", "0");
        x.addProperty("type", "1");
        x.addProperty("is_standard", "1");
        x.addProperty("show_price", s(st.presell(s(p, "presell")), "show_price"));
        x.add("pic_list", Store.el(List.of(o("pic", s(p, "img"), "width", "750", "height", "750"))));
        return x;
    }

    private List<JsonObject> preList(JsonObject pk, boolean recommend) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : Store.all(st.products, "presell", s(pk, "order_id"))) {
            if (!p.has("part") && p.has("recommend") == recommend) {
                l.add(pre(p));
            }
        }
        return l;
    }

    private static boolean open(JsonObject pk) {
        long now = System.currentTimeMillis();
        return ms(s(pk, "start_time")) <= now && now <= ms(s(pk, "end_time"));
    }

    /** BannerDetail: the open packages of the current child's school. */
    private List<JsonObject> packages(JsonObject u) {
        JsonObject x = st.student(u);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : x == null ? List.<JsonObject>of() : Store.all(st.presells, "school_id", s(x, "school_id"))) {
            if (open(p)) {
                JsonObject b = copy(p, "order_id", "name", "en", "otype", "start_time", "end_time", "imgurl", "sell_imgurl",
                        "ispay", "is_configurable", "ship_type", "delivery_type", "show_price");
                b.addProperty("type", "1");
                b.addProperty("school_name", s(st.school(s(x, "school_id")), "name"));
                l.add(b);
            }
        }
        return l;
    }

    /** ExternalMainEntity / MarketSchoolResult: the shop home with the given chosen entries. */
    private JsonObject index(List<JsonObject> chosen) {
        JsonObject h = st.seed.getAsJsonObject("home"), c = st.seed.getAsJsonObject("community");
        return o("banner", c.get("banner"), "product_tag", h.get("product_tag"), "school_uniform", h.get("school_uniform"),
                "selected_products", o("desc", s(c, "chosen_desc"), "list", chosen));
    }

    /** The size (size_spec) whose height range fits the child, one larger for a stout build (condition 3). */
    private String fit(Req r) {
        JsonArray body = st.seed.getAsJsonObject("size_spec").getAsJsonArray("body");
        if (r.i("height") <= 0) {
            throw fail(400, "请输入身高");
        }
        int i = 0;
        while (i < body.size() - 1 && r.i("height") > Store.num(s(body.get(i).getAsJsonObject(), "身高(cm)").replaceAll(".*-", ""))) {
            i++;
        }
        i += r.i("condition") == 3 && i < body.size() - 1 ? 1 : 0;
        return s(body.get(i).getAsJsonObject(), "尺码");
    }

    /** A package of the current child's school, open now. */
    private JsonObject pkg(JsonObject u, String orderId) {
        JsonObject pk = st.presell(orderId), x = st.student(u);
        if (pk == null || x == null || !s(pk, "school_id").equals(s(x, "school_id"))) {
            throw fail(404, "征订单不存在");
        }
        if (!open(pk)) {
            throw fail(400, "征订未开始或已结束");
        }
        return pk;
    }

    // ---- carts ----

    private List<JsonObject> lines(JsonObject u, String type, String orderId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : Store.all(st.carts, "user_id", s(u, "id"))) {
            if (type.equals(s(c, "type")) && orderId.equals(s(c, "sizeorder_id"))) {
                l.add(c);
            }
        }
        return l;
    }

    /** The size a SKU id ("productId:size") or attribute ids name. */
    private static String size(String pdid, List<String> feature) {
        String id = pdid.isEmpty() && !feature.isEmpty() ? feature.get(0) : pdid;
        return id.substring(id.indexOf(':') + 1);
    }

    private JsonObject add(JsonObject u, String type, String pid, String size, int num, String orderId, JsonArray suit, String over) {
        JsonObject p = product(pid), pk = "1".equals(type) ? pkg(u, orderId) : null;
        if (pk == null ? p.has("presell") : !orderId.equals(s(p, "presell"))) {
            throw fail(400, "商品不属于该购买方式");
        }
        if (suit != null) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : suit) {
                JsonObject it = e.getAsJsonObject(), pp = product(s(it, "product_id"));
                if (!arr(p, "parts").contains(pp.get("id")) || Store.size(pp, s(it, "size")) == null || n(it, "num") <= 0) {
                    throw fail(400, "请为【" + s(pp, "name") + "】选择尺码和数量");
                }
                it.addProperty("price", s(pp, "price"));
                sum = sum.add(dec(s(pp, "price")).multiply(BigDecimal.valueOf(n(it, "num"))));
            }
            if (suit.isEmpty()) {
                throw fail(400, "请至少选择一件商品");
            }
            return put(o("id", st.id(), "user_id", s(u, "id"), "type", type, "product_id", pid, "size", "自由搭配",
                    "num", "1", "sizeorder_id", orderId, "selected", 1, "suit", suit, "price", money(sum), "is_over_sold", "0"));
        }
        JsonObject z = Store.size(p, size);
        if (z == null) {
            throw fail(400, "请选择尺码");
        }
        if (num <= 0) {
            throw fail(400, "请选择数量");
        }
        JsonObject c = null;
        for (JsonObject x : lines(u, type, orderId)) {
            c = pid.equals(s(x, "product_id")) && s(z, "size").equals(s(x, "size")) ? x : c;
        }
        check(p, z, num + n(c, "num"));
        if (c == null) {
            return put(o("id", st.id(), "user_id", s(u, "id"), "type", type, "product_id", pid, "size", s(z, "size"),
                    "num", String.valueOf(num), "sizeorder_id", orderId, "selected", 1, "is_over_sold", over));
        }
        c.addProperty("num", String.valueOf(num + n(c, "num")));
        c.addProperty("is_over_sold", over);
        return c;
    }

    /** ClothesProduct.IsChoose: how many of product pid the cart lines hold. */
    private static JsonObject chose(List<JsonObject> lines, String pid) {
        int num = 0;
        for (JsonObject c : lines) {
            num += pid.equals(s(c, "product_id")) ? n(c, "num") : 0;
        }
        return o("left_text", num > 0 ? "已选" : "", "right_text", num > 0 ? num + "件" : "");
    }

    /** TrolleyInfo: the size-order cart lines of a package as suits. */
    private JsonObject trolley(JsonObject u, String orderId) {
        List<JsonObject> l = lines(u, "1", orderId), suits = new ArrayList<>(), chosen = new ArrayList<>();
        int total = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : l) {
            JsonObject p = st.product(s(c, "product_id"));
            String price = money(unit(c, p));
            total += n(c, "num");
            sum = sum.add(unit(c, p).multiply(BigDecimal.valueOf(n(c, "num"))));
            suits.add(o("id", n(c, "id"), "name", s(p, "name"), "price", price, "size", s(c, "size"), "type", s(c, "type"), "num", n(c, "num"),
                    "config_fashion", List.of(o("id", n(p, "id"), "code", s(p, "code"), "num", n(c, "num"), "size", s(c, "size"),
                            "price", price, "name", s(p, "name"), "imgurl", s(p, "img")))));
            if (Store.find(chosen, "product_id", s(p, "id")) == null) {
                chosen.add(o("product_id", n(p, "id"), "is_choose", chose(l, s(p, "id"))));
            }
        }
        return o("suit_config", suits, "total_num", total, "total_price", money(sum), "product_choose", chosen);
    }

    private JsonObject put(JsonObject c) {
        c.addProperty("created_at", Store.now());
        st.carts.add(c);
        return c;
    }

    /** Refuses more than the stock (unless the product sells beyond stock) or the purchase limit. */
    private static void check(JsonObject p, JsonObject z, int num) {
        if (num > n(z, "stock") && !"1".equals(s(p, "is_over_sale"))) {
            throw new BackendServer.Fail(400, "【" + s(p, "name") + "】" + s(z, "size") + "库存不足，剩余" + s(z, "stock") + "件",
                    o("msg", "库存不足", "fashion_name", s(p, "name"), "stock", s(z, "stock")));
        }
        if (n(p, "max_num") > 0 && num > n(p, "max_num")) {
            throw fail(400, "【" + s(p, "name") + "】每人限购" + s(p, "max_num") + "件");
        }
    }

    private Object edit(Req r, JsonObject c, String size) {
        JsonObject p = product(s(c, "product_id")), z = Store.size(p, size == null ? s(c, "size") : size);
        if (r.i("num") <= 0 || c.has("suit") && r.i("num") != 1 || !c.has("suit") && z == null) {
            throw fail(400, "数量或尺码不正确");
        }
        if (!c.has("suit")) {
            check(p, z, r.i("num"));
            c.addProperty("size", s(z, "size"));
        }
        c.addProperty("num", String.valueOf(r.i("num")));
        c.addProperty("is_over_sold", r.s("is_over_sold"));
        return null;
    }

    private JsonObject buyNow(Req r) {
        JsonObject p = product(r.s("sell_config_id")), z = Store.size(p, size(r.s("p_d_id"), r.all("feature")));
        if (z == null || p.has("presell") || r.i("product_num") <= 0) {
            throw fail(400, "请选择尺码和数量");
        }
        check(p, z, r.i("product_num"));
        return o("id", "0", "user_id", s(r.user, "id"), "type", "2", "product_id", s(p, "id"), "size", s(z, "size"),
                "num", r.s("product_num"), "sizeorder_id", "", "selected", 1, "is_over_sold", "0");
    }

    private static BigDecimal unit(JsonObject c, JsonObject p) {
        return dec(c.has("suit") ? s(c, "price") : s(p, "price"));
    }

    private BigDecimal fee(List<JsonObject> l, JsonObject pk) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : l) {
            sum = sum.add(unit(c, st.product(s(c, "product_id"))).multiply(BigDecimal.valueOf(n(c, "num"))));
        }
        boolean free = l.isEmpty() || pk != null && ("2".equals(s(pk, "delivery_type")) || "1".equals(s(pk, "ispay")))
                || sum.compareTo(dec(s(ship, "free_over"))) >= 0;
        return free ? BigDecimal.ZERO : dec(s(ship, "express_fee"));
    }

    /** The freight of a cart's selected lines, as the order charges it. */
    private String fee(JsonObject u, String type, String orderId) {
        List<JsonObject> sel = new ArrayList<>();
        lines(u, type, orderId).stream().filter(c -> n(c, "selected") == 1).forEach(sel::add);
        return money(fee(sel, orderId.isEmpty() ? null : st.presell(orderId)));
    }

    private List<JsonObject> cart(JsonObject u, String type, String orderId) {
        String fee = fee(u, type, orderId);
        List<JsonObject> out = new ArrayList<>();
        lines(u, type, orderId).forEach(c -> out.add(line(c, fee)));
        return out;
    }

    /** TrolleyResult */
    private JsonObject line(JsonObject c, String fee) {
        JsonObject p = st.product(s(c, "product_id")), z = Store.size(p, s(c, "size")), pk = st.presell(s(c, "sizeorder_id"));
        JsonObject x = copy(p, "name", "en", "img", "kuan", "limit", "max_num", "start_num", "must", "is_over_sale");
        for (String k : List.of("id", "user_id", "num", "size", "type", "sizeorder_id", "is_over_sold", "created_at")) {
            x.addProperty(k, s(c, k));
        }
        List<JsonObject> parts = new ArrayList<>();
        arr(c, "suit").forEach(e -> {
            JsonObject pp = part(st.product(s(e.getAsJsonObject(), "product_id")));
            pp.addProperty("choice_size", s(e.getAsJsonObject(), "size"));
            pp.addProperty("choice_num", n(e.getAsJsonObject(), "num"));
            parts.add(pp);
        });
        x.addProperty("price", money(unit(c, p)));
        x.addProperty("product_id", s(p, "id"));
        x.addProperty("sell_config_id", s(p, "id"));
        x.addProperty("p_d_id", s(p, "id") + ":" + s(c, "size"));
        x.addProperty("stock", z == null ? "10000" : s(z, "stock"));
        x.addProperty("imgname", s(p, "name"));
        x.addProperty("updated_at", s(c, "created_at"));
        x.addProperty("feature", c.has("feature") ? "2" : "1");
        x.addProperty("isadd", "0");
        x.addProperty("isshowprice", pk == null ? "2" : s(pk, "show_price"));
        x.addProperty("status", "1");
        x.addProperty("express_fee", fee);
        x.addProperty("selected", n(c, "selected"));
        x.add("products", Store.el(parts));
        x.add("feature_size", Store.el(List.of(o("id", s(p, "id") + ":" + s(c, "size"), "name", s(c, "size")))));
        return x;
    }

    // ---- orders ----

    private JsonObject addr(Req r, boolean need) {
        if (r.s("address_id").isEmpty()) {
            if (need) {
                throw fail(400, "请选择收货地址");
            }
            return null;
        }
        return Store.own(st.addresses, r.s("address_id"), r.user, "收货地址");
    }

    /** Turns cart lines into an order: checks required items and stock, takes the stock, totals the price. */
    private JsonObject place(JsonObject u, List<JsonObject> l, JsonObject pk, JsonObject a, String name, String phone, String remark) {
        if (l.isEmpty()) {
            throw fail(400, "购物车中没有可结算的商品");
        }
        if (pk != null) {
            for (JsonObject p : Store.all(st.products, "presell", s(pk, "order_id"))) {
                int num = 0;
                for (JsonObject c : l) {
                    num += s(p, "id").equals(s(c, "product_id")) ? n(c, "num") : 0;
                }
                if (("1".equals(s(p, "must")) || num > 0) && num < n(p, "start_num")) {
                    throw fail(400, "【" + s(p, "name") + "】至少需要购买" + s(p, "start_num") + "件");
                }
            }
        }
        List<JsonObject> items = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : l) {
            JsonObject p = product(s(c, "product_id"));
            if (!c.has("suit")) {
                check(p, Store.size(p, s(c, "size")), n(c, "num"));
            }
            BigDecimal price = unit(c, p);
            sum = sum.add(price.multiply(BigDecimal.valueOf(n(c, "num"))));
            JsonObject it = copy(p, "fashion_id", "name", "en", "img", "kuan", "send_time_desc");
            it.addProperty("id", st.id());
            it.addProperty("product_id", s(p, "id"));
            it.addProperty("price", money(price));
            it.addProperty("num", s(c, "num"));
            it.addProperty("size", s(c, "size"));
            it.addProperty("show_price", pk == null ? "2" : s(pk, "show_price"));
            it.addProperty("send_status", "0");
            if (c.has("suit")) {
                it.add("suit", c.get("suit").deepCopy());
            }
            items.add(it);
        }
        items.forEach(it -> stock(it, -1));
        BigDecimal fee = fee(l, pk), total = sum.add(fee);
        JsonObject x = st.student(u), cl = x == null ? null : st.studentJson(x, u);
        String id = st.id(), sn = "HF" + System.currentTimeMillis() + id;
        long now = System.currentTimeMillis();
        boolean zero = total.signum() == 0, booking = pk != null && "1".equals(s(pk, "ispay"));
        JsonObject addr = a != null ? Accounts.address(a) : o("name", name, "phone", phone, "province", "", "city", "", "area", "",
                "detail", s(cl, "school_name") + s(cl, "grade") + s(cl, "class") + "（学校配送）", "default", "0", "id", 0);
        JsonObject ord = o("id", id, "order_sn", sn, "total_order_sn", "T" + sn, "user_order_id", id, "user_id", s(u, "id"),
                "student_id", s(x, "id"), "student_name", s(x, "name"), "school_name", s(cl, "school_name"), "school_en", s(cl, "school_en"),
                "shop_type", pk == null ? "2" : "1", "booking_type", booking ? "1" : "0", "order_id", s(pk, "order_id"),
                "price", money(total), "show_price", pk == null ? "2" : s(pk, "show_price"), "express_fee", money(fee), "pay", zero ? "2" : "1",
                "status", zero || booking ? "1" : "0", "order_time", Store.fmt(now), "end_time", Store.fmt(now + st.minutes("pay_minutes")),
                "pay_time", zero ? Store.fmt(now) : "", "pay_type", "", "delivery_type", pk == null ? "1" : s(pk, "delivery_type"),
                "address_id", s(a, "id"), "address_info", addr, "comment", remark, "is_zero_buy", zero ? 1 : 0,
                "remainder_express_fee", "0.00", "retail_status", "1", "kuaidi", "", "items", items,
                "student_info", cl == null ? null : o("name", s(cl, "name"), "sex", "1".equals(s(cl, "sex")) ? "男" : "2".equals(s(cl, "sex")) ? "女" : "", "class_name", s(cl, "class"),
                        "school_name", s(cl, "school_name"), "school_en", s(cl, "school_en"), "en_class", s(cl, "en_class"),
                        "grade_name", s(cl, "grade"), "en_grade", s(cl, "en_grade"), "height", s(cl, "height"), "weight", s(cl, "weight")));
        st.orders.add(ord);
        st.carts.removeAll(l);
        return ord;
    }

    /** Adds (sign 1) or takes (sign -1) an order item's quantity to or from the stock. */
    private void stock(JsonObject it, int sign) {
        List<JsonObject> parts = new ArrayList<>();
        arr(it, "suit").forEach(e -> parts.add(e.getAsJsonObject()));
        if (parts.isEmpty()) {
            parts.add(it);
        }
        for (JsonObject x : parts) {
            JsonObject z = Store.size(st.product(s(x, "product_id")), s(x, "size"));
            if (z != null) {
                z.addProperty("stock", n(z, "stock") + sign * n(x, "num"));
            }
        }
    }

    private void paid(JsonObject x, long t, String type) {
        x.addProperty("pay", "2");
        x.addProperty("status", "1");
        x.addProperty("pay_time", Store.fmt(t));
        x.addProperty("pay_type", type);
    }

    private void cancel(JsonObject x, String why) {
        x.addProperty("status", "-1");
        arr(x, "items").forEach(e -> stock(e.getAsJsonObject(), 1));
        st.msg(Store.find(st.users, "id", s(x, "user_id")), "trade_info", why, "订单" + s(x, "order_sn") + why, "order_sn", s(x, "order_sn"));
    }

    /** Time-driven work: unpaid orders lapse, paid orders ship and arrive, unsent return parcels close. */
    private void tick() {
        long now = System.currentTimeMillis(), deliver = n(st.cfg, "deliver_days") * Store.DAY;
        for (JsonObject x : st.orders) {
            if ("0".equals(s(x, "status")) && ms(s(x, "end_time")) < now) {
                cancel(x, "超时未支付，已自动取消");
            }
            long paid = ms(s(x, "pay_time")) + st.minutes("ship_after_minutes");
            if ("1".equals(s(x, "status")) && "2".equals(s(x, "pay")) && s(x, "kuaidi").isEmpty() && paid < now) {
                JsonObject co = arr(ship, "companies").get(0).getAsJsonObject();
                x.addProperty("kuaidi", s(co, "prefix") + (100000000000L + Long.parseLong(s(x, "id")) * 7919));
                x.addProperty("kuaidi_company", s(co, "name"));
                x.addProperty("kuaidi_time", Store.fmt(paid));
                arr(x, "items").forEach(e -> e.getAsJsonObject().addProperty("send_status", "1"));
                st.msg(Store.find(st.users, "id", s(x, "user_id")), "trade_info", "订单已发货",
                        "您的订单" + s(x, "order_sn") + "已由" + s(co, "name") + "发出，运单号" + s(x, "kuaidi"), "order_sn", s(x, "order_sn"));
            }
            if ("1".equals(s(x, "status")) && !s(x, "kuaidi").isEmpty() && ms(s(x, "kuaidi_time")) + deliver < now) {
                x.addProperty("status", "2");
                x.addProperty("complete_time", Store.fmt(ms(s(x, "kuaidi_time")) + deliver));
            }
        }
        for (JsonObject f : st.refunds) {
            if ("201".equals(s(f, "after_state")) && ms(s(f, "after_time")) + n(st.cfg, "refund_days") * Store.DAY < now) {
                state(f, "902");
                st.notices.add(o("user_id", s(f, "user_id"), "type", "trade_info", "title", "售后单已关闭",
                        "desc", "售后单" + s(f, "refund_sn") + "超时未寄回商品，已自动关闭", "taskid", s(f, "refund_sn"), "messageid", st.id()));
            }
        }
    }

    /** The user's shop orders and course orders. */
    private List<JsonObject> orders(JsonObject u) {
        List<JsonObject> both = new ArrayList<>(st.orders);
        both.addAll(st.courseOrders);
        return Store.all(both, "user_id", s(u, "id"));
    }

    private List<JsonObject> mine(JsonObject u, String tsn, String uoid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : orders(u)) {
            if (!tsn.isEmpty() ? tsn.equals(s(x, "total_order_sn")) : uoid.equals(s(x, "user_order_id"))) {
                l.add(x);
            }
        }
        return l;
    }

    private JsonObject order(JsonObject u, String sn, String tsn) {
        for (JsonObject x : orders(u)) {
            if (!sn.isEmpty() ? sn.equals(s(x, "order_sn")) : tsn.equals(s(x, "total_order_sn"))) {
                return x;
            }
        }
        throw fail(404, "订单不存在");
    }

    /** The user's order holding the order item itemId. */
    private JsonObject holder(JsonObject u, String itemId) {
        for (JsonObject x : Store.all(st.orders, "user_id", s(u, "id"))) {
            for (JsonElement e : arr(x, "items")) {
                if (s(e.getAsJsonObject(), "id").equals(itemId)) {
                    return x;
                }
            }
        }
        throw fail(404, "订单商品不存在");
    }

    /** Changes an unsent order item to another size with stock. */
    private void resize(JsonObject x, String itemId, String to) {
        JsonObject it = item(x, itemId), p = product(s(it, "product_id"));
        if (!s(it, "kuaidi").isEmpty() || !s(x, "kuaidi").isEmpty() || "-1".equals(s(x, "status"))) {
            throw fail(400, "订单已发货或已取消，不能修改尺码");
        }
        JsonObject z = Store.size(p, to);
        if (z == null || (n(z, "stock") < n(it, "num") && !"1".equals(s(p, "is_over_sale")))) {
            throw fail(400, "【" + s(p, "name") + "】" + to + "库存不足");
        }
        stock(it, 1);
        it.addProperty("size", s(z, "size"));
        stock(it, -1);
    }

    /** The tracking events of a sent order so far, newest first (LogisticsModel). */
    private List<JsonObject> track(JsonObject x) {
        long t = ms(s(x, "kuaidi_time")), now = System.currentTimeMillis(), end = t + n(st.cfg, "deliver_days") * Store.DAY;
        List<JsonObject> l = new ArrayList<>();
        String[][] ev = {{"" + t, "收件", "【" + s(x, "kuaidi_company") + "】已揽收"}, {"" + (t + Store.DAY), "运输", "快件运输中"},
                {"" + end, "签收", "已签收，签收人：" + s(x.getAsJsonObject("address_info"), "name")}};
        for (String[] e : ev) {
            if (Long.parseLong(e[0]) <= now) {
                l.add(0, o("billCode", s(x, "kuaidi"), "scanType", e[1], "desc", e[2], "scanDate", Store.fmt(Long.parseLong(e[0]))));
            }
        }
        return l;
    }

    private static JsonObject item(JsonObject x, String id) {
        for (JsonElement e : arr(x, "items")) {
            if (id.equals(s(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw fail(404, "订单商品不存在");
    }

    private JsonObject running(String itemId) {
        for (JsonObject f : Store.all(st.refunds, "item_id", itemId)) {
            if (n(f, "after_state") < 700) {
                return f;
            }
        }
        return null;
    }

    /**
     * OrderBean (list) or OrderDetailResult (detail); a pre-sale order's items sit under one "fashion". A course order
     * is kept in that shape already.
     */
    private JsonObject bean(JsonObject x) {
        if (!x.has("items")) {
            return x;
        }
        JsonObject b = x.deepCopy();
        b.remove("items");
        List<JsonObject> items = new ArrayList<>();
        String after = "";
        for (JsonElement e : arr(x, "items")) {
            JsonObject it = e.getAsJsonObject().deepCopy(), f = running(s(it, "id"));
            for (String k : List.of("kuaidi", "kuaidi_company", "kuaidi_time")) {
                it.addProperty(k, s(x, k));
            }
            it.addProperty("in_process", f == null ? "0" : "1");
            JsonArray sz = new JsonArray();
            arr(st.product(s(it, "product_id")), "sizes").forEach(z -> sz.add(s(z.getAsJsonObject(), "size")));
            it.add("sizes", sz);
            it.addProperty("server_time", Store.now());
            if (x.has("complete_time")) {
                it.addProperty("order_complete_time", Store.fmt(ms(s(x, "complete_time")) + n(st.cfg, "refund_days") * Store.DAY));
            }
            after = f == null ? after : s(f, "after_state");
            items.add(it);
        }
        b.addProperty("refund_status", after.isEmpty() ? "0" : "1");
        b.addProperty("after_state", after);
        b.add("products", Store.el("1".equals(s(x, "shop_type")) ? List.of(o("fashion", items)) : items));
        return b;
    }

    private JsonObject payInfo(String type, String sn, BigDecimal amt, String subject) {
        if (!"alipay".equals(type) && !"wechatpay".equals(type)) {
            throw fail(400, "请选择支付方式");
        }
        String prepay = "wx" + Store.md5(sn + System.nanoTime()).substring(0, 26), nonce = Store.md5(prepay).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000), app = s(st.cfg, "pay_appid"), mch = s(st.cfg, "pay_partnerid");
        String sign = Store.md5("appid=" + app + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mch
                + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
        String biz = Store.G.toJson(o("out_trade_no", sn, "total_amount", money(amt), "subject", subject));
        String info = "app_id=" + app + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&method=alipay.trade.app.pay&timestamp=" + Store.now().replace(' ', '+') + "&sign=" + sign;
        return o("order_sn", sn, "type", type, "pay_params", o("appid", app, "partnerid", mch, "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign, "orderInfo", info));
    }

    /** PayResult1 */
    private static JsonObject result(boolean paid, String id, String sn, String name, String phone, String fee, String time) {
        return o("title", paid ? "支付成功" : "等待支付结果", "pay", paid ? "2" : "1", "body", o("id", id, "order_sn", sn,
                "name", name, "phone", phone, "total_fee", fee, "time_end", time));
    }

    private JsonObject quick(Req r) {
        JsonObject q = Store.find(Store.all(st.quick, "user_id", s(r.user, "id")), "order_sn", r.s("sn"));
        if (q == null) {
            throw fail(404, "缴费订单不存在");
        }
        return q;
    }

    /** A new quick payment of this user, made at t and not paid. */
    private JsonObject newQuick(JsonObject u, long t) {
        JsonObject q = o("id", st.id(), "user_id", s(u, "id"), "created_at", Store.fmt(t), "pay", "1", "pay_at", "");
        q.addProperty("order_sn", "Q" + t + s(q, "id"));
        st.quick.add(q);
        return q;
    }

    /** A quick payment made lately and not paid yet. */
    private boolean payable(JsonObject q) {
        return !"2".equals(s(q, "pay")) && ms(s(q, "created_at")) + st.minutes("pay_minutes") > System.currentTimeMillis();
    }

    private static JsonObject quickView(JsonObject q) {
        JsonObject sc = q.getAsJsonObject("school"), qp = sc.getAsJsonObject("quick_pay");
        JsonObject v = copy(q, "id", "order_sn", "pay_amount", "remark", "pay", "relation_order_sn", "created_at");
        v.addProperty("pay_at", s(q, "pay_at"));
        v.addProperty("image_url", s(qp, "img_url"));
        v.addProperty("schoolName", s(sc, "name"));
        v.addProperty("schoolEnName", s(sc, "en_name"));
        v.addProperty("quick_pay_name", s(qp, "name"));
        v.addProperty("quick_pay_en_name", s(qp, "en_name"));
        return v;
    }

    // ---- refunds ----

    private Object addRefunds(Req r) {
        return o("refund_sn", refunds(r.user, order(r.user, r.need("order_sn", "缺少订单"), ""), arr(r.json, "data"), r.s("type")));
    }

    /** Opens one after-sale record per entry of data (the items of order x); answers their refund_sn. */
    private String refunds(JsonObject u, JsonObject x, JsonArray data, String type0) {
        if (!"2".equals(s(x, "pay")) || "-1".equals(s(x, "status"))) {
            throw fail(400, "订单未支付，不能申请售后");
        }
        if (data.isEmpty()) {
            throw fail(400, "请选择售后商品");
        }
        String rsn = "R" + System.currentTimeMillis() + st.id();
        for (JsonElement e : data) {
            JsonObject d = e.getAsJsonObject();
            JsonObject it = item(x, s(d, "order_item_id").isEmpty() ? s(d, "fashion_info_id") : s(d, "order_item_id"));
            String type = s(d, "type").isEmpty() ? type0 : s(d, "type");
            boolean sent = !s(x, "kuaidi").isEmpty();
            if (running(s(it, "id")) != null || it.has("refunded")) {
                throw fail(400, "【" + s(it, "name") + "】已在售后中");
            }
            if (!"1".equals(type) && !sent) {
                throw fail(400, "商品尚未发货，请申请退款");
            }
            if (s(d, "reason").isEmpty() || "3".equals(type) && s(d, "chi_ma").isEmpty()) {
                throw fail(400, "请选择售后原因和尺码");
            }
            String money = s(d, "refund_money").isEmpty() ? money(dec(s(it, "price")).multiply(BigDecimal.valueOf(n(it, "num")))) : s(d, "refund_money");
            JsonObject f = o("id", st.id(), "refund_sn", rsn, "user_id", s(u, "id"), "order_sn", s(x, "order_sn"),
                    "item_id", s(it, "id"), "type", type, "reason", s(d, "reason"), "details_reason", s(d, "details_reason"),
                    "change_chi_ma", "3".equals(type) ? s(d, "chi_ma") : "", "img", s(d, "img"), "refund_money", money,
                    "address_id", s(d, "address_id"), "shop_type", s(x, "shop_type"), "is_closed", "0", "is_pass", "0", "created_at", Store.now());
            st.refunds.add(f);
            state(f, "1".equals(type) ? sent ? "101" : "801" : "201");
            if ("801".equals(s(f, "after_state"))) {
                it.addProperty("refunded", "1");
                stock(it, 1);
            }
        }
        return rsn;
    }

    private void revoke(JsonObject f) {
        if (!"101".equals(s(f, "after_state")) && !"201".equals(s(f, "after_state"))) {
            throw fail(400, "当前售后状态不能撤销");
        }
        state(f, "901");
    }

    private void sendBack(JsonObject f, String co, String no) {
        if (!"201".equals(s(f, "after_state"))) {
            throw fail(400, "该售后单无需寄回");
        }
        f.addProperty("kuaidi_company", co);
        f.addProperty("kuaidi_info", no);
        state(f, "301");
    }

    /** ClothesProduct.Fashion: an order item with its shipment and after-sale buttons. */
    private JsonObject fashion(JsonObject x, JsonObject it) {
        JsonObject f = null;
        for (JsonObject y : Store.all(st.refunds, "item_id", s(it, "id"))) {
            f = y;
        }
        int type = n(x, "shop_type");
        return o("id", n(it, "id"), "name", s(it, "name"), "price", s(it, "price"), "size", s(it, "size"), "chi_ma", s(it, "size"),
                "imgurl", s(it, "img"), "fileurl", s(it, "img"), "num", s(it, "num"), "kuai_di_company", s(x, "kuaidi_company"),
                "kuai_di_info", s(x, "kuaidi"), "button", o("button_wu_liu", o("name", "查看物流", "order_type", type,
                        "can_wu_liu_display", s(x, "kuaidi").isEmpty() ? "0" : "1"), "button_refund_submit", o("name", "申请售后", "order_type", type,
                        "can_refund_submit_display", "2".equals(s(x, "pay")) && running(s(it, "id")) == null ? "1" : "0"),
                        "button_refund_info", o("name", "售后详情", "order_type", type, "refund_id", s(f, "id"),
                                "can_refund_info_display", f == null ? "0" : "1")));
    }

    /** RefundDetail of the former after-sales screen: progress lines, revoke button and the return parcel form. */
    private JsonObject former(JsonObject f) {
        JsonObject x = Store.find(st.orders, "order_sn", s(f, "order_sn")), it = item(x, s(f, "item_id"));
        boolean open = s(f, "after_state").matches("[12]01"), back = "201".equals(s(f, "after_state"));
        List<String> li = new ArrayList<>();
        st.msgs.stream().filter(m -> s(f, "refund_sn").equals(s(m, "refund_sn"))).forEach(m -> li.add(0, s(m, "created_at") + " " + s(m, "content")));
        List<JsonObject> cos = new ArrayList<>();
        arr(ship, "companies").forEach(e -> cos.add(o("name", s(e.getAsJsonObject(), "name"))));
        String title = STATES[List.of(STATES).indexOf(s(f, "after_state")) + 1];
        return o("id", n(f, "id"), "title", title, "title1", s(f, "after_time"), "navbar_title", "售后详情", "li", li,
                "body", o("reason", s(f, "reason"), "created_at", s(f, "created_at"), "tui_kuan_money", Store.num(s(f, "refund_money")),
                        "tui_kuan_num", n(it, "num"), "refund_sn", s(f, "refund_sn"), "title", title, "fashion_info", fashion(x, it)),
                "button", o("type", "cancel", "name", "撤销申请", "show", open ? 1 : 0, "tips", "确定撤销该售后申请吗？"),
                "input", back ? List.of(o("type", "kuaidi", "name", "寄回快递", "kuai_di_name", "", "kuai_di_sn", "", "kuaidi_list", cos)) : List.of(),
                "submit", o("type", "kuaidi", "name", "提交", "value", "", "show", back ? 1 : 0, "shang_kuaidi_info", s(f, "kuaidi_info"),
                        "shang_kuaidi_company", s(f, "kuaidi_company")));
    }

    private void state(JsonObject f, String to) {
        f.addProperty("after_state", to);
        f.addProperty("after_time", Store.now());
        f.addProperty("updated_at", Store.now());
        f.addProperty("is_pass", to.matches("[2-8]01") ? "1" : "0");
        f.addProperty("is_closed", to.startsWith("9") ? "1" : "0");
        f.addProperty("close_at", to.startsWith("9") ? Store.now() : "201".equals(to) ? Store.fmt(System.currentTimeMillis() + n(st.cfg, "refund_days") * Store.DAY) : "");
        for (int i = 0; i < STATES.length; i += 2) {
            if (STATES[i].equals(to)) {
                st.msg(Store.find(st.users, "id", s(f, "user_id")), "trade_info", "售后进度", "售后单" + s(f, "refund_sn") + "：" + STATES[i + 1],
                        "order_sn", s(f, "order_sn"), "refund_sn", s(f, "refund_sn"));
            }
        }
    }

    /** RefundResult */
    private JsonObject refund(JsonObject f) {
        JsonObject v = copy(f, "id", "refund_sn", "shop_type", "reason", "kuaidi_company", "kuaidi_info", "type", "after_state",
                "img", "change_chi_ma", "after_time", "is_pass", "is_closed", "close_at", "details_reason", "order_sn", "updated_at");
        JsonObject x = Store.find(st.orders, "order_sn", s(f, "order_sn")), it = item(x, s(f, "item_id")).deepCopy();
        it.addProperty("to_size", s(f, "change_chi_ma"));
        it.addProperty("refund_des", s(f, "refund_money"));
        v.addProperty("after", s(f, "after_state"));
        v.add("product", it);
        v.add("address_info", ship.get("return_address"));
        return v;
    }
}

package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** State and handlers of the shop stand-in (see ShopServer): one handler per path the client calls. */
final class Shop {
    /** A refusal that the client shows: a non-zero code and its message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object run(Req r);
    }

    /** One call: its string params, its uploaded files, and the message the answer carries. */
    static final class Req {
        final Map<String, String> p;
        final Map<String, byte[]> files;
        String msg = "操作成功";

        Req(Map<String, String> p, Map<String, byte[]> files) {
            this.p = p;
            this.files = files;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) {
                throw fail("缺少参数 " + k);
            }
            return v;
        }

        int num(String k, int def) {
            String v = get(k);
            try {
                return v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail("参数 " + k + " 应为数字");
            }
        }
    }

    private static final String[] PROFILE = {"nick_name", "sex", "age", "weddingday", "birthday", "description",
            "groom", "bride", "groom_phone", "bride_phone"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final String base;
    private final JsonObject seed;
    private final Map<String, String[]> regions = new HashMap<>(); // id -> {fid, name, type}
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), sent = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private JsonObject st;
    private int seq;

    Shop(String base) {
        this.base = base;
        try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] b = new char[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                text.append(b, 0, n);
            }
            String json = text.toString().replace("\"files/", "\"" + base + "files/").replace("\"page?", "\"" + base + "page?");
            seed = JsonParser.parseString(json).getAsJsonObject();
            File csv = new File("src/main/assets/region.csv");
            if (csv.exists()) {
                for (String line : Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8)) {
                    String[] f = line.split(",");
                    if (f.length == 4 && f[0].matches("\\d+")) {
                        regions.put(f[0], new String[]{f[1], f[2], f[3]});
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reset();
        on(this::login, "api/login");
        on(this::register, "api/register");
        on(this::sendmsg, "api/sendmsg");
        on(this::setpwd, "api/setpwd");
        on(this::editpwd, "user/editpwd");
        on(this::edituser, "user/edituser");
        on(this::upload, "user/upload");
        on(this::rongToken, "rongcloud/gettoken");
        on(this::rongUser, "rongcloud/getuserinfo");
        on(r -> st.get("app").deepCopy(), "app/upgrade");
        on(this::goodsList, "v2_1_0/goods/goodslist");
        on(this::goodsFilter, "api/goodsfilter");
        on(this::goodsDetail, "goods/detail", "v2_1_0/goods/detail", "v2_1_1/goods/tb_detail");
        on(r -> page(r, sorted(all("goods"), by("click_count", false)), this::goodsItem), "goods/hotgoods");
        on(r -> catTree(all("categories")), "goods/goodscate", "v2_1_1/goods/goodscate", "v2_1_1/goods/ranks");
        on(this::tagGoods, "v2_1_1/goods/tj_goodslist");
        on(this::goodsComments, "goods/commentlist");
        on(r -> st.get("search").deepCopy(), "v2_1_1/search/hot_key");
        on(this::search, "v2_1_1/search/list");
        on(this::shopList, "shop/shoplist");
        on(this::merchantFilter, "api/merchantfilter");
        on(this::shopDetail, "shop/detail", "v2_1_0/article/likegoods");
        on(this::shopGoods, "v2_1_0/shop/goodslist");
        on(r -> page(r, comments("0", "ru_id", shop(r.need("shop_id"))), this::commentView), "shop/commentlist");
        on(this::review, "shop/comment");
        on(r -> collect(r, "store", "store_id", "shops", "shop_id"), "user/collectstore");
        on(r -> collect(r, "goods", "goods_id", "goods", "goods_id"), "user/collectgoods");
        on(r -> collect(r, "article", "article_id", "articles", "article_id"), "v2_1_0/user/collectarticle");
        on(this::collectList, "user/collectlist");
        on(this::cartAdd, "cart/add");
        on(this::cartList, "cart/list");
        on(this::cartEdit, "cart/edit");
        on(this::cartDel, "cart/del");
        on(this::cartCount, "cart/goodsnum");
        on(this::confirm, "order/confirm");
        on(this::submit, "order/submit");
        on(this::toPay, "v2_1_0/order/topay");
        on(this::charge, "v2_1_0/pay/charges");
        on(this::orderList, "user/orderlist");
        on(this::orderDetail, "order/detail");
        on(this::operate, "order/opertion");
        on(this::express, "v2_1_0/order/express");
        on(this::payLog, "v2_1_0/tb/paysuccess");
        on(r -> st.get("causes").deepCopy(), "order/returncause");
        on(this::applyReturn, "order/applyreturn");
        on(this::returnSchedule, "order/returnschedule");
        on(this::cancelReturn, "order/cancelreturn");
        on(this::addressList, "address/list");
        on(this::defaultAddress, "address/default");
        on(this::addressEdit, "address/edit");
        on(this::addressDelete, "address/delete");
        on(this::account, "user/account");
        on(this::coins, "qixicoin/list");
        on(this::bankCards, "user/banklist");
        on(this::banks, "user/bank");
        on(this::addCard, "user/addcard");
        on(this::withdraw, "user/withdraw");
        on(this::coupons, "v2_1_0/user/coupons");
        on(this::claimCoupons, "v2_1_0/user/set_coupons");
        on(r -> st.get("banners").deepCopy(), "v2_1_1/index/banner");
        on(r -> catTree(all("article_cats")), "v2_1_1/index/articlecate");
        on(r -> articles(r, a -> r.get("category_id").isEmpty() || s(a, "cat_id").equals(r.get("category_id"))),
                "v2_1_1/article/articlelist");
        on(r -> articles(r, a -> has(r.get("keywords"), a, "title", "desc", "tag")), "v2_1_1/search/articlelist");
        on(r -> articles(r, a -> s(a, "type").equals("2")), "v2_1_0/car/list");
        on(this::articleComments, "v2_1_0/article/commentlist");
        on(this::postComment, "v2_1_0/article/postcomment");
        on(r -> collected(uidOf(r), "article", article(r.need("article_id"))) ? "1" : "0", "v2_1_0/article/islike");
        on(this::articleStats, "v2_1_1/article/islike");
        on(this::aboutNews, "v2_1_1/article/aboutnews");
        on(this::share, "v2_1_1/user/share");
    }

    private void on(Handler h, String... paths) {
        for (String p : paths) {
            routes.put(p, h);
        }
    }

    // ---- entry points used by ShopServer ----

    synchronized String call(String path, Map<String, String> params, Map<String, byte[]> files) {
        Handler h = routes.get(path);
        JsonObject env = new JsonObject();
        int code = 0;
        String message;
        JsonElement data = JsonNull.INSTANCE;
        if (h == null) {
            code = 404;
            message = "no such path: " + path;
        } else {
            Req r = new Req(params, files);
            try {
                data = tree(h.run(r));
                message = r.msg;
            } catch (Fail f) {
                code = f.code;
                message = f.getMessage();
            } catch (RuntimeException e) {
                code = 1;
                message = "请求参数错误";
            }
        }
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.addProperty("msg", message);
        env.addProperty("code_desc", "");
        env.addProperty("error", code);
        if (!data.isJsonNull()) {
            env.add("data", data);
        }
        return GSON.toJson(env);
    }

    synchronized byte[] file(String name) {
        return uploads.get(name);
    }

    /** The web page behind an article's, goods' or category's url. */
    synchronized String page(Map<String, String> p) {
        JsonObject a = p.containsKey("article_id") ? find("articles", "article_id", p.get("article_id")) : null;
        JsonObject g = p.containsKey("goods_id") ? find("goods", "goods_id", p.get("goods_id")) : null;
        String title = a != null ? s(a, "title") : g != null ? s(g, "goods_name") : "婚品";
        String text = a != null ? s(a, "desc") : g != null ? s(g, "goods_brief") : "";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    synchronized void setVersion(String version) {
        st.getAsJsonObject("app").addProperty("version", version);
    }

    synchronized void reset() {
        st = seed.deepCopy();
        for (String k : new String[]{"carts", "orders", "returns", "collects", "user_coupons", "paylog"}) {
            st.add(k, new JsonArray());
        }
        tokens.clear();
        codes.clear();
        sent.clear();
        uploads.clear();
        seq = 20000;
    }

    synchronized void markPaid(String orderId) {
        JsonObject o = find("orders", "order_id", orderId);
        if (o == null || !s(o, "status").equals("1")) {
            throw new IllegalArgumentException("no unpaid order " + orderId);
        }
        JsonObject c = find("user_coupons", "cou_id", s(o, "pay_coupon"));
        if (c != null && s(c, "is_use").equals("0")) {
            c.addProperty("is_use", "1");
            c.addProperty("status", "1");
            o.addProperty("bonus", s(c, "cou_money"));
            o.addProperty("order_amount", money(Math.max(0, d(o, "order_amount") - d(c, "cou_money"))));
        }
        String now = now();
        status(o, "3");
        set(o, "pay_status", "2", "shipping_status", "1", "pay_time", now, "shipping_time", now,
                "express_no", "EX" + s(o, "order_sn"));
    }

    // ---- helpers ----

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(tree(x));
            }
            return a;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject o(Object... kv) {
        return set(new JsonObject(), kv);
    }

    static JsonObject set(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    /** A copy of o holding only the given keys, "" for those it lacks. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) {
            v.add(k, o.has(k) ? o.get(k).deepCopy() : new JsonPrimitive(""));
        }
        return v;
    }

    static boolean has(String words, JsonObject o, String... keys) {
        if (words.isEmpty()) {
            return true;
        }
        for (String k : keys) {
            if (s(o, k).contains(words)) {
                return true;
            }
        }
        return false;
    }

    private String img(String name) {
        return base + "files/" + name + ".png";
    }

    private String id() {
        return String.valueOf(++seq);
    }

    List<JsonObject> all(String kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray(kind)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    List<JsonObject> where(String kind, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : all(kind)) {
            if (s(x, key).equals(value)) {
                l.add(x);
            }
        }
        return l;
    }

    JsonObject find(String kind, String key, String value) {
        List<JsonObject> l = where(kind, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject need(String kind, String key, String value, String error) {
        JsonObject x = find(kind, key, value);
        if (x == null) {
            throw fail(error);
        }
        return x;
    }

    /** The row of kind with that id that belongs to user u. */
    JsonObject mine(JsonObject u, String kind, String key, String value, String error) {
        JsonObject x = find(kind, key, value);
        if (x == null || !s(x, "user_id").equals(s(u, "user_id"))) {
            throw fail(error);
        }
        return x;
    }

    void remove(String kind, JsonObject x) {
        st.getAsJsonArray(kind).remove(x);
    }

    static <T> List<T> sorted(List<T> l, Comparator<? super T> c) {
        List<T> copy = new ArrayList<>(l);
        copy.sort(c);
        return copy;
    }

    /** Orders by a field, numerically where it holds numbers. */
    static Comparator<JsonObject> by(String key, boolean ascending) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = s(a, key), y = s(b, key);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        return ascending ? c : c.reversed();
    }

    static <T> List<T> newestFirst(List<T> l) {
        List<T> copy = new ArrayList<>(l);
        Collections.reverse(copy);
        return copy;
    }

    interface View {
        JsonObject of(JsonObject x);
    }

    /** One page (now_page, page_number) of items, as the client's PageResult2 / PageResult. */
    JsonObject page(Req r, List<JsonObject> items, View view) {
        int now = Math.max(1, r.num("now_page", 1)), size = Math.max(1, r.num("page_number", 10)), n = items.size();
        JsonArray list = new JsonArray();
        for (int i = (now - 1) * size; i < Math.min(n, now * size); i++) {
            list.add(view.of(items.get(i)));
        }
        return o("now_page", String.valueOf(now), "page_number", String.valueOf(size),
                "page_total", String.valueOf((n + size - 1) / size), "goods_total", String.valueOf(n),
                "article_total", String.valueOf(n), "cat_icon", "", "arr_list", list);
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) {
            if (p.test(x)) {
                out.add(x);
            }
        }
        return out;
    }

    // ---- users ----

    JsonObject user(Req r) {
        String token = r.get("token");
        if (token.isEmpty()) {
            throw new Fail(401, "请先登录");
        }
        JsonObject u = find("users", "user_id", tokens.get(token));
        if (u == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The caller's user id, or "" when the call has no known token. */
    String uidOf(Req r) {
        String uid = tokens.get(r.get("token"));
        return uid == null ? "" : uid;
    }

    JsonObject userView(JsonObject u, String token) {
        JsonObject v = o("user_id", s(u, "user_id"), "uid", s(u, "user_id"), "user_name", s(u, "mobile_phone"),
                "mobile_phone", s(u, "mobile_phone"), "user_picture", s(u, "user_picture"), "reg_time", s(u, "reg_time"),
                "token", token);
        for (String k : PROFILE) {
            v.addProperty(k, s(u, k));
        }
        return v;
    }

    String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "user_id"));
        return token;
    }

    static String mobile(Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) {
            throw fail("手机号格式错误");
        }
        return m;
    }

    void checkCode(Req r, String mobile, String type) {
        String code = r.need("verifycode");
        if (!(type + ":" + code).equals(codes.get(mobile))) {
            throw fail("验证码错误");
        }
        codes.remove(mobile);
    }

    Object login(Req r) {
        JsonObject u = find("users", "mobile_phone", mobile(r));
        if (u == null || !s(u, "password").equals(r.need("password"))) {
            throw fail("手机号或密码错误");
        }
        r.msg = "登录成功";
        return userView(u, login(u));
    }

    Object sendmsg(Req r) {
        String m = mobile(r), type = r.need("type");
        boolean known = find("users", "mobile_phone", m) != null;
        if (type.equals("register") && known) {
            throw fail("该手机号已注册");
        } else if (!type.equals("register") && !known) {
            throw fail("该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(m, type + ":" + code);
        sent.put(m, code);
        System.out.println("[stand-in SMS] to " + m + ": verification code " + code + " (" + type + ")");
        r.msg = "验证码已发送";
        return null;
    }

    Object register(Req r) {
        String m = mobile(r), password = r.need("password");
        if (find("users", "mobile_phone", m) != null) {
            throw fail("该手机号已注册");
        }
        checkCode(r, m, "register");
        String uid = id();
        JsonObject u = o("user_id", uid, "mobile_phone", m, "password", password, "nick_name", "用户" + m.substring(7),
                "reg_time", now(), "user_picture", img("avatar" + uid), "user_money", "0.00", "frozen_money", "0.00",
                "all_qx", "0", "sending_qx", "0", "account_log", new JsonArray(), "coin_log", new JsonArray());
        st.getAsJsonArray("users").add(u);
        r.msg = "注册成功";
        return userView(u, login(u));
    }

    Object setpwd(Req r) {
        String m = mobile(r), password = r.need("password");
        JsonObject u = need("users", "mobile_phone", m, "该手机号未注册");
        checkCode(r, m, "setpwd");
        u.addProperty("password", password);
        r.msg = "密码已重置";
        return userView(u, login(u));
    }

    Object editpwd(Req r) {
        JsonObject u = user(r);
        if (!s(u, "password").equals(r.need("oldpwd"))) {
            throw fail("原密码错误");
        }
        u.addProperty("password", r.need("newpwd"));
        r.msg = "密码修改成功";
        return null;
    }

    Object edituser(Req r) {
        JsonObject u = user(r);
        for (String k : PROFILE) {
            if (r.p.containsKey(k) && r.p.get(k) != null) {
                u.addProperty(k, r.get(k));
            }
        }
        r.msg = "修改成功";
        return userView(u, r.get("token"));
    }

    Object upload(Req r) {
        JsonObject u = user(r);
        byte[] picture = r.files.get("avatar");
        if (picture == null || picture.length == 0) {
            throw fail("请选择头像图片");
        }
        String name = "avatar" + s(u, "user_id") + "-" + id() + ".jpg";
        uploads.put(name, picture);
        u.addProperty("user_picture", base + "files/" + name);
        r.msg = "上传成功";
        return Collections.singletonList(s(u, "user_picture"));
    }

    /** A chat party: a user, or a shop (shops are chatted with by their id). */
    JsonObject party(String id) {
        JsonObject u = find("users", "user_id", id);
        if (u != null) {
            return o("userid", id, "name", s(u, "nick_name"), "portraitUri", s(u, "user_picture"));
        }
        JsonObject shop = need("shops", "shop_id", id, "用户不存在");
        return o("userid", id, "name", s(shop, "shop_name"), "portraitUri", img("shop" + id));
    }

    Object rongToken(Req r) {
        String uid = party(r.need("user_id")).get("userid").getAsString();
        return o("code", "200", "userId", uid, "token", "chat-" + uid);
    }

    Object rongUser(Req r) {
        return party(r.need("user_id"));
    }

    // ---- catalog ----

    List<JsonObject> catTree(List<JsonObject> cats) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cats) {
            out.add(catView(c, "0"));
        }
        return out;
    }

    JsonObject catView(JsonObject c, String parent) {
        String id = s(c, "cat_id"), name = s(c, "cat_name");
        JsonObject v = o("cat_id", id, "cat_name", name, "cat_icon", s(c, "cat_icon"), "cat_icon_cube", s(c, "cat_icon"),
                "cat_desc", name, "keywords", name, "cat_alias_name", name, "share_url", base + "page?cat_id=" + id,
                "parent_id", parent, "sort_order", "0");
        if (c.has("child")) { // a leaf has no child key: the store filter takes a null child for a leaf
            JsonArray kids = new JsonArray();
            for (JsonElement k : c.getAsJsonArray("child")) {
                kids.add(catView(k.getAsJsonObject(), id));
            }
            v.add("child", kids);
            v.add("son_category", kids);
        }
        return v;
    }

    /** The goods category with that id and the ids under it; null for an unknown id. */
    Set<String> catIds(String id) {
        for (JsonObject c : all("categories")) {
            Set<String> ids = new LinkedHashSet<>();
            ids.add(s(c, "cat_id"));
            for (JsonElement k : c.getAsJsonArray("child")) {
                ids.add(s(k.getAsJsonObject(), "cat_id"));
            }
            if (s(c, "cat_id").equals(id)) {
                return ids;
            } else if (ids.contains(id)) {
                return Collections.singleton(id);
            }
        }
        return null;
    }

    JsonObject catOf(String id) {
        for (JsonObject c : all("categories")) {
            if (s(c, "cat_id").equals(id)) {
                return c;
            }
            for (JsonElement k : c.getAsJsonArray("child")) {
                if (s(k.getAsJsonObject(), "cat_id").equals(id)) {
                    return k.getAsJsonObject();
                }
            }
        }
        throw fail("分类不存在");
    }

    JsonObject goods(String id) {
        return need("goods", "goods_id", id, "商品不存在");
    }

    JsonObject shop(String id) {
        return need("shops", "shop_id", id, "店铺不存在");
    }

    JsonObject article(String id) {
        return need("articles", "article_id", id, "文章不存在");
    }

    JsonObject goodsItem(JsonObject g) {
        String id = s(g, "goods_id"), picture = img("goods" + id);
        JsonObject v = pick(g, "goods_id", "goods_name", "market_price", "shop_price", "goods_brief", "cat_id",
                "taobao_url", "click_count", "goods_weight", "add_time", "type");
        return set(v, "promote_price", "0.00", "goods_thumb", picture, "goods_img", picture, "original_img", picture,
                "sort_order", g.get("sort_order").getAsInt(), "user_id", s(g, "shop_id"), "brand_id", "0",
                "shop_title", s(shop(s(g, "shop_id")), "shop_name"));
    }

    Object goodsList(Req r) {
        String cat = r.get("category_id"), kw = r.get("keywords"), sort = r.get("sort");
        Set<String> cats = cat.isEmpty() ? null : catIds(cat);
        if (!cat.isEmpty() && cats == null) {
            throw fail("分类不存在");
        }
        List<JsonObject> l = filter(all("goods"), g -> (cats == null || cats.contains(s(g, "cat_id")))
                && has(kw, g, "goods_name", "goods_brief"));
        if (!sort.matches("shop_price|click_count|add_time")) {
            sort = "sort_order";
        }
        boolean ascending = sort.equals("shop_price") ? !r.get("order").equalsIgnoreCase("desc") : sort.equals("sort_order");
        return page(r, sorted(l, by(sort, ascending)), this::goodsItem);
    }

    Object goodsFilter(Req r) {
        JsonArray order = new JsonArray();
        order.add(o("name", "价格从低到高", "value", "asc"));
        order.add(o("name", "价格从高到低", "value", "desc"));
        JsonArray sort = new JsonArray();
        sort.add(o("name", "默认", "value", "sort_order", "order", new JsonArray()));
        sort.add(o("name", "销量", "value", "click_count", "order", new JsonArray()));
        sort.add(o("name", "新品", "value", "add_time", "order", new JsonArray()));
        sort.add(o("name", "价格", "value", "shop_price", "order", order));
        return o("area", new JsonArray(), "properties", catTree(all("categories")), "sort", sort);
    }

    Object tagGoods(Req r) {
        String tag = r.need("tag_id");
        Set<String> cats = catIds(tag);
        if (cats == null) {
            throw fail("分类不存在");
        }
        JsonObject p = page(r, sorted(filter(all("goods"), g -> cats.contains(s(g, "cat_id"))), by("click_count", false)),
                this::goodsItem);
        p.addProperty("cat_icon", s(catOf(tag), "cat_icon"));
        return p;
    }

    Object goodsDetail(Req r) {
        JsonObject g = goods(r.need("good_id")), shop = shop(s(g, "shop_id"));
        String id = s(g, "goods_id"), uid = uidOf(r);
        g.addProperty("click_count", String.valueOf((int) d(g, "click_count") + 1));
        JsonObject v = goodsItem(g);
        JsonArray gallery = new JsonArray(), desc = new JsonArray(), sizes = new JsonArray(), attrs = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            gallery.add(o("img_url", img("goods" + id + "-" + i)));
        }
        for (int i = 1; i <= 2; i++) {
            desc.add(img("goods" + id + "-desc" + i));
            sizes.add(o("img_url", img("goods" + id + "-desc" + i), "width", 750, "height", 500));
        }
        for (JsonElement a : g.getAsJsonArray("attrs")) {
            attrs.add(set(pick(a.getAsJsonObject(), "id", "attr_value", "sale_price"), "attr_id", "1"));
        }
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject c : filter(all("collects"), c -> s(c, "type").equals("goods") && s(c, "id").equals(id))) {
            JsonObject u = find("users", "user_id", s(c, "user_id"));
            fans.add(o("user_id", s(u, "user_id"), "user_name", s(u, "nick_name"), "user_picture", s(u, "user_picture")));
        }
        List<JsonObject> like = filter(all("goods"), x -> s(x, "cat_id").equals(s(g, "cat_id")) && !x.equals(g));
        if (like.isEmpty()) {
            like = filter(all("goods"), x -> s(x, "shop_id").equals(s(g, "shop_id")) && !x.equals(g));
        }
        List<JsonObject> likeItems = new ArrayList<>();
        for (JsonObject x : like.subList(0, Math.min(4, like.size()))) {
            likeItems.add(goodsItem(x));
        }
        StringBuilder couponText = new StringBuilder();
        for (JsonObject c : all("coupons")) {
            if (s(c, "ru_id").isEmpty() || s(c, "ru_id").equals(s(shop, "shop_id"))) {
                couponText.append(couponText.length() == 0 ? "" : "，").append(s(c, "cou_title"));
            }
        }
        return set(v, "shop_id", s(shop, "shop_id"), "shop_name", s(shop, "shop_name"), "shop_info", s(shop, "shop_name"),
                "shop_logo", img("shop" + s(shop, "shop_id")), "fans_count", fans(shop), "goods_number", s(g, "goods_number"),
                "price", s(g, "shop_price"), "image_url", s(v, "goods_thumb"), "goods_gallery", gallery, "goods_desc", desc,
                "goods_desc_url", base + "page?goods_id=" + id, "goods_desc_wh", sizes, "goods_attr", attrs,
                "comment", summary(comments("0", "goods_id", g)), "is_coupons", couponText.length() > 0 ? "1" : "0",
                "coupons_desc", couponText.toString(), "is_back", "1", "is_shipping", d(shop, "shipping_fee") == 0 ? "1" : "0",
                "buynotes", "支持七天无理由退换", "is_collected", collected(uid, "goods", g), "likeuser_pic", fans,
                "share_url", base + "page?goods_id=" + id, "like_goods", likeItems);
    }

    Object search(Req r) {
        String kw = r.get("keywords");
        Req first = new Req(new HashMap<>(), r.files);
        return o("goods_list", page(first, filter(all("goods"), g -> has(kw, g, "goods_name", "goods_brief")), this::goodsItem),
                "article_list", page(first, filter(all("articles"), a -> has(kw, a, "title", "desc", "tag")),
                        a -> articleView(a, uidOf(r))));
    }

    // ---- shops ----

    String fans(JsonObject shop) {
        return String.valueOf(shop.get("fans").getAsInt()
                + filter(all("collects"), c -> s(c, "type").equals("store") && s(c, "id").equals(s(shop, "shop_id"))).size());
    }

    JsonObject shopInfo(JsonObject shop) {
        String id = s(shop, "shop_id");
        JsonObject v = pick(shop, "shop_id", "shop_name", "shop_title", "shop_keyword", "shop_address", "mobile", "kf_tel",
                "street_desc", "notice", "grade_name");
        return set(v, "id", id, "ru_id", id, "shop_logo", img("shop" + id), "logo_thumb", img("shop" + id),
                "brand_thumb", img("brand" + id), "street_thumb", img("street" + id), "grade", shop.get("grade").getAsInt(),
                "goods_count", String.valueOf(where("goods", "shop_id", id).size()), "fans_count", fans(shop));
    }

    Object shopList(Req r) {
        String cat = r.get("category_id"), city = r.get("city"), area = r.get("area_id"), kw = r.get("keywords");
        Set<String> cats = cat.isEmpty() ? null : catIds(cat);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject shop : filter(all("shops"), x -> (cats == null || cats.contains(s(x, "cat_id")))
                && (city.isEmpty() || s(x, "city").equals(city)) && (area.isEmpty() || s(x, "district").equals(area))
                && has(kw, x, "shop_name", "shop_keyword"))) {
            l.add(shopInfo(shop));
        }
        if (r.get("sort").matches("fans_count|grade|goods_count")) {
            l = sorted(l, by(r.get("sort"), false));
        }
        return page(r, l, x -> x);
    }

    Object merchantFilter(Req r) {
        String city = r.get("city");
        JsonArray area = new JsonArray();
        for (Map.Entry<String, String[]> e : new java.util.TreeMap<>(regions).entrySet()) {
            String[] f = e.getValue();
            if (f[2].equals("3") && (city.isEmpty() || f[0].equals(city))) {
                area.add(o("region_id", e.getKey(), "parent_id", f[0], "region_name", f[1], "region_type", f[2]));
            }
        }
        JsonArray sort = new JsonArray();
        String[][] names = {{"默认排序", ""}, {"人气最高", "fans_count"}, {"评分最高", "grade"}, {"商品最多", "goods_count"}};
        for (String[] n : names) {
            sort.add(o("name", n[0], "value", n[1], "order", new JsonArray()));
        }
        return o("area", area, "properties", catTree(all("categories")), "sort", sort);
    }

    Object shopDetail(Req r) {
        JsonObject shop = shop(r.need("shop_id")), v = shopInfo(shop);
        v.remove("id");
        v.remove("ru_id");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : where("goods", "shop_id", s(shop, "shop_id"))) {
            goods.add(goodsItem(g));
        }
        return set(v, "is_collected", collected(uidOf(r), "store", shop), "shop_comment",
                summary(comments("0", "ru_id", shop)), "shop_goods", goods);
    }

    Object shopGoods(Req r) {
        JsonObject shop = shop(r.need("shop_id"));
        return o("brand_thumb", img("brand" + s(shop, "shop_id")),
                "shop_goods", page(r, where("goods", "shop_id", s(shop, "shop_id")), this::goodsItem));
    }

    // ---- comments ----

    /** Comments of a type ("0" goods/shop, "1" article) on one goods, shop or article, newest first. */
    List<JsonObject> comments(String type, String key, JsonObject on) {
        String id = s(on, type.equals("1") ? "article_id" : key.equals("ru_id") ? "shop_id" : "goods_id");
        return newestFirst(filter(all("comments"), c -> s(c, "comment_type").equals(type) && s(c, key).equals(id)));
    }

    JsonObject commentView(JsonObject c) {
        JsonObject u = find("users", "user_id", s(c, "user_id"));
        return set(c.deepCopy(), "user_name", s(u, "nick_name"), "user_picture", s(u, "user_picture"),
                "add_date", s(c, "add_time").substring(0, 10), "comment_time", s(c, "add_time"));
    }

    JsonObject summary(List<JsonObject> cs) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cs.subList(0, Math.min(3, cs.size()))) {
            list.add(commentView(c));
        }
        String n = String.valueOf(cs.size());
        return o("comment_count", n, "count", n, "article_total", n, "comment_data", list, "arr_list", list);
    }

    Object goodsComments(Req r) {
        return page(r, comments("0", "goods_id", goods(r.need("good_id"))), this::commentView);
    }

    Object articleComments(Req r) {
        List<JsonObject> cs = comments("1", "id_value", article(r.need("article_id")));
        return o("comment_count", String.valueOf(cs.size()), "comment_data", page(r, cs, this::commentView));
    }

    Object postComment(Req r) {
        JsonObject u = user(r), a = article(r.need("article_id"));
        st.getAsJsonArray("comments").add(o("comment_id", id(), "comment_type", "1", "id_value", s(a, "article_id"),
                "goods_id", "", "ru_id", "", "order_id", "", "user_id", s(u, "user_id"), "content", r.need("message"),
                "comment_rank", "5", "add_time", now()));
        r.msg = "评论成功";
        return null;
    }

    /** shop/comment: the review of a received order, one comment per goods. */
    Object review(Req r) {
        JsonObject u = user(r), req = JsonParser.parseString(r.need("json")).getAsJsonObject();
        JsonObject order = mine(u, "orders", "order_id", s(req, "order_id"), "订单不存在");
        if (!s(order, "status").equals("4")) {
            throw fail("该订单暂不能评价");
        }
        JsonArray list = req.has("comment") ? req.getAsJsonArray("comment") : new JsonArray();
        if (list.size() == 0) {
            throw fail("请填写评价");
        }
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            String rank = s(c, "comment_rank"), goodsId = s(c, "goods_id");
            if (filter(goodsOf(order), g -> s(g, "goods_id").equals(goodsId)).isEmpty()) {
                throw fail("订单中没有该商品");
            } else if (s(c, "content").trim().isEmpty()) {
                throw fail("请填写评价内容");
            }
            added.add(o("comment_id", id(), "comment_type", "0", "id_value", goodsId, "goods_id", goodsId,
                    "ru_id", s(order, "ru_id"), "order_id", s(order, "order_id"), "user_id", s(u, "user_id"),
                    "content", s(c, "content").trim(), "comment_rank", rank.matches("[1-5]") ? rank : "5", "add_time", now()));
        }
        for (JsonObject c : added) {
            st.getAsJsonArray("comments").add(c);
        }
        order.addProperty("status", "5");
        r.msg = "评价成功";
        return null;
    }

    // ---- collections ----

    boolean collected(String uid, String type, JsonObject on) {
        String id = s(on, type.equals("store") ? "shop_id" : type + "_id");
        return !filter(all("collects"), c -> s(c, "user_id").equals(uid) && s(c, "type").equals(type)
                && s(c, "id").equals(id)).isEmpty();
    }

    Object collect(Req r, String type, String param, String kind, String key) {
        JsonObject u = user(r), on = need(kind, key, r.need(param), "收藏对象不存在");
        String uid = s(u, "user_id"), op = r.need("opration");
        boolean had = collected(uid, type, on);
        if (op.equals("1")) {
            if (had) {
                throw fail("已经收藏过了");
            }
            st.getAsJsonArray("collects").add(o("user_id", uid, "type", type, "id", s(on, key)));
            r.msg = "收藏成功";
        } else if (op.equals("2")) {
            if (!had) {
                throw fail("尚未收藏");
            }
            for (JsonObject c : all("collects")) {
                if (s(c, "user_id").equals(uid) && s(c, "type").equals(type) && s(c, "id").equals(s(on, key))) {
                    remove("collects", c);
                }
            }
            r.msg = "已取消收藏";
        } else {
            throw fail("opration 应为 1 或 2");
        }
        return null;
    }

    Object collectList(Req r) {
        String uid = s(user(r), "user_id"), type = r.need("type");
        String[] kinds = {"goods", "store", "article"};
        if (!type.matches("[123]")) {
            throw fail("type 应为 1、2 或 3");
        }
        String kind = kinds[Integer.parseInt(type) - 1];
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : newestFirst(filter(all("collects"), c -> s(c, "user_id").equals(uid) && s(c, "type").equals(kind)))) {
            String id = s(c, "id");
            l.add(kind.equals("goods") ? goodsItem(goods(id)) : kind.equals("store") ? shopInfo(shop(id)) : articleView(article(id), uid));
        }
        return page(r, l, x -> x);
    }

    // ---- articles ----

    JsonObject articleView(JsonObject a, String uid) {
        String id = s(a, "article_id"), url = base + "page?article_id=" + id;
        JsonObject cat = find("article_cats", "cat_id", s(a, "cat_id"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement g : a.getAsJsonArray("goods")) {
            goods.add(goodsItem(goods(g.getAsString())));
        }
        JsonObject v = pick(a, "article_id", "title", "second_title", "cat_id", "desc", "shop_id", "type", "author", "tag");
        return set(v, "article_thumb", img("article" + id), "article_thumb_two", img("article" + id + "-2"),
                "article_href", url, "url", url, "share_url", url, "category", s(cat, "cat_name"),
                "is_collected", collected(uid, "article", a), "collect_num", likes(a), "avatar_url", img("author" + id),
                "good_list", goods);
    }

    String likes(JsonObject a) {
        return String.valueOf(a.get("like_num").getAsInt() + filter(all("collects"),
                c -> s(c, "type").equals("article") && s(c, "id").equals(s(a, "article_id"))).size());
    }

    Object articles(Req r, Predicate<JsonObject> p) {
        String uid = uidOf(r);
        return page(r, sorted(filter(all("articles"), p), by("add_time", false)), a -> articleView(a, uid));
    }

    Object articleStats(Req r) {
        JsonObject a = article(r.need("article_id"));
        return o("is_collect", collected(uidOf(r), "article", a) ? "1" : "0", "like_num", likes(a),
                "share_num", s(a, "share_num"), "comment_num", String.valueOf(comments("1", "id_value", a).size()));
    }

    Object aboutNews(Req r) {
        String id = r.get("article_id"), cat = r.get("cat_id").isEmpty() ? s(article(id), "cat_id") : r.get("cat_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : filter(all("articles"), a -> s(a, "cat_id").equals(cat) && !s(a, "article_id").equals(id))) {
            l.add(articleView(a, uidOf(r)));
        }
        return l.subList(0, Math.min(5, l.size()));
    }

    Object share(Req r) {
        if (!r.get("type").equals("article")) {
            throw fail("type 参数错误");
        }
        JsonObject a = article(r.need("id"));
        a.addProperty("share_num", a.get("share_num").getAsInt() + 1);
        return null;
    }

    // ---- cart ----

    JsonObject cartView(JsonObject c) {
        JsonObject g = goods(s(c, "goods_id"));
        return set(pick(c, "cart_id", "goods_id", "goods_number", "goods_price", "goods_attr", "add_time"),
                "market_price", s(g, "market_price"), "goods_name", s(g, "goods_name"), "goods_thumb", img("goods" + s(g, "goods_id")));
    }

    Object cartAdd(Req r) {
        JsonObject u = user(r), g = goods(r.need("goods_id"));
        int qty = r.num("quantity", 1);
        String attrId = r.get("goods_attr"), attr = "", price = s(g, "shop_price");
        if (qty < 1) {
            throw fail("数量至少为 1");
        }
        if (!attrId.isEmpty()) {
            JsonObject a = null;
            for (JsonElement e : g.getAsJsonArray("attrs")) {
                a = s(e.getAsJsonObject(), "id").equals(attrId) ? e.getAsJsonObject() : a;
            }
            if (a == null) {
                throw fail("商品规格不存在");
            }
            attr = s(a, "attr_value");
            price = s(a, "sale_price");
        }
        for (JsonObject c : where("carts", "user_id", s(u, "user_id"))) {
            if (s(c, "goods_id").equals(s(g, "goods_id")) && s(c, "attr_id").equals(attrId)) {
                c.addProperty("goods_number", String.valueOf(Integer.parseInt(s(c, "goods_number")) + qty));
                r.msg = "已加入购物车";
                return o("cart_id", s(c, "cart_id"));
            }
        }
        String id = id();
        st.getAsJsonArray("carts").add(o("cart_id", id, "user_id", s(u, "user_id"), "goods_id", s(g, "goods_id"),
                "shop_id", s(g, "shop_id"), "attr_id", attrId, "goods_attr", attr, "goods_price", price,
                "goods_number", String.valueOf(qty), "add_time", now()));
        r.msg = "已加入购物车";
        return o("cart_id", id);
    }

    /** Rows grouped by shop, in the order the shops first appear. */
    static Map<String, List<JsonObject>> byShop(List<JsonObject> rows) {
        Map<String, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject c : rows) {
            m.computeIfAbsent(s(c, "shop_id"), k -> new ArrayList<>()).add(c);
        }
        return m;
    }

    /** The user's cart rows named in a list of ids ("12, 34"). */
    List<JsonObject> cartRows(JsonObject u, String ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids.split("[,\\s]+")) {
            if (!id.isEmpty()) {
                rows.add(mine(u, "carts", "cart_id", id, "购物车中没有该商品"));
            }
        }
        if (rows.isEmpty()) {
            throw fail("购物车为空");
        }
        return rows;
    }

    Object cartList(Req r) {
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byShop(where("carts", "user_id", s(user(r), "user_id"))).entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonObject c : e.getValue()) {
                list.add(cartView(c));
            }
            groups.add(o("shop_id", e.getKey(), "shop_name", s(shop(e.getKey()), "shop_name"), "goods_list", list));
        }
        Req whole = new Req(new HashMap<>(), r.files);
        whole.p.put("page_number", String.valueOf(Math.max(1, groups.size())));
        return page(whole, groups, x -> x);
    }

    Object cartEdit(Req r) {
        JsonObject c = mine(user(r), "carts", "cart_id", r.need("id"), "购物车中没有该商品");
        int qty = r.num("quantity", 0);
        if (qty < 1) {
            throw fail("数量至少为 1");
        }
        c.addProperty("goods_number", String.valueOf(qty));
        r.msg = "修改成功";
        return null;
    }

    Object cartDel(Req r) {
        for (JsonObject c : cartRows(user(r), r.need("id"))) {
            remove("carts", c);
        }
        r.msg = "删除成功";
        return null;
    }

    Object cartCount(Req r) {
        int n = 0;
        for (JsonObject c : where("carts", "user_id", uidOf(r))) {
            n += Integer.parseInt(s(c, "goods_number"));
        }
        return String.valueOf(n);
    }

    // ---- orders ----

    JsonObject orderGoods(JsonObject c, String recId) {
        JsonObject g = goods(s(c, "goods_id"));
        double price = d(c, "goods_price"), subtotal = price * Integer.parseInt(s(c, "goods_number"));
        return o("rec_id", recId, "user_id", s(c, "user_id"), "cart_id", s(c, "cart_id"), "add_time", s(c, "add_time"),
                "extension_code", "", "goods_id", s(g, "goods_id"), "ru_id", s(c, "shop_id"), "warehouse_id", "0",
                "is_shipping", d(shop(s(c, "shop_id")), "shipping_fee") == 0 ? "1" : "0", "is_refound", "0", "back_status", "0",
                "goods_name", s(g, "goods_name"), "goods_number", s(c, "goods_number"), "market_price", s(g, "market_price"),
                "goods_price", money(price), "goods_attr", s(c, "goods_attr"), "goods_thumb", img("goods" + s(g, "goods_id")),
                "goodsWeight", s(g, "goods_weight"), "formated_goods_price", "￥" + money(price),
                "formated_market_price", "￥" + s(g, "market_price"), "formated_subtotal", "￥" + money(subtotal),
                "subtotal", money(subtotal));
    }

    static List<JsonObject> goodsOf(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("order_goods")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** One order's status: 1 unpaid, 3 shipped (to receive), 4 received (to review), 5 reviewed, 6 cancelled. */
    static void status(JsonObject order, String code) {
        order.addProperty("status", code);
        order.addProperty("order_status", code);
    }

    Object confirm(Req r) {
        JsonObject u = user(r);
        if (!r.get("address_id").isEmpty()) {
            mine(u, "addresses", "address_id", r.get("address_id"), "收货地址不存在");
        }
        List<JsonObject> shops = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, List<JsonObject>> e : byShop(cartRows(u, r.get("cart_id"))).entrySet()) {
            JsonObject shop = shop(e.getKey());
            JsonArray list = new JsonArray();
            double sum = 0, fee = d(shop, "shipping_fee");
            for (JsonObject c : e.getValue()) {
                JsonObject og = orderGoods(c, "");
                sum += d(og, "subtotal");
                list.add(og);
            }
            total += sum + fee;
            shops.add(o("ru_id", e.getKey(), "ru_name", s(shop, "shop_name"), "shipping_desc", fee == 0 ? "包邮" : "快递 ￥" + money(fee),
                    "shipping_fee", money(fee), "shipping_type", "1", "amount", money(sum + fee), "goods_price_amount", money(sum),
                    "goods_list", list, "shipping", o("shipping_id", "1", "shipping_name", "快递", "shipping_fee", money(fee),
                            "format_shipping_fee", "￥" + money(fee))));
        }
        return o("goods", shops, "total_amount", money(total), "format_total_amount", "￥" + money(total));
    }

    /** order/submit: the chosen cart rows become one order per shop; the first order's id is answered. */
    Object submit(Req r) {
        JsonObject u = user(r), req = JsonParser.parseString(r.need("json")).getAsJsonObject();
        JsonObject address = find("addresses", "address_id", s(req, "address_id"));
        if (address == null || !s(address, "user_id").equals(s(u, "user_id"))) {
            throw fail("请选择收货地址");
        }
        StringBuilder ids = new StringBuilder();
        Map<String, String> notes = new HashMap<>();
        for (JsonElement e : req.has("goods_list") ? req.getAsJsonArray("goods_list") : new JsonArray()) {
            JsonObject group = e.getAsJsonObject();
            notes.put(s(group, "shop_id"), s(group, "message"));
            for (JsonElement x : group.has("goods") ? group.getAsJsonArray("goods") : new JsonArray()) {
                ids.append(s(x.getAsJsonObject(), "cart_id")).append(',');
            }
        }
        JsonArray orderIds = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byShop(cartRows(u, ids.toString())).entrySet()) {
            JsonObject shop = shop(e.getKey());
            JsonArray list = new JsonArray();
            double sum = 0, fee = d(shop, "shipping_fee");
            for (JsonObject c : e.getValue()) {
                JsonObject og = orderGoods(c, id());
                sum += d(og, "subtotal");
                list.add(og);
                remove("carts", c);
            }
            String id = id(), now = now();
            JsonObject order = o("order_id", id, "order_sn", now.replaceAll("\\D", "") + id, "user_id", s(u, "user_id"),
                    "add_time", now, "confirm_time", now, "pay_time", "", "shipping_time", "", "finish_time", "",
                    "shipping_status", "0", "pay_status", "0", "consignee", s(address, "consignee"), "mobile", s(address, "mobile"),
                    "address", s(address, "province_name") + s(address, "city_name") + s(address, "district_name") + s(address, "address"),
                    "goods_amount", money(sum), "shipping_fee", money(fee), "bonus", "0.00", "integral_money", "0.00",
                    "order_amount", money(sum + fee), "ru_id", e.getKey(), "shop_name", s(shop, "shop_name"),
                    "shop_mobile", s(shop, "mobile"), "goods_number", String.valueOf(list.size()), "message",
                    notes.containsKey(e.getKey()) ? notes.get(e.getKey()) : "", "delivery_url", "", "order_goods", list);
            status(order, "1");
            st.getAsJsonArray("orders").add(order);
            orderIds.add(id);
        }
        r.msg = "订单提交成功";
        return o("order_id", orderIds.get(0), "order_ids", orderIds);
    }

    List<JsonObject> usable(JsonObject u, JsonObject order) {
        return filter(where("user_coupons", "user_id", s(u, "user_id")), c -> s(c, "is_use").equals("0")
                && d(c, "cou_man") <= d(order, "goods_amount") && (s(c, "type").equals("1") || s(c, "ru_id").equals(s(order, "ru_id"))));
    }

    static JsonObject couponView(JsonObject c) {
        return pick(c, "cou_id", "cou_man", "cou_money", "cou_title", "date", "type", "status", "is_use");
    }

    JsonObject unpaid(Req r) {
        JsonObject order = mine(user(r), "orders", "order_id", r.need("order_id"), "订单不存在");
        if (!s(order, "status").equals("1")) {
            throw fail("订单已支付或已关闭");
        }
        return order;
    }

    Object toPay(Req r) {
        JsonObject order = unpaid(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : usable(user(r), order)) {
            list.add(couponView(c));
        }
        JsonObject row = set(order.deepCopy(), "total_amount", s(order, "goods_amount"), "all_money", s(order, "goods_amount"),
                "ship_fee", s(order, "shipping_fee"), "ship_money", s(order, "shipping_fee"),
                "real_pay", s(order, "order_amount"), "pay_money", s(order, "order_amount"));
        return o("order", row, "coupons", o("count", String.valueOf(list.size()), "coupons_list", list, "arr_list", list));
    }

    /** v2_1_0/pay/charges: a charge for the payment stand-in; the order stays unpaid until markPaid. */
    Object charge(Req r) {
        JsonObject order = unpaid(r);
        String channel = r.need("channel"), couponId = r.get("coupons_id"), sn = s(order, "order_sn");
        if (!channel.matches("alipay|wx")) {
            throw fail("不支持的支付方式");
        }
        double off = 0;
        if (!couponId.isEmpty()) {
            List<JsonObject> c = filter(usable(user(r), order), x -> s(x, "cou_id").equals(couponId));
            if (c.isEmpty()) {
                throw fail("优惠券不可用");
            }
            off = d(c.get(0), "cou_money");
        }
        order.addProperty("pay_coupon", couponId);
        long cents = Math.round(Math.max(0.01, d(order, "order_amount") - off) * 100);
        return o("id", "ch_" + id(), "object", "charge", "livemode", false, "paid", false, "app", "app_stand_in",
                "channel", channel, "order_no", sn, "amount", cents, "currency", "cny", "subject", s(order, "shop_name"),
                "body", "订单 " + sn, "created", System.currentTimeMillis() / 1000, "credential",
                o("object", "credential", channel, o("order_no", sn, "amount", cents)));
    }

    Object orderList(Req r) {
        String uid = s(user(r), "user_id"), tab = r.get("order_status").isEmpty() ? "0" : r.get("order_status");
        if (!tab.matches("[0-4]")) {
            throw fail("order_status 参数错误");
        }
        if (tab.equals("2")) { // the client lists after-sale requests under status 2 (rows keyed by ret_id)
            return page(r, newestFirst(filter(where("returns", "user_id", uid), x -> !s(x, "return_status").equals("4"))),
                    JsonObject::deepCopy);
        }
        String shown = new String[]{"1345", "1", "", "3", "45"}[Integer.parseInt(tab)];
        return page(r, newestFirst(filter(where("orders", "user_id", uid), x -> shown.contains(s(x, "status")))),
                JsonObject::deepCopy);
    }

    /** order/detail: as the order, with goods prices carrying their currency sign (the return screen drops it). */
    Object orderDetail(Req r) {
        JsonObject order = mine(user(r), "orders", "order_id", r.need("order_id"), "订单不存在").deepCopy();
        for (JsonObject g : goodsOf(order)) {
            g.addProperty("goods_price", s(g, "formated_goods_price"));
        }
        return order;
    }

    Object operate(Req r) {
        JsonObject order = mine(user(r), "orders", "order_id", r.need("order_id"), "订单不存在");
        String type = r.need("type"), now = s(order, "status");
        if (type.equals("cancel")) {
            if (!now.equals("1")) {
                throw fail("只能取消未付款的订单");
            }
            status(order, "6");
            r.msg = "订单已取消";
        } else if (type.equals("del")) {
            if (!now.matches("[1456]")) {
                throw fail("该订单不能删除");
            }
            remove("orders", order);
            r.msg = "订单已删除";
        } else if (type.equals("affirm")) {
            if (!now.equals("3")) {
                throw fail("该订单不能确认收货");
            }
            status(order, "4");
            set(order, "shipping_status", "2", "finish_time", now());
            r.msg = "已确认收货";
        } else {
            throw fail("type 应为 cancel、del 或 affirm");
        }
        return null;
    }

    Object express(Req r) {
        JsonObject order = mine(user(r), "orders", "order_id", r.need("order_id"), "订单不存在");
        if (!s(order, "status").matches("[345]")) {
            throw fail("订单尚未发货");
        }
        boolean signed = !s(order, "status").equals("3");
        int count = 0;
        for (JsonObject g : goodsOf(order)) {
            count += Integer.parseInt(s(g, "goods_number"));
        }
        JsonArray list = new JsonArray();
        if (signed) {
            list.add(o("time", s(order, "finish_time"), "status", "已签收"));
        }
        list.add(o("time", s(order, "shipping_time"), "status", s(order, "shop_name") + " 已发货"));
        return o("number", s(order, "express_no"), "experss", "同城快递", "tel", "400-000-0000",
                "deliverystatus", signed ? "3" : "1", "issign", signed ? "1" : "0", "goods_number", String.valueOf(count),
                "goods_thumb", s(goodsOf(order).get(0), "goods_thumb"), "type", "stand-in", "list", list);
    }

    Object payLog(Req r) {
        st.getAsJsonArray("paylog").add(o("uid", r.need("uid"), "oid", r.need("oid"), "plat", r.get("plat"), "time", now()));
        return null;
    }

    // ---- after-sale ----

    Object applyReturn(Req r) {
        JsonObject u = user(r), order = null, goods = null;
        String recId = r.need("rec_id");
        for (JsonObject x : where("orders", "user_id", s(u, "user_id"))) {
            for (JsonObject g : goodsOf(x)) {
                if (s(g, "rec_id").equals(recId)) {
                    order = x;
                    goods = g;
                }
            }
        }
        if (goods == null) {
            throw fail("订单商品不存在");
        } else if (!s(order, "status").matches("[345]")) {
            throw fail("订单未付款，不能申请售后");
        } else if (!s(goods, "is_refound").equals("0")) {
            throw fail("该商品已在售后中");
        } else if (!r.need("return_type").matches("[12]")) {
            throw fail("return_type 应为 1 或 2");
        }
        JsonObject cause = need("causes", "cause_id", r.need("cause_id"), "请选择退货原因");
        set(goods, "is_refound", "1", "back_status", "1");
        JsonObject ret = pick(order, "order_id", "user_id", "pay_status", "shipping_status", "order_amount", "ru_id", "shop_name",
                "integral_money", "bonus", "delivery_url");
        JsonArray one = new JsonArray();
        one.add(goods.deepCopy());
        set(ret, "ret_id", id(), "rec_id", recId, "return_type", r.get("return_type"), "cause_name", s(cause, "cause_name"),
                "return_brief", r.get("return_brief"), "add_time", now(), "cancel_time", "", "reimburse_status", "0",
                "refound_status", "0", "return_status", "0", "order_status", s(order, "status"), "status", "2",
                "goods_amount", s(goods, "subtotal"), "should_return", s(goods, "subtotal"), "actual_return", "0.00",
                "shipping_fee", "0.00", "goods_number", "1", "order_goods", one);
        st.getAsJsonArray("returns").add(ret);
        r.msg = "售后申请已提交";
        return o("ret_id", s(ret, "ret_id"));
    }

    Object returnSchedule(Req r) {
        JsonObject ret = need("returns", "ret_id", r.need("ret_id"), "售后申请不存在");
        boolean cancelled = s(ret, "return_status").equals("4");
        List<JsonObject> steps = new ArrayList<>();
        steps.add(cancelled ? o("title", "申请已撤销", "content", "您已撤销本次售后申请", "date", s(ret, "cancel_time"), "status", "2")
                : o("title", "等待商家处理", "content", "商家将在 48 小时内处理您的申请", "date", s(ret, "add_time"), "status", "2"));
        steps.add(o("title", "提交申请", "content", (s(ret, "return_type").equals("1") ? "退货退款：" : "换货：")
                + s(ret, "cause_name") + " " + s(ret, "return_brief"), "date", s(ret, "add_time"), "status", "1"));
        return page(r, steps, x -> x);
    }

    Object cancelReturn(Req r) {
        JsonObject ret = mine(user(r), "returns", "ret_id", r.need("ret_id"), "售后申请不存在");
        if (s(ret, "return_status").equals("4")) {
            throw fail("该申请已撤销");
        }
        set(ret, "return_status", "4", "cancel_time", now());
        JsonObject order = find("orders", "order_id", s(ret, "order_id"));
        for (JsonObject g : order == null ? new ArrayList<JsonObject>() : goodsOf(order)) {
            if (s(g, "rec_id").equals(s(ret, "rec_id"))) {
                set(g, "is_refound", "0", "back_status", "0");
            }
        }
        r.msg = "已撤销申请";
        return null;
    }

    // ---- addresses ----

    String region(String id, String type) {
        String[] f = regions.get(id);
        if (regions.isEmpty()) {
            return "";
        } else if (f == null || !f[2].equals(type)) {
            throw fail("地区不存在");
        }
        return f[1];
    }

    /** Keeps exactly one default among the user's addresses: the given one, else the first. */
    void oneDefault(String uid, JsonObject chosen) {
        List<JsonObject> l = where("addresses", "user_id", uid);
        if (chosen == null && !filter(l, a -> a.get("isdefault").getAsInt() == 1).isEmpty()) {
            return;
        }
        for (JsonObject a : l) {
            a.addProperty("isdefault", a == chosen || (chosen == null && a == l.get(0)) ? 1 : 0);
        }
    }

    Object addressList(Req r) {
        List<JsonObject> l = where("addresses", "user_id", s(user(r), "user_id"));
        return page(r, sorted(l, by("isdefault", false)), JsonObject::deepCopy);
    }

    Object defaultAddress(Req r) {
        List<JsonObject> l = filter(where("addresses", "user_id", s(user(r), "user_id")), a -> a.get("isdefault").getAsInt() == 1);
        if (l.isEmpty()) {
            throw fail("暂无收货地址");
        }
        return l.get(0).deepCopy();
    }

    Object addressEdit(Req r) {
        JsonObject u = user(r);
        String uid = s(u, "user_id"), id = r.get("address_id");
        JsonObject a = id.isEmpty() ? o("address_id", id(), "user_id", uid, "isdefault", 0) : mine(u, "addresses", "address_id", id, "地址不存在");
        String province = r.need("province"), city = r.need("city"), district = r.need("district");
        set(a, "consignee", r.need("name"), "mobile", r.need("mobile"), "address", r.need("address"),
                "province", Integer.parseInt(province), "city", Integer.parseInt(city), "district", Integer.parseInt(district),
                "province_name", region(province, "1"), "city_name", region(city, "2"), "district_name", region(district, "3"));
        if (id.isEmpty()) {
            st.getAsJsonArray("addresses").add(a);
        }
        oneDefault(uid, r.get("isdefault").equals("1") ? a : null);
        r.msg = "保存成功";
        return a.deepCopy();
    }

    Object addressDelete(Req r) {
        JsonObject u = user(r);
        remove("addresses", mine(u, "addresses", "address_id", r.need("address_id"), "地址不存在"));
        oneDefault(s(u, "user_id"), null);
        r.msg = "删除成功";
        return null;
    }

    // ---- wallet, bank cards, coupons ----

    Object account(Req r) {
        JsonObject u = user(r);
        return o("user_money", s(u, "user_money"), "available_money", s(u, "user_money"), "frozen_money", s(u, "frozen_money"),
                "account_log", page(r, newestFirst(list(u, "account_log")), JsonObject::deepCopy));
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    Object coins(Req r) {
        JsonObject u = user(r), p = page(r, newestFirst(list(u, "coin_log")), JsonObject::deepCopy);
        int all = Integer.parseInt(s(u, "all_qx")), sending = Integer.parseInt(s(u, "sending_qx"));
        return set(p, "all_qx", String.valueOf(all), "yes_qx", String.valueOf(all - sending), "sending_qx", String.valueOf(sending));
    }

    JsonObject cardView(JsonObject c) {
        JsonObject bank = find("banks", "bankid", s(c, "bankid")), v = pick(c, "id", "user_id", "bank_user_name", "bank_region", "bankid");
        String card = s(c, "card");
        return set(v, "bank_name", s(bank, "bank_name"), "logo", s(bank, "logo"), "bank_card", card.substring(card.length() - 4));
    }

    Object bankCards(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where("cards", "user_id", s(user(r), "user_id"))) {
            l.add(cardView(c));
        }
        return l;
    }

    Object banks(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : all("banks")) {
            l.add(set(b.deepCopy(), "bank_id", s(b, "bankid")));
        }
        return l;
    }

    Object addCard(Req r) {
        JsonObject u = user(r);
        String card = r.need("card").replace(" ", ""), holder = r.need("username");
        JsonObject bank = need("banks", "bankid", r.need("bankid"), "请选择银行");
        if (!card.matches("\\d{12,19}")) {
            throw fail("银行卡号格式错误");
        } else if (!filter(where("cards", "user_id", s(u, "user_id")), c -> s(c, "card").equals(card)).isEmpty()) {
            throw fail("该银行卡已添加");
        }
        st.getAsJsonArray("cards").add(o("id", id(), "user_id", s(u, "user_id"), "bankid", s(bank, "bankid"),
                "bank_user_name", holder, "card", card, "bank_region", r.get("province") + r.get("city") + r.get("branch")));
        r.msg = "添加成功";
        return null;
    }

    /** user/withdraw: bank_id is the card's id, or (after the card picker) its bank's id. */
    Object withdraw(Req r) {
        JsonObject u = user(r);
        String text = r.need("amount"), bankId = r.need("bank_id");
        List<JsonObject> cards = where("cards", "user_id", s(u, "user_id"));
        List<JsonObject> card = filter(cards, c -> s(c, "id").equals(bankId));
        card = card.isEmpty() ? filter(cards, c -> s(c, "bankid").equals(bankId)) : card;
        if (card.isEmpty()) {
            throw fail("请选择银行卡");
        } else if (!text.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(text) <= 0) {
            throw fail("提现金额错误");
        }
        double amount = Double.parseDouble(text);
        if (amount > d(u, "user_money")) {
            throw fail("余额不足");
        }
        JsonObject view = cardView(card.get(0));
        set(u, "user_money", money(d(u, "user_money") - amount), "frozen_money", money(d(u, "frozen_money") + amount));
        u.getAsJsonArray("account_log").add(o("type", "2", "change_type", "提现", "date", now(),
                "desc", "提现到" + s(view, "bank_name") + "(" + s(view, "bank_card") + ")", "amount", money(amount)));
        r.msg = "提现申请已提交";
        return null;
    }

    Object coupons(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where("user_coupons", "user_id", s(user(r), "user_id"))) {
            l.add(couponView(c));
        }
        return l;
    }

    Object claimCoupons(Req r) {
        String uid = s(user(r), "user_id");
        int n = 0;
        for (JsonObject t : all("coupons")) {
            if (filter(where("user_coupons", "user_id", uid), c -> s(c, "tpl").equals(s(t, "id"))).isEmpty()) {
                st.getAsJsonArray("user_coupons").add(set(pick(t, "cou_title", "cou_man", "cou_money", "date", "type", "ru_id"),
                        "cou_id", id(), "tpl", s(t, "id"), "user_id", uid, "status", "0", "is_use", "0"));
                n++;
            }
        }
        if (n == 0) {
            throw fail("优惠券已领取过了");
        }
        r.msg = "成功领取 " + n + " 张优惠券";
        return null;
    }
}

/*
 * Imitates the shop's HTTP API with an in-memory JSON store. The constructor copies seed.json,
 * rewriting its relative "files/" and "page?" links under base, loads the app's region table when
 * it can, and maps each client path to a handler. call looks the path up, runs the handler on a
 * Req, turns the result into JSON with tree, and wraps it in an envelope whose code is 0, the
 * Fail's own code (401 for a missing or stale token), or 1 for any other runtime error. Handlers
 * read and change the rows in st directly, and new rows take their ids from the single counter
 * seq, which reset rewinds along with the seed, tokens, codes and uploads. Every entry point is
 * synchronized, so each call runs alone against this shared state.
 */
package stubserver;

import com.google.gson.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

/** State and handlers of the shop stand-in (see ShopServer): a handler for each path the client calls. */
final class Shop {
	/** A refusal the client shows: a non-zero code and its message. */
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

	interface View {
		JsonObject of(JsonObject x);
	}

	/** One call: its string params, its uploaded files and the message its answer carries. */
	static final class Req {
		final Map<String, String> p;
		final Map<String, byte[]> files;
		String msg = "操作成功";

		Req(Map<String, String> p, Map<String, byte[]> files) {
			this.p = p;
			this.files = files;
		}

		String get(String k) {
			return p.get(k) == null ? "" : p.get(k).trim();
		}

		String need(String k) {
			check(!get(k).isEmpty(), "缺少参数 " + k);
			return get(k);
		}

		int num(String k, int def) {
			check(get(k).matches("-?\\d{0,9}"), "参数 " + k + " 应为数字");
			return get(k).isEmpty() ? def : Integer.parseInt(get(k));
		}
	}

	private static final String[] PROFILE = {"nick_name", "sex", "age", "weddingday", "birthday", "description", "groom",
			"bride", "groom_phone", "bride_phone"};
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Handler> routes = new HashMap<>();
	private final Map<String, String[]> regions = new TreeMap<>(); // id -> {fid, name, type} of the app's region table
	private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>(), sent = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final String base;
	private final JsonObject seed;
	private JsonObject st;
	private int seq;

	Shop(String base) {
		this.base = base;
		String json = new Scanner(Shop.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A").next();
		seed = JsonParser.parseString(json.replace("\"files/", "\"" + base + "files/").replace("\"page?", "\"" + base + "page?"))
				.getAsJsonObject();
		try {
			for (String line : Files.readAllLines(new File("src/main/assets/region.csv").toPath(), StandardCharsets.UTF_8)) {
				String[] f = line.split(",");
				if (f.length == 4 && f[0].matches("\\d+")) regions.put(f[0], new String[]{f[1], f[2], f[3]});
			}
		} catch (IOException e) {
			// started outside the project: region ids then go unchecked and unnamed
		}
		reset();
		on(this::login, "api/login");
		on(this::register, "api/register");
		on(this::sendmsg, "api/sendmsg");
		on(this::setpwd, "api/setpwd");
		on(this::editpwd, "user/editpwd");
		on(this::edituser, "user/edituser");
		on(this::upload, "user/upload");
		on(r -> profile(user(r), r.get("token")), "user/info");
		on(r -> chatParty(r.need("user_id"), true), "rongcloud/gettoken");
		on(r -> chatParty(r.need("user_id"), false), "rongcloud/getuserinfo");
		on(r -> st.get("app").deepCopy(), "app/upgrade");
		on(this::goodsList, "v2_1_0/goods/goodslist");
		on(this::goodsFilter, "api/goodsfilter");
		on(this::goodsDetail, "goods/detail", "v2_1_0/goods/detail", "v2_1_1/goods/tb_detail");
		on(r -> page(r, sorted(rows("goods", g -> true), by("click_count", false)), this::goodsItem), "goods/hotgoods");
		on(r -> cats("categories"), "goods/goodscate", "v2_1_1/goods/goodscate", "v2_1_1/goods/ranks");
		on(this::tagGoods, "v2_1_1/goods/tj_goodslist");
		on(r -> page(r, comments("0", "goods_id", goods(r.need("good_id"))), this::commentView), "goods/commentlist");
		on(r -> st.get("search").deepCopy(), "v2_1_1/search/hot_key");
		on(this::search, "v2_1_1/search/list");
		on(this::shopList, "shop/shoplist");
		on(this::merchantFilter, "api/merchantfilter");
		on(this::shopDetail, "shop/detail", "v2_1_0/article/likegoods");
		on(r -> o("brand_thumb", img("brand" + shop(r.need("shop_id")).get("shop_id").getAsString()), "shop_goods",
				page(r, rows("goods", "shop_id", r.get("shop_id")), this::goodsItem)), "v2_1_0/shop/goodslist");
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
		on(r -> page(r, sorted(rows("addresses", "user_id", uid(r)), by("isdefault", false)), JsonObject::deepCopy), "address/list");
		on(this::defaultAddress, "address/default");
		on(this::addressEdit, "address/edit");
		on(this::addressDelete, "address/delete");
		on(this::account, "user/account");
		on(this::coins, "qixicoin/list");
		on(r -> map(rows("cards", "user_id", uid(r)), this::cardView), "user/banklist");
		on(r -> map(rows("banks", b -> true), b -> set(b.deepCopy(), "bank_id", s(b, "bankid"))), "user/bank");
		on(this::addCard, "user/addcard");
		on(this::withdraw, "user/withdraw");
		on(r -> map(rows("user_coupons", "user_id", uid(r)), Shop::couponView), "v2_1_0/user/coupons");
		on(this::claimCoupons, "v2_1_0/user/set_coupons");
		on(r -> st.get("banners").deepCopy(), "v2_1_1/index/banner");
		on(r -> cats("article_cats"), "v2_1_1/index/articlecate");
		on(r -> articles(r, a -> r.get("category_id").isEmpty() || s(a, "cat_id").equals(r.get("category_id"))),
				"v2_1_1/article/articlelist");
		on(r -> articles(r, a -> has(r.get("keywords"), a, "title", "desc", "tag")), "v2_1_1/search/articlelist");
		on(r -> articles(r, a -> s(a, "type").equals("2")), "v2_1_0/car/list");
		on(this::articleComments, "v2_1_0/article/commentlist");
		on(this::postComment, "v2_1_0/article/postcomment");
		on(r -> collected(caller(r), "article", article(r.need("article_id"))) ? "1" : "0", "v2_1_0/article/islike");
		on(this::articleStats, "v2_1_1/article/islike");
		on(this::aboutNews, "v2_1_1/article/aboutnews");
		on(this::share, "v2_1_1/user/share");
	}

	private void on(Handler h, String... paths) {
		for (String p : paths) routes.put(p, h);
	}

	// ---- entry points of ShopServer ----

	synchronized String call(String path, Map<String, String> params, Map<String, byte[]> files) {
		Req r = new Req(params, files);
		JsonElement data = JsonNull.INSTANCE;
		int code = 0;
		try {
			check(routes.containsKey(path), "no such path: " + path);
			data = tree(routes.get(path).run(r));
		} catch (Fail f) {
			code = f.code;
			r.msg = f.getMessage();
		} catch (RuntimeException e) { // e.g. a json param that does not parse: the client gets a message, the log the cause
			System.err.println("[stand-in] " + path + ": " + e);
			code = 1;
			r.msg = "请求参数错误";
		}
		JsonObject env = o("code", code, "message", r.msg, "msg", r.msg, "code_desc", "", "error", code);
		if (!data.isJsonNull()) env.add("data", data);
		return GSON.toJson(env);
	}

	synchronized byte[] file(String name) {
		return uploads.get(name);
	}

	/** The web page behind an article's or goods' url. */
	synchronized String page(Map<String, String> p) {
		JsonObject a = one("articles", "article_id", p.get("article_id")), g = one("goods", "goods_id", p.get("goods_id"));
		return "<html><meta charset=\"utf-8\"><h3>" + (a != null ? s(a, "title") : s(g, "goods_name")) + "</h3><p>"
				+ (a != null ? s(a, "desc") : s(g, "goods_brief")) + "</p></html>";
	}

	synchronized String lastCode(String mobile) {
		return sent.get(mobile);
	}

	synchronized void setVersion(String version) {
		st.getAsJsonObject("app").addProperty("version", version);
	}

	synchronized void add(String table, String json) {
		st.getAsJsonArray(table).add(JsonParser.parseString(json));
	}

	synchronized void reset() {
		st = seed.deepCopy();
		for (String k : new String[]{"carts", "orders", "returns", "collects", "user_coupons", "paylog"}) st.add(k, new JsonArray());
		tokens.clear();
		codes.clear();
		sent.clear();
		uploads.clear();
		seq = 20000;
	}

	/** The payment channel's confirmation: the order (and a main order's shop orders) turns paid, and the stand-in shop ships it at once. */
	synchronized void markPaid(String orderId) {
		JsonObject o = one("orders", "order_id", orderId), c = one("user_coupons", "cou_id", s(o, "pay_coupon"));
		if (o == null || !s(o, "status").equals("1")) throw new IllegalArgumentException("no unpaid order " + orderId);
		if (c != null && s(c, "is_use").equals("0")) {
			set(c, "is_use", "1", "status", "1");
			set(o, "bonus", s(c, "cou_money"), "order_amount", money(Math.max(0, d(o, "order_amount") - d(c, "cou_money"))));
		}
		status(o, "3");
		set(o, "pay_status", "2", "shipping_status", "1", "pay_time", now(), "shipping_time", now(), "express_no", "EX" + s(o, "order_sn"));
		for (JsonElement child : o.has("children") ? o.getAsJsonArray("children") : new JsonArray()) markPaid(child.getAsString());
	}

	// ---- helpers ----

	static Fail fail(String message) {
		return new Fail(1, message);
	}

	static void check(boolean ok, String message) {
		if (!ok) throw fail(message);
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double d(JsonObject o, String k) {
		return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k));
	}

	static int i(JsonObject o, String k) {
		return (int) d(o, k);
	}

	static String money(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static JsonElement tree(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (!(v instanceof Collection)) return new JsonPrimitive(v.toString());
		JsonArray a = new JsonArray();
		for (Object x : (Collection<?>) v) a.add(tree(x));
		return a;
	}

	static JsonObject o(Object... kv) {
		return set(new JsonObject(), kv);
	}

	static JsonObject set(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
		return o;
	}

	/** A copy of o holding only these keys. */
	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject v = new JsonObject();
		for (String k : keys) v.addProperty(k, s(o, k));
		return v;
	}

	static boolean has(String words, JsonObject o, String... keys) {
		for (String k : keys) if (s(o, k).contains(words)) return true;
		return false;
	}

	private String img(String name) {
		return base + "files/" + name + ".png";
	}

	private String id() {
		return String.valueOf(++seq);
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject());
		return l;
	}

	List<JsonObject> rows(String kind, Predicate<JsonObject> p) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : objs(st.getAsJsonArray(kind))) if (p.test(x)) l.add(x);
		return l;
	}

	List<JsonObject> rows(String kind, String key, String value) {
		return rows(kind, x -> s(x, key).equals(value));
	}

	JsonObject one(String kind, String key, String value) {
		List<JsonObject> l = rows(kind, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	JsonObject need(String kind, String key, String value, String error) {
		JsonObject x = one(kind, key, value);
		check(x != null, error);
		return x;
	}

	/** The row of kind with that id that belongs to the caller. */
	JsonObject mine(Req r, String kind, String key, String error) {
		JsonObject x = one(kind, key, r.need(key));
		check(x != null && s(x, "user_id").equals(uid(r)), error);
		return x;
	}

	void add(String kind, JsonObject x) {
		st.getAsJsonArray(kind).add(x);
	}

	void remove(String kind, JsonObject x) {
		st.getAsJsonArray(kind).remove(x);
	}

	static JsonArray map(List<JsonObject> l, View v) {
		JsonArray a = new JsonArray();
		for (JsonObject x : l) a.add(v.of(x));
		return a;
	}

	static List<JsonObject> sorted(List<JsonObject> l, Comparator<JsonObject> c) {
		List<JsonObject> copy = new ArrayList<>(l);
		copy.sort(c);
		return copy;
	}

	static List<JsonObject> newestFirst(List<JsonObject> l) {
		List<JsonObject> copy = new ArrayList<>(l);
		Collections.reverse(copy);
		return copy;
	}

	/** Orders by a field, numerically where it holds numbers. */
	static Comparator<JsonObject> by(String key, boolean ascending) {
		Comparator<JsonObject> c = (a, b) -> s(a, key).matches("[\\d.]+") && s(b, key).matches("[\\d.]+")
				? Double.compare(d(a, key), d(b, key)) : s(a, key).compareTo(s(b, key));
		return ascending ? c : c.reversed();
	}

	/** One page (now_page, page_number) of items, as the client's PageResult2 / PageResult. */
	JsonObject page(Req r, List<JsonObject> items, View view) {
		int now = Math.max(1, r.num("now_page", 1)), size = Math.max(1, r.num("page_number", 10)), n = items.size();
		String total = String.valueOf(n);
		return o("now_page", String.valueOf(now), "page_number", String.valueOf(size), "page_total", String.valueOf((n + size - 1) / size),
				"goods_total", total, "article_total", total, "cat_icon", "",
				"arr_list", map(items.subList(Math.min(n, (now - 1) * size), Math.min(n, now * size)), view));
	}

	// ---- users ----

	/** The caller's user id, refused when the call has no known token. */
	String uid(Req r) {
		if (r.get("token").isEmpty()) throw new Fail(401, "请先登录");
		if (!tokens.containsKey(r.get("token"))) throw new Fail(401, "登录已失效，请重新登录");
		return tokens.get(r.get("token"));
	}

	JsonObject user(Req r) {
		return one("users", "user_id", uid(r));
	}

	/** The caller's user id, or "" for a call with no known token (where the token is optional). */
	String caller(Req r) {
		return tokens.containsKey(r.get("token")) ? tokens.get(r.get("token")) : "";
	}

	JsonObject signIn(JsonObject u, Req r, String message) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, s(u, "user_id"));
		r.msg = message;
		return profile(u, token);
	}

	/** The stored user as the client keeps it, with the token it signed in with. */
	JsonObject profile(JsonObject u, String token) {
		JsonObject v = set(pick(u, PROFILE), "user_id", s(u, "user_id"), "uid", s(u, "user_id"), "user_name", s(u, "mobile_phone"),
				"mobile_phone", s(u, "mobile_phone"), "user_picture", s(u, "user_picture"), "reg_time", s(u, "reg_time"));
		return set(v, "token", token);
	}

	static String mobile(Req r) {
		check(r.need("mobile").matches("1\\d{10}"), "手机号格式错误");
		return r.get("mobile");
	}

	/** Uses up the code that sendmsg made for this phone and purpose. */
	void checkCode(Req r, String mobile, String type) {
		check((type + ":" + r.need("verifycode")).equals(codes.get(mobile)), "验证码错误");
		codes.remove(mobile);
	}

	Object login(Req r) {
		JsonObject u = one("users", "mobile_phone", mobile(r));
		check(u != null && s(u, "password").equals(r.need("password")), "手机号或密码错误");
		return signIn(u, r, "登录成功");
	}

	Object sendmsg(Req r) {
		String m = mobile(r), type = r.need("type"), code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
		check(type.equals("register") == (one("users", "mobile_phone", m) == null),
				type.equals("register") ? "该手机号已注册" : "该手机号未注册");
		codes.put(m, type + ":" + code);
		sent.put(m, code);
		// The code is not sent to the phone as a text message here: it is only printed to standard
		// output and kept in sent, where lastCode reads it back.
		System.out.println("[stand-in SMS] to " + m + ": verification code " + code + " (" + type + ")");
		r.msg = "验证码已发送";
		return null;
	}

	Object register(Req r) {
		String m = mobile(r), password = r.need("password"), id = id();
		check(one("users", "mobile_phone", m) == null, "该手机号已注册");
		checkCode(r, m, "register");
		JsonObject u = o("user_id", id, "mobile_phone", m, "password", password, "nick_name", "用户" + m.substring(7), "reg_time", now(),
				"user_picture", img("avatar" + id), "user_money", "0.00", "frozen_money", "0.00", "all_qx", "0", "sending_qx", "0",
				"account_log", new JsonArray(), "coin_log", new JsonArray());
		add("users", u);
		return signIn(u, r, "注册成功");
	}

	Object setpwd(Req r) {
		String m = mobile(r), password = r.need("password");
		JsonObject u = need("users", "mobile_phone", m, "该手机号未注册");
		checkCode(r, m, "setpwd");
		u.addProperty("password", password);
		return signIn(u, r, "密码已重置");
	}

	Object editpwd(Req r) {
		JsonObject u = user(r);
		check(s(u, "password").equals(r.need("oldpwd")), "原密码错误");
		u.addProperty("password", r.need("newpwd"));
		r.msg = "密码修改成功";
		return null;
	}

	Object edituser(Req r) {
		JsonObject u = user(r);
		for (String k : PROFILE) if (r.p.get(k) != null) u.addProperty(k, r.get(k));
		r.msg = "修改成功";
		return null;
	}

	Object upload(Req r) {
		JsonObject u = user(r);
		byte[] picture = r.files.get("avatar");
		check(picture != null && picture.length > 0, "请选择头像图片");
		String name = "avatar" + s(u, "user_id") + "-" + id() + ".jpg";
		uploads.put(name, picture);
		u.addProperty("user_picture", base + "files/" + name);
		r.msg = "上传成功";
		return Collections.singletonList(s(u, "user_picture"));
	}

	/** A chat party, a user or a shop (shops are chatted with by their id): its chat token or its card. */
	Object chatParty(String id, boolean token) {
		JsonObject u = one("users", "user_id", id), shop = u != null ? null : need("shops", "shop_id", id, "用户不存在");
		// The chat token is a fixed string built from the id ("chat-12" for id 12), not one issued
		// by a chat service, and its code is always "200".
		if (token) return o("code", "200", "userId", id, "token", "chat-" + id);
		return o("userid", id, "name", u != null ? s(u, "nick_name") : s(shop, "shop_name"),
				"portraitUri", u != null ? s(u, "user_picture") : img("shop" + id));
	}

	// ---- catalog ----

	List<JsonObject> cats(String kind) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : objs(st.getAsJsonArray(kind))) l.add(catView(c, "0"));
		return l;
	}

	/** A category; a leaf has no child key, as the store filter takes a null child for a leaf. */
	JsonObject catView(JsonObject c, String parent) {
		String id = s(c, "cat_id"), name = s(c, "cat_name");
		JsonObject v = set(pick(c, "cat_id", "cat_name", "cat_icon"), "cat_icon_cube", s(c, "cat_icon"), "cat_desc", name, "keywords",
				name, "cat_alias_name", name, "share_url", base + "page?cat_id=" + id, "parent_id", parent, "sort_order", "0");
		if (c.has("child")) {
			JsonArray kids = new JsonArray();
			for (JsonObject k : objs(c.getAsJsonArray("child"))) kids.add(catView(k, id));
			set(v, "child", kids, "son_category", kids);
		}
		return v;
	}

	/** The goods category with that id, as a list of itself and the categories under it. */
	List<JsonObject> catAndKids(String id) {
		for (JsonObject c : objs(st.getAsJsonArray("categories"))) {
			List<JsonObject> l = objs(c.getAsJsonArray("child"));
			if (s(c, "cat_id").equals(id)) l.add(0, c);
			for (JsonObject x : l) if (s(x, "cat_id").equals(id)) return s(c, "cat_id").equals(id) ? l : Collections.singletonList(x);
		}
		throw fail("分类不存在");
	}

	/** Goods of a category or under it. */
	Predicate<JsonObject> inCat(String id) {
		if (id.isEmpty()) return g -> true;
		List<String> ids = new ArrayList<>();
		for (JsonObject c : catAndKids(id)) ids.add(s(c, "cat_id"));
		return g -> ids.contains(s(g, "cat_id"));
	}

	static JsonArray sorts(String... nameValue) {
		JsonArray a = new JsonArray();
		for (int i = 0; i < nameValue.length; i += 2) a.add(o("name", nameValue[i], "value", nameValue[i + 1], "order", new JsonArray()));
		return a;
	}

	/** api/goodsfilter: the goods list's four sort tabs, the last (price) either way. */
	Object goodsFilter(Req r) {
		JsonArray sort = sorts("默认", "sort_order", "销量", "click_count", "新品", "add_time", "价格", "shop_price");
		JsonArray order = sort.get(3).getAsJsonObject().getAsJsonArray("order");
		order.add(o("name", "价格从低到高", "value", "asc"));
		order.add(o("name", "价格从高到低", "value", "desc"));
		return o("area", new JsonArray(), "properties", cats("categories"), "sort", sort);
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
		String picture = img("goods" + s(g, "goods_id"));
		return set(pick(g, "goods_id", "goods_name", "market_price", "shop_price", "goods_brief", "cat_id", "taobao_url", "click_count",
				"goods_weight", "add_time", "type"), "promote_price", "0.00", "goods_thumb", picture, "goods_img", picture,
				"original_img", picture, "sort_order", i(g, "sort_order"), "user_id", s(g, "shop_id"), "brand_id", "0",
				"shop_title", s(shop(s(g, "shop_id")), "shop_name"));
	}

	Object goodsList(Req r) {
		String sort = r.get("sort").matches("shop_price|click_count|add_time") ? r.get("sort") : "sort_order";
		boolean up = sort.equals("shop_price") ? !r.get("order").equalsIgnoreCase("desc") : sort.equals("sort_order");
		List<JsonObject> l = rows("goods", inCat(r.get("category_id")).and(g -> has(r.get("keywords"), g, "goods_name", "goods_brief")));
		return page(r, sorted(l, by(sort, up)), this::goodsItem);
	}

	Object tagGoods(Req r) {
		String tag = r.need("tag_id");
		JsonObject p = page(r, sorted(rows("goods", inCat(tag)), by("click_count", false)), this::goodsItem);
		return set(p, "cat_icon", s(catAndKids(tag).get(0), "cat_icon"));
	}

	Object goodsDetail(Req r) {
		JsonObject g = goods(r.need("good_id")), shop = shop(s(g, "shop_id"));
		String id = s(g, "goods_id"), shopId = s(shop, "shop_id"), page = base + "page?goods_id=" + id;
		g.addProperty("click_count", String.valueOf(i(g, "click_count") + 1));
		JsonArray gallery = new JsonArray(), attrs = new JsonArray(), desc = new JsonArray(), sizes = new JsonArray();
		for (int k = 1; k <= 3; k++) gallery.add(o("img_url", img("goods" + id + "-" + k)));
		for (JsonObject a : objs(g.getAsJsonArray("attrs"))) attrs.add(set(pick(a, "id", "attr_value", "sale_price"), "attr_id", "1"));
		desc.add(img("goods" + id + "-desc"));
		sizes.add(o("img_url", img("goods" + id + "-desc"), "width", 750, "height", 500));
		List<JsonObject> coupons = rows("coupons", c -> s(c, "ru_id").isEmpty() || s(c, "ru_id").equals(shopId));
		List<JsonObject> like = rows("goods", x -> !x.equals(g) && (s(x, "cat_id").equals(s(g, "cat_id")) || s(x, "shop_id").equals(shopId)));
		return set(goodsItem(g), "shop_id", shopId, "shop_name", s(shop, "shop_name"), "shop_info", s(shop, "shop_name"),
				"shop_logo", img("shop" + shopId), "fans_count", fans(shop), "goods_number", s(g, "goods_number"),
				"price", s(g, "shop_price"), "image_url", img("goods" + id), "goods_gallery", gallery, "goods_desc", desc,
				"goods_desc_url", page, "goods_desc_wh", sizes, "goods_attr", attrs, "comment", summary(comments("0", "goods_id", g)),
				"is_coupons", coupons.isEmpty() ? "0" : "1", "coupons_desc", coupons.isEmpty() ? "" : s(coupons.get(0), "cou_title"),
				"is_back", "1", "is_shipping", d(shop, "shipping_fee") == 0 ? "1" : "0", "buynotes", "支持七天无理由退换",
				"is_collected", collected(caller(r), "goods", g), "likeuser_pic", new JsonArray(), "share_url", page,
				"like_goods", map(like.subList(0, Math.min(4, like.size())), this::goodsItem));
	}

	Object search(Req r) {
		String kw = r.get("keywords"), uid = caller(r);
		Req first = new Req(new HashMap<>(), r.files);
		return o("goods_list", page(first, rows("goods", g -> has(kw, g, "goods_name", "goods_brief")), this::goodsItem),
				"article_list", page(first, rows("articles", a -> has(kw, a, "title", "desc", "tag")), a -> articleView(a, uid)));
	}

	// ---- shops ----

	String fans(JsonObject shop) {
		return String.valueOf(i(shop, "fans") + rows("collects", c -> s(c, "type").equals("store") && s(c, "id").equals(s(shop, "shop_id"))).size());
	}

	JsonObject shopInfo(JsonObject shop) {
		String id = s(shop, "shop_id");
		return set(pick(shop, "shop_id", "shop_name", "shop_title", "shop_keyword", "shop_address", "mobile", "kf_tel", "street_desc",
				"notice", "grade_name"), "id", id, "ru_id", id, "shop_logo", img("shop" + id), "logo_thumb", img("shop" + id),
				"brand_thumb", img("brand" + id), "street_thumb", img("street" + id), "grade", i(shop, "grade"),
				"goods_count", String.valueOf(rows("goods", "shop_id", id).size()), "fans_count", fans(shop));
	}

	Object shopList(Req r) {
		String city = r.get("city"), area = r.get("area_id");
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject x : rows("shops", inCat(r.get("category_id")).and(x -> (city.isEmpty() || s(x, "city").equals(city))
				&& (area.isEmpty() || s(x, "district").equals(area)) && has(r.get("keywords"), x, "shop_name", "shop_keyword")))) {
			l.add(shopInfo(x));
		}
		return page(r, r.get("sort").matches("fans_count|grade|goods_count") ? sorted(l, by(r.get("sort"), false)) : l, x -> x);
	}

	Object merchantFilter(Req r) {
		JsonArray area = new JsonArray();
		for (Map.Entry<String, String[]> e : regions.entrySet()) {
			String[] f = e.getValue();
			if (f[2].equals("3") && (r.get("city").isEmpty() || f[0].equals(r.get("city")))) {
				area.add(o("region_id", e.getKey(), "parent_id", f[0], "region_name", f[1], "region_type", f[2]));
			}
		}
		return o("area", area, "properties", cats("categories"), "sort",
				sorts("默认排序", "", "人气最高", "fans_count", "评分最高", "grade", "商品最多", "goods_count"));
	}

	Object shopDetail(Req r) {
		JsonObject shop = shop(r.need("shop_id")), v = shopInfo(shop);
		v.remove("id");
		v.remove("ru_id");
		return set(v, "is_collected", collected(caller(r), "store", shop), "shop_comment", summary(comments("0", "ru_id", shop)),
				"shop_goods", map(rows("goods", "shop_id", s(shop, "shop_id")), this::goodsItem));
	}

	// ---- comments ----

	/** Comments of a type ("0" on goods and shops, "1" on articles) on one goods, shop or article, newest first. */
	List<JsonObject> comments(String type, String key, JsonObject on) {
		String id = s(on, type.equals("1") ? "article_id" : key.equals("ru_id") ? "shop_id" : "goods_id");
		return newestFirst(rows("comments", c -> s(c, "comment_type").equals(type) && s(c, key).equals(id)));
	}

	JsonObject commentView(JsonObject c) {
		JsonObject u = one("users", "user_id", s(c, "user_id"));
		return set(c.deepCopy(), "user_name", s(u, "nick_name"), "user_picture", s(u, "user_picture"),
				"add_date", s(c, "add_time").substring(0, 10), "comment_time", s(c, "add_time"));
	}

	JsonObject summary(List<JsonObject> cs) {
		JsonArray list = map(cs.subList(0, Math.min(3, cs.size())), this::commentView);
		String n = String.valueOf(cs.size());
		return o("comment_count", n, "count", n, "article_total", n, "comment_data", list, "arr_list", list);
	}

	Object articleComments(Req r) {
		List<JsonObject> cs = comments("1", "id_value", article(r.need("article_id")));
		return o("comment_count", String.valueOf(cs.size()), "comment_data", page(r, cs, this::commentView));
	}

	JsonObject comment(String type, String on, String goodsId, String shopId, String orderId, String uid, String text, String rank) {
		return o("comment_id", id(), "comment_type", type, "id_value", on, "goods_id", goodsId, "ru_id", shopId, "order_id", orderId,
				"user_id", uid, "content", text, "comment_rank", rank, "add_time", now());
	}

	Object postComment(Req r) {
		String uid = uid(r), article = s(article(r.need("article_id")), "article_id");
		add("comments", comment("1", article, "", "", "", uid, r.need("message"), "5"));
		r.msg = "评论成功";
		return null;
	}

	/** shop/comment: the review of a received order, a comment on each of its goods. */
	Object review(Req r) {
		String uid = uid(r);
		JsonObject req = JsonParser.parseString(r.need("json")).getAsJsonObject(), order = one("orders", "order_id", s(req, "order_id"));
		check(order != null && s(order, "user_id").equals(uid), "订单不存在");
		check(s(order, "status").equals("4"), "该订单暂不能评价");
		List<JsonObject> added = new ArrayList<>();
		for (JsonObject c : objs(req.has("comment") ? req.getAsJsonArray("comment") : new JsonArray())) {
			String goodsId = s(c, "goods_id"), rank = s(c, "comment_rank");
			check(objs(order.getAsJsonArray("order_goods")).stream().anyMatch(g -> s(g, "goods_id").equals(goodsId)), "订单中没有该商品");
			check(!s(c, "content").trim().isEmpty(), "请填写评价内容");
			added.add(comment("0", goodsId, goodsId, s(order, "ru_id"), s(order, "order_id"), uid, s(c, "content").trim(),
					rank.matches("[1-5]") ? rank : "5"));
		}
		check(!added.isEmpty(), "请填写评价");
		for (JsonObject c : added) add("comments", c);
		status(order, "5");
		r.msg = "评价成功";
		return null;
	}

	// ---- collections ----

	List<JsonObject> collects(String uid, String type, JsonObject on) {
		String id = s(on, type.equals("store") ? "shop_id" : type + "_id");
		return rows("collects", c -> s(c, "user_id").equals(uid) && s(c, "type").equals(type) && s(c, "id").equals(id));
	}

	boolean collected(String uid, String type, JsonObject on) {
		return !collects(uid, type, on).isEmpty();
	}

	Object collect(Req r, String type, String param, String kind, String key) {
		String uid = uid(r), op = r.need("opration");
		JsonObject on = need(kind, key, r.need(param), "收藏对象不存在");
		check(op.matches("[12]"), "opration 应为 1 或 2");
		check(collected(uid, type, on) == op.equals("2"), op.equals("1") ? "已经收藏过了" : "尚未收藏");
		if (op.equals("1")) add("collects", o("user_id", uid, "type", type, "id", s(on, key)));
		for (JsonObject c : op.equals("2") ? collects(uid, type, on) : new ArrayList<JsonObject>()) remove("collects", c);
		r.msg = op.equals("1") ? "收藏成功" : "已取消收藏";
		return null;
	}

	/** user/collectlist: type 1 goods, 2 stores, 3 articles. */
	Object collectList(Req r) {
		String uid = uid(r), type = r.need("type");
		check(type.matches("[123]"), "type 应为 1、2 或 3");
		String kind = new String[]{"goods", "store", "article"}[Integer.parseInt(type) - 1];
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : newestFirst(rows("collects", c -> s(c, "user_id").equals(uid) && s(c, "type").equals(kind)))) {
			String id = s(c, "id");
			l.add(kind.equals("goods") ? goodsItem(goods(id)) : kind.equals("store") ? shopInfo(shop(id)) : articleView(article(id), uid));
		}
		return page(r, l, x -> x);
	}

	// ---- articles ----

	JsonObject articleView(JsonObject a, String uid) {
		String id = s(a, "article_id"), url = base + "page?article_id=" + id;
		List<JsonObject> goods = new ArrayList<>();
		for (JsonElement g : a.getAsJsonArray("goods")) goods.add(goods(g.getAsString()));
		return set(pick(a, "article_id", "title", "second_title", "cat_id", "desc", "shop_id", "type", "author", "tag"),
				"article_thumb", img("article" + id), "article_thumb_two", img("article" + id + "-2"), "article_href", url, "url", url,
				"share_url", url, "category", s(one("article_cats", "cat_id", s(a, "cat_id")), "cat_name"),
				"is_collected", collected(uid, "article", a), "collect_num", likes(a), "avatar_url", img("author" + id),
				"good_list", map(goods, this::goodsItem));
	}

	String likes(JsonObject a) {
		return String.valueOf(i(a, "like_num") + rows("collects", c -> s(c, "type").equals("article") && s(c, "id").equals(s(a, "article_id"))).size());
	}

	Object articles(Req r, Predicate<JsonObject> p) {
		String uid = caller(r);
		return page(r, sorted(rows("articles", p), by("add_time", false)), a -> articleView(a, uid));
	}

	Object articleStats(Req r) {
		JsonObject a = article(r.need("article_id"));
		return o("is_collect", collected(caller(r), "article", a) ? "1" : "0", "like_num", likes(a), "share_num", s(a, "share_num"),
				"comment_num", String.valueOf(comments("1", "id_value", a).size()));
	}

	Object aboutNews(Req r) {
		String id = r.get("article_id"), cat = r.get("cat_id").isEmpty() ? s(article(id), "cat_id") : r.get("cat_id"), uid = caller(r);
		List<JsonObject> l = rows("articles", a -> s(a, "cat_id").equals(cat) && !s(a, "article_id").equals(id));
		return map(l.subList(0, Math.min(5, l.size())), a -> articleView(a, uid));
	}

	Object share(Req r) {
		check(r.get("type").equals("article"), "type 参数错误");
		JsonObject a = article(r.need("id"));
		a.addProperty("share_num", i(a, "share_num") + 1);
		return null;
	}

	// ---- cart ----

	JsonObject cartView(JsonObject c) {
		JsonObject g = goods(s(c, "goods_id"));
		return set(pick(c, "cart_id", "goods_id", "goods_number", "goods_price", "goods_attr", "add_time"),
				"market_price", s(g, "market_price"), "goods_name", s(g, "goods_name"), "goods_thumb", img("goods" + s(g, "goods_id")));
	}

	/** cart/add: goods_attr is the id of the chosen spec; the same goods and spec add up in one row. */
	Object cartAdd(Req r) {
		String uid = uid(r), attrId = r.get("goods_attr");
		JsonObject g = goods(r.need("goods_id")), spec = null;
		int qty = r.num("quantity", 1);
		check(qty >= 1, "数量至少为 1");
		for (JsonObject a : objs(g.getAsJsonArray("attrs"))) if (s(a, "id").equals(attrId)) spec = a;
		check(attrId.isEmpty() || spec != null, "商品规格不存在");
		r.msg = "已加入购物车";
		for (JsonObject c : rows("carts", c -> s(c, "user_id").equals(uid) && s(c, "goods_id").equals(s(g, "goods_id"))
				&& s(c, "attr_id").equals(attrId))) {
			c.addProperty("goods_number", String.valueOf(i(c, "goods_number") + qty));
			return pick(c, "cart_id");
		}
		JsonObject c = o("cart_id", id(), "user_id", uid, "goods_id", s(g, "goods_id"), "shop_id", s(g, "shop_id"), "attr_id", attrId,
				"goods_attr", s(spec, "attr_value"), "goods_price", spec != null ? s(spec, "sale_price") : s(g, "shop_price"),
				"goods_number", String.valueOf(qty), "add_time", now());
		add("carts", c);
		return pick(c, "cart_id");
	}

	/** Rows grouped by shop, in the order the shops first appear. */
	static Map<String, List<JsonObject>> byShop(List<JsonObject> rows) {
		Map<String, List<JsonObject>> m = new LinkedHashMap<>();
		for (JsonObject c : rows) m.computeIfAbsent(s(c, "shop_id"), k -> new ArrayList<>()).add(c);
		return m;
	}

	/** The caller's cart rows named in a list of ids ("12, 34"). */
	List<JsonObject> cartRows(Req r, String ids) {
		List<JsonObject> rows = new ArrayList<>();
		for (String id : ids.split("[,\\s]+")) {
			JsonObject c = one("carts", "cart_id", id);
			check(id.isEmpty() || c != null && s(c, "user_id").equals(uid(r)), "购物车中没有该商品");
			if (c != null && !rows.contains(c)) rows.add(c);
		}
		check(!rows.isEmpty(), "购物车为空");
		return rows;
	}

	Object cartList(Req r) {
		List<JsonObject> groups = new ArrayList<>();
		for (Map.Entry<String, List<JsonObject>> e : byShop(rows("carts", "user_id", uid(r))).entrySet()) {
			groups.add(o("shop_id", e.getKey(), "shop_name", s(shop(e.getKey()), "shop_name"), "goods_list", map(e.getValue(), this::cartView)));
		}
		Req whole = new Req(new HashMap<>(), r.files);
		whole.p.put("page_number", String.valueOf(Math.max(1, groups.size())));
		return page(whole, groups, x -> x);
	}

	Object cartEdit(Req r) {
		JsonObject c = cartRows(r, r.need("id")).get(0);
		check(r.num("quantity", 0) >= 1, "数量至少为 1");
		c.addProperty("goods_number", String.valueOf(r.num("quantity", 0)));
		r.msg = "修改成功";
		return null;
	}

	Object cartDel(Req r) {
		for (JsonObject c : cartRows(r, r.need("id"))) remove("carts", c);
		r.msg = "删除成功";
		return null;
	}

	Object cartCount(Req r) {
		int n = 0;
		for (JsonObject c : rows("carts", "user_id", caller(r))) n += i(c, "goods_number");
		return String.valueOf(n);
	}

	// ---- orders ----

	JsonObject orderGoods(JsonObject c, String recId) {
		JsonObject g = goods(s(c, "goods_id"));
		double price = d(c, "goods_price"), subtotal = price * i(c, "goods_number");
		return set(pick(c, "user_id", "cart_id", "add_time", "goods_id", "goods_number", "goods_attr"), "rec_id", recId,
				"extension_code", "", "ru_id", s(c, "shop_id"), "warehouse_id", "0", "is_shipping", d(shop(s(c, "shop_id")), "shipping_fee") == 0 ? "1" : "0",
				"is_refound", "0", "back_status", "0", "goods_name", s(g, "goods_name"), "market_price", s(g, "market_price"),
				"goods_price", money(price), "goods_thumb", img("goods" + s(g, "goods_id")), "goodsWeight", s(g, "goods_weight"),
				"formated_goods_price", "￥" + money(price), "formated_market_price", "￥" + s(g, "market_price"),
				"formated_subtotal", "￥" + money(subtotal), "subtotal", money(subtotal));
	}

	/** An order's status: 1 unpaid, 3 shipped (to receive), 4 received (to review), 5 reviewed, 6 cancelled. */
	static void status(JsonObject order, String code) {
		set(order, "status", code, "order_status", code);
	}

	/** The cart rows of one shop as the client's CartShop: goods, goods amount, shipping and amount. */
	JsonObject cartShop(String shopId, List<JsonObject> rows, boolean ordered) {
		JsonObject shop = shop(shopId), fee = o("shipping_id", "1", "shipping_name", "快递", "shipping_fee", s(shop, "shipping_fee"),
				"format_shipping_fee", "￥" + s(shop, "shipping_fee"));
		JsonArray list = new JsonArray();
		double sum = 0;
		for (JsonObject c : rows) {
			list.add(orderGoods(c, ordered ? id() : ""));
			sum += d(c, "goods_price") * i(c, "goods_number");
		}
		return o("ru_id", shopId, "ru_name", s(shop, "shop_name"), "shipping_desc", d(shop, "shipping_fee") == 0 ? "包邮" : "快递 ￥"
				+ s(shop, "shipping_fee"), "shipping_fee", s(shop, "shipping_fee"), "shipping_type", "1", "goods_price_amount", money(sum),
				"amount", money(sum + d(shop, "shipping_fee")), "goods_list", list, "shipping", fee);
	}

	Object confirm(Req r) {
		if (!r.get("address_id").isEmpty()) mine(r, "addresses", "address_id", "收货地址不存在");
		List<JsonObject> shops = new ArrayList<>();
		double total = 0;
		for (Map.Entry<String, List<JsonObject>> e : byShop(cartRows(r, r.get("cart_id"))).entrySet()) {
			shops.add(cartShop(e.getKey(), e.getValue(), false));
			total += d(shops.get(shops.size() - 1), "amount");
		}
		return o("goods", shops, "total_amount", money(total), "format_total_amount", "￥" + money(total));
	}

	/** order/submit: the chosen cart rows become an order per shop; the answer names the first. */
	Object submit(Req r) {
		JsonObject req = JsonParser.parseString(r.need("json")).getAsJsonObject(), address = one("addresses", "address_id", s(req, "address_id"));
		check(address != null && s(address, "user_id").equals(uid(r)), "请选择收货地址");
		StringBuilder ids = new StringBuilder();
		Map<String, String> notes = new HashMap<>();
		for (JsonObject group : objs(req.has("goods_list") ? req.getAsJsonArray("goods_list") : new JsonArray())) {
			notes.put(s(group, "shop_id"), s(group, "message"));
			for (JsonObject x : objs(group.has("goods") ? group.getAsJsonArray("goods") : new JsonArray())) ids.append(s(x, "cart_id")).append(',');
		}
		JsonArray orderIds = new JsonArray();
		for (Map.Entry<String, List<JsonObject>> e : byShop(cartRows(r, ids.toString())).entrySet()) {
			JsonObject c = cartShop(e.getKey(), e.getValue(), true);
			String id = id(), now = now();
			for (JsonObject row : e.getValue()) remove("carts", row);
			JsonObject order = o("order_id", id, "order_sn", now.replaceAll("\\D", "") + id, "user_id", uid(r), "add_time", now,
					"confirm_time", now, "pay_time", "", "shipping_time", "", "finish_time", "", "shipping_status", "0", "pay_status", "0",
					"consignee", s(address, "consignee"), "mobile", s(address, "mobile"), "address", s(address, "province_name")
							+ s(address, "city_name") + s(address, "district_name") + s(address, "address"),
					"goods_amount", s(c, "goods_price_amount"), "shipping_fee", s(c, "shipping_fee"), "bonus", "0.00", "integral_money", "0.00",
					"order_amount", s(c, "amount"), "ru_id", e.getKey(), "shop_name", s(c, "ru_name"), "shop_mobile", s(shop(e.getKey()), "mobile"),
					"goods_number", String.valueOf(e.getValue().size()), "message", notes.containsKey(e.getKey()) ? notes.get(e.getKey()) : "",
					"delivery_url", "", "order_goods", c.get("goods_list"));
			status(order, "1");
			add("orders", order);
			orderIds.add(id);
		}
		r.msg = "订单提交成功";
		if (orderIds.size() == 1) return o("order_id", orderIds.get(0), "order_ids", orderIds);
		// Goods of several shops: the answered order_id is a main order over the shops' orders, paid as one.
		JsonObject main = o("order_id", id(), "user_id", uid(r), "order_goods", new JsonArray(), "children", orderIds);
		for (String k : new String[]{"goods_amount", "shipping_fee", "order_amount"}) {
			double sum = 0;
			for (JsonElement x : orderIds) sum += d(one("orders", "order_id", x.getAsString()), k);
			main.addProperty(k, money(sum));
		}
		set(main, "order_sn", now().replaceAll("\\D", "") + s(main, "order_id"), "shop_name", "合并订单");
		status(main, "1");
		add("orders", main);
		return o("order_id", s(main, "order_id"), "order_ids", orderIds);
	}

	List<JsonObject> usable(Req r, JsonObject order) {
		return rows("user_coupons", c -> s(c, "user_id").equals(uid(r)) && s(c, "is_use").equals("0") && d(c, "cou_man") <= d(order, "goods_amount")
				&& (s(c, "type").equals("1") || s(c, "ru_id").equals(s(order, "ru_id"))));
	}

	static JsonObject couponView(JsonObject c) {
		return pick(c, "cou_id", "cou_man", "cou_money", "cou_title", "date", "type", "status", "is_use");
	}

	JsonObject unpaid(Req r) {
		JsonObject order = mine(r, "orders", "order_id", "订单不存在");
		check(s(order, "status").equals("1"), "订单已支付或已关闭");
		return order;
	}

	Object toPay(Req r) {
		JsonObject order = unpaid(r);
		JsonArray list = map(usable(r, order), Shop::couponView);
		String goods = s(order, "goods_amount"), fee = s(order, "shipping_fee"), pay = s(order, "order_amount");
		return o("order", set(order.deepCopy(), "total_amount", goods, "all_money", goods, "ship_fee", fee, "ship_money", fee, "real_pay",
				pay, "pay_money", pay), "coupons", o("count", String.valueOf(list.size()), "coupons_list", list, "arr_list", list));
	}

	/** v2_1_0/pay/charges: a charge for the payment stand-in; the order stays unpaid until markPaid. */
	Object charge(Req r) {
		JsonObject order = unpaid(r);
		String channel = r.need("channel"), couponId = r.get("coupons_id"), sn = s(order, "order_sn");
		check(channel.matches("alipay|wx"), "不支持的支付方式");
		List<JsonObject> coupon = rows("user_coupons", "cou_id", couponId);
		check(couponId.isEmpty() || usable(r, order).containsAll(coupon) && !coupon.isEmpty(), "优惠券不可用");
		order.addProperty("pay_coupon", couponId);
		long cents = Math.round(Math.max(0.01, d(order, "order_amount") - (coupon.isEmpty() ? 0 : d(coupon.get(0), "cou_money"))) * 100);
		// No payment takes place: the charge is marked as test mode and unpaid, and its credential
		// holds only the order number. The amount is in cents and is at least 1: an order of 50.00
		// with a 10.00 coupon gives 4000, while one that falls to 0.00 gives 1.
		return o("id", "ch_" + id(), "object", "charge", "livemode", false, "paid", false, "channel", channel, "order_no", sn,
				"amount", cents, "currency", "cny", "subject", s(order, "shop_name"), "body", "订单 " + sn,
				"created", System.currentTimeMillis() / 1000, "credential", o("object", "credential", channel, o("order_no", sn)));
	}

	/** user/orderlist: 0 all, 1 unpaid, 3 to receive, 4 received; 2 lists the after-sale requests (rows keyed by ret_id). */
	Object orderList(Req r) {
		String uid = uid(r), tab = r.get("order_status").isEmpty() ? "0" : r.get("order_status");
		check(tab.matches("[0-4]"), "order_status 参数错误");
		if (tab.equals("2")) return page(r, newestFirst(rows("returns", x -> s(x, "user_id").equals(uid) && !s(x, "return_status").equals("4"))),
				JsonObject::deepCopy);
		String shown = new String[]{"1345", "1", "", "3", "45"}[Integer.parseInt(tab)];
		return page(r, newestFirst(rows("orders", x -> s(x, "user_id").equals(uid) && shown.contains(s(x, "status")) && !x.has("children"))),
				JsonObject::deepCopy);
	}

	/** order/detail: goods prices carry their currency sign, which the after-sale screen drops. */
	Object orderDetail(Req r) {
		JsonObject order = mine(r, "orders", "order_id", "订单不存在").deepCopy();
		for (JsonObject g : objs(order.getAsJsonArray("order_goods"))) g.addProperty("goods_price", s(g, "formated_goods_price"));
		return order;
	}

	Object operate(Req r) {
		JsonObject order = mine(r, "orders", "order_id", "订单不存在");
		String type = r.need("type"), now = s(order, "status");
		check(type.matches("cancel|del|affirm"), "type 应为 cancel、del 或 affirm");
		check(!type.equals("cancel") || now.equals("1"), "只能取消未付款的订单");
		check(!type.equals("del") || now.matches("[1456]"), "该订单不能删除");
		check(!type.equals("affirm") || now.equals("3"), "该订单不能确认收货");
		if (type.equals("cancel")) status(order, "6");
		if (type.equals("del")) remove("orders", order);
		if (type.equals("affirm")) {
			status(order, "4");
			set(order, "shipping_status", "2", "finish_time", now());
		}
		r.msg = type.equals("cancel") ? "订单已取消" : type.equals("del") ? "订单已删除" : "已确认收货";
		return null;
	}

	Object express(Req r) {
		JsonObject order = mine(r, "orders", "order_id", "订单不存在");
		check(s(order, "status").matches("[345]"), "订单尚未发货");
		boolean signed = !s(order, "status").equals("3");
		List<JsonObject> goods = objs(order.getAsJsonArray("order_goods"));
		int count = 0;
		for (JsonObject g : goods) count += i(g, "goods_number");
		JsonArray list = new JsonArray();
		if (signed) list.add(o("time", s(order, "finish_time"), "status", "已签收"));
		list.add(o("time", s(order, "shipping_time"), "status", s(order, "shop_name") + " 已发货"));
		// The carrier name, phone number and type are fixed values here. The tracking list comes
		// only from the order's own shipping and finish times, not from any carrier record.
		return o("number", s(order, "express_no"), "experss", "同城快递", "tel", "400-000-0000", "deliverystatus", signed ? "3" : "1",
				"issign", signed ? "1" : "0", "goods_number", String.valueOf(count), "goods_thumb", s(goods.get(0), "goods_thumb"),
				"type", "stand-in", "list", list);
	}

	Object payLog(Req r) {
		add("paylog", o("uid", r.need("uid"), "oid", r.need("oid"), "plat", r.get("plat"), "time", now()));
		return null;
	}

	// ---- after-sale ----

	Object applyReturn(Req r) {
		String uid = uid(r), recId = r.need("rec_id");
		JsonObject order = null, goods = null;
		for (JsonObject x : rows("orders", "user_id", uid)) {
			for (JsonObject g : objs(x.getAsJsonArray("order_goods"))) {
				if (s(g, "rec_id").equals(recId)) {
					order = x;
					goods = g;
				}
			}
		}
		check(goods != null, "订单商品不存在");
		check(s(order, "status").matches("[345]"), "订单未付款，不能申请售后");
		check(s(goods, "is_refound").equals("0"), "该商品已在售后中");
		check(r.need("return_type").matches("[12]"), "return_type 应为 1 或 2");
		JsonObject cause = need("causes", "cause_id", r.need("cause_id"), "请选择退货原因"), ret = pick(order, "order_id", "user_id",
				"pay_status", "shipping_status", "order_amount", "ru_id", "shop_name", "integral_money", "bonus", "delivery_url");
		set(goods, "is_refound", "1", "back_status", "1");
		add("returns", set(ret, "ret_id", id(), "rec_id", recId, "return_type", r.get("return_type"), "cause_name", s(cause, "cause_name"),
				"return_brief", r.get("return_brief"), "add_time", now(), "cancel_time", "", "reimburse_status", "0", "refound_status", "0",
				"return_status", "0", "order_status", s(order, "status"), "status", "2", "goods_amount", s(goods, "subtotal"),
				"should_return", s(goods, "subtotal"), "actual_return", "0.00", "shipping_fee", "0.00", "goods_number", "1",
				"order_goods", Collections.singletonList(goods.deepCopy())));
		r.msg = "售后申请已提交";
		return pick(ret, "ret_id");
	}

	/** order/returnschedule: the steps of an after-sale request, the current one (status "2") first. */
	Object returnSchedule(Req r) {
		JsonObject ret = need("returns", "ret_id", r.need("ret_id"), "售后申请不存在");
		boolean cancelled = s(ret, "return_status").equals("4");
		List<JsonObject> steps = new ArrayList<>();
		// Nothing in this code moves a request past waiting, since the shop never handles it. The
		// list therefore holds only this step and the submitted one.
		steps.add(cancelled ? o("title", "申请已撤销", "content", "您已撤销本次售后申请", "date", s(ret, "cancel_time"), "status", "2")
				: o("title", "等待商家处理", "content", "商家将在 48 小时内处理您的申请", "date", s(ret, "add_time"), "status", "2"));
		steps.add(o("title", "提交申请", "content", (s(ret, "return_type").equals("1") ? "退货退款：" : "换货：") + s(ret, "cause_name")
				+ " " + s(ret, "return_brief"), "date", s(ret, "add_time"), "status", "1"));
		return page(r, steps, x -> x);
	}

	Object cancelReturn(Req r) {
		JsonObject ret = mine(r, "returns", "ret_id", "售后申请不存在"), order = one("orders", "order_id", s(ret, "order_id"));
		check(!s(ret, "return_status").equals("4"), "该申请已撤销");
		set(ret, "return_status", "4", "cancel_time", now());
		for (JsonObject g : order == null ? new ArrayList<JsonObject>() : objs(order.getAsJsonArray("order_goods"))) {
			if (s(g, "rec_id").equals(s(ret, "rec_id"))) set(g, "is_refound", "0", "back_status", "0");
		}
		r.msg = "已撤销申请";
		return null;
	}

	// ---- addresses ----

	/** The name of a region of the app's region table (type 1 province, 2 city, 3 district) under its parent. */
	String region(String id, String type, String parent) {
		check(regions.isEmpty() || regions.containsKey(id) && regions.get(id)[2].equals(type) && regions.get(id)[0].equals(parent), "地区不存在");
		return regions.isEmpty() ? "" : regions.get(id)[1];
	}

	/** Keeps one default among the user's addresses: the chosen one, else the one there is, else the first. */
	void oneDefault(String uid, JsonObject chosen) {
		List<JsonObject> l = rows("addresses", "user_id", uid);
		if (chosen == null && l.stream().anyMatch(a -> i(a, "isdefault") == 1)) return;
		for (JsonObject a : l) a.addProperty("isdefault", a == (chosen != null ? chosen : l.get(0)) ? 1 : 0);
	}

	Object defaultAddress(Req r) {
		List<JsonObject> l = rows("addresses", a -> s(a, "user_id").equals(uid(r)) && i(a, "isdefault") == 1);
		check(!l.isEmpty(), "暂无收货地址");
		return l.get(0).deepCopy();
	}

	Object addressEdit(Req r) {
		String uid = uid(r), province = r.need("province"), city = r.need("city"), district = r.need("district");
		JsonObject a = r.get("address_id").isEmpty() ? o("address_id", id(), "user_id", uid, "isdefault", 0)
				: mine(r, "addresses", "address_id", "地址不存在");
		set(a, "consignee", r.need("name"), "mobile", mobile(r), "address", r.need("address"), "province_name", region(province, "1", "0"),
				"city_name", region(city, "2", province), "district_name", region(district, "3", city), "province", Integer.parseInt(province),
				"city", Integer.parseInt(city), "district", Integer.parseInt(district));
		if (r.get("address_id").isEmpty()) add("addresses", a);
		oneDefault(uid, r.get("isdefault").equals("1") ? a : null);
		r.msg = "保存成功";
		return a.deepCopy();
	}

	Object addressDelete(Req r) {
		remove("addresses", mine(r, "addresses", "address_id", "地址不存在"));
		oneDefault(uid(r), null);
		r.msg = "删除成功";
		return null;
	}

	// ---- wallet, bank cards, coupons ----

	/** user/account: user_money is the balance, all of it available; frozen_money is what withdrawals have taken out. */
	Object account(Req r) {
		JsonObject u = user(r);
		return o("user_money", s(u, "user_money"), "available_money", s(u, "user_money"), "frozen_money", s(u, "frozen_money"),
				"account_log", page(r, newestFirst(objs(u.getAsJsonArray("account_log"))), JsonObject::deepCopy));
	}

	Object coins(Req r) {
		JsonObject u = user(r);
		return set(page(r, newestFirst(objs(u.getAsJsonArray("coin_log"))), JsonObject::deepCopy), "all_qx", s(u, "all_qx"),
				"yes_qx", String.valueOf(i(u, "all_qx") - i(u, "sending_qx")), "sending_qx", s(u, "sending_qx"));
	}

	JsonObject cardView(JsonObject c) {
		JsonObject bank = one("banks", "bankid", s(c, "bankid"));
		return set(pick(c, "id", "user_id", "bank_user_name", "bank_region", "bankid"), "bank_name", s(bank, "bank_name"),
				"logo", s(bank, "logo"), "bank_card", s(c, "card").substring(s(c, "card").length() - 4));
	}

	Object addCard(Req r) {
		String uid = uid(r), card = r.need("card").replace(" ", ""), holder = r.need("username");
		JsonObject bank = need("banks", "bankid", r.need("bankid"), "请选择银行");
		check(card.matches("\\d{12,19}"), "银行卡号格式错误");
		check(rows("cards", c -> s(c, "user_id").equals(uid) && s(c, "card").equals(card)).isEmpty(), "该银行卡已添加");
		add("cards", o("id", id(), "user_id", uid, "bankid", s(bank, "bankid"), "bank_user_name", holder, "card", card,
				"bank_region", r.get("province") + r.get("city") + r.get("branch")));
		r.msg = "添加成功";
		return null;
	}

	/** user/withdraw: bank_id is the card's id. */
	Object withdraw(Req r) {
		JsonObject u = user(r);
		String text = r.need("amount"), bankId = r.need("bank_id");
		List<JsonObject> card = rows("cards", c -> s(c, "user_id").equals(s(u, "user_id")) && s(c, "id").equals(bankId));
		check(!card.isEmpty(), "请选择银行卡");
		check(text.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(text) > 0, "提现金额错误");
		double amount = Double.parseDouble(text);
		check(amount <= d(u, "user_money"), "余额不足");
		JsonObject view = cardView(card.get(0));
		set(u, "user_money", money(d(u, "user_money") - amount), "frozen_money", money(d(u, "frozen_money") + amount));
		u.getAsJsonArray("account_log").add(o("type", "2", "change_type", "提现", "date", now(), "amount", money(amount),
				"desc", "提现到" + s(view, "bank_name") + "(" + s(view, "bank_card") + ")"));
		r.msg = "提现申请已提交";
		return null;
	}

	/** v2_1_0/user/set_coupons: claims each offered coupon the user does not hold yet. */
	Object claimCoupons(Req r) {
		String uid = uid(r);
		int n = 0;
		for (JsonObject t : rows("coupons", t -> rows("user_coupons", c -> s(c, "user_id").equals(uid) && s(c, "tpl").equals(s(t, "id"))).isEmpty())) {
			add("user_coupons", set(pick(t, "cou_title", "cou_man", "cou_money", "date", "type", "ru_id"), "cou_id", id(), "tpl", s(t, "id"),
					"user_id", uid, "status", "0", "is_use", "0"));
			n++;
		}
		check(n > 0, "优惠券已领取过了");
		r.msg = "成功领取 " + n + " 张优惠券";
		return null;
	}
}

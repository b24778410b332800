// Stands in for the app's content server: the calls that ServerHelper and the app-download screen make,
// answered from the shipped catalogue, with users, codes, sessions, favourites and counts kept in memory.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Api {

	/** One answer: the JSON text and, when a session starts, its id for the cookie. */
	static final class Reply {
		final String body;
		final String newSession;

		Reply(JsonObject body, String newSession) {
			this.body = body.toString();
			this.newSession = newSession;
		}
	}

	private static final class User {
		String uid, mobile, name, password, icon;
		final Set<String> favorites = new LinkedHashSet<>();
	}

	final JsonObject catalogue;
	private final String base;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, JsonObject> songs = new HashMap<>();
	private final Map<String, JsonObject> albums = new HashMap<>();
	private final Map<String, JsonObject> groups = new HashMap<>();
	private final Map<String, JsonObject> classify = new HashMap<>();
	private final Map<String, JsonObject> apps = new HashMap<>();
	private final Map<String, User> usersByMobile = new HashMap<>();
	private final Map<String, User> usersByUid = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, Integer> downloadCounts = new HashMap<>();
	private int nextUid = 1001;

	Api(String base) throws Exception {
		this.base = base;
		try (Reader in = new InputStreamReader(Api.class.getResourceAsStream("catalogue.json"),
				StandardCharsets.UTF_8)) {
			catalogue = JsonParser.parseReader(in).getAsJsonObject(); // lenient: the file starts with comments
		}
		index("songs", songs);
		index("albums", albums);
		index("groups", groups);
		index("classify", classify);
		index("apps", apps);
	}

	private void index(String key, Map<String, JsonObject> into) {
		for (JsonElement e : catalogue.getAsJsonArray(key)) {
			into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
	}

	synchronized String code(String mobile) {
		return codes.get(mobile);
	}

	/** Answers one call of ServerHelper (the command of its address) with the posted parameters. */
	synchronized Reply call(String command, Map<String, String> p, String session) {
		User user = session == null ? null : usersByUid.get(sessions.get(session));
		switch (command) {
		case "startup":
			return ok(command, "", absolute(catalogue.get("startup")));
		case "version":
			return ok(command, "", absolute(catalogue.get("version")));
		case "hotword":
			return ok(command, "", catalogue.get("hotwords").deepCopy());
		case "homepage": {
			JsonObject page = new JsonObject();
			page.add("slide", items(catalogue.getAsJsonArray("slide"), user));
			page.add("classify", classifyList());
			JsonArray hot = new JsonArray();
			for (JsonElement e : catalogue.getAsJsonArray("hot")) {
				JsonObject section = e.getAsJsonObject();
				JsonObject out = new JsonObject();
				out.addProperty("hotid", section.get("hotid").getAsString());
				out.addProperty("hottitle", section.get("hottitle").getAsString());
				out.addProperty("hottype", section.get("hottype").getAsString());
				if (section.has("songs")) {
					JsonArray all = songList(section.getAsJsonArray("songs"), user);
					JsonArray shown = new JsonArray();
					for (int i = 0; i < all.size() && i < section.get("shown").getAsInt(); i++) {
						shown.add(all.get(i));
					}
					out.add("hotdata", shown);
				} else {
					out.add("hotdata", items(section.getAsJsonArray("hotdata"), user));
				}
				hot.add(out);
			}
			page.add("hot", hot);
			return ok(command, "", page);
		}
		case "banner":
			return ok(command, "", items(catalogue.getAsJsonArray("slide"), user));
		case "classifylist":
			return ok(command, "", classifyList());
		case "classifyad":
			return ok(command, "", items(catalogue.getAsJsonArray("classifyad"), user));
		case "albumlist": {
			JsonObject c = classify.get(p.get("id"));
			if (c == null) {
				return fail(command, "分类不存在");
			}
			return ok(command, "folder", albumList(c.getAsJsonArray("albums")));
		}
		case "medialist": {
			JsonObject a = albums.get(p.get("id"));
			if (a == null) {
				return fail(command, "专辑不存在");
			}
			if (a.has("albums")) {
				return ok(command, "folder", albumList(a.getAsJsonArray("albums")));
			}
			return ok(command, "media", songList(a.getAsJsonArray("songs"), user));
		}
		case "indexmedia_album": {
			JsonObject g = groups.get(p.get("id"));
			if (g == null) {
				return fail(command, "栏目不存在");
			}
			return ok(command, "folder", albumList(g.getAsJsonArray("albums")));
		}
		case "indexmedia_list":
			for (JsonElement e : catalogue.getAsJsonArray("hot")) {
				JsonObject section = e.getAsJsonObject();
				if (section.get("hotid").getAsString().equals(p.get("id")) && section.has("songs")) {
					return ok(command, "media", songList(section.getAsJsonArray("songs"), user));
				}
			}
			return fail(command, "栏目不存在");
		case "randomlist": {
			List<String> ids = new ArrayList<>(songs.keySet());
			Collections.shuffle(ids, random);
			JsonArray list = new JsonArray();
			for (String id : ids) {
				list.add(song(id, user));
			}
			return ok(command, "media", list);
		}
		case "search": {
			String keyword = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
			JsonArray list = new JsonArray();
			if (!keyword.isEmpty()) {
				for (JsonElement e : catalogue.getAsJsonArray("songs")) {
					String id = e.getAsJsonObject().get("id").getAsString();
					if (e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
						list.add(song(id, user));
					}
				}
			}
			return ok(command, "media", list);
		}
		case "generatecode": {
			String mobile = p.getOrDefault("mobile", "");
			if (!mobile.matches("\\d{11}")) {
				return fail(command, "手机号格式错误");
			}
			if (!p.getOrDefault("checkuser", "").isEmpty() && !usersByMobile.containsKey(mobile)) {
				return fail(command, "该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("[content server] SMS to " + mobile + ": code " + code);
			return ok(command, "", null, "验证码已发送");
		}
		case "appregister": {
			String mobile = p.getOrDefault("mobile", "");
			String check = checkCodeAndPasswords(mobile, p);
			if (check != null) {
				return fail(command, check);
			}
			if (usersByMobile.containsKey(mobile)) {
				return fail(command, "该手机号已注册");
			}
			User u = new User();
			u.uid = String.valueOf(nextUid++);
			u.mobile = mobile;
			u.name = p.getOrDefault("username", "").isEmpty() ? mobile : p.get("username");
			u.password = p.get("password");
			u.icon = base + catalogue.get("defaultAvatar").getAsString();
			usersByMobile.put(mobile, u);
			usersByUid.put(u.uid, u);
			codes.remove(mobile);
			return ok(command, "", userJson(u), "注册成功");
		}
		case "resetpwd": {
			String mobile = p.getOrDefault("mobile", "");
			User u = usersByMobile.get(mobile);
			if (u == null) {
				return fail(command, "该手机号未注册");
			}
			String check = checkCodeAndPasswords(mobile, p);
			if (check != null) {
				return fail(command, check);
			}
			u.password = p.get("password");
			codes.remove(mobile);
			return ok(command, "", null, "修改密码成功");
		}
		case "applogin": {
			User u = usersByMobile.get(p.getOrDefault("mobile", ""));
			if (u == null || !u.password.equals(p.get("password"))) {
				return fail(command, "手机号或密码错误");
			}
			return login(command, u, "登录成功");
		}
		case "serverlogin": {
			User u = usersByUid.get(p.getOrDefault("id", ""));
			if (u == null) {
				return fail(command, "用户不存在");
			}
			return login(command, u, "登录成功");
		}
		case "favorite": {
			if (user == null) {
				return fail(command, "请先登录");
			}
			String id = p.getOrDefault("mediaid", "");
			if (!songs.containsKey(id)) {
				return fail(command, "歌曲不存在");
			}
			if (user.favorites.remove(id)) {
				return ok(command, "", null, "取消收藏成功");
			}
			user.favorites.add(id);
			return ok(command, "", null, "收藏成功");
		}
		case "favoritelist": {
			if (user == null) {
				return fail(command, "请先登录");
			}
			JsonArray list = new JsonArray();
			for (String id : user.favorites) {
				list.add(song(id, user));
			}
			return ok(command, "media", list);
		}
		case "updateavatar": {
			if (user == null) {
				return fail(command, "请先登录");
			}
			String icon = p.getOrDefault("icon", "");
			if (icon.isEmpty()) {
				return fail(command, "头像地址为空");
			}
			user.icon = icon;
			return ok(command, "", new JsonPrimitive(icon), "修改成功");
		}
		case "addAppDownloadCount": {
			String appId = p.getOrDefault("appId", "");
			if (!apps.containsKey(appId)) {
				return fail(command, "应用不存在");
			}
			downloadCounts.merge(appId, 1, Integer::sum);
			JsonObject data = new JsonObject();
			data.addProperty("appId", appId);
			data.addProperty("downloadCount", downloadCounts.get(appId));
			return ok(command, "", data);
		}
		default:
			return fail(command, "未知接口");
		}
	}

	/** The app list of the app-download screen: apps of the asked type, with size and count. */
	synchronized Reply appList(String appType, Map<String, Long> fileSizes) {
		JsonArray list = new JsonArray();
		for (JsonElement e : catalogue.getAsJsonArray("apps")) {
			JsonObject app = e.getAsJsonObject().deepCopy();
			if (appType != null && !appType.equals(app.get("appType").getAsString())) {
				continue;
			}
			app.addProperty("appSize", fileSizes.get(app.get("downloadUrl").getAsString()));
			app.addProperty("downloadCount", downloadCounts.getOrDefault(app.get("id").getAsString(), 0));
			list.add(absolute(app));
		}
		return ok("listAppInfos", "", list);
	}

	private String checkCodeAndPasswords(String mobile, Map<String, String> p) {
		String code = codes.get(mobile);
		if (code == null || !code.equals(p.get("code"))) {
			return "验证码错误";
		}
		String password = p.getOrDefault("password", "");
		if (password.isEmpty()) {
			return "密码不能为空";
		}
		if (!password.equals(p.get("repassword"))) {
			return "两次输入的密码不一致";
		}
		return null;
	}

	private Reply login(String command, User u, String msg) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder id = new StringBuilder();
		for (byte x : b) {
			id.append(String.format("%02x", x));
		}
		sessions.put(id.toString(), u.uid);
		return new Reply(envelope(1, msg, "", command, userJson(u)), id.toString());
	}

	private JsonObject userJson(User u) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", u.uid);
		o.addProperty("name", u.name);
		o.addProperty("icon", u.icon);
		o.addProperty("mobile", u.mobile);
		return o;
	}

	private JsonArray classifyList() {
		JsonArray list = new JsonArray();
		for (JsonElement e : catalogue.getAsJsonArray("classify")) {
			JsonObject c = absolute(e).getAsJsonObject();
			c.remove("albums");
			list.add(c);
		}
		return list;
	}

	private JsonObject album(JsonObject a, String albumtype) {
		JsonObject o = new JsonObject();
		o.addProperty("id", a.get("id").getAsString());
		o.addProperty("title", a.get("title").getAsString());
		o.addProperty("icon", base + a.get("icon").getAsString());
		o.addProperty("albumid", a.get("id").getAsString());
		o.addProperty("albumtype", albumtype);
		o.addProperty("albumtitle", a.get("title").getAsString());
		return o;
	}

	private JsonArray albumList(JsonArray ids) {
		JsonArray list = new JsonArray();
		for (JsonElement id : ids) {
			list.add(album(albums.get(id.getAsString()), "1"));
		}
		return list;
	}

	private JsonObject song(String id, User user) {
		JsonObject o = absolute(songs.get(id)).getAsJsonObject();
		o.addProperty("favorite", user != null && user.favorites.contains(id) ? "1" : "0");
		return o;
	}

	private JsonArray songList(JsonArray ids, User user) {
		JsonArray list = new JsonArray();
		for (JsonElement id : ids) {
			list.add(song(id.getAsString(), user));
		}
		return list;
	}

	/** Items that name a song, album or group get that entry's keys, with their own keys laid over. */
	private JsonArray items(JsonArray items, User user) {
		JsonArray list = new JsonArray();
		for (JsonElement e : items) {
			JsonObject item = e.getAsJsonObject();
			JsonObject o;
			if (item.has("song")) {
				o = song(item.get("song").getAsString(), user);
			} else if (item.has("album")) {
				o = album(albums.get(item.get("album").getAsString()), "1");
			} else if (item.has("group")) {
				o = album(groups.get(item.get("group").getAsString()), "2");
			} else {
				o = new JsonObject();
			}
			for (Map.Entry<String, JsonElement> kv : absolute(item).getAsJsonObject().entrySet()) {
				if (!kv.getKey().equals("song") && !kv.getKey().equals("album") && !kv.getKey().equals("group")) {
					o.add(kv.getKey(), kv.getValue());
				}
			}
			list.add(o);
		}
		return list;
	}

	/** A copy in which each path to a file of the stand-in becomes a full address. */
	private JsonElement absolute(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
				o.add(kv.getKey(), absolute(kv.getValue()));
			}
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray()) {
				a.add(absolute(x));
			}
			return a;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
			return new JsonPrimitive(base + e.getAsString());
		}
		return e.deepCopy();
	}

	private JsonObject absolute(JsonObject o) {
		return absolute((JsonElement) o).getAsJsonObject();
	}

	private Reply ok(String command, String datatype, JsonElement data) {
		return ok(command, datatype, data, "成功");
	}

	private Reply ok(String command, String datatype, JsonElement data, String msg) {
		return new Reply(envelope(1, msg, datatype, command, data), null);
	}

	private Reply fail(String command, String msg) {
		return new Reply(envelope(0, msg, "", command, null), null);
	}

	private static JsonObject envelope(int status, String msg, String datatype, String operation, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("msg", msg);
		o.addProperty("datatype", datatype);
		o.addProperty("operation", operation);
		o.add("data", data);
		return o;
	}
}

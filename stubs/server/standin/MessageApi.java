/*
 * Stand-in of the platform's message centre, logout and "about" calls: an account's system messages (paged, deleted
 * by id), the announcements and the activities (paged, each with the page it links to, the activities with their
 * images), logout (the token stops working), the about page's microblog image and WeChat QR code addresses with
 * their images, and the feedback the app sends (kept in State.feedback).
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.Platform.Account;
import standin.StandIn.Call;

public final class MessageApi {
	static final String BASE = "https://www.lendingapp.example";

	/** The message centre's data, newest first in each list. */
	public static final class State {
		/** System messages {id,title,message,timestamp} by account id. */
		public final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<String, List<JSONObject>>();
		/** Announcements {id,title,abstract,timestamp,url,body}; activities also have image_url. */
		public final List<JSONObject> announcements = new ArrayList<JSONObject>();
		public final List<JSONObject> activities = new ArrayList<JSONObject>();
		/** Feedback received: {account,score,comment,email,app_version}. */
		public final List<JSONObject> feedback = new ArrayList<JSONObject>();
		private int lastId;

		public synchronized List<JSONObject> messagesOf(Account a) {
			return messages.computeIfAbsent(a.id, id -> new ArrayList<JSONObject>());
		}

		/** Sends the account a system message (HTML text). */
		public synchronized JSONObject send(Account a, String title, String html) throws Exception {
			JSONObject m = new JSONObject().put("id", String.valueOf(++lastId)).put("title", title)
					.put("message", html).put("timestamp", now());
			messagesOf(a).add(0, m);
			return m;
		}

		public synchronized JSONObject announce(String title, String summary, String body) throws Exception {
			JSONObject n = news(title, summary, body);
			announcements.add(0, n);
			return n;
		}

		public synchronized JSONObject activity(String title, String summary, String body) throws Exception {
			JSONObject n = news(title, summary, body);
			n.put("image_url", BASE + "/news/image?id=" + n.getString("id"));
			activities.add(0, n);
			return n;
		}

		private JSONObject news(String title, String summary, String body) throws Exception {
			String id = String.valueOf(++lastId);
			return new JSONObject().put("id", id).put("title", title).put("abstract", summary).put("body", body)
					.put("timestamp", now()).put("url", BASE + "/news/page?id=" + id);
		}

		synchronized JSONObject news(String id) {
			for (List<JSONObject> list : List.of(announcements, activities)) {
				for (JSONObject n : list) {
					if (n.optString("id").equals(id)) {
						return n;
					}
				}
			}
			return null;
		}
	}

	static void register() {
		StandIn.route("/user/innermessage/list", MessageApi::messageList);
		StandIn.route("/user/innermessage/delete", MessageApi::deleteMessage);
		StandIn.route("/news/public", c -> page(c, state().announcements, "abstract", "timestamp", "title", "url"));
		StandIn.route("/news/activity",
				c -> page(c, state().activities, "abstract", "image_url", "timestamp", "title", "url"));
		StandIn.route("/news/page", MessageApi::newsPage);
		StandIn.route("/news/image", c -> png(Integer.parseInt(c.query.get("id"))));
		StandIn.route("/user/logout", MessageApi::logout);
		StandIn.route("/global/aboutus",
				c -> StandIn.ok(new JSONObject().put("image_url_microblog", BASE + "/global/image?name=microblog")));
		StandIn.route("/global/qrcodewechat", c -> StandIn.ok(BASE + "/global/image?name=wechat"));
		StandIn.route("/global/image", c -> "microblog".equals(c.query.get("name")) ? png(1)
				: "wechat".equals(c.query.get("name")) ? png(2) : null);
		StandIn.route("/global/vote", MessageApi::vote);
	}

	public static State state() {
		return StandIn.platform.part(State.class);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Page "page" (from 1) of "pagesize" items, with the given keys of each; past the end an empty array. */
	private static JSONArray slice(List<JSONObject> list, Call c, String... keys) throws Exception {
		int page = Integer.parseInt(c.query.get("page"));
		int size = Integer.parseInt(c.query.get("pagesize"));
		JSONArray out = new JSONArray();
		synchronized (state()) {
			for (int i = (page - 1) * size; i >= 0 && i < page * size && i < list.size(); i++) {
				JSONObject item = new JSONObject();
				for (String key : keys) {
					item.put(key, list.get(i).get(key));
				}
				out.put(item);
			}
		}
		return out;
	}

	private static JSONObject page(Call c, List<JSONObject> list, String... keys) throws Exception {
		return StandIn.ok(slice(list, c, keys));
	}

	private static JSONObject messageList(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		return page(c, state().messagesOf(a), "id", "title", "message", "timestamp");
	}

	private static JSONObject deleteMessage(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		synchronized (state()) {
			if (!state().messagesOf(a).removeIf(m -> m.optString("id").equals(c.query.get("id")))) {
				return StandIn.reply("9501", "消息不存在", null);
			}
		}
		return StandIn.ok(null);
	}

	private static Object newsPage(Call c) {
		JSONObject n = state().news(c.query.get("id"));
		return n == null ? null : "<html><body><h1>" + n.optString("title") + "</h1><p>" + n.optString("body")
				+ "</p></body></html>";
	}

	private static JSONObject logout(Call c) throws Exception {
		if (c.account() == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		StandIn.platform.dropToken(c.query.get("token"));
		return StandIn.ok(null);
	}

	private static JSONObject vote(Call c) throws Exception {
		Account a = c.account();
		if (a == null) {
			return StandIn.reply("9999", "登录已失效", null);
		}
		String comment = c.param("comment");
		if (comment == null || comment.trim().isEmpty()) {
			return StandIn.reply("9401", "您的建议不能为空", null);
		}
		synchronized (state()) {
			state().feedback.add(new JSONObject().put("account", a.id).put("score", c.param("score"))
					.put("comment", comment).put("email", c.param("email"))
					.put("app_version", c.query.get("app_version")));
		}
		return StandIn.reply("0", "感谢您的反馈", null);
	}

	/** A small PNG of one colour, a different one for each number. */
	static byte[] png(int n) throws Exception {
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((n * 0.23f) % 1f, 0.6f, 0.85f);
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 60; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The backend stand-in's endpoints for neighbours: posts, replies, likes, letters. */
class NeighbourEndpoints {

	static void register(BackendServer server) {
		// 邻里圈: the posts of a community, newest first or by the sort asked ("replyCount-desc"), as the user sees them
		server.register("topic/findTopicInfoByPageForApp.htm", NeighbourEndpoints::topics);
		server.register("topic/findAllTopicType.htm", (p, store) -> ok(store.table("topicTypes")));
		// 发帖: a form, or multipart with the photos as file0..n
		server.register("topic/addTopicInfo.htm", NeighbourEndpoints::addTopic);
		server.register("topic/delTopicInfo.htm", (p, store) -> {
			JsonObject topic = store.find("topics", "topicId", p.get("topicId"));
			if (topic == null) {
				return fail("帖子不存在");
			}
			store.table("topics").remove(topic);
			removeAll(store, "topicHearts", "topicId", p.get("topicId"));
			removeAll(store, "topicReplies", "topicId", p.get("topicId"));
			return ok(null);
		});
		// 点赞 / 取消点赞
		server.register("topic/addTopicHeart.htm", (p, store) -> {
			if (store.find("topics", "topicId", p.get("topicId")) == null) {
				return fail("帖子不存在");
			}
			if (store.find("users", "regUserId", p.get("userId")) == null) {
				return fail("用户不存在");
			}
			if (heart(store, p.get("topicId"), p.get("userId")) != null) {
				return fail("已经赞过了");
			}
			JsonObject heart = new JsonObject();
			heart.addProperty("topicId", p.get("topicId"));
			heart.addProperty("userId", p.get("userId"));
			store.table("topicHearts").add(heart);
			return ok(null);
		});
		server.register("topic/delTopicHeart.htm", (p, store) -> {
			JsonObject heart = heart(store, p.get("topicId"), p.get("userId"));
			if (heart == null) {
				return fail("还没有赞过");
			}
			store.table("topicHearts").remove(heart);
			return ok(null);
		});
		// 回复
		server.register("topic/addTopicReply.htm", (p, store) -> {
			if (store.find("topics", "topicId", p.get("topicId")) == null) {
				return fail("帖子不存在");
			}
			if (store.find("users", "regUserId", p.get("regUserId")) == null) {
				return fail("用户不存在");
			}
			if (blank(p.get("replyContent"))) {
				return fail("回复内容不能为空");
			}
			JsonObject reply = new JsonObject();
			reply.addProperty("replyId", store.newId());
			reply.addProperty("topicId", p.get("topicId"));
			reply.addProperty("regUserId", p.get("regUserId"));
			reply.addProperty("replyContent", p.get("replyContent"));
			reply.addProperty("starttime", System.currentTimeMillis());
			store.table("topicReplies").add(reply);
			return ok(reply.get("replyId").getAsString());
		});
		// 私信: ruserId is the user, mobile the other one's phone
		server.register("msg/addMsgInfo.htm", NeighbourEndpoints::sendLetter);
		server.register("msg/findNewestMsgInfoByPageForApp.htm", NeighbourEndpoints::newestLetters);
		server.register("msg/findMsgInfoByPageForApp.htm", (p, store) -> {
			JsonObject user = store.find("users", "regUserId", p.get("ruserId"));
			JsonObject other = store.find("users", "mobileNo", p.get("mobile"));
			if (user == null || other == null) {
				return fail("用户不存在");
			}
			JsonArray letters = new JsonArray();
			for (JsonObject letter : newestFirst(store.table("letters"), "sendTime")) {
				if (between(letter, user, other)) {
					letters.add(letterRow(store, letter, store.find("users", "regUserId", letter.get("senderId").getAsString())));
				}
			}
			return ok(page(letters, p));
		});
	}

	/** One page of the community's posts (stateId 0), each with its author, likes (isHeart for userId), photos and replies. */
	static Object topics(Map<String, String> p, Store store) {
		if (store.find("users", "regUserId", p.get("userId")) == null) {
			return fail("用户不存在");
		}
		List<JsonObject> topics = newestFirst(store.filter("topics", "cellId", p.get("cellId")), "starttimeStamp");
		String sort = p.get("sort");
		if (sort != null && sort.startsWith("replyCount")) {
			Comparator<JsonObject> byReplies = Comparator.comparingInt(
					topic -> store.filter("topicReplies", "topicId", topic.get("topicId").getAsString()).size());
			topics.sort(sort.endsWith("-asc") ? byReplies : byReplies.reversed());
		}
		JsonArray rows = new JsonArray();
		for (JsonObject topic : topics) {
			if (p.get("stateId") == null || p.get("stateId").equals(topic.get("stateId").getAsString())) {
				rows.add(topicRow(store, topic, p.get("userId")));
			}
		}
		return ok(page(rows, p));
	}

	static JsonObject topicRow(Store store, JsonObject topic, String userId) {
		String topicId = topic.get("topicId").getAsString();
		JsonObject author = store.find("users", "regUserId", topic.get("regUserId").getAsString());
		JsonObject row = new JsonObject();
		row.addProperty("topicId", topicId);
		row.addProperty("regUserId", topic.get("regUserId").getAsString());
		row.addProperty("nickName", name(author));
		row.add("photoFull", author.get("photoFull"));
		row.addProperty("mobile", author.get("mobileNo").getAsString());
		row.addProperty("content", topic.get("content").getAsString());
		row.addProperty("typeName", store.find("topicTypes", "typeId", topic.get("typeId").getAsString()).get("typeName").getAsString());
		row.addProperty("starttimeStamp", topic.get("starttimeStamp").getAsString());
		row.addProperty("heartCount", String.valueOf(store.filter("topicHearts", "topicId", topicId).size()));
		row.addProperty("isHeart", heart(store, topicId, userId) == null ? "0" : "1");
		row.add("imgList", topic.get("imgList"));
		JsonArray replies = new JsonArray();
		for (JsonElement element : store.filter("topicReplies", "topicId", topicId)) {
			JsonObject reply = element.getAsJsonObject();
			JsonObject shown = new JsonObject();
			shown.addProperty("nickName", name(store.find("users", "regUserId", reply.get("regUserId").getAsString())));
			shown.addProperty("replyContent", reply.get("replyContent").getAsString());
			replies.add(shown);
		}
		row.add("replyList", replies);
		return row;
	}

	/** A new post of the user in the community, of a topic type; the photos uploaded are kept under IMG_URL. */
	static Object addTopic(Map<String, String> p, Store store) {
		if (store.find("users", "regUserId", p.get("userId")) == null) {
			return fail("用户不存在");
		}
		if (store.find("cells", "cellId", p.get("cellId")) == null) {
			return fail("小区不存在");
		}
		if (store.find("topicTypes", "typeId", p.get("typeId")) == null) {
			return fail("请选择话题类型");
		}
		if (blank(p.get("content"))) {
			return fail("帖子内容不能为空");
		}
		JsonObject topic = new JsonObject();
		topic.addProperty("topicId", store.newId());
		topic.addProperty("cellId", p.get("cellId"));
		topic.addProperty("regUserId", p.get("userId"));
		topic.addProperty("typeId", p.get("typeId"));
		topic.addProperty("content", p.get("content"));
		topic.addProperty("starttimeStamp", String.valueOf(System.currentTimeMillis()));
		topic.addProperty("stateId", "0");
		JsonArray images = new JsonArray();
		for (int i = 0; p.containsKey("file" + i); i++) {
			JsonObject image = new JsonObject();
			image.addProperty("imgUrlFull", RepairEndpoints.IMG_URL + p.get("file" + i));
			images.add(image);
		}
		topic.add("imgList", images);
		store.table("topics").add(topic);
		return ok(topic.get("topicId").getAsString());
	}

	/** A letter from the user (ruserId) to the user of the phone (mobile). */
	static Object sendLetter(Map<String, String> p, Store store) {
		JsonObject sender = store.find("users", "regUserId", p.get("ruserId"));
		if (sender == null) {
			return fail("用户不存在");
		}
		JsonObject receiver = store.find("users", "mobileNo", p.get("mobile"));
		if (receiver == null) {
			return fail("收信人不存在");
		}
		if (receiver == sender) {
			return fail("收信人不能为本人");
		}
		if (blank(p.get("content"))) {
			return fail("发送内容不能为空");
		}
		JsonObject letter = new JsonObject();
		letter.addProperty("msgId", store.newId());
		letter.addProperty("senderId", sender.get("regUserId").getAsString());
		letter.addProperty("receiverId", receiver.get("regUserId").getAsString());
		letter.addProperty("content", p.get("content"));
		letter.addProperty("sendTime", System.currentTimeMillis());
		store.table("letters").add(letter);
		return ok(null);
	}

	/** The user's conversations, newest first: each the last letter, shown with the other one (name, phone, photo, house). */
	static Object newestLetters(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("ruserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		List<String> others = new ArrayList<String>();
		JsonArray rows = new JsonArray();
		for (JsonObject letter : newestFirst(store.table("letters"), "sendTime")) {
			String sender = letter.get("senderId").getAsString();
			String other = sender.equals(p.get("ruserId")) ? letter.get("receiverId").getAsString() : sender;
			if (letter.get("receiverId").getAsString().equals(p.get("ruserId")) || sender.equals(p.get("ruserId"))) {
				if (!others.contains(other)) {
					others.add(other);
					rows.add(letterRow(store, letter, store.find("users", "regUserId", other)));
				}
			}
		}
		return ok(page(rows, p));
	}

	/** A letter as the app shows it, beside the given user: name, phone, photo and house. */
	static JsonObject letterRow(Store store, JsonObject letter, JsonObject user) {
		JsonObject row = new JsonObject();
		row.addProperty("ruserName", name(user));
		row.addProperty("mobile", user.get("mobileNo").getAsString());
		row.add("photo", user.get("photoFull"));
		row.addProperty("content", letter.get("content").getAsString());
		row.addProperty("sendTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
				.format(new Date(letter.get("sendTime").getAsLong())));
		JsonArray links = store.filter("userHouses", "regUserId", user.get("regUserId").getAsString());
		if (links.size() > 0) {
			JsonObject house = Endpoints.house(store, links.get(0).getAsJsonObject());
			for (String field : new String[] { "cellName", "buildingName", "unitName", "numberName" }) {
				row.add(field, house.get(field));
			}
		}
		return row;
	}

	static boolean between(JsonObject letter, JsonObject user, JsonObject other) {
		String sender = letter.get("senderId").getAsString();
		String receiver = letter.get("receiverId").getAsString();
		String one = user.get("regUserId").getAsString();
		String two = other.get("regUserId").getAsString();
		return sender.equals(one) && receiver.equals(two) || sender.equals(two) && receiver.equals(one);
	}

	static JsonObject heart(Store store, String topicId, String userId) {
		for (JsonElement heart : store.filter("topicHearts", "topicId", topicId)) {
			if (heart.getAsJsonObject().get("userId").getAsString().equals(userId)) {
				return heart.getAsJsonObject();
			}
		}
		return null;
	}

	/** The name the app shows for a user: the nickname, or the user's name without one. */
	static String name(JsonObject user) {
		if (user.has("nickName") && !blank(user.get("nickName").getAsString())) {
			return user.get("nickName").getAsString();
		}
		return user.get("regUserName").getAsString();
	}

	static List<JsonObject> newestFirst(JsonArray rows, String timeField) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement row : rows) {
			list.add(row.getAsJsonObject());
		}
		list.sort(Comparator.comparingLong((JsonObject row) -> row.get(timeField).getAsLong()).reversed());
		return list;
	}

	static void removeAll(Store store, String table, String field, String value) {
		for (JsonElement row : store.filter(table, field, value)) {
			store.table(table).remove(row);
		}
	}

	static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import backend.BackendServer.Store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** The backend stand-in's endpoints for the my tab, settings, updates. */
class MyEndpoints {

	static void register(BackendServer server) {
		// 我的: 今日新回复数, 换头像, 修改资料 (昵称, 密码)
		server.register("topic/findTodayTopicCount.htm", MyEndpoints::todayReplyCount);
		server.register("regUser/changeUserPhoto.htm", MyEndpoints::changePhoto);
		server.register("regUser/modiUserInfo.htm", MyEndpoints::changeInfo);
	}

	/** The number of replies written in the neighbourhood circle today (server time). */
	static Object todayReplyCount(Map<String, String> p, Store store) {
		LocalDate today = LocalDate.now();
		int count = 0;
		for (JsonElement reply : store.table("topicReplies")) {
			long time = reply.getAsJsonObject().get("starttime").getAsLong();
			if (Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
				count++;
			}
		}
		return ok(count);
	}

	/** The uploaded picture becomes the user's photo; the data is its address. */
	static Object changePhoto(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (blank(p.get("file"))) {
			return fail("请选择头像");
		}
		String photo = RepairEndpoints.IMG_URL + p.get("file");
		user.addProperty("photoFull", photo);
		return ok(photo);
	}

	/** Sets the nickname; with a password, also the password, when the old one (oldPassword) is right. */
	static Object changeInfo(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (blank(p.get("nickName"))) {
			return fail("昵称不能为空");
		}
		String password = p.get("password");
		if (!blank(password)) {
			if (!user.get("password").getAsString().equals(p.get("oldPassword"))) {
				return fail("原始密码错误");
			}
			if (password.length() < 6) {
				return fail("新密码不能少于六位");
			}
			user.addProperty("password", password);
		}
		user.addProperty("nickName", p.get("nickName"));
		return ok(null);
	}

	static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}

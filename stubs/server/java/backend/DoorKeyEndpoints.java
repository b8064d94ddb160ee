package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * The backend stand-in's endpoints for door keys and door records. A lock (table locks) holds the key material the
 * door-key SDK needs; a key (table doorKeys) gives a house a lock until a day (validity, yyyyMMdd). The key string
 * the app hands the SDK (lockId) is "serial&#validity&#ssid&#lockValidity&#privateKey&#MAC".
 */
class DoorKeyEndpoints {

	static void register(BackendServer server) {
		// 查看钥匙: the keys of the user's verified houses
		server.register("mdLock/findUserKeyList.htm", DoorKeyEndpoints::userKeys);
		// 申请钥匙
		server.register("mdLock/applyLock.htm", DoorKeyEndpoints::apply);
		// 开门记录, uploaded by the app: msg=[{name: the lock's pid, time: "yyyy-MM-dd HH:mm"}]
		server.register("mdLock/saveMdOpenHis.htm", DoorKeyEndpoints::saveOpens);
		// the door-key SDK's own open log: postdata=[record JSON]
		server.register("pservice/F10_ALL_regOpenLogService.aspx", DoorKeyEndpoints::openLog);
	}

	static Object userKeys(Map<String, String> p, Store store) {
		String userId = String.valueOf(p.get("regUserId"));
		if (store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		JsonArray keys = new JsonArray();
		for (JsonElement link : store.filter("userHouses", "regUserId", userId)) {
			if (link.getAsJsonObject().get("userStateId").getAsInt() != 1) {
				continue;
			}
			for (JsonElement grant : store.filter("doorKeys", "numberId", link.getAsJsonObject().get("numberId").getAsString())) {
				keys.add(key(store, grant.getAsJsonObject(), userId));
			}
		}
		return ok(page(keys, p));
	}

	/** A key as the app lists it: the lock's name, type and community, the validity, and the SDK's key string. */
	static JsonObject key(Store store, JsonObject grant, String userId) {
		JsonObject lock = store.find("locks", "pid", grant.get("pid").getAsString());
		String validity = grant.get("validity").getAsString();
		JsonObject key = new JsonObject();
		key.add("pid", lock.get("pid"));
		key.add("lockName", lock.get("lockName"));
		key.add("lockType", lock.get("lockType"));
		key.add("community", lock.get("cellId"));
		key.addProperty("userId", userId);
		key.addProperty("validity", validity.substring(0, 4) + "-" + validity.substring(4, 6) + "-" + validity.substring(6));
		key.addProperty("lockId", String.join("&#", lock.get("serialNum").getAsString(), validity,
				lock.get("ssid").getAsString(), lock.get("lockValidity").getAsString(),
				lock.get("privateKey").getAsString(), lock.get("mac").getAsString()));
		return key;
	}

	/** An application for a key by a user, waiting for the property office; one at a time. */
	static Object apply(Map<String, String> p, Store store) {
		String userId = String.valueOf(p.get("regUserId"));
		if (store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		for (JsonElement application : store.filter("keyApplications", "regUserId", userId)) {
			if (application.getAsJsonObject().get("state").getAsString().equals("0")) {
				return fail("您的申请正在审核中");
			}
		}
		JsonObject application = new JsonObject();
		application.addProperty("applyId", store.newId());
		application.addProperty("regUserId", userId);
		application.addProperty("state", "0");
		application.addProperty("starttime", System.currentTimeMillis());
		store.table("keyApplications").add(application);
		return ok(null);
	}

	/** Keeps the user's door opens, each naming the lock (its pid) and the time. */
	static Object saveOpens(Map<String, String> p, Store store) {
		String userId = String.valueOf(p.get("regUserId"));
		if (store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		JsonArray opens;
		try {
			opens = JsonParser.parseString(String.valueOf(p.get("msg"))).getAsJsonArray();
		} catch (RuntimeException e) {
			return fail("开门记录格式错误");
		}
		for (JsonElement element : opens) {
			JsonObject open = element.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.addProperty("regUserId", userId);
			row.add("pid", open.get("name"));
			row.add("time", open.get("time"));
			store.table("doorOpens").add(row);
		}
		return ok(opens.size());
	}

	/** Keeps the SDK's records as sent; answers {"code":0}, or a code other than 0 when they can't be read. */
	static Object openLog(Map<String, String> p, Store store) {
		JsonObject answer = new JsonObject();
		try {
			for (JsonElement record : JsonParser.parseString(String.valueOf(p.get("postdata"))).getAsJsonArray()) {
				store.table("doorLogs").add(record.getAsJsonObject());
			}
			answer.addProperty("code", 0);
		} catch (RuntimeException e) {
			answer.addProperty("code", 1);
			answer.addProperty("msg", "记录格式错误");
		}
		return answer;
	}
}

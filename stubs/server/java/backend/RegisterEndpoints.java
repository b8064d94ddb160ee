package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/** The backend stand-in's endpoints for registration, houses and family. */
class RegisterEndpoints {

	/** The roles by userTypeId, as the app's role spinners list them (租户 is the invitation code screen's). */
	private static final String[] USER_TYPES = { "业主", "业主家属", "租户" };

	static void register(BackendServer server) {
		// 注册选房: 城市 → 社区(含楼栋) → 单元(含门牌)
		server.register("params/findAllCity.htm", (p, store) -> ok(store.table("cities")));
		server.register("params/findBuildingListByCity.htm", RegisterEndpoints::findCells);
		server.register("params/findHouseListByCity.htm", RegisterEndpoints::findUnits);
		// 注册验证码, 注册, 邀请码注册
		server.register("regUser/createRegCode.htm", RegisterEndpoints::createRegCode);
		server.register("regUser/regUser.htm", RegisterEndpoints::regUser);
		server.register("regUser/invitationCodeReg.htm", RegisterEndpoints::invitationCodeReg);
		// 添加住所, 住所成员, 移除成员
		server.register("regUser/bindOtherHouse.htm", RegisterEndpoints::bindHouse);
		server.register("regUser/findUserHouseList.htm", RegisterEndpoints::findFamily);
		server.register("regUser/delUserHouseList.htm", RegisterEndpoints::deleteMember);
	}

	/** The communities of a city, each with its buildings (subList). */
	static Object findCells(Map<String, String> p, Store store) {
		JsonArray cells = new JsonArray();
		for (JsonElement row : store.filter("cells", "cityId", p.get("cityId"))) {
			JsonObject cell = row.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("cellId", cell.get("cellId").getAsString());
			item.addProperty("cellName", cell.get("cellName").getAsString());
			item.add("subList", store.filter("buildings", "cellId", cell.get("cellId").getAsString()));
			cells.add(item);
		}
		return ok(cells);
	}

	/** The units of a building, each with its houses (subList of numberId, numberName). */
	static Object findUnits(Map<String, String> p, Store store) {
		if (store.find("buildings", "buildingId", p.get("buildingId")) == null) {
			return fail("楼栋不存在");
		}
		Map<String, JsonArray> units = new LinkedHashMap<String, JsonArray>();
		for (JsonElement row : store.filter("houses", "buildingId", p.get("buildingId"))) {
			JsonObject house = row.getAsJsonObject();
			JsonObject item = new JsonObject();
			item.addProperty("numberId", house.get("numberId").getAsString());
			item.addProperty("numberName", house.get("numberName").getAsString());
			units.computeIfAbsent(house.get("unitName").getAsString(), name -> new JsonArray()).add(item);
		}
		JsonArray data = new JsonArray();
		for (Map.Entry<String, JsonArray> unit : units.entrySet()) {
			JsonObject item = new JsonObject();
			item.addProperty("unitName", unit.getKey());
			item.add("subList", unit.getValue());
			data.add(item);
		}
		return ok(data);
	}

	/** A six-digit code for a phone not yet registered, "sent" to it: kept in the sms table with the code. */
	static Object createRegCode(Map<String, String> p, Store store) {
		String mobileNo = p.get("mobileNo");
		if (store.find("users", "mobileNo", mobileNo) != null) {
			return fail("该手机号已注册");
		}
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		JsonObject sms = Endpoints.sms(mobileNo, "注册验证码:" + code);
		sms.addProperty("code", code);
		store.table("sms").add(sms);
		return ok("验证码已发送");
	}

	/**
	 * Registers with the code sent to the phone: creates the user and links the chosen house in the chosen role.
	 * The link is unverified, unless a valid invitation code of a member of that house is given.
	 */
	static Object regUser(Map<String, String> p, Store store) {
		String refused = checkNewAccount(p, store);
		if (refused != null) {
			return fail(refused);
		}
		if (store.find("houses", "numberId", p.get("numberId")) == null) {
			return fail("门牌号不存在");
		}
		JsonObject invitation = null;
		String invitationCode = p.get("invitationCode") == null ? "" : p.get("invitationCode").trim();
		if (!invitationCode.isEmpty()) {
			invitation = invitation(store, invitationCode);
			if (invitation == null || !invitation.get("numberId").getAsString().equals(p.get("numberId"))) {
				return fail("邀请码无效");
			}
		}
		JsonObject user = newUser(store, p, p.get("regUserName"), p.get("nickName"));
		link(store, user, p.get("numberId"), userType(p.get("userTypeId")), invitation != null);
		if (invitation != null) {
			invitation.addProperty("usedBy", user.get("regUserId").getAsString());
		}
		return ok(Endpoints.userData(store, user));
	}

	/** Registers the phone an invitation was made for: the new user joins the invitation's house, verified. */
	static Object invitationCodeReg(Map<String, String> p, Store store) {
		String refused = checkNewAccount(p, store);
		if (refused != null) {
			return fail(refused);
		}
		JsonObject invitation = invitation(store, p.get("invitationCode"));
		if (invitation == null
				|| (invitation.has("mobileNo") && !invitation.get("mobileNo").getAsString().equals(p.get("mobileNo")))) {
			return fail("邀请码无效");
		}
		JsonObject user = newUser(store, p, p.get("mobileNo"), p.get("mobileNo"));
		link(store, user, invitation.get("numberId").getAsString(), userType(p.get("userTypeId")), true);
		invitation.addProperty("usedBy", user.get("regUserId").getAsString());
		return ok(Endpoints.userData(store, user));
	}

	/** Adds a house to an account in the chosen role, unverified until the property verifies it. */
	static Object bindHouse(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (store.find("houses", "numberId", p.get("numberId")) == null) {
			return fail("门牌号不存在");
		}
		if (findLink(store, p.get("regUserId"), p.get("numberId")) != null) {
			return fail("该住所已添加");
		}
		link(store, user, p.get("numberId"), userType(p.get("userTypeId")), false);
		return ok("添加成功");
	}

	/** The members of a house: their id, name and role there. */
	static Object findFamily(Map<String, String> p, Store store) {
		JsonArray members = new JsonArray();
		for (JsonElement row : store.filter("userHouses", "numberId", p.get("numberId"))) {
			JsonObject link = row.getAsJsonObject();
			JsonObject user = store.find("users", "regUserId", link.get("regUserId").getAsString());
			JsonObject member = new JsonObject();
			member.addProperty("regUserId", user.get("regUserId").getAsString());
			member.addProperty("regUserName", user.get("regUserName").getAsString());
			member.addProperty("userTypeName", link.get("userTypeName").getAsString());
			members.add(member);
		}
		return ok(members);
	}

	/** Takes a member out of a house (the link goes; the account stays). */
	static Object deleteMember(Map<String, String> p, Store store) {
		JsonObject link = findLink(store, p.get("regUserId"), p.get("numberId"));
		if (link == null) {
			return fail("该成员不在此住所");
		}
		for (Iterator<JsonElement> rows = store.table("userHouses").iterator(); rows.hasNext();) {
			if (rows.next() == link) {
				rows.remove();
			}
		}
		return ok("移除成功");
	}

	/** Why a new account can't be made with these parameters (phone taken, wrong code), or null. */
	private static String checkNewAccount(Map<String, String> p, Store store) {
		String mobileNo = p.get("mobileNo");
		if (store.find("users", "mobileNo", mobileNo) != null) {
			return "该手机号已注册";
		}
		String code = null;
		for (JsonElement sms : store.filter("sms", "mobileNo", mobileNo)) {
			if (sms.getAsJsonObject().has("code")) {
				code = sms.getAsJsonObject().get("code").getAsString();
			}
		}
		if (code == null || !code.equals(p.get("validateCode"))) {
			return "验证码错误";
		}
		return null;
	}

	private static JsonObject newUser(Store store, Map<String, String> p, String regUserName, String nickName) {
		JsonObject user = new JsonObject();
		user.addProperty("regUserId", store.newId());
		user.addProperty("regUserName", regUserName);
		user.addProperty("nickName", nickName);
		user.addProperty("mobileNo", p.get("mobileNo"));
		user.addProperty("password", p.get("password"));
		user.addProperty("photoFull", "");
		user.addProperty("integral", "0");
		user.addProperty("remainingIntegral", 0);
		user.addProperty("isVolunteer", 0);
		store.table("users").add(user);
		return user;
	}

	private static void link(Store store, JsonObject user, String numberId, String userTypeName, boolean verified) {
		JsonObject link = new JsonObject();
		link.addProperty("regUserId", user.get("regUserId").getAsString());
		link.addProperty("numberId", numberId);
		link.addProperty("userTypeName", userTypeName);
		link.addProperty("userStateName", verified ? "已验证" : "未验证");
		link.addProperty("userStateId", verified ? 1 : 0);
		store.table("userHouses").add(link);
	}

	private static JsonObject findLink(Store store, String regUserId, String numberId) {
		for (JsonElement row : store.filter("userHouses", "regUserId", regUserId)) {
			if (row.getAsJsonObject().get("numberId").getAsString().equals(numberId)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The unused invitation with that code, or null. */
	private static JsonObject invitation(Store store, String invitationCode) {
		for (JsonElement row : store.filter("invitations", "invitationCode", invitationCode)) {
			if (!row.getAsJsonObject().has("usedBy")) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	private static String userType(String userTypeId) {
		int index = BackendServer.parseInt(userTypeId, -1);
		return index >= 0 && index < USER_TYPES.length ? USER_TYPES[index] : USER_TYPES[0];
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The backend stand-in's endpoints, by the path after the API's base folder. Each works on the store's tables.
 * These serve the start and login; each part of the app has its own class beside this one.
 */
class Endpoints {

	static void registerAll(BackendServer server) {
		// 登录, 找回密码
		server.register("regUser/login.htm", Endpoints::login);
		server.register("regUser/findPassword.htm", (p, store) -> {
			JsonObject user = store.find("users", "mobileNo", p.get("mobileNo"));
			if (user == null) {
				return fail("该手机号未注册");
			}
			store.table("sms").add(sms(p.get("mobileNo"), "密码:" + user.get("password").getAsString()));
			return ok("密码已发送");
		});
		server.register("regUser/findRegUserInfoByUserId.htm", (p, store) -> {
			JsonObject user = store.find("users", "regUserId", p.get("userId"));
			return user == null ? fail("用户不存在") : ok(userData(store, user));
		});
		// 广告
		server.register("ad/findAdInfoList.htm", (p, store) -> {
			JsonArray ads = new JsonArray();
			for (JsonElement ad : store.filter("ads", "typeId", p.get("typeId"))) {
				String cellId = p.get("cellId");
				JsonObject object = ad.getAsJsonObject();
				if (cellId == null || !object.has("cellId") || object.get("cellId").getAsString().equals(cellId)) {
					ads.add(object);
				}
			}
			return ok(ads);
		});
		// 物业/居委会通知
		server.register("push/findPushInfoByPage.htm", (p, store) -> {
			JsonArray notices = new JsonArray();
			for (JsonElement notice : store.filter("notices", "cellId", p.get("cellId"))) {
				String committee = p.get("isCommittee");
				if (committee == null || notice.getAsJsonObject().get("isCommittee").getAsString().equals(committee)) {
					notices.add(notice);
				}
			}
			return ok(page(notices, p));
		});
		// 版本更新
		server.register("sysUpdate/findSysUpdate.htm", (p, store) -> store.table("version").get(0).toString());
		RegisterEndpoints.register(server);
		PropertyEndpoints.register(server);
		BillEndpoints.register(server);
		RepairEndpoints.register(server);
		ParcelEndpoints.register(server);
		ShopEndpoints.register(server);
		PointsEndpoints.register(server);
		NeighbourEndpoints.register(server);
		LifeEndpoints.register(server);
		HousingEndpoints.register(server);
		MyEndpoints.register(server);
		DoorKeyEndpoints.register(server);
	}

	/** Logs in with mobile number and password; the data is the user with the houses of the account. */
	static Object login(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "mobileNo", p.get("mobileNo"));
		if (user == null) {
			return fail("该手机号未注册");
		}
		if (!user.get("password").getAsString().equals(p.get("password"))) {
			return fail("密码错误");
		}
		return ok(userData(store, user));
	}

	/** The user as the app keeps it: its fields less the password, with its houses (rhUserHouseList). */
	static JsonObject userData(Store store, JsonObject user) {
		JsonObject data = user.deepCopy();
		data.remove("password");
		JsonArray houses = new JsonArray();
		for (JsonElement link : store.filter("userHouses", "regUserId", user.get("regUserId").getAsString())) {
			houses.add(house(store, link.getAsJsonObject()));
		}
		data.add("rhUserHouseList", houses);
		return data;
	}

	/** A house of a user: the house, its building and community, and the user's role and state there. */
	static JsonObject house(Store store, JsonObject link) {
		JsonObject house = store.find("houses", "numberId", link.get("numberId").getAsString()).deepCopy();
		JsonObject building = store.find("buildings", "buildingId", house.get("buildingId").getAsString());
		JsonObject cell = store.find("cells", "cellId", building.get("cellId").getAsString());
		house.addProperty("buildingName", building.get("buildingName").getAsString());
		house.addProperty("cellId", cell.get("cellId").getAsString());
		house.addProperty("cellName", cell.get("cellName").getAsString());
		house.addProperty("phone", cell.get("phone").getAsString());
		for (String field : new String[] { "userTypeName", "userStateName", "userStateId" }) {
			house.add(field, link.get(field));
		}
		return house;
	}

	/** A text message "sent" to a phone: kept in the sms table, where a test can read it. */
	static JsonObject sms(String mobileNo, String text) {
		JsonObject sms = new JsonObject();
		sms.addProperty("mobileNo", mobileNo);
		sms.addProperty("text", text);
		return sms;
	}
}

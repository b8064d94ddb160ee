package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.parseInt;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for parcels: express, lockers and sending. */
class ParcelEndpoints {

	/** The realm of the locker service's Basic auth. */
	static final String LOCKER_REALM = "com.ralvedex.intcmnt";

	/** The fields a pickup booking needs, with the refusal when one is empty. */
	private static final String[][] BOOKING_FIELDS = { { "desc", "描述不能为空" }, { "senderName", "寄件人姓名不能为空" },
			{ "senderMobile", "寄件人电话不能为空" }, { "senderAddress", "寄件人地址不能为空" },
			{ "receiverName", "收件人姓名不能为空" }, { "receiverMobile", "收件人电话不能为空" },
			{ "receiverAddress", "收件人地址不能为空" }, { "pickUpTime", "取件时间不能为空" } };

	static void register(BackendServer server) {
		// 物业代收的快递: a user's parcels in the community, waiting (stateId 0) or received (1)
		server.register("express/findExpressInfoByPage.htm", ParcelEndpoints::findExpresses);
		// 收件: marks a waiting parcel received
		server.register("express/receiveExpressInfo.htm", ParcelEndpoints::receiveExpress);
		// 快递公司
		server.register("express/findAllExpressCompany.htm", (p, store) -> ok(store.table("expressCompanies")));
		// 发件预约: books a courier's pickup; 发送历史记录: the user's bookings, newest first
		server.register("express/addExpressOutInfoForApp.htm", ParcelEndpoints::addExpressOut);
		server.register("express/findExpressOutInfoByPage.htm", (p, store) -> ok(page(
				newestFirst(store.filter("expressOuts", "ruserId", p.get("ruserId")), "creTimeStr"), p)));
		// 快递柜 (the locker service, Basic auth): parcels (expressList) and consignments (consignmentList)
		// for a phone, not yet taken (pickup=0) or taken (pickup=1)
		server.register("demo/app/express/expressList",
				(p, store) -> lockerList(p, store, "lockerExpresses", "expressList", "pickupTime", "deliveryTime"));
		server.register("demo/app/express/consignmentList",
				(p, store) -> lockerList(p, store, "lockerConsignments", "consignmentList", "extractTime", "depositTime"));
	}

	static Object findExpresses(Map<String, String> p, Store store) {
		JsonArray parcels = new JsonArray();
		for (JsonElement row : store.filter("expresses", "mobileNo", p.get("mobileNo"))) {
			JsonObject parcel = row.getAsJsonObject();
			if (parcel.get("cellId").getAsString().equals(p.get("cellId"))
					&& parcel.get("stateId").getAsString().equals(p.get("stateId"))) {
				parcels.add(parcel);
			}
		}
		return ok(page(newestFirst(parcels, "starttime"), p));
	}

	static Object receiveExpress(Map<String, String> p, Store store) {
		JsonObject parcel = store.find("expresses", "expressId", p.get("expressId"));
		if (parcel == null) {
			return fail("快递不存在");
		}
		if ("1".equals(parcel.get("stateId").getAsString())) {
			return fail("该快递已被领取");
		}
		parcel.addProperty("stateId", "1");
		parcel.addProperty("receiveTime", System.currentTimeMillis());
		return ok(null);
	}

	static Object addExpressOut(Map<String, String> p, Store store) {
		if (store.find("users", "regUserId", p.get("ruserId")) == null) {
			return fail("用户不存在");
		}
		if (store.find("expressCompanies", "expressCompanyId", p.get("expressCompanyId")) == null) {
			return fail("请选择快递公司");
		}
		JsonObject booking = new JsonObject();
		booking.addProperty("expressOutId", store.newId());
		booking.addProperty("ruserId", p.get("ruserId"));
		booking.addProperty("expressCompanyId", p.get("expressCompanyId"));
		for (String[] field : BOOKING_FIELDS) {
			String value = p.get(field[0]);
			if (value == null || value.trim().isEmpty()) {
				return fail(field[1]);
			}
			booking.addProperty(field[0], value);
		}
		booking.addProperty("creTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		// the photo's name, if one came (the stand-in keeps no image files)
		booking.addProperty("imgUrl", p.get("file") == null ? "" : "http://www.community.example/img/express/" + p.get("file"));
		store.table("expressOuts").add(booking);
		return ok(null);
	}

	/** The locker service: checks the Basic-auth account, then pages the phone's rows, newest first. */
	static Object lockerList(Map<String, String> p, Store store, String table, String listName, String takenField,
			String timeField) {
		if (!lockerAccountOk(p.get("Authorization"), store)) {
			return new BackendServer.Unauthorized(LOCKER_REALM);
		}
		JsonObject reply = new JsonObject();
		String phone = p.get("addresseePhone");
		if (phone == null || phone.isEmpty()) {
			reply.addProperty("resultCode", 1);
			reply.addProperty("resultMsg", "addresseePhone不能为空");
			return reply;
		}
		boolean taken = "1".equals(p.get("pickup"));
		String phoneField = table.equals("lockerExpresses") ? "addresseePhone" : "receiverPhone";
		JsonArray rows = new JsonArray();
		for (JsonElement row : newestFirst(store.filter(table, phoneField, phone), timeField)) {
			JsonElement time = row.getAsJsonObject().get(takenField);
			if (taken == (time != null && !time.isJsonNull() && time.getAsLong() > 0)) {
				rows.add(row);
			}
		}
		int size = Math.max(1, parseInt(p.get("numPerPage"), 10));
		int index = Math.max(1, parseInt(p.get("pageIndex"), 1));
		JsonArray list = new JsonArray();
		for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
			list.add(rows.get(i));
		}
		JsonObject data = new JsonObject();
		data.add(listName, list);
		data.addProperty("totalCount", rows.size());
		reply.addProperty("resultCode", 0);
		reply.addProperty("resultMsg", "成功");
		reply.add("data", data);
		return reply;
	}

	/** Whether the header carries "Basic base64(user:password)" of an account of the locker service. */
	static boolean lockerAccountOk(String authorization, Store store) {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return false;
		}
		String pair;
		try {
			pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return false;
		}
		int colon = pair.indexOf(':');
		JsonObject account = colon < 0 ? null : store.find("lockerAccounts", "username", pair.substring(0, colon));
		return account != null && account.get("password").getAsString().equals(pair.substring(colon + 1));
	}

	/** The rows sorted by the field, largest (newest) first; of equal ones the later added first. */
	static JsonArray newestFirst(JsonArray rows, String field) {
		List<JsonElement> list = new ArrayList<JsonElement>();
		for (int i = rows.size() - 1; i >= 0; i--) {
			list.add(rows.get(i));
		}
		list.sort((a, b) -> b.getAsJsonObject().get(field).getAsString().compareTo(a.getAsJsonObject().get(field).getAsString()));
		JsonArray sorted = new JsonArray();
		list.forEach(sorted::add);
		return sorted;
	}
}

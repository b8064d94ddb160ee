package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The backend stand-in's endpoints for housing market, second-hand goods, borrowing, passes. */
class HousingEndpoints {

	private static final Random random = new Random();

	static void register(BackendServer server) {
		// 房屋交易: the published listings of a type, the type's top listings (the carousel), a new listing with its photo
		server.register("business/findBusinessInfoByPage.htm", (p, store) -> {
			JsonArray listings = new JsonArray();
			for (JsonElement row : store.filter("businesses", "typeId", p.get("typeId"))) {
				if (!p.containsKey("stateId") || p.get("stateId").equals(row.getAsJsonObject().get("stateId").getAsString())) {
					listings.add(row);
				}
			}
			return ok(page(newestFirst(listings, "starttime"), p));
		});
		server.register("business/findTopBusinessInfo.htm", (p, store) -> {
			JsonArray top = new JsonArray();
			for (JsonElement row : store.filter("businesses", "typeId", p.get("typeId"))) {
				JsonObject listing = row.getAsJsonObject();
				if (listing.has("isTop") && "1".equals(listing.get("isTop").getAsString())) {
					top.add(listing);
				}
			}
			return ok(top);
		});
		server.register("business/addBusinessInfoForApp.htm", (p, store) -> publish(p, store, "businesses", "businessTypes",
				new String[] { "title", "标题", "price", "价格", "area", "面积", "phone", "联系电话", "content", "描述" }));
		// 二手交易: the published goods, a new one with its photo
		server.register("business/findSecondBusinessInfoByPage.htm", (p, store) ->
				ok(page(newestFirst(store.filter("secondBusinesses", "stateId", "1"), "starttime"), p)));
		server.register("business/addSecondBusinessInfoForApp.htm", (p, store) -> publish(p, store, "secondBusinesses", "secondTypes",
				new String[] { "title", "标题", "price", "价格", "phone", "联系电话", "content", "描述" }));
		// 新楼盘: estates, recent news, a referral of a buyer
		server.register("estate/findEstateInfoByPage.htm", (p, store) -> ok(page(store.table("estates"), p)));
		server.register("estate/findRecentInfoByPage.htm", (p, store) -> ok(page(store.table("estateNews"), p)));
		server.register("estate/addMarketingInfo.htm", HousingEndpoints::refer);
		// 物品借用: the community's goods, the user's borrowings, a new borrowing
		server.register("borrow/findBorrowGoodsByPage.htm", (p, store) -> ok(page(store.filter("borrowGoods", "cellId", p.get("cellId")), p)));
		server.register("borrow/findBorrowRecordsByUserId.htm", (p, store) -> {
			List<JsonObject> records = new ArrayList<JsonObject>();
			store.filter("borrowRecords", "regUserId", p.get("regUserId")).forEach(row -> records.add(row.getAsJsonObject()));
			records.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
			JsonArray list = new JsonArray();
			records.forEach(list::add);
			return ok(list);
		});
		server.register("borrow/borrowGoods.htm", HousingEndpoints::borrow);
		// 访客通行证 (passType 0) and 放行单 (passType 1): the user's passes in the community, a new one
		server.register("pass/findPassInfoByPage.htm", (p, store) -> {
			JsonArray passes = new JsonArray();
			for (JsonElement row : store.filter("passes", "regUserId", p.get("regUserId"))) {
				JsonObject pass = row.getAsJsonObject();
				if (pass.get("passType").getAsString().equals(p.get("passType"))
						&& pass.get("cellId").getAsString().equals(p.get("cellId"))) {
					passes.add(pass);
				}
			}
			return ok(page(newestFirst(passes, "starttime"), p));
		});
		server.register("pass/createPassCode.htm", HousingEndpoints::createPass);
	}

	/**
	 * A new published listing (house or second-hand goods) of the user, with the type's name and price unit, the
	 * user's house and photo, and the uploaded photo (multipart field "file"); the data is its id. The required
	 * fields are given as name, label pairs.
	 */
	static Object publish(Map<String, String> p, Store store, String table, String types, String[] required) {
		JsonObject user = store.find("users", "regUserId", p.get("userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		for (int i = 0; i < required.length; i += 2) {
			if (blank(p.get(required[i]))) {
				return fail(required[i + 1] + "不能为空");
			}
		}
		JsonObject type = store.find(types, "typeId", p.get("typeId"));
		if (type == null) {
			return fail("请选择类型");
		}
		if (blank(p.get("file"))) {
			return fail("请上传照片");
		}
		JsonObject listing = new JsonObject();
		String id = store.newId();
		listing.addProperty("businessId", id);
		for (int i = 0; i < required.length; i += 2) {
			listing.addProperty(required[i], p.get(required[i]));
		}
		listing.addProperty("typeId", type.get("typeId").getAsString());
		listing.addProperty("typeName", type.get("typeName").getAsString());
		listing.addProperty("priceUnitName", type.get("priceUnitName").getAsString());
		listing.addProperty("userId", p.get("userId"));
		listing.addProperty("photoUrlFull", user.get("photoFull").getAsString());
		JsonArray houses = store.filter("userHouses", "regUserId", p.get("userId"));
		if (houses.size() > 0) {
			JsonObject house = Endpoints.house(store, houses.get(0).getAsJsonObject());
			for (String field : new String[] { "cellName", "buildingName", "numberName" }) {
				listing.add(field, house.get(field));
			}
		}
		listing.addProperty("imgUrlFull", RepairEndpoints.IMG_URL + p.get("file"));
		listing.addProperty("stateId", "1");
		listing.addProperty("starttime", System.currentTimeMillis());
		store.table(table).add(listing);
		return ok(id);
	}

	/** A referral of a buyer to an estate by the user: both names and 11-digit phones are needed. */
	static Object refer(Map<String, String> p, Store store) {
		if (store.find("users", "regUserId", p.get("regUserId")) == null) {
			return fail("用户不存在");
		}
		if (store.find("estates", "estateId", p.get("estateId")) == null) {
			return fail("请选择楼盘项目");
		}
		String[] fields = { "houseNumber", "推荐楼盘房号", "marketingName", "介绍人姓名", "marketingMobile", "介绍人电话",
				"marketedName", "被介绍人姓名", "marketedMobile", "被介绍人电话" };
		JsonObject referral = new JsonObject();
		for (int i = 0; i < fields.length; i += 2) {
			String value = p.get(fields[i]);
			if (blank(value)) {
				return fail(fields[i + 1] + "不能为空");
			}
			if (fields[i].endsWith("Mobile") && !value.matches("1\\d{10}")) {
				return fail(fields[i + 1] + "不正确");
			}
			referral.addProperty(fields[i], value);
		}
		referral.addProperty("marketingId", store.newId());
		referral.addProperty("estateId", p.get("estateId"));
		referral.addProperty("regUserId", p.get("regUserId"));
		referral.addProperty("starttime", System.currentTimeMillis());
		store.table("marketings").add(referral);
		return ok(null);
	}

	/**
	 * A request to borrow goods at a time ("yyyy-MM-dd HH:mm"), picked up (borrowType 0) or delivered (1), of a
	 * quantity no more than is left; the goods are held for it and the user's record says so. The data is its id.
	 */
	static Object borrow(Map<String, String> p, Store store) {
		JsonObject goods = store.find("borrowGoods", "goodsId", p.get("goodsId"));
		if (goods == null) {
			return fail("物品不存在");
		}
		if (store.find("users", "regUserId", p.get("regUserId")) == null) {
			return fail("用户不存在");
		}
		SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sent.setLenient(false);
		String starttime;
		try {
			// kept in the form the app's borrowing record reads back (java.util.Date's own parser)
			starttime = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(sent.parse(String.valueOf(p.get("starttime"))));
		} catch (ParseException e) {
			return fail("请选择借用时间");
		}
		if (!"0".equals(p.get("borrowType")) && !"1".equals(p.get("borrowType"))) {
			return fail("请选择借用方式");
		}
		int count = BackendServer.parseInt(p.get("borrowNum"), 0);
		int left = goods.get("goodsNum").getAsInt() - goods.get("borrowCount").getAsInt();
		if (count < 1 || count > left) {
			return fail("借用数量不正确, 剩余" + left + "件");
		}
		goods.addProperty("borrowCount", goods.get("borrowCount").getAsInt() + count);
		JsonObject record = new JsonObject();
		String id = store.newId();
		record.addProperty("recordId", id);
		record.addProperty("goodsId", p.get("goodsId"));
		record.addProperty("goodsName", goods.get("goodsName").getAsString());
		record.addProperty("regUserId", p.get("regUserId"));
		record.addProperty("starttime", starttime);
		record.addProperty("borrowType", p.get("borrowType"));
		record.addProperty("borrowNum", String.valueOf(count));
		record.addProperty("created", System.currentTimeMillis());
		store.table("borrowRecords").add(record);
		return ok(id);
	}

	/**
	 * A pass of the user's house for a phone, valid for the given hours; a release pass (passType 1) also needs the
	 * plate and the reason. The code is sent to the phone; the data is the code.
	 */
	static Object createPass(Map<String, String> p, Store store) {
		if (store.find("users", "regUserId", p.get("regUserId")) == null) {
			return fail("用户不存在");
		}
		JsonObject house = store.find("houses", "numberId", p.get("numberId"));
		if (house == null) {
			return fail("房屋不存在");
		}
		String mobileNo = p.get("mobileNo");
		if (blank(mobileNo)) {
			return fail("手机号码不能为空");
		}
		if (!mobileNo.matches("1\\d{10}")) {
			return fail("手机号码不正确");
		}
		String passType = p.get("passType");
		if (!"0".equals(passType) && !"1".equals(passType)) {
			return fail("通行证类型不正确");
		}
		if ("1".equals(passType) && blank(p.get("carLicense"))) {
			return fail("车牌号码不能为空");
		}
		if ("1".equals(passType) && blank(p.get("remark"))) {
			return fail("放行理由不能为空");
		}
		JsonObject building = store.find("buildings", "buildingId", house.get("buildingId").getAsString());
		String code = String.format("%06d", random.nextInt(1000000));
		JsonObject pass = new JsonObject();
		pass.addProperty("passId", store.newId());
		pass.addProperty("regUserId", p.get("regUserId"));
		pass.addProperty("numberId", p.get("numberId"));
		pass.addProperty("cellId", building.get("cellId").getAsString());
		pass.addProperty("passType", passType);
		pass.addProperty("passMobile", mobileNo);
		pass.addProperty("hours", BackendServer.parseInt(p.get("hours"), 24));
		if (!blank(p.get("carLicense"))) {
			pass.addProperty("carLicense", p.get("carLicense"));
		}
		if (!blank(p.get("remark"))) {
			pass.addProperty("remark", p.get("remark"));
		}
		pass.addProperty("code", code);
		pass.addProperty("starttime", System.currentTimeMillis());
		store.table("passes").add(pass);
		store.table("sms").add(Endpoints.sms(mobileNo, "您的通行证验证码:" + code));
		return ok(code);
	}

	static boolean blank(String text) {
		return text == null || text.trim().isEmpty();
	}
}

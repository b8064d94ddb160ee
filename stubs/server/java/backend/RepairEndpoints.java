package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for repairs, complaints and suggestions. */
class RepairEndpoints {

	/** Where uploaded photos are said to be kept (the reply's imgUrlFull is this plus the file's name). */
	static final String IMG_URL = "http://www.service.example/img/";

	static void register(BackendServer server) {
		// 物业报修: types, a new repair (form, or multipart with file0..n), a user's repairs, one repair, its rating
		server.register("repair/findAllRepairType.htm", (p, store) -> ok(store.table("repairTypes")));
		server.register("repair/addRepairWork.htm", RepairEndpoints::addRepair);
		server.register("repair/findRepairWorkByPage.htm", (p, store) -> ok(page(works(store, "repairs", p), p)));
		server.register("repair/findRepairWorkDetail.htm", (p, store) -> {
			JsonObject repair = store.find("repairs", "repairWorkId", p.get("repairWorkId"));
			return repair == null ? fail("报修单不存在") : ok(repair);
		});
		server.register("repair/modiRepairWorkOver.htm", RepairEndpoints::rateRepair);
		// 投诉建议: the same for complaints
		server.register("suit/findAllSuitType.htm", (p, store) -> ok(store.table("suitTypes")));
		server.register("suit/addSuitWork.htm", RepairEndpoints::addSuit);
		server.register("suit/findSuitWorkByPage.htm", (p, store) -> ok(page(works(store, "suits", p), p)));
		server.register("suit/findSuitWorkDetail.htm", (p, store) -> {
			JsonObject suit = store.find("suits", "suitWorkId", p.get("suitWorkId"));
			return suit == null ? fail("投诉单不存在") : ok(suit);
		});
		server.register("suit/modiSuitWorkOver.htm", RepairEndpoints::rateSuit);
		// 意见反馈
		server.register("feedBack/addFeedBack.htm", (p, store) -> {
			if (store.find("users", "regUserId", p.get("ruserId")) == null) {
				return fail("用户不存在");
			}
			if (p.get("content") == null || p.get("content").trim().isEmpty()) {
				return fail("反馈内容不能为空");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("feedBackId", store.newId());
			feedback.addProperty("ruserId", p.get("ruserId"));
			feedback.addProperty("content", p.get("content"));
			feedback.addProperty("starttime", System.currentTimeMillis());
			store.table("feedbacks").add(feedback);
			return ok(null);
		});
	}

	/** A new repair of the user's house, waiting to be taken on; the data is its id. */
	static Object addRepair(Map<String, String> p, Store store) {
		JsonObject type = store.find("repairTypes", "typeId", p.get("typeId"));
		if (type == null) {
			return fail("请选择报修类型");
		}
		JsonObject repair = newWork(p, store, "repairContent");
		if (repair.has("error")) {
			return fail(repair.get("error").getAsString());
		}
		String id = store.newId();
		repair.addProperty("repairWorkId", id);
		repair.addProperty("typeId", type.get("typeId").getAsString());
		repair.addProperty("typeName", type.get("typeName").getAsString());
		repair.addProperty("stateSort", "1");
		repair.addProperty("stateName", "待受理");
		repair.add("repairRunList", new JsonArray());
		repair.add("repairResult", new JsonArray());
		store.table("repairs").add(repair);
		return ok(id);
	}

	/** A new complaint of the user's house, waiting for a reply; the data is its id. */
	static Object addSuit(Map<String, String> p, Store store) {
		JsonObject type = store.find("suitTypes", "suitTypeId", p.get("suitTypeId"));
		if (type == null) {
			return fail("请选择投诉类型");
		}
		JsonObject suit = newWork(p, store, "suitContent");
		if (suit.has("error")) {
			return fail(suit.get("error").getAsString());
		}
		String id = store.newId();
		suit.addProperty("suitWorkId", id);
		suit.addProperty("suitTypeId", type.get("suitTypeId").getAsString());
		suit.addProperty("suitTypeName", type.get("suitTypeName").getAsString());
		suit.addProperty("suitStateId", "0");
		suit.addProperty("suitStateName", "待处理");
		suit.add("suitResult", new JsonArray());
		store.table("suits").add(suit);
		return ok(id);
	}

	/**
	 * The fields a repair and a complaint share: user, house and its community, text, time and the uploaded photos
	 * (multipart fields file0, file1, ...); or {error} when the user, house or text is wanting.
	 */
	static JsonObject newWork(Map<String, String> p, Store store, String contentField) {
		JsonObject work = new JsonObject();
		String content = p.get(contentField);
		JsonObject house = store.find("houses", "numberId", p.get("numberId"));
		if (store.find("users", "regUserId", p.get("regUserId")) == null) {
			work.addProperty("error", "用户不存在");
		} else if (house == null) {
			work.addProperty("error", "房屋不存在");
		} else if (content == null || content.trim().isEmpty()) {
			work.addProperty("error", "问题描述不能为空");
		} else {
			JsonObject building = store.find("buildings", "buildingId", house.get("buildingId").getAsString());
			work.addProperty("regUserId", p.get("regUserId"));
			work.addProperty("numberId", p.get("numberId"));
			work.addProperty("cellId", building.get("cellId").getAsString());
			work.addProperty(contentField, content);
			work.addProperty("starttime", System.currentTimeMillis());
			JsonArray images = new JsonArray();
			for (int i = 0; p.containsKey("file" + i); i++) {
				JsonObject image = new JsonObject();
				image.addProperty("imgUrlFull", IMG_URL + p.get("file" + i));
				images.add(image);
			}
			work.add("imgList", images);
		}
		return work;
	}

	/** The user's works (repairs or complaints) in the community, newest first. */
	static JsonArray works(Store store, String table, Map<String, String> p) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement row : store.filter(table, "regUserId", p.get("userId"))) {
			if (row.getAsJsonObject().get("cellId").getAsString().equals(p.get("cellId"))) {
				rows.add(row.getAsJsonObject());
			}
		}
		rows.sort((a, b) -> Long.compare(b.get("starttime").getAsLong(), a.get("starttime").getAsLong()));
		JsonArray list = new JsonArray();
		rows.forEach(list::add);
		return list;
	}

	/** Rates a finished repair: scores "0,q;1,a;2,s;3,p" (1 to 5 each) and the user's words; it is then done. */
	static Object rateRepair(Map<String, String> p, Store store) {
		JsonObject repair = store.find("repairs", "repairWorkId", p.get("repairWorkId"));
		if (repair == null) {
			return fail("报修单不存在");
		}
		if (!"3".equals(repair.get("stateSort").getAsString())) {
			return fail("维修尚未完成, 不能评价");
		}
		JsonArray scores = scores(p.get("sorce"), 4);
		if (scores == null) {
			return fail("请为每一项服务评分");
		}
		repair.add("repairResult", scores);
		repair.addProperty("userRecontent", p.getOrDefault("userRecontent", ""));
		repair.addProperty("stateSort", "4");
		repair.addProperty("stateName", "已评价");
		return ok(null);
	}

	/** Rates an answered complaint: scores "0,q;1,a" (1 to 5 each) and the user's words; it is then done. */
	static Object rateSuit(Map<String, String> p, Store store) {
		JsonObject suit = store.find("suits", "suitWorkId", p.get("suitWorkId"));
		if (suit == null) {
			return fail("投诉单不存在");
		}
		if (!"1".equals(suit.get("suitStateId").getAsString())) {
			return fail("投诉尚未回复, 不能评价");
		}
		JsonArray scores = scores(p.get("sorce"), 2);
		if (scores == null) {
			return fail("请为每一项服务评分");
		}
		suit.add("suitResult", scores);
		suit.addProperty("userRecontent", p.getOrDefault("userRecontent", ""));
		suit.addProperty("suitStateId", "2");
		suit.addProperty("suitStateName", "已评价");
		return ok(null);
	}

	/** "index,score;..." as [{score}] in index order, or null unless every one of the count items has 1 to 5. */
	static JsonArray scores(String sorce, int count) {
		String[] scores = new String[count];
		for (String item : sorce == null ? new String[0] : sorce.split(";")) {
			String[] pair = item.split(",");
			int index = BackendServer.parseInt(pair[0], -1);
			int score = pair.length == 2 ? BackendServer.parseInt(pair[1], 0) : 0;
			if (index >= 0 && index < count && score >= 1 && score <= 5) {
				scores[index] = String.valueOf(score);
			}
		}
		JsonArray list = new JsonArray();
		for (String score : scores) {
			if (score == null) {
				return null;
			}
			JsonObject result = new JsonObject();
			result.addProperty("score", score);
			list.add(result);
		}
		return list;
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints for the property tab: notices, news, police, emergency contacts. */
class PropertyEndpoints {

	static void register(BackendServer server) {
		// 新闻资讯 (行业动态, 政策法规...), by type
		server.register("news/findNewsInfoByPage.htm", (p, store) -> ok(page(store.filter("news", "typeId", p.get("typeId")), p)));
		// 警务公示: 派出所, 一个派出所的警员
		server.register("police/findPoliceStationByPage.htm", (p, store) -> ok(page(store.table("policeStations"), p)));
		server.register("police/findPoliceByPage.htm", (p, store) -> {
			if (store.find("policeStations", "stationId", String.valueOf(p.get("stationId"))) == null) {
				return fail("派出所不存在");
			}
			return ok(page(store.filter("polices", "stationId", p.get("stationId")), p));
		});
		// 物业呼叫: the community's departments
		server.register("params/findManagerCompanyDepartmentAll.htm",
				(p, store) -> ok(store.filter("departments", "cellId", String.valueOf(p.get("cellId")))));
		// 生活查询
		server.register("shop/findLifeTypeAll.htm", (p, store) -> ok(store.table("lifeTypes")));
		// 物业账单推送: a resident's months, then the lines of one month
		server.register("payment/findPaymentByGroup.htm", PropertyEndpoints::paymentMonths);
		server.register("payment/findPaymentListByMonth.htm", (p, store) -> {
			JsonArray lines = new JsonArray();
			for (JsonObject line : paymentLines(p, store)) {
				if (line.get("month").getAsString().equals(p.get("month"))) {
					JsonObject shown = new JsonObject();
					shown.add("dbildate", line.get("dbildate"));
					shown.add("vname", line.get("vname"));
					shown.add("srnrevmny", line.get("srnrevmny"));
					lines.add(shown);
				}
			}
			return ok(lines);
		});
	}

	/** The months that have bill lines for the resident's house, one row each, paged. */
	static Object paymentMonths(Map<String, String> p, Store store) {
		Map<String, JsonObject> months = new LinkedHashMap<String, JsonObject>();
		for (JsonObject line : paymentLines(p, store)) {
			String month = line.get("month").getAsString();
			if (!months.containsKey(month)) {
				JsonObject row = new JsonObject();
				row.addProperty("dbildateStr", month);
				row.add("unitname", line.get("unitName"));
				row.add("vbuildingname", line.get("buildName"));
				row.add("vhnum", line.get("numberName"));
				months.put(month, row);
			}
		}
		JsonArray rows = new JsonArray();
		for (JsonObject row : months.values()) {
			rows.add(row);
		}
		return ok(page(rows, p));
	}

	/** The bill lines of the resident (by name) and house (building and number names) asked for. */
	static List<JsonObject> paymentLines(Map<String, String> p, Store store) {
		List<JsonObject> lines = new ArrayList<JsonObject>();
		for (JsonElement row : store.filter("paymentLines", "regUserName", String.valueOf(p.get("regUserName")))) {
			JsonObject line = row.getAsJsonObject();
			if (line.get("buildName").getAsString().equals(p.get("buildName"))
					&& line.get("numberName").getAsString().equals(p.get("numberName"))) {
				lines.add(line);
			}
		}
		return lines;
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.header;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.paymentOrder;
import static backend.BackendServer.tradePaid;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the shop: shop types and shops, goods classes and goods, orders and their
 * payment. Tables: shopTypes, shops, commodityClasses, commodities, orders (seed stubs/server/seed/shop.json).
 * An order's stateId: 0 待付款/待发货, 1 已付款, 2 已发货, 3 交易成功, 4 交易关闭; payType 1 在线支付, 2 货到付款.
 */
class ShopEndpoints {

	/** Where the payment service reports a paid order (the app's ApiConfig.orderNotifyUrl). */
	static final String ORDER_NOTIFY_URL = "http://www.community-app.example/xbyzhxq_api/order_notifyurl";

	static void register(BackendServer server) {
		// 店铺分类 (classType 0 商圈, 1 生活服务), 店铺列表 (by type, nearest first when a position is given)
		server.register("shop/findShopTypeList.htm", ShopEndpoints::findShopTypes);
		server.register("shop/findShopInfoByPage.htm", ShopEndpoints::findShops);
		// 商品分类, 商品列表 (of a class or of a shop), 商品详情
		server.register("commodity/findCommodityClassByPage.htm", (p, store) -> ok(page(store.table("commodityClasses"), p)));
		server.register("commodity/findSaleCommodityByPage.htm", ShopEndpoints::findCommodities);
		server.register("commodity/findCommodityByPage.htm", ShopEndpoints::findCommodities);
		server.register("commodity/findCommodityInfoById.htm", (p, store) -> {
			JsonObject commodity = store.find("commodities", "commodityId", p.get("commodityId"));
			return commodity == null ? fail("商品不存在") : ok(commodity);
		});
		// 订单: 提交 (submitOrder, registered in PointsEndpoints), 列表, 关闭, 确认收货, 支付结果通知
		server.register("order/findOrderByPage.htm", ShopEndpoints::findOrders);
		server.register("order/updateOrderClose.htm", (p, store) -> changeOrder(store, p.get("orderId"), "0", 4, "交易关闭", "该订单不能取消"));
		server.register("order/updateOrderSuccess.htm", (p, store) -> changeOrder(store, p.get("orderId"), "2", 3, "交易成功", "该订单还未发货"));
		server.register("order_notifyurl", ShopEndpoints::orderPayNotify);
		// 支付参数: payOrder, for orders (orderId), on the path that PointsEndpoints registers for bills and orders
	}

	static Object findShopTypes(Map<String, String> p, Store store) {
		String classType = p.get("classType");
		return ok(classType == null ? store.table("shopTypes") : store.filter("shopTypes", "classType", classType));
	}

	/** The shops of a type (open ones when stateId is given); with longitude and latitude, each with its distance in km, nearest first. */
	static Object findShops(Map<String, String> p, Store store) {
		List<JsonObject> shops = new ArrayList<JsonObject>();
		for (JsonElement row : store.filter("shops", "shopTypeId", p.get("shopTypeId"))) {
			JsonObject shop = row.getAsJsonObject();
			if (p.get("stateId") == null || p.get("stateId").equals(shop.get("stateId").getAsString())) {
				shops.add(shop.deepCopy());
			}
		}
		if (p.get("longitude") != null && p.get("latitude") != null) {
			double longitude = Double.parseDouble(p.get("longitude"));
			double latitude = Double.parseDouble(p.get("latitude"));
			for (JsonObject shop : shops) {
				double km = distance(latitude, longitude, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble());
				shop.addProperty("distance", new BigDecimal(km).setScale(2, RoundingMode.HALF_UP).toPlainString());
			}
			shops.sort((a, b) -> new BigDecimal(a.get("distance").getAsString()).compareTo(new BigDecimal(b.get("distance").getAsString())));
		}
		JsonArray list = new JsonArray();
		shops.forEach(list::add);
		return ok(page(list, p));
	}

	/** Great-circle distance in km. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Goods filtered by each of classId, shopId and stateId given; hadIntegral=1 keeps the goods that have a points price. */
	static Object findCommodities(Map<String, String> p, Store store) {
		JsonArray goods = new JsonArray();
		for (JsonElement row : store.table("commodities")) {
			JsonObject commodity = row.getAsJsonObject();
			boolean keep = true;
			for (String field : new String[] { "classId", "shopId", "stateId" }) {
				keep &= p.get(field) == null || p.get(field).equals(commodity.get(field).getAsString());
			}
			if ("1".equals(p.get("hadIntegral"))) {
				keep &= commodity.has("integral") && !commodity.get("integral").getAsString().isEmpty();
			}
			if (keep) {
				goods.add(commodity);
			}
		}
		return ok(page(goods, p));
	}

	/**
	 * Makes one order per shop of the orderJson {regUserId, phone, payType, receivingAddress, receivingUserName, remark,
	 * shopList[{shopId, commodityList[{commodityId, num, skuName}]}]}, priced from the goods; the reply's msg is the new
	 * orders' ids (comma separated).
	 */
	static Object submitOrder(Map<String, String> p, Store store) {
		JsonObject vo;
		try {
			vo = JsonParser.parseString(p.get("orderJson")).getAsJsonObject();
		} catch (JsonParseException | IllegalStateException | NullPointerException e) {
			return fail("订单格式错误");
		}
		JsonObject user = vo.has("regUserId") ? store.find("users", "regUserId", vo.get("regUserId").getAsString()) : null;
		if (user == null) {
			return fail("用户不存在");
		}
		if (!vo.has("shopList") || vo.getAsJsonArray("shopList").size() == 0) {
			return fail("没有选择商品");
		}
		int payType = vo.has("payType") ? vo.get("payType").getAsInt() : 0;
		if (payType != 1 && payType != 2) {
			return fail("不支持的支付方式");
		}
		List<JsonObject> orders = new ArrayList<JsonObject>();
		long now = System.currentTimeMillis();
		for (JsonElement shopElement : vo.getAsJsonArray("shopList")) {
			JsonObject shopVO = shopElement.getAsJsonObject();
			JsonObject shop = store.find("shops", "shopId", shopVO.get("shopId").getAsString());
			if (shop == null) {
				return fail("店铺不存在");
			}
			JsonObject order = new JsonObject();
			order.addProperty("orderId", store.newId());
			JsonArray commodities = new JsonArray();
			BigDecimal total = BigDecimal.ZERO;
			for (JsonElement item : shopVO.getAsJsonArray("commodityList")) {
				JsonObject itemVO = item.getAsJsonObject();
				JsonObject goods = store.find("commodities", "commodityId", itemVO.get("commodityId").getAsString());
				int num = itemVO.get("num").getAsInt();
				if (goods == null || !goods.get("shopId").getAsString().equals(shop.get("shopId").getAsString())
						|| !"0".equals(goods.get("stateId").getAsString())) {
					return fail("商品已下架");
				}
				if (num < 1) {
					return fail("商品数量错误");
				}
				JsonObject line = new JsonObject();
				line.addProperty("orderId", order.get("orderId").getAsString());
				line.addProperty("commodityId", goods.get("commodityId").getAsString());
				line.addProperty("commodityName", goods.get("commodityName").getAsString());
				line.addProperty("price", goods.get("price").getAsDouble());
				line.addProperty("num", num);
				line.addProperty("skuName", itemVO.has("skuName") ? itemVO.get("skuName").getAsString() : "");
				JsonArray images = goods.getAsJsonArray("imgList");
				line.addProperty("imgUrlFull", images.size() > 0 ? images.get(0).getAsJsonObject().get("imgUrlFull").getAsString() : "");
				commodities.add(line);
				total = total.add(new BigDecimal(goods.get("price").getAsString()).multiply(BigDecimal.valueOf(num)));
			}
			order.addProperty("regUserId", user.get("regUserId").getAsString());
			order.addProperty("regUserName", user.get("regUserName").getAsString());
			for (String field : new String[] { "receivingUserName", "phone", "receivingAddress", "remark" }) {
				order.addProperty(field, vo.has(field) ? vo.get(field).getAsString() : "");
			}
			order.addProperty("shopId", shop.get("shopId").getAsString());
			order.addProperty("shopName", shop.get("shopName").getAsString());
			order.addProperty("payType", payType);
			order.addProperty("payTypeName", payType == 1 ? "在线支付" : "货到付款");
			order.addProperty("stateId", 0);
			order.addProperty("stateName", payType == 1 ? "待付款" : "待发货");
			order.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
			order.addProperty("starttimeStamp", String.valueOf(now));
			order.addProperty("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)));
			order.add("commodityList", commodities);
			orders.add(order);
		}
		StringBuilder ids = new StringBuilder();
		for (JsonObject order : orders) {
			store.table("orders").add(order);
			ids.append(ids.length() > 0 ? "," : "").append(order.get("orderId").getAsString());
		}
		return BackendServer.reply(BackendServer.OK, ids.toString(), null);
	}

	/** The user's orders, newest first. */
	static Object findOrders(Map<String, String> p, Store store) {
		JsonArray mine = store.filter("orders", "regUserId", p.get("regUserId"));
		JsonArray newestFirst = new JsonArray();
		for (int i = mine.size() - 1; i >= 0; i--) {
			newestFirst.add(mine.get(i));
		}
		return ok(page(newestFirst, p));
	}

	/** Moves an order from the state it must be in to the next; otherwise refuses with the message. */
	static Object changeOrder(Store store, String orderId, String fromState, int toState, String stateName, String refusal) {
		JsonObject order = orderId == null ? null : store.find("orders", "orderId", orderId);
		if (order == null) {
			return fail("订单不存在");
		}
		if (!fromState.equals(order.get("stateId").getAsString())) {
			return fail(refusal);
		}
		order.addProperty("stateId", toState);
		order.addProperty("stateName", stateName);
		return ok(null);
	}

	/** The payment service's order string for an unpaid online order; the reply is {state, msg} with the string as msg. */
	static Object payOrder(Map<String, String> p, Store store) {
		JsonObject order = store.find("orders", "orderId", p.get("orderId"));
		if (order == null) {
			return header("0001", "订单不存在");
		}
		if (!"0".equals(order.get("stateId").getAsString()) || order.get("payType").getAsInt() != 1) {
			return header("0001", "该订单不能付款");
		}
		String info = paymentOrder(order.get("orderId").getAsString(), order.get("shopName").getAsString(),
				"订单" + order.get("orderId").getAsString(), order.get("totalPrice").getAsString(), ORDER_NOTIFY_URL);
		return header(BackendServer.OK, info);
	}

	/** The payment service's notice: a successful trade marks its unpaid order paid. */
	static Object orderPayNotify(Map<String, String> p, Store store) {
		JsonObject order = store.find("orders", "orderId", String.valueOf(p.get("out_trade_no")));
		if (order == null || !tradePaid(p)) {
			return "fail";
		}
		if ("0".equals(order.get("stateId").getAsString())) {
			order.addProperty("stateId", 1);
			order.addProperty("stateName", "已付款");
		}
		return "success";
	}
}

package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.header;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.parseInt;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The backend stand-in's endpoints for points, prizes, daily sign-in and invitations. */
class PointsEndpoints {

	static void register(BackendServer server) {
		// 每日签到: once a day, the rule's points added to the user and logged
		server.register("integral/signin.htm", PointsEndpoints::signIn);
		// 积分明细, newest first
		server.register("integral/findIntegralLogByPage.htm", (p, store) -> {
			JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
			if (user == null) {
				return fail("用户不存在");
			}
			JsonArray logs = newestFirst(store.filter("integralLogs", "regUserId", p.get("regUserId")), "starttimeStamp");
			JsonObject data = page(logs, p);
			JsonObject total = new JsonObject();
			total.addProperty("total_integral", user.get("integral").getAsString());
			data.add("totalMap", total);
			return ok(data);
		});
		// 我的中奖: the prizes won by a phone, unclaimed (award 0) or claimed (1); the prize service's own shape
		server.register("prize/getSamplePrizeList.htm", (p, store) -> {
			JsonObject reply = new JsonObject();
			if (store.find("users", "mobileNo", p.get("moblieNum")) == null) {
				reply.addProperty("resultCode", "1");
				reply.addProperty("resultMessage", "用户不存在");
				return reply;
			}
			JsonArray all = new JsonArray();
			for (JsonElement prize : store.filter("prizes", "mobileNo", p.get("moblieNum"))) {
				if (prize.getAsJsonObject().get("award").getAsString().equals(p.get("award"))) {
					all.add(prize);
				}
			}
			int size = parseInt(p.get("numPerPage"), 10);
			int index = Math.max(1, parseInt(p.get("pageIndex"), 1));
			JsonArray list = new JsonArray();
			for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
				list.add(all.get(i));
			}
			JsonObject data = new JsonObject();
			data.add("samplePrizeList", list);
			reply.addProperty("resultCode", "0");
			reply.addProperty("resultMessage", "成功");
			reply.add("data", data);
			return reply;
		});
		// 邀请家人: an invitation code for the phone to join the house, sent to it by text message
		server.register("regUser/createInvitationCode.htm", (p, store) -> {
			JsonObject invitee = store.find("users", "mobileNo", p.get("mobileNo"));
			if (invitee != null && isMember(store, invitee, p.get("numberId"))) {
				return fail("该手机号已是本房屋成员");
			}
			JsonObject invitation = new JsonObject();
			invitation.addProperty("invitationCode", store.newId());
			invitation.addProperty("mobileNo", p.get("mobileNo"));
			invitation.addProperty("numberId", p.get("numberId"));
			invitation.addProperty("regUserId", p.get("regUserId"));
			invitation.addProperty("userTypeName", "业主家属");
			store.table("invitations").add(invitation);
			store.table("sms").add(Endpoints.sms(p.get("mobileNo"),
					"邀请码:" + invitation.get("invitationCode").getAsString()));
			return ok(invitation.get("invitationCode").getAsString());
		});
		// 邀请业主: someone not yet registered is invited to the app
		server.register("integral/makeInvitations.htm", (p, store) -> {
			if (store.find("users", "mobileNo", p.get("mobileNo")) != null) {
				return fail("该手机号已注册");
			}
			JsonObject invitation = new JsonObject();
			invitation.addProperty("mobileNo", p.get("mobileNo"));
			invitation.addProperty("numberId", p.get("numberId"));
			invitation.addProperty("regUserId", p.get("regUserId"));
			store.table("ownerInvitations").add(invitation);
			store.table("sms").add(Endpoints.sms(p.get("mobileNo"), "你的邻居邀请你加入社区"));
			return ok("邀请已发送");
		});
		// 积分兑换 (payType 3) takes the shop's order paths, registered here for all: every other order and payment is
		// the shop's (orders) or the bill's (bills); a points order is made by the shop's submitOrder, then paid with
		// points instead of the payment service
		server.register("order/orderSubmit.htm",
				(p, store) -> payType(p) == 3 ? submitPointsOrder(p, store) : ShopEndpoints.submitOrder(p, store));
		server.register("payment/createAlipayParams.htm", (p, store) -> "3".equals(p.get("payType")) ? exchange(p, store)
				: p.containsKey("orderId") ? ShopEndpoints.payOrder(p, store) : BillEndpoints.createBillOrder(p, store));
	}

	/** The payType of the request's orderJson, or 0 when it can't be read. */
	private static int payType(Map<String, String> p) {
		try {
			JsonObject vo = JsonParser.parseString(p.get("orderJson")).getAsJsonObject();
			return vo.has("payType") ? vo.get("payType").getAsInt() : 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * An order to be paid with points: made like any shop order, then marked as a points order (待兑换) holding its
	 * price in points (totalIntegral). Goods without a points price are refused.
	 */
	static Object submitPointsOrder(Map<String, String> p, Store store) {
		JsonObject vo = JsonParser.parseString(p.get("orderJson")).getAsJsonObject();
		if (vo.has("shopList")) {
			for (JsonElement shop : vo.getAsJsonArray("shopList")) {
				for (JsonElement item : shop.getAsJsonObject().getAsJsonArray("commodityList")) {
					JsonObject goods = store.find("commodities", "commodityId", item.getAsJsonObject().get("commodityId").getAsString());
					if (goods != null && (!goods.has("integral") || goods.get("integral").getAsString().isEmpty())) {
						return fail("该商品不能用积分兑换");
					}
				}
			}
		}
		vo.addProperty("payType", 1);
		Map<String, String> shopParams = new HashMap<String, String>(p);
		shopParams.put("orderJson", vo.toString());
		JsonObject reply = (JsonObject) ShopEndpoints.submitOrder(shopParams, store);
		JsonObject header = reply.getAsJsonObject("header");
		if (!BackendServer.OK.equals(header.get("state").getAsString())) {
			return reply;
		}
		for (String orderId : header.get("msg").getAsString().split(",")) {
			JsonObject order = store.find("orders", "orderId", orderId);
			int points = 0;
			for (JsonElement line : order.getAsJsonArray("commodityList")) {
				JsonObject goods = store.find("commodities", "commodityId", line.getAsJsonObject().get("commodityId").getAsString());
				points += goods.get("integral").getAsInt() * line.getAsJsonObject().get("num").getAsInt();
			}
			order.addProperty("payType", 3);
			order.addProperty("payTypeName", "积分兑换");
			order.addProperty("stateName", "待兑换");
			order.addProperty("totalIntegral", points);
		}
		return reply;
	}

	/**
	 * Pays points orders (ids comma separated, as orderSubmit answers) with the user's points: all of them, or none
	 * when the points don't reach. The reply is {state, msg}, as the payment path answers.
	 */
	static Object exchange(Map<String, String> p, Store store) {
		List<JsonObject> orders = new ArrayList<JsonObject>();
		int points = 0;
		for (String orderId : String.valueOf(p.get("orderId")).split(",")) {
			JsonObject order = store.find("orders", "orderId", orderId);
			if (order == null) {
				return header("0001", "订单不存在");
			}
			if (order.get("payType").getAsInt() != 3 || !"0".equals(order.get("stateId").getAsString())) {
				return header("0001", "该订单不能兑换");
			}
			orders.add(order);
			points += order.get("totalIntegral").getAsInt();
		}
		JsonObject user = store.find("users", "regUserId", orders.get(0).get("regUserId").getAsString());
		if (user.get("remainingIntegral").getAsInt() < points) {
			return header("0001", "积分不足");
		}
		addPoints(store, user, -points, "积分兑换");
		for (JsonObject order : orders) {
			order.addProperty("stateId", 1);
			order.addProperty("stateName", "已兑换");
		}
		return header(BackendServer.OK, "兑换成功");
	}

	static Object signIn(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("userId"));
		if (user == null) {
			return fail("用户不存在");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		for (JsonElement done : store.filter("signIns", "regUserId", p.get("userId"))) {
			if (done.getAsJsonObject().get("date").getAsString().equals(today)) {
				return fail("今天已经签到过了");
			}
		}
		JsonObject rule = store.find("integralRules", "ruleId", "signIn");
		int award = rule.get("integral").getAsInt();
		JsonObject signIn = new JsonObject();
		signIn.addProperty("regUserId", p.get("userId"));
		signIn.addProperty("date", today);
		store.table("signIns").add(signIn);
		int total = addPoints(store, user, award, rule.get("remark").getAsString());
		JsonObject data = new JsonObject();
		data.addProperty("award", String.valueOf(award));
		data.addProperty("total", String.valueOf(total));
		return ok(data);
	}

	/** Adds (or with a negative number takes) points of the user, logs it and returns the new total. */
	static int addPoints(Store store, JsonObject user, int points, String remark) {
		int total = user.get("remainingIntegral").getAsInt() + points;
		user.addProperty("remainingIntegral", total);
		user.addProperty("integral", String.valueOf(total));
		long now = System.currentTimeMillis();
		JsonObject log = new JsonObject();
		log.addProperty("integralId", store.newId());
		log.addProperty("regUserId", user.get("regUserId").getAsString());
		log.addProperty("integral", String.valueOf(points));
		log.addProperty("remark", remark);
		log.addProperty("isHide", "0");
		log.addProperty("starttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
		log.addProperty("starttimeStamp", String.valueOf(now));
		store.table("integralLogs").add(log);
		return total;
	}

	private static boolean isMember(Store store, JsonObject user, String numberId) {
		for (JsonElement link : store.filter("userHouses", "regUserId", user.get("regUserId").getAsString())) {
			if (link.getAsJsonObject().get("numberId").getAsString().equals(numberId)) {
				return true;
			}
		}
		return false;
	}
}

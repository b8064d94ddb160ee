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

import java.math.BigDecimal;
import java.util.Map;

/** The backend stand-in's endpoints for property bills and payment. */
class BillEndpoints {

	/** Where the payment service reports a paid bill order (the order string's notify_url). */
	static final String NOTIFY_URL = "http://api.community.example/xbyzhxq_api/payment/billPayNotify.htm";

	static void register(BackendServer server) {
		// 物业费账单: the bills of a house, all or of one state, with the house's unpaid count and total
		server.register("bill/findBillDetailsByPage.htm", BillEndpoints::findBills);
		// 账单支付: createBillOrder, the order string for the payment service (the app reads the whole reply as a
		// header), answers payment/createAlipayParams.htm for bills (registered in PointsEndpoints)
		// the payment service's notice that an order is paid
		server.register("payment/billPayNotify.htm", BillEndpoints::payNotify);
	}

	static Object findBills(Map<String, String> p, Store store) {
		String numberId = p.get("numberId");
		if (numberId == null || numberId.isEmpty()) {
			return fail("房屋不能为空");
		}
		JsonArray bills = new JsonArray();
		int unpaid = 0;
		BigDecimal unpaidTotal = BigDecimal.ZERO;
		for (JsonElement row : store.filter("billDetails", "numberId", numberId)) {
			JsonObject bill = row.getAsJsonObject();
			String state = bill.get("stateId").getAsString();
			if (!"1".equals(state)) {
				unpaid++;
				unpaidTotal = unpaidTotal.add(new BigDecimal(bill.get("totalMoney").getAsString()));
			}
			if (p.get("stateId") == null || p.get("stateId").equals(state)) {
				bills.add(bill);
			}
		}
		JsonObject totals = new JsonObject();
		totals.addProperty("nopaycount", String.valueOf(unpaid));
		totals.addProperty("totalnopay", unpaidTotal.setScale(2).toPlainString());
		JsonObject data = page(bills, p);
		data.add("totalMap", totals);
		return ok(data);
	}

	/** Makes a payment order for an unpaid bill; the reply is {state, msg} with the order string as msg. */
	static Object createBillOrder(Map<String, String> p, Store store) {
		JsonObject bill = store.find("billDetails", "detailsId", p.get("billDetailsId"));
		if (bill == null) {
			return header("0001", "账单不存在");
		}
		if ("1".equals(bill.get("stateId").getAsString())) {
			return header("0001", "该账单已缴费");
		}
		JsonObject payment = new JsonObject();
		payment.addProperty("outTradeNo", store.newId());
		payment.addProperty("billDetailsId", bill.get("detailsId").getAsString());
		payment.addProperty("totalFee", bill.get("totalMoney").getAsString());
		payment.addProperty("state", "0");
		store.table("billPayments").add(payment);
		String order = paymentOrder(payment.get("outTradeNo").getAsString(), bill.get("billName").getAsString(),
				bill.get("buildingName").getAsString() + bill.get("unitName").getAsString()
						+ bill.get("numberName").getAsString(),
				payment.get("totalFee").getAsString(), NOTIFY_URL);
		return header(BackendServer.OK, order);
	}

	/** The payment service's notice: a successful trade marks its order and the order's bill paid. */
	static Object payNotify(Map<String, String> p, Store store) {
		JsonObject payment = store.find("billPayments", "outTradeNo", p.get("out_trade_no"));
		if (payment == null || !tradePaid(p)) {
			return "fail";
		}
		payment.addProperty("state", "1");
		JsonObject bill = store.find("billDetails", "detailsId", payment.get("billDetailsId").getAsString());
		bill.addProperty("stateId", "1");
		bill.addProperty("stateName", "已缴费");
		return "success";
	}
}

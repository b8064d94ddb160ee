package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.newestFirst;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.reply;

import backend.BackendServer.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's endpoints for the life tab: activities, policies, services, shops, volunteers.
 * Tables (seed stubs/server/seed/life.json): activities and policies (each of a community, cellId) with who liked
 * them (activityHearts, policyHearts) and who joined (activityMembers, policyMembers); monthlies (悦生活 articles);
 * shopComments and shopHearts of the shops (ShopEndpoints' table); volunteerNews (typeId 0 news, 1 help requests);
 * celebrations (家有喜事 bookings, stateId 0 未查阅, 1 已查阅) and celebrationItems (their fees).
 */
class LifeEndpoints {

	static void register(BackendServer server) {
		// 楼盘活动: the running activities of the user's communities, as the user sees them; like and join toggle
		server.register("activity/findEstateActivityOnTime.htm", (p, store) -> events(p, store, "activities", "activityHearts", "activityMembers"));
		server.register("activity/addCancelInEstateHeart.htm", (p, store) -> toggle(p, store, "activities", "activityHearts"));
		server.register("activity/addCancelInEstateActivity.htm", (p, store) -> toggle(p, store, "activities", "activityMembers"));
		server.register("app/estateActivityDetail.htm", (p, store) -> eventPage(store.find("activities", "activityId", p.get("activityId"))));
		// 优惠政策: the same for policies
		server.register("estate/findPreferentialPolicyOnTime.htm", (p, store) -> events(p, store, "policies", "policyHearts", "policyMembers"));
		server.register("estate/addCancelInEstateHeart.htm", (p, store) -> toggle(p, store, "policies", "policyHearts"));
		server.register("estate/addCancelInPreferentialPolicy.htm", (p, store) -> toggle(p, store, "policies", "policyMembers"));
		server.register("app/preferentialPolicyDetail.htm", (p, store) -> eventPage(store.find("policies", "activityId", p.get("activityId"))));
		// 悦生活 月刊: a page of articles (newest first), an article's html
		server.register("monthly/findMonthlyByPageInfo.htm", LifeEndpoints::monthlies);
		server.register("app/monthlyDetail.htm", (p, store) -> {
			JsonObject monthly = store.find("monthlies", "publicationId", p.get("publicationId"));
			return monthly == null ? fail("月刊不存在") : monthly.get("content").getAsString();
		});
		// 生活服务: a shop's page (with its comments), like/unlike, comment
		server.register("app/shopDetail.htm", LifeEndpoints::shopPage);
		server.register("shop/addCancelInHeart.htm", LifeEndpoints::shopHeart);
		server.register("shop/addShopComment.htm", LifeEndpoints::shopComment);
		// 志愿者: news (typeId 0) and help requests (1), one of them, the volunteers, joining or leaving
		server.register("news/findVolunteerNewsInfoByPage.htm", (p, store) -> {
			JsonArray news = newestFirst(store.filter("volunteerNews", "typeId", p.get("typeId")), "starttimeStamp");
			return ok(page(news, p));
		});
		server.register("app/volunteerNewsDetail.htm", (p, store) -> {
			JsonObject news = store.find("volunteerNews", "newsId", p.get("newsId"));
			return news == null ? fail("信息不存在")
					: html(news.get("title").getAsString(), "<p>" + escape(news.get("description").getAsString()) + "</p>");
		});
		server.register("regUser/findVolunteerByPage.htm", LifeEndpoints::volunteers);
		server.register("regUser/changeVolunteerState.htm", (p, store) -> {
			JsonObject user = store.find("users", "regUserId", p.get("userId"));
			if (user == null) {
				return fail("用户不存在");
			}
			user.addProperty("isVolunteer", user.get("isVolunteer").getAsInt() == 1 ? 0 : 1);
			return ok(null);
		});
		// 家有喜事: book, my bookings, the fee standard
		server.register("pass/addCelebrationInfo.htm", LifeEndpoints::book);
		server.register("pass/findCelebrationInfoByPage.htm", (p, store) -> {
			JsonArray mine = new JsonArray();
			for (JsonElement row : store.filter("celebrations", "regUserId", p.get("regUserId"))) {
				if (row.getAsJsonObject().get("cellId").getAsString().equals(p.get("cellId"))) {
					mine.add(row);
				}
			}
			return ok(page(newestFirst(mine, "starttimeStamp"), p));
		});
		server.register("app/celebrationItemsList.htm", (p, store) -> {
			StringBuilder rows = new StringBuilder("<table>");
			for (JsonElement row : store.table("celebrationItems")) {
				JsonObject item = row.getAsJsonObject();
				rows.append("<tr><td>").append(escape(item.get("itemName").getAsString())).append("</td><td>")
						.append(escape(item.get("price").getAsString())).append("</td></tr>");
			}
			return html("收费标准", rows.append("</table>").toString());
		});
	}

	/**
	 * The activities (or policies) that haven't ended of the communities where the user has a verified house, each with
	 * the user's isHeart and isJoin and its heartCountNew.
	 */
	static Object events(Map<String, String> p, Store store, String table, String hearts, String members) {
		String userId = p.get("userId");
		if (userId == null || store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		Set<String> cells = new HashSet<String>();
		for (JsonElement link : store.filter("userHouses", "regUserId", userId)) {
			if (link.getAsJsonObject().get("userStateId").getAsInt() == 1) {
				cells.add(Endpoints.house(store, link.getAsJsonObject()).get("cellId").getAsString());
			}
		}
		JsonArray list = new JsonArray();
		for (JsonElement row : store.table(table)) {
			JsonObject event = row.getAsJsonObject();
			if (!cells.contains(event.get("cellId").getAsString()) || event.get("endtime").getAsLong() < System.currentTimeMillis()) {
				continue;
			}
			String id = event.get("activityId").getAsString();
			JsonObject seen = event.deepCopy();
			seen.addProperty("heartCountNew", store.filter(hearts, "activityId", id).size());
			seen.addProperty("isHeart", link(store, hearts, id, userId) == null ? 0 : 1);
			seen.addProperty("isJoin", link(store, members, id, userId) == null ? 0 : 1);
			list.add(seen);
		}
		return ok(list);
	}

	/** Adds the user's like (or membership) of the activity, or takes it back when there is one. */
	static Object toggle(Map<String, String> p, Store store, String table, String links) {
		String id = p.get("activityId");
		String userId = p.get("regUserId");
		JsonObject event = id == null ? null : store.find(table, "activityId", id);
		if (event == null) {
			return fail("活动不存在");
		}
		if (userId == null || store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		JsonObject link = link(store, links, id, userId);
		if (link != null) {
			store.table(links).remove(link);
			return ok(null);
		}
		if (event.get("endtime").getAsLong() < System.currentTimeMillis()) {
			return fail("活动已结束");
		}
		link = new JsonObject();
		link.addProperty("activityId", id);
		link.addProperty("regUserId", userId);
		store.table(links).add(link);
		return ok(null);
	}

	private static JsonObject link(Store store, String links, String id, String userId) {
		for (JsonElement row : store.filter(links, "activityId", id)) {
			if (row.getAsJsonObject().get("regUserId").getAsString().equals(userId)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** An activity's (or policy's) page: its name, time, who may come, and its phone as a tel: link. */
	static Object eventPage(JsonObject event) {
		if (event == null) {
			return fail("活动不存在");
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String phone = escape(event.get("phone").getAsString());
		return html(event.get("activityName").getAsString(),
				"<p>" + format.format(new Date(event.get("starttime").getAsLong())) + " - "
						+ format.format(new Date(event.get("endtime").getAsLong())) + "</p>"
						+ "<p>" + escape(event.get("qualifications").getAsString()) + "</p>"
						+ "<p><a href=\"tel:" + phone + "\">" + phone + "</a></p>");
	}

	static Object monthlies(Map<String, String> p, Store store) {
		JsonArray list = new JsonArray();
		for (JsonElement row : newestFirst(store.table("monthlies"), "starttime")) {
			JsonObject monthly = row.getAsJsonObject().deepCopy();
			monthly.remove("content");
			list.add(monthly);
		}
		JsonObject data = page(list, p);
		data.addProperty("totalPage", Integer.parseInt(data.get("totalPage").getAsString()));
		return ok(data);
	}

	/** A shop's page: name, address, phone (tel:), map link, likes and its comments, newest first. */
	static Object shopPage(Map<String, String> p, Store store) {
		JsonObject shop = store.find("shops", "shopId", p.get("shopId"));
		if (shop == null) {
			return fail("店铺不存在");
		}
		String phone = escape(shop.get("phone").getAsString());
		StringBuilder body = new StringBuilder()
				.append("<p>").append(escape(shop.get("shopAddress").getAsString())).append("</p>")
				.append("<p><a href=\"tel:").append(phone).append("\">").append(phone).append("</a>")
				.append(" <a href=\"http://www.community-app.example/app_api/app/shopMap\">地图</a></p>")
				.append("<p>赞 ").append(shop.get("heartNum").getAsInt()).append("</p><ul>");
		for (JsonElement row : newestFirst(store.filter("shopComments", "shopId", shop.get("shopId").getAsString()), "starttime")) {
			JsonObject comment = row.getAsJsonObject();
			body.append("<li>").append(escape(comment.get("nickName").getAsString())).append(" ")
					.append(comment.get("sorce").getAsInt()).append("星: ")
					.append(escape(comment.get("content").getAsString())).append("</li>");
		}
		return html(shop.get("shopName").getAsString(), body.append("</ul>").toString());
	}

	/** Likes the shop (state 0005, as the app reads a new like) or takes the user's like back (0000). */
	static Object shopHeart(Map<String, String> p, Store store) {
		JsonObject shop = store.find("shops", "shopId", p.get("shopId"));
		if (shop == null) {
			return fail("店铺不存在");
		}
		String userId = p.get("regUserId");
		if (userId == null || store.find("users", "regUserId", userId) == null) {
			return fail("用户不存在");
		}
		JsonObject heart = null;
		for (JsonElement row : store.filter("shopHearts", "shopId", shop.get("shopId").getAsString())) {
			if (row.getAsJsonObject().get("regUserId").getAsString().equals(userId)) {
				heart = row.getAsJsonObject();
			}
		}
		int count = shop.get("heartNum").getAsInt();
		if (heart != null) {
			store.table("shopHearts").remove(heart);
			setHearts(shop, count - 1);
			return reply(BackendServer.OK, "已取消点赞", null);
		}
		heart = new JsonObject();
		heart.addProperty("shopId", shop.get("shopId").getAsString());
		heart.addProperty("regUserId", userId);
		store.table("shopHearts").add(heart);
		setHearts(shop, count + 1);
		return reply("0005", "点赞成功", null);
	}

	private static void setHearts(JsonObject shop, int count) {
		shop.addProperty("heartNum", count);
		shop.addProperty("heartCount", String.valueOf(count));
	}

	/** A user's rating (sorce 0..5) and comment of a shop. */
	static Object shopComment(Map<String, String> p, Store store) {
		JsonObject shop = store.find("shops", "shopId", p.get("shopId"));
		if (shop == null) {
			return fail("店铺不存在");
		}
		JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return fail("评价内容不能为空");
		}
		int sorce = BackendServer.parseInt(p.get("sorce"), -1);
		if (sorce < 0 || sorce > 5) {
			return fail("评分错误");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("commentId", store.newId());
		comment.addProperty("shopId", shop.get("shopId").getAsString());
		comment.addProperty("regUserId", user.get("regUserId").getAsString());
		comment.addProperty("nickName", user.get("nickName").getAsString());
		comment.addProperty("sorce", sorce);
		comment.addProperty("content", content.trim());
		comment.addProperty("starttime", System.currentTimeMillis());
		store.table("shopComments").add(comment);
		return ok(null);
	}

	/** The volunteers (users with isVolunteer 1): names and photos only. */
	static Object volunteers(Map<String, String> p, Store store) {
		JsonArray list = new JsonArray();
		for (JsonElement row : store.table("users")) {
			JsonObject user = row.getAsJsonObject();
			if (user.has("isVolunteer") && user.get("isVolunteer").getAsInt() == 1) {
				JsonObject volunteer = new JsonObject();
				for (String field : new String[] { "regUserId", "regUserName", "nickName", "photoFull" }) {
					volunteer.add(field, user.get(field));
				}
				list.add(volunteer);
			}
		}
		return ok(page(list, p));
	}

	/** Books a celebration in the user's community on a day not before today; the data is the booking's id. */
	static Object book(Map<String, String> p, Store store) {
		JsonObject user = store.find("users", "regUserId", p.get("regUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (p.get("cellId") == null || store.find("cells", "cellId", p.get("cellId")) == null) {
			return fail("小区不存在");
		}
		String content = p.get("content");
		if (content == null || content.trim().isEmpty()) {
			return fail("请输入留言");
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		day.setLenient(false);
		try {
			if (day.parse(p.get("starttime")).before(day.parse(day.format(new Date())))) {
				return fail("预约日期不能早于今天");
			}
		} catch (ParseException | NullPointerException e) {
			return fail("请选择预约时间");
		}
		JsonObject booking = new JsonObject();
		booking.addProperty("celebrationId", store.newId());
		booking.addProperty("cellId", p.get("cellId"));
		booking.addProperty("regUserId", user.get("regUserId").getAsString());
		booking.addProperty("regUserName", user.get("regUserName").getAsString());
		booking.addProperty("mobileNo", user.get("mobileNo").getAsString());
		booking.addProperty("content", content.trim());
		booking.addProperty("starttime", p.get("starttime"));
		booking.addProperty("starttimeStamp", String.valueOf(System.currentTimeMillis()));
		booking.addProperty("stateId", 0);
		store.table("celebrations").add(booking);
		return ok(booking.get("celebrationId").getAsString());
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h2>"
				+ escape(title) + "</h2>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

/*
 * Wraps the community service endpoints for emergency departments, life and shop types, ads,
 * repair and complaint work orders, payments, sign-in, user details and the user's houses. Every
 * method follows the same path. It builds a fresh HashMap of string parameters starting with the
 * access id, adds its own fields, and puts a sign computed from that map. It then sends the map
 * with ZDevHttpUtil.getText or postForm and turns a non-empty JSON reply into a bean with
 * ZDevBeanUtils.jsonToBean. The class keeps no fields; the only outside state read is the current
 * house on the AppContext singleton in getDepartments. An empty reply yields null, so callers must
 * check the result before using it.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKBillPush;
import com.ralvedex.bbk.bean.BBKBillPushDetail;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.ralvedex.bbk.bean.BBKConvenienceDetail;
import com.ralvedex.bbk.bean.BBKDepartment;
import com.ralvedex.bbk.bean.BBKMyHouseFamily;
import com.ralvedex.bbk.bean.BBKOnlyHeader;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKRepairDetial;
import com.ralvedex.bbk.bean.BBKRepairList;
import com.ralvedex.bbk.bean.BBKRepairType;
import com.ralvedex.bbk.bean.BBKSignIn;
import com.ralvedex.bbk.bean.BBKSuit;
import com.ralvedex.bbk.bean.BBKSuitDetial;
import com.ralvedex.bbk.bean.BBKSuitType;
import com.ralvedex.bbk.bean.BBKfindLifeTypeAll;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区服务接口
 */
public class BbkApi {

	/**
	 * 紧急求助列表
	 * 
	 * @return
	 */
	public BBKDepartment getDepartments() {
		// The cell id comes from the app-wide singleton rather than a parameter, so currentHouse
		// must be set before this is called; if it is null, reading its cellId throws
		// NullPointerException.
		AppContext appContext = (AppContext) AppContext.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("cellId", appContext.currentHouse.cellId);
		// The sign is computed from the map as it stands, after every other field is in place and
		// before sign itself is added; a field put after this line would not be covered by it.
		// Every method below keeps this order.
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/params/findManagerCompanyDepartmentAll.htm", params);
		Log.d("apidebug", result);
		// A reply judged empty by isNotEmpty gives null rather than a bean; any other text is
		// handed to jsonToBean as BBKDepartment.
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKDepartment.class);
		} else {
			return null;
		}
	}

	/**
	 * 获得生活分类
	 * 
	 * @return
	 */
	public BBKfindLifeTypeAll getLifeTypes() {
		// Only the access id and its sign are sent, so this list is not narrowed by cell or user.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil
				.getText("http://www.service.example/xbyzhxq_api/shop/findLifeTypeAll.htm",
						params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKfindLifeTypeAll.class);
		} else {
			return null;
		}
	}

	/**
	 * 获取首页广告
	 * 
	 * @param cellId
	 * @param typeId
	 * @return 广告
	 */
	public Advertisement getAdvertisements(String cellId, String typeId) {
		// Starts as null and is replaced only when a non-empty reply is parsed, so an empty reply
		// returns null.
		Advertisement advertisement = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// An empty cellId is left out of the map entirely, so it is also absent from the sign;
		// typeId, by contrast, is put even when empty or null.
		if (!ZDevStringUtils.isEmpty(cellId)) {
			params.put("cellId", cellId);
		}
		params.put("typeId", typeId);
		// timeCon is always sent with the fixed value "1" and is part of the signed fields;
		// callers cannot change it.
		params.put("timeCon", "1");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/ad/findAdInfoList.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			advertisement = ZDevBeanUtils.jsonToBean(result, Advertisement.class);
		}
		return advertisement;
	}

	/**
	 * 获取分类名称和图标
	 * 
	 * @return
	 */

	public BBKConvenience getShopTypes(String classType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// classType is passed through unchanged, and the reply is parsed as BBKConvenience.
		params.put("classType", classType);

		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));

		String result = ZDevHttpUtil
				.getText("http://www.service.example/xbyzhxq_api/shop/findShopTypeList.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKConvenience.class);
		} else {
			return null;
		}
	}

	/**
	 * 添加报修
	 * 
	 * @param typeId
	 *            报修类型
	 * @param repairContent
	 *            报修内容
	 * @param regUserId
	 *            用户标识
	 * @param numberId
	 *            房间号
	 * @return
	 */
	public BBKPaketannahme addRepairWork(String typeId, String repairContent,
			String regUserId, String numberId) {
		// All four inputs go in unconditionally, so callers must supply the repair type, content,
		// user and house number themselves.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("typeId", typeId);
		params.put("regUserId", regUserId);
		params.put("repairContent", repairContent);
		params.put("numberId", numberId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		// Unlike the lookups above, this write goes through postForm; the reply is parsed as
		// BBKPaketannahme, the bean shared by the other write calls in this class.
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/repair/addRepairWork.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		} else
			return null;
	}

	/**
	 * 添加投诉
	 * 
	 * @param suitTypeId
	 *            投诉类型
	 * @param suitContent
	 *            投诉内容
	 * @param regUserId
	 *            用户标识
	 * @param numberId
	 *            房间号
	 * @return
	 */
	public BBKPaketannahme addSuitWork(String suitTypeId, String suitContent,
			String regUserId, String numberId) {
		// Same steps as addRepairWork, with suitTypeId and suitContent in place of typeId and
		// repairContent, posted to the suit endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("suitTypeId", suitTypeId);
		params.put("suitContent", suitContent);
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/suit/addSuitWork.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		} else
			return null;
	}

	/**
	 * 获取报修类型
	 * 
	 * @return
	 */
	public BBKRepairType getRepairTypes() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		// Repair types are fetched with postForm, while the repair list and detail below use
		// getText.
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/repair/findAllRepairType.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKRepairType.class);
		} else
			return null;
	}

	/**
	 * 获取报修列表
	 * 
	 * @return
	 */
	public BBKRepairList getRepairList(int countPerPages, int pageNumbers,
			String userId, String cellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Paging ints become text by concatenation, for example countPerPages 10 and pageNumbers 2
		// are sent as "10" and "2"; no range check is made, so 0 or negative values go out as they
		// are.
		params.put("countPerPages", "" + countPerPages);
		params.put("pageNumbers", "" + pageNumbers);
		// Both userId and cellId are always put, even when null or empty, so they are always part
		// of the sign input.
		params.put("userId", userId);
		params.put("cellId", cellId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/repair/findRepairWorkByPage.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKRepairList.class);
		} else
			return null;
	}

	/**
	 * 获取报修详情
	 * 
	 * @return
	 */
	public BBKRepairDetial getRepairDetail(String repairWorkId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// The single work order is selected by repairWorkId alone; the reply is parsed as
		// BBKRepairDetial.
		params.put("repairWorkId", repairWorkId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/repair/findRepairWorkDetail.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKRepairDetial.class);
		} else
			return null;
	}

	/**
	 * 完成报修及评论
	 * 
	 * @return
	 */
	public BBKPaketannahme finishRepairWork(String userRecontent,
			String repairWorkId, String sorce) {
		// Stays null unless a non-empty reply is parsed below.
		BBKPaketannahme paketannahme = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// The comment text is optional: an empty userRecontent is left out of both the request and
		// the sign, while repairWorkId and sorce are always sent.
		if (!ZDevStringUtils.isEmpty(userRecontent)) {
			params.put("userRecontent", userRecontent);
		}
		params.put("repairWorkId", repairWorkId);
		params.put("sorce", sorce);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/repair/modiRepairWorkOver.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			paketannahme = ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		}
		return paketannahme;
	}

	/**
	 * 获取服务报修接口
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param shopTypeId
	 *            商铺id
	 * @param countPerPages
	 *            每页行数
	 * @param pageNumbers
	 *            页数
	 * @return
	 */

	public BBKConvenienceDetail getShopInfoList(int countPerPages,
			int pageNumbers, String shopTypeId, double longitude, double latitude) {
		BBKConvenienceDetail convenienceDetail = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Page size and page number are turned into text the same way as in getRepairList, for
		// example 15 becomes "15".
		params.put("countPerPages", countPerPages + "");
		params.put("pageNumbers", pageNumbers + "");
		// stateId is fixed to "0" here and cannot be chosen by the caller.
		params.put("stateId", "0");
		params.put("shopTypeId", shopTypeId);
		if (!ZDevStringUtils.isEmpty(longitude + "")) {
			params.put("longitude", longitude + "");
		}
		if (!ZDevStringUtils.isEmpty(latitude + "")) {
			params.put("latitude", latitude + "");
		}
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/shop/findShopInfoByPage.htm", params);
		System.out.println("医疗=" + result);
		Log.i("TAG", result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// Only a non-empty reply is parsed; otherwise convenienceDetail keeps its initial
			// null.
			convenienceDetail = ZDevBeanUtils.jsonToBean(result, BBKConvenienceDetail.class);
		}
		return convenienceDetail;
	}

	/**
	 * 获取投诉类型
	 * 
	 * @return
	 */
	public BBKSuitType getSuitTypes() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Like getRepairTypes, the only fields are the access id and sign, sent with postForm and
		// parsed as BBKSuitType.
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/suit/findAllSuitType.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKSuitType.class);
		} else
			return null;
	}

	/**
	 * 获取投诉列表
	 * 
	 * @return
	 */
	public BBKSuit getSuitList(int countPerPages, int pageNumbers,
			String userId, String cellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Same paging and filter fields as getRepairList, sent to the suit endpoint and parsed as
		// BBKSuit.
		params.put("countPerPages", "" + countPerPages);
		params.put("pageNumbers", "" + pageNumbers);
		params.put("userId", userId);
		params.put("cellId", cellId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/suit/findSuitWorkByPage.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKSuit.class);
		} else
			return null;
	}

	/**
	 * 获取投诉详情
	 * 
	 * @return
	 */
	public BBKSuitDetial getSuitDetail(String suitWorkId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// The complaint is selected by suitWorkId alone and parsed as BBKSuitDetial.
		params.put("suitWorkId", suitWorkId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.getText("http://www.service.example/xbyzhxq_api/suit/findSuitWorkDetail.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKSuitDetial.class);
		} else
			return null;
	}

	/**
	 * 完成投诉及评论
	 * 
	 * @return
	 */
	public BBKPaketannahme finishSuitWork(String userRecontent,
			String suitWorkId, String sorce) {
		BBKPaketannahme paketannahme = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// As in finishRepairWork, an empty userRecontent is dropped, and the work order is
		// identified by suitWorkId with sorce always sent.
		if (!ZDevStringUtils.isEmpty(userRecontent)) {
			params.put("userRecontent", userRecontent);
		}
		params.put("suitWorkId", suitWorkId);
		params.put("sorce", sorce);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/suit/modiSuitWorkOver.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			paketannahme = ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		}
		return paketannahme;
	}

	/**
	 * Requests one page from findPaymentByGroup, identifying the household by names (regUserName,
	 * buildName, numberName) rather than ids; the reply is parsed as BBKBillPush.
	 */
	public BBKBillPush getPaymentList(int countPerPages, int pageNumbers,
			String regUserName, String buildName, String numberName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Paging ints are concatenated into text, for example 20 becomes "20", with no range
		// check.
		params.put("countPerPages", "" + countPerPages);
		params.put("pageNumbers", "" + pageNumbers);
		params.put("regUserName", regUserName);
		params.put("buildName", buildName);
		params.put("numberName", numberName);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/payment/findPaymentByGroup.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKBillPush.class);
		} else
			return null;
	}

	/**
	 * Companion to getPaymentList: the same three name fields plus a month string are posted to
	 * findPaymentListByMonth, and the reply is parsed as BBKBillPushDetail.
	 */
	public BBKBillPushDetail getPaymentDetail(String month,
			String regUserName, String buildName, String numberName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// month is sent exactly as given; no format or range check is made here.
		params.put("month", month);
		params.put("regUserName", regUserName);
		params.put("buildName", buildName);
		params.put("numberName", numberName);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/payment/findPaymentListByMonth.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKBillPushDetail.class);
		} else
			return null;
	}

	/**
	 * 签到
	 * 
	 * @return
	 */
	public BBKSignIn signIn(String userId) {
		BBKSignIn signInResult = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Only the user id is sent; the reply is parsed as BBKSignIn.
		params.put("userId", userId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/integral/signin.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// signInResult is set only inside this branch, so an empty reply returns its initial
			// null.
			signInResult = ZDevBeanUtils.jsonToBean(result, BBKSignIn.class);
			System.out.println(result.toString());
		}
		return signInResult;
	}

	/**
	 * 房间号列表
	 * 
	 * @return
	 */

	public BBKMyHouseFamily getHouseList(String number) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// The number argument is sent under the key numberId, and the request is posted to
		// findUserHouseList.
		params.put("numberId", number);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/findUserHouseList.htm", params);
		Log.i("TAG", result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// A non-empty reply is parsed as BBKMyHouseFamily.
			return ZDevBeanUtils.jsonToBean(result,BBKMyHouseFamily.class);
		} else
			return null;
	}

	/**
	 * 修改用户信息
	 * 
	 * @return
	 */
	public BBKOnlyHeader updateUserInfo(String regUserId, String nickName,
			String password, String oldPassword) {
		// Stays null unless a non-empty reply is parsed.
		BBKOnlyHeader onlyHeader = null;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("regUserId", regUserId);
		// Password fields are added only when non-empty, so a nickname-only change sends just
		// regUserId, nickName, accessId and sign.
		if (!ZDevStringUtils.isEmpty(password)) {
			params.put("password", password);
		}
		if (!ZDevStringUtils.isEmpty(oldPassword)) {
			params.put("oldPassword", oldPassword);
		}
		// nickName is always put, even when empty or null, unlike the two password fields above.
		params.put("nickName", nickName);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/modiUserInfo.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// The reply is parsed as BBKOnlyHeader rather than BBKPaketannahme.
			onlyHeader = ZDevBeanUtils.jsonToBean(result, BBKOnlyHeader.class);
		}
		return onlyHeader;
	}

	/**
	 * 删除房间
	 * 
	 * @return
	 */
	public BBKPaketannahme deleteHouse(String numberId, String regUserId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// Both ids are always sent: the house by numberId and the user by regUserId.
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/delUserHouseList.htm", params);
		if (ZDevStringUtils.isNotEmpty(result)) {
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		} else
			return null;
	}

	/**
	 * 绑定新房间
	 * 
	 * @return
	 */
	public BBKPaketannahme bindHouse(String regUserId, String userTypeId,
			String numberId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("regUserId", regUserId);
		params.put("numberId", numberId);
		// userTypeId is sent with the two ids unchanged; all three are signed together.
		params.put("userTypeId", userTypeId);
		params.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", params));
		String result = ZDevHttpUtil.postForm("http://www.service.example/xbyzhxq_api/regUser/bindOtherHouse.htm", params);
		System.out.println("绑定房间"+result);
		if (ZDevStringUtils.isNotEmpty(result)) {
			// A non-empty reply is parsed as BBKPaketannahme, the same bean deleteHouse returns.
			return ZDevBeanUtils.jsonToBean(result, BBKPaketannahme.class);
		} else
			return null;
	}

}

/*
 * Wraps the topic endpoints. It pages topic lists into BBKFriends and loads the topic types into
 * BBKTopicType. It also posts, deletes, replies to and likes topics, with those replies parsed
 * into BBKPaketannahme. Every method follows one pattern: put the request fields into a string
 * map, sign the map with the secret, add the sign, send the map and then check the reply with
 * isJson, parsing it only when isJson accepts it and returning null otherwise. Likes and list
 * reads go by GET, while replies, new topics, deletion and type loading post a form. The class has
 * no fields, so the methods share no state and can be called in any order.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKFriends;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKTopicType;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 朋友圈
 * 
 * 
 */
public class TopicApi {

	/**
	 * 
	 * @param countPerPages
	 *            每页数量
	 * @param pageNumbers
	 *            页面号
	 * @param cellId
	 *            小区ID
	 * @return
	 */
	public BBKFriends loadTopicPage(int countPerPages, int pageNumbers,
			String cellId) {

		/*
		 * countPerPages(java.lang.String): 每页数量 sign(java.lang.String):
		 * md5数据签名，开发者必传字段 accessId(java.lang.String): app分配的训用户名，开发者必传字段
		 * pageNumbers(java.lang.String): 页号 cellId(java.lang.String): 小区ID stateId
		 * (java.lang.String): 状态
		 */

		Map<String, String> params = new HashMap<String, String>();
		// Paging ints become decimal text, for example 10 becomes "10", because the map holds
		// strings.
		params.put("countPerPages", new StringBuilder(String
				.valueOf(countPerPages)).toString());
		params.put("pageNumbers",
				new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("cellId", cellId);
		// stateId is fixed at "0" here and in loadUserTopicPage, so callers cannot ask for another
		// state.
		params.put("stateId", "0");
		params.put("accessId", "YOUR_ACCESS_ID");
		// Signing follows the last field, so every sent field, stateId included, is covered. The
		// sign is added afterwards and is not part of its own input.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/topic/findTopicInfoByPage.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			// Only a reply that isJson accepts is parsed, and any other text gives null.
			return ZDevBeanUtils.jsonToBean(response,
					BBKFriends.class);
		}
		return null;
	}
	
	
	/**
	 * 加载用户级别的朋友圈信息
	 * @param countPerPages
	 * @param pageNumbers
	 * @param cellId
	 * @param userId
	 * @return
	 */
	public BBKFriends loadUserTopicPage(int countPerPages, int pageNumbers,String cellId, String userId) {

		/*	1	countPerPages	每页数量
		2	pageNumbers	页面号
		3	cellId	小区Id
		4	stateId	状态：//默认传0
		5	userId	用户Id*/

		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", new StringBuilder(String.valueOf(countPerPages)).toString());  
		params.put("pageNumbers",new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("cellId", cellId);
		// This adds userId, and the request goes to the ForApp endpoint that loadSortedTopicPage
		// also calls, rather than the one loadTopicPage uses.
		params.put("userId", userId);
		params.put("stateId", "0");
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/topic/findTopicInfoByPageForApp.htm", params);
		Log.d("dev_user", "朋友圈数据" + response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKFriends.class);
		}
		return null;
	}

	/**
	 * 加载朋友圈信息
	 * 
	 * @param countPerPages
	 *            每页数量
	 * @param pageNumbers
	 *            页面号
	 * @param cellId
	 *            小区ID
	 * @param userId
	 *            用户id
	 * @param sort
	 *            排序方式
	 * @return
	 */
	public BBKFriends loadSortedTopicPage(int countPerPages, int pageNumbers,
			String cellId, String userId,String sort) {

		/*
		 * countPerPage 每页数量 sort 排序方式 sign md5数据签名 accessId
		 * app分配的训用户名， userId 用户id
		 */

		Map<String, String> params = new HashMap<String, String>();
		params.put("countPerPages", new StringBuilder(String  
				.valueOf(countPerPages)).toString());
		params.put("pageNumbers",
				new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("cellId", cellId);
		// Unlike loadUserTopicPage, this request sends sort and no stateId, though both use the
		// same endpoint. sort passes through exactly as given.
		params.put("sort", sort);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/topic/findTopicInfoByPageForApp.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKFriends.class);
		}
		return null;
	}
	
	
	

	/**
	 * 点赞操作
	 * 
	 * @param topicId
	 *            话题ID
	 * @param userId
	 *            回复者用户ID
	 * @return
	 */
	public BBKPaketannahme addTopicHeart(String topicId, String userId) {

		/*
		 * 
		 * topicId(java.lang.String): 话题ID sign(java.lang.String): md5数据签名，开发者必传字段
		 * accessId(java.lang.String): app分配的训用户名，开发者必传字段 userId(java.lang.String):
		 * 回复者用户ID
		 */

		Map<String, String> params = new HashMap<String, String>();
		// Liking sends only topicId and userId besides accessId, by GET, which is the same field
		// set that removeTopicHeart sends.
		params.put("topicId", topicId);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/topic/addTopicHeart.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKPaketannahme.class);
		}
		return null;
	}

	/**
	 * 取消赞功能
	 * 
	 * @param topicId
	 * @param userId
	 * @return
	 */
	public BBKPaketannahme removeTopicHeart(String topicId, String userId) {

		/*
		 * 
		 * topicId（话题Id） userId（回复者用户ID） accessId（app分配的训用户名） sign（md5数据签名）
		 * 
		 * 
		 */

		Map<String, String> params = new HashMap<String, String>();
		// These are the same three fields and the same GET method as addTopicHeart, and only the
		// endpoint path differs.
		params.put("topicId", topicId);
		params.put("userId", userId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/topic/delTopicHeart.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKPaketannahme.class);
		}
		return null;
	}

	/**
	 * 添加回复
	 * 
	 * @param topicId
	 * @param regUserId
	 * @param replyContent
	 * @return
	 */
	public BBKPaketannahme addTopicReply(String topicId, String regUserId,
			String replyContent) {

		/*
		 * accessId (app分配的ID) sign (md5数据签名) replycontent (回复内容) regUserId (当前登录用户
		 * id ,即为回复用户) topicId (话题id)
		 */

		Map<String, String> params = new HashMap<String, String>();
		params.put("topicId", topicId);
		params.put("regUserId", regUserId);
		// The map key is replyContent, spelled as here. The sign is computed over this key, so
		// renaming it changes both what is sent and what is signed.
		params.put("replyContent", replyContent);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		// This is posted as a form rather than sent by GET, as are deleteTopic, loadTopicTypes and
		// addTopic.
		String response = ZDevHttpUtil.postForm("http://api.community.example/xbyzhxq_api/topic/addTopicReply.htm",
				params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKPaketannahme.class);
		}
		return null;
	}

	/**
	 * 删除话题
	 * 
	 * @param topicId
	 * @return
	 */
	public BBKPaketannahme deleteTopic(String topicId) {

		Map<String, String> params = new HashMap<String, String>();
		// Only topicId identifies the topic to delete, and no user field is sent.
		params.put("topicId", topicId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.postForm(
				"http://api.community.example/xbyzhxq_api/topic/delTopicInfo.htm", params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKPaketannahme.class);
		}
		return null;
	}

	/**
	 * 加载话题类型
	 * 
	 * @return
	 */
	public BBKTopicType loadTopicTypes() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		// With no request fields, the sign covers accessId alone.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.postForm(
				"http://api.community.example/xbyzhxq_api/topic/findAllTopicType.htm", params);
		Log.i("TAG", response);
		if (ZDevStringUtils.isJson(response)) {
			// The reply maps to BBKTopicType, not to the BBKPaketannahme that the write methods
			// return.
			return ZDevBeanUtils.jsonToBean(response,
					BBKTopicType.class);
		}
		return null;
	}

	/**
	 * 发表话题
	 * 
	 * @param typeId
	 *            话题的类型Id
	 * @param content
	 *            话题的内容
	 * @param regUserId
	 *            当前用户Id
	 * @param cellId
	 *            小区Id
	 * @return
	 */
	public BBKPaketannahme addTopic(String typeId, String content,
			String regUserId, String cellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("typeId", typeId);
		params.put("content", content);
		// The regUserId argument is sent under the key userId, not under regUserId as in
		// addTopicReply.
		params.put("userId", regUserId);
		params.put("cellId", cellId);
		// Signing comes after all four fields and accessId are in the map.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET", params);
		params.put("sign", sign);
		String response = ZDevHttpUtil
				.postForm("http://api.community.example/xbyzhxq_api/topic/addTopicInfo.htm", params);
		System.out.println("theiii:" + response);
		// As elsewhere, a non-JSON reply makes the method return null, so callers must check for
		// null before reading the result.
		if (ZDevStringUtils.isJson(response)) {
			return ZDevBeanUtils.jsonToBean(response,
					BBKPaketannahme.class);
		}
		return null;
	}

}

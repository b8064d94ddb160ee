/*
 * Sends private letters and pages through them. All three methods return a BBKPrivateLetter parsed
 * from JSON, or null when isJson rejects the reply. Each builds a string map, signs it with the
 * secret once every field is in, and then adds the sign. sendMessage posts a form to the add
 * endpoint, loadNewestMessages pages by ruserId alone on one endpoint, and loadMessagePage adds
 * the mobile and uses another endpoint.
 */
package com.ralvedex.bbk.api;

import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 私信
 * 
 * 
 */
public class MessageApi {

	/**
	 * 发送私信
	 * @param ruserId 接受者的Id
	 * @param mobile 发送者手机号
	 * @param content 私信内容
	 * @return 
	 */
	public BBKPrivateLetter sendMessage(String ruserId,String mobile,String content) {
		Map<String,String> params = new HashMap<>();
		params.put("accessId", "YOUR_ACCESS_ID");
		params.put("content", content);
		params.put("ruserId", ruserId);
		params.put("mobile", mobile);
		// The sign covers accessId, content, ruserId and mobile, so a field changed after this
		// line would not be reflected in it.
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET",params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.postForm("http://api.community.example/xbyzhxq_api/msg/addMsgInfo.htm", params);
		if(ZDevStringUtils.isJson(response)){
			return ZDevBeanUtils.jsonToBean(response,BBKPrivateLetter.class);
		}
		return null;
	}
	
	/**
	 * 加载最新的私信列表
	 * @param countPerPages 每页数量
	 * @param pageNumbers 页号
	 * @param ruserId 用户Id
	 * @return
	 * 
	 */
	public BBKPrivateLetter loadNewestMessages(int countPerPages,int pageNumbers,String ruserId) {
		Map<String, String> params = new HashMap<>();
		// Page size and number are sent as decimal text, for example 15 becomes "15".
		params.put("countPerPages", new StringBuilder(String.valueOf(countPerPages)).toString());
		params.put("pageNumbers", new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("ruserId", ruserId);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET",params);
		params.put("sign", sign);
		// This is a GET request, unlike sendMessage, which posts a form.
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/msg/findNewestMsgInfoByPageForApp.htm", params);
		System.out.println("私信列表数据="+response);
		System.out.println(sign); 
		if(ZDevStringUtils.isJson(response)){
			return ZDevBeanUtils.jsonToBean(response,BBKPrivateLetter.class);
		}
		return null;
	}
	
	
	
	/**
	 * 加载更多私信信息
	 * @param countPerPages 每页数量
	 * @param pageNumbers 页号
	 * @param ruserId 接受者的Id
	 * @param mobile 发送者手机号
	 * @return
	 */
	public BBKPrivateLetter loadMessagePage(int countPerPages,int pageNumbers,String ruserId,String mobile){
		Map<String, String> params = new HashMap<>();
		params.put("countPerPages", new StringBuilder(String.valueOf(countPerPages)).toString());
		params.put("pageNumbers", new StringBuilder(String.valueOf(pageNumbers)).toString());
		params.put("ruserId", ruserId);
		// mobile is the only field beyond the set that loadNewestMessages sends, and the reply
		// comes from a different paging endpoint.
		params.put("mobile", mobile);
		params.put("accessId", "YOUR_ACCESS_ID");
		String sign = ZDevMD5Utils.signParams("YOUR_SECRET",params);
		params.put("sign", sign);
		String response = ZDevHttpUtil.getText("http://api.community.example/xbyzhxq_api/msg/findMsgInfoByPageForApp.htm", params);
		System.out.println("私信列表数据="+response);
		System.out.println(sign); 
		if(ZDevStringUtils.isJson(response)){
			return ZDevBeanUtils.jsonToBean(response,BBKPrivateLetter.class);
		}
		return null;
	}
}

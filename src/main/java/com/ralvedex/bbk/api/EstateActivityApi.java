/*
 * Calls for estate activities and preferential offers on the same web service. Two list queries
 * use GET and four join/cancel toggles use form POST; each request is signed over its map and
 * parsed into a bean when the reply is JSON. The "Heart" variants take the user id from the
 * logged-in user held by the AppContext singleton, while the others take it as an argument.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

// 小区相关
public class EstateActivityApi {

    /**
     * 查询小区活动
     */
    public BBKActiveList findEstateActivities(String cellId, String userId) {
        BBKActiveList activeList = null;

        Map<String, String> postData = new HashMap<String, String>();
        // The list queries identify the caller by userId, whereas the toggles send regUserId.
        postData.put("userId", userId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        // Signed once userId and accessId are in; any new field must be put before this line.
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.getText("http://www.community-api.example/xbyzhxq_api/activity/findEstateActivityOnTime.htm", postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            activeList = ZDevBeanUtils.jsonToBean(json, BBKActiveList.class);
        return activeList;
    }

    /**
     * 参与/取消活动
     */
    public BBKPaketannahme cancelEstateHeart(String activityId) {
        BBKPaketannahme zDevPaketannahme = null;

        // Needs a logged-in user: if loginUser is null, reading regUserId below throws a
        // NullPointerException.
        AppContext context = (AppContext) AppContext.getInstance();


        Map<String, String> postData = new HashMap<String, String>();
        postData.put("activityId", activityId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("regUserId", context.loginUser.regUserId);
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm("http://www.community-api.example/xbyzhxq_api/activity/addCancelInEstateHeart.htm", postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;

    }

    /**
     * 参与/取消活动
     */
    public BBKPaketannahme cancelEstateActivity(String activityId, String regUserId) {
        BBKPaketannahme zDevPaketannahme = null;

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("activityId", activityId);
        // Works like cancelEstateHeart, but the user id is supplied by the caller.
        postData.put("regUserId", regUserId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm("http://www.community-api.example/xbyzhxq_api/activity/addCancelInEstateActivity.htm", postData);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;

    }

    /**
     * 查询小区就近优惠
     */
    public BBKActiveList findPreferentialPolicies(String cellId, String userId) {
        BBKActiveList activeList = null;

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("userId", userId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        // Same shape and result type as findEstateActivities, but aimed at the estate offers
        // endpoint.
        String json = ZDevHttpUtil.getText("http://www.community-api.example/xbyzhxq_api/estate/findPreferentialPolicyOnTime.htm", postData);// 小区就近优惠
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            activeList = ZDevBeanUtils.jsonToBean(json, BBKActiveList.class);
        return activeList;
    }


    /**
     * 参与/取消优惠
     */
    public BBKPaketannahme cancelPreferentialHeart(String activityId) {
        BBKPaketannahme zDevPaketannahme = null;

        // Has the same logged-in-user requirement as cancelEstateHeart.
        AppContext context = (AppContext) AppContext.getInstance();


        Map<String, String> postData = new HashMap<String, String>();
        postData.put("activityId", activityId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("regUserId", context.loginUser.regUserId);
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm("http://www.community-api.example/xbyzhxq_api/estate/addCancelInEstateHeart.htm", postData);//优惠取消或参与
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;

    }


    /**
     * 参与/取消小区优惠
     */
    public BBKPaketannahme cancelPreferentialPolicy(String activityId, String regUserId) {
        BBKPaketannahme zDevPaketannahme = null;

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("activityId", activityId);
        // The caller supplies the user id here, unlike cancelPreferentialHeart.
        postData.put("regUserId", regUserId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm("http://www.community-api.example/xbyzhxq_api/estate/addCancelInPreferentialPolicy.htm", postData);//取消优惠
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;

    }
}

/*
 * Queries parcel records by cell, phone number and state, and marks a parcel as received, against
 * the same signed web service.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKEms;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送网络请求
 */
public class ExpressApi {

    public ExpressApi() {
    }

    /**
     * 查询快递信息
     */
    public BBKEms findExpressInfoPage(int countPerPages, int pageNumbers, String cellId, String mobileNo, int stateId) {
        BBKEms backBodyVo = null;

        Map<String, String> postData = new HashMap<String, String>();

        // Paging and state filters are ints converted to decimal strings; cellId and mobileNo go
        // in as given.
        postData.put("countPerPages", (countPerPages) + "");
        postData.put("pageNumbers", (pageNumbers) + "");
        postData.put("cellId", cellId);
        postData.put("mobileNo", mobileNo);
        postData.put("stateId", stateId + "");
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        // Sent as a GET; returns null unless the reply is JSON.
        String json = ZDevHttpUtil.getText("http://www.community-api.example/xbyzhxq_api/express/findExpressInfoByPage.htm", postData);
        if (ZDevStringUtils.isJson(json))
            backBodyVo = ZDevBeanUtils.jsonToBean(json, BBKEms.class);
        return backBodyVo;
    }

    /**
     * 领取快递
     */
    public BBKPaketannahme receiveExpress(String expressId) {
        BBKPaketannahme zDevPaketannahme = null;

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("expressId", expressId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        // Form POST carrying only the parcel id besides accessId and sign; the raw reply is logged
        // before parsing.
        String json = ZDevHttpUtil.postForm("http://www.community-api.example/xbyzhxq_api/express/receiveExpressInfo.htm", postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;
    }


}

/*
 * Fetches one page of sent-parcel records for a user, signed like the other API calls but
 * addressed to a host taken from ApiConfig.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.EMShistory;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

public class ExpressOutApi {
    //----------------------------寄出快递---------------------------------------------
    /**
     * 查询接口
     */
    public EMShistory findExpressOutInfoPage(String countPerPages,
                                             String pageNumbers, String ruserId) {
        EMShistory netBackBodyVo = null;
        // The host is read from ApiConfig.fixedHost on each call and paired with port 80 and a
        // zhxq_api path, unlike the fixed URLs of the other API classes.
        String url = "http://" + ApiConfig.fixedHost + ":80/zhxq_api/express/findExpressOutInfoByPage.htm";

        Map<String, String> postData = new HashMap<String, String>();
        // The values are already strings, so appending "" leaves them unchanged, except that a
        // null becomes the text "null".
        postData.put("countPerPages", (countPerPages) + "");
        postData.put("pageNumbers", (pageNumbers) + "");
        postData.put("ruserId", ruserId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.getText(url, postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            netBackBodyVo = ZDevBeanUtils.jsonToBean(json, EMShistory.class);
        return netBackBodyVo;
    }
    ////----------------------------寄出快递---------------------------------------------

}

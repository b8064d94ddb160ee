/*
 * Client calls to a community web service for borrowing goods, passes, invitations and business
 * listings. Each method fills a string map with its own fields plus a fixed accessId, signs the
 * map with ZDevMD5Utils.signParams, and sends it as a GET (getText) or a form POST (postForm). A
 * JSON reply is mapped onto a bean class; any other reply yields null. No state is kept between
 * calls.
 */
package com.ralvedex.bbk.api;

import android.util.Log;

import com.ralvedex.bbk.bean.BBKBorrowGoods;
import com.ralvedex.bbk.bean.BBKBorrowHistory;
import com.ralvedex.bbk.bean.BBKHoust;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKPass;
import com.lanrilor.net.util.ZDevHttpUtil;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台的一些api
 *
 */
public class BorrowApi {

    //-------------------------------borrowApi--------------------------------------------

    /**
     * 查询借用物品
     */
    public BBKBorrowGoods findBorrowGoodsPage(int countPerPages, int pageNumbers,
                                              String cellId) {
        // The result stays null unless the reply passes the JSON check below.
        BBKBorrowGoods netBackBodyVo = null;
        String url = "http://www.community-api.example/xbyzhxq_api/borrow/findBorrowGoodsByPage.htm";

        Map<String, String> postData = new HashMap<String, String>();
        // Integer paging values are sent as decimal strings, e.g. 20 becomes "20".
        postData.put("countPerPages", (countPerPages) + "");
        postData.put("pageNumbers", (pageNumbers) + "");
        postData.put("cellId", cellId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        // The sign is computed from the map as it stands here, so it must stay the last field put;
        // anything added later is not part of its input. This call and findBusinessInfoPage send a
        // GET, while the rest send a form POST.
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.getText(url, postData);
        if (ZDevStringUtils.isJson(json)) {
            netBackBodyVo = ZDevBeanUtils.jsonToBean(json, BBKBorrowGoods.class);
        }
        return netBackBodyVo;
    }

    /**
     * 生成二维码或者条形码
     *
     * @param mobileNo
     * @param hours
     * @param numberId
     * @param regUserId
     * @param passType
     * @param carLicense 为空时不提交
     * @param remark     为空时不提交
     */

    public BBKPaketannahme createPassCode(String mobileNo,
                                          String hours, String numberId, String regUserId, String passType, String carLicense, String remark) {
        BBKPaketannahme zDevPaketannahme = null;
        String urlcreatePassCode = "http://www.community-api.example/xbyzhxq_api/pass/createPassCode.htm";// 生成二维码或者条形码

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("mobileNo", mobileNo);
        postData.put("hours", hours);
        postData.put("regUserId", regUserId);
        postData.put("passType", passType);
        postData.put("numberId", numberId);
        // remark and carLicense are sent only when non-empty. Missing ones stay out of the map and
        // so out of the signature input.
        if (!ZDevStringUtils.isEmpty(remark)) {
            postData.put("remark", remark);
        }
        if (!ZDevStringUtils.isEmpty(carLicense)) {
            postData.put("carLicense", carLicense);
        }
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        // POST
        String json = ZDevHttpUtil.postForm(urlcreatePassCode,
                postData);
        // Without a JSON body the method returns null, which callers have to treat as failure.
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;
    }

    /**
     * 条形码查询
     */
    public BBKPass findPassInfoPage(String countPerPages,
                                    String pageNumbers, String cellId, String buildingId,
                                    String regUserId, int passType) {

        BBKPass netBackBodyVo = null;
        String url = "http://www.community-api.example/xbyzhxq_api/pass/findPassInfoByPage.htm";
        Map<String, String> postData = new HashMap<String, String>();

        // Paging values arrive already as strings and are sent unchanged; only passType is
        // converted from int.
        postData.put("countPerPages", countPerPages);
        postData.put("pageNumbers", pageNumbers);
        postData.put("cellId", cellId);

        // buildingId is optional in the same way remark is in createPassCode.
        if (!ZDevStringUtils.isEmpty(buildingId)) {
            postData.put("buildingId", buildingId);
        }

        postData.put("regUserId", regUserId);
        postData.put("passType", passType + "");
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm(url, postData);
        if (ZDevStringUtils.isJson(json))
            netBackBodyVo = ZDevBeanUtils.jsonToBean(json, BBKPass.class);
        return netBackBodyVo;
    }



    /**
     * 查询用户借用历史记录
     */
    public BBKBorrowHistory findBorrowHistory(String regUserId) {

        BBKBorrowHistory netBackBodyVo = null;
        String url = "http://www.community-api.example/xbyzhxq_api/borrow/findBorrowRecordsByUserId.htm";
        Map<String, String> postData = new HashMap<String, String>();

        // The history is looked up by user id alone; no paging fields are sent.
        postData.put("regUserId", regUserId);
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm(url, postData);
        if (ZDevStringUtils.isJson(json))
            netBackBodyVo = ZDevBeanUtils.jsonToBean(json, BBKBorrowHistory.class);
        return netBackBodyVo;
    }
    /**
     * 查询兴趣联盟
     */
    public BBKHoust findBusinessInfoPage(String countPerPages,
                                         int pageNumbers, String typeId) {
        BBKHoust netBackBodyVo = null;
        String url = "http://www.community-api.example/xbyzhxq_api/business/findBusinessInfoByPage.htm";

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("countPerPages", countPerPages);
        postData.put("pageNumbers", pageNumbers + "");
        postData.put("typeId", typeId);
        // stateId is always "1" and is signed along with the other fields.
        postData.put("stateId",  "1");
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.getText(url, postData);
        if (ZDevStringUtils.isJson(json)) {
            netBackBodyVo = ZDevBeanUtils.jsonToBean(json, BBKHoust.class);
        }
        return netBackBodyVo;
    }
    /**
     * 申请借用物品
     */
    public BBKPaketannahme borrowGoods(String goodsId,
                                       String regUserId, String starttime,
                                       String borrowType, String borrowNum) {
        BBKPaketannahme zDevPaketannahme = null;
        String url = "http://www.community-api.example/xbyzhxq_api/borrow/borrowGoods.htm";// 借用物品申请

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("goodsId", goodsId);
        postData.put("regUserId", regUserId);
        postData.put("starttime", starttime);
        postData.put("borrowType", borrowType);
        postData.put("borrowNum", borrowNum);
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm(url, postData);
        // The raw reply is logged before the JSON check.
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;
    }


    /**
     * 生成邀请码
     */
    public BBKPaketannahme createInvitationCode(String mobileNo,
                                                String regUserId, String numberId) {
        BBKPaketannahme zDevPaketannahme = null;
        String url = "http://www.community-api.example/xbyzhxq_api/regUser/createInvitationCode.htm";// 生成邀请码

        Map<String, String> postData = new HashMap<String, String>();
        postData.put("accessId", "YOUR_ACCESS_ID");
        postData.put("numberId", numberId);
        postData.put("regUserId", regUserId);
        postData.put("mobileNo", mobileNo);
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm(url, postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;
    }
    /**
     * 直接邀请
     */
    public BBKPaketannahme makeInvitations(String mobileNo,
                                                String regUserId, String numberId) {
        BBKPaketannahme zDevPaketannahme = null;
        String url = "http://www.community-api.example/xbyzhxq_api/integral/makeInvitations.htm";
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("accessId", "YOUR_ACCESS_ID");
        // Sends the same fields as createInvitationCode, but to a different endpoint.
        postData.put("numberId", numberId);
        postData.put("regUserId", regUserId);
        postData.put("mobileNo", mobileNo);
        postData.put("sign", ZDevMD5Utils.signParams("YOUR_SIGN_KEY", postData));
        String json = ZDevHttpUtil.postForm(url, postData);
        Log.i("TAG", json);
        if (ZDevStringUtils.isJson(json))
            zDevPaketannahme = ZDevBeanUtils.jsonToBean(json, BBKPaketannahme.class);
        return zDevPaketannahme;
    }

}

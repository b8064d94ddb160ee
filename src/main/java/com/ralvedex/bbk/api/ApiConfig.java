/*
 * Holds the fixed settings shared by the API classes: the access id and secret used to sign
 * requests, base addresses, payment notify and return addresses, and the full URLs of the commerce
 * endpoints. Every field is static and final except pageSize, which any class can change at run
 * time, affecting every later request that reads it.
 */
package com.ralvedex.bbk.api;

/**
 * API接口配置类
 */
public class ApiConfig {

	// ================== 系统配置
	public final static String accessId = "YOUR_ACCESS_ID";
	/**
	 * PoliceApi passes this only to ZDevMD5Utils.signParams and does not put it among the request
	 * parameters.
	 */
	public final static String secretKey = "YOUR_SECRET_KEY";
	public final static int defaultCode = 0;
	public final static boolean debugEnabled = false;
	public static final String emptyString = "";

	// ================== 接口基础地址
	public final static String edenBaseUrl = "http://www.community-app.example/xbyzhxq_api/";
	/** The fixed address of the locker service, from the setting bbk.fixedHost (a system property) when given. */
	public final static String fixedHost = System.getProperty("bbk.fixedHost", "203.0.113.10");
	/**
	 * Built once when ApiConfig is loaded, so changing the system property after that does not
	 * change this URL.
	 */
	public final static String icpBaseUrl = "http://" + fixedHost + "/icp-web-qingcheng/";
	
	/**
	 * Unlike the endpoint URLs below, this one is complete, with its access id, system type and
	 * sign fixed in the query rather than signed per request.
	 */
	public final static String checkUpdateUrl = "http://www.community-app.example/xbyzhxq_api/sysUpdate/findSysUpdate.htm?accessId=YOUR_ACCESS_ID&sysType=1&sign=YOUR_SIGN";	
	
	public final static String orderNotifyUrl = "http://www.community-app.example/xbyzhxq_api/order_notifyurl";		/*  订单异步通知地址 */
	public final static String propertyNotifyUrl = "http://www.community-app.example/xbyzhxq_api/property_notifyurl";	/*  物业账单异步通知地址 */
	public final static String parkNotifyUrl = "http://www.community-app.example/xbyzhxq_api/park_notifyurl";			/*  停车场订单异步通知地址 */
	
	public final static String orderReturnUrl = "http://www.community-app.example/xbyzhxq_api/order_returnurl";			/*  订单同步跳转地址 */
	public final static String propertyReturnUrl = "http://www.community-app.example/xbyzhxq_api/property_returnurl";	/*  物业账单同步跳转地址 */
	public final static String parkReturnUrl = "http://www.community-app.example/xbyzhxq_api/park_returnurl";			/*  停车场订单同步跳转地址 */
	
	// ================== POST URL接口
	public final static String alipayParamsUrl = edenBaseUrl + "payment/createAlipayParams.htm";				//支付宝接口
	public final static String commodityClassUrl = edenBaseUrl + "commodity/findCommodityClassByPage.htm";		//商品分类
	public final static String saleCommodityUrl = edenBaseUrl + "commodity/findSaleCommodityByPage.htm";		//商品列表
	public final static String commodityInfoUrl = edenBaseUrl + "commodity/findCommodityInfoById.htm";			//商品详情
	public final static String alipayNotifyUrl = edenBaseUrl + "payment/alipayWirelessNotifyByBill.htm";		//支付宝异步回调地址
	public final static String orderSubmitUrl = edenBaseUrl + "order/orderSubmit.htm";							//提交订单
	public final static String orderListUrl = edenBaseUrl + "order/findOrderByPage.htm";						//订单列表
	public final static String orderCloseUrl = edenBaseUrl + "order/updateOrderClose.htm";						//订单关闭
	public final static String orderSuccessUrl = edenBaseUrl + "order/updateOrderSuccess.htm";					//订单完成
	public final static String celebrationListUrl = edenBaseUrl + "pass/findCelebrationInfoByPage.htm";
	 
	/** 页面大小，网络请求参数，每页多少个数据 */
	public static int pageSize = 20;

}

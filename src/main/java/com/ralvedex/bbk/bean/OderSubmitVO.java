/*
 * Order submission payload: user id, OrderShopVO groups, receiver name, phone and address, remark
 * and an int payType.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class OderSubmitVO {
	public String regUserId;
	public List<OrderShopVO> shopList;
    public String receivingUserName;
    public String phone;
    public String receivingAddress;
    public String remark;
    public int payType;
	
}

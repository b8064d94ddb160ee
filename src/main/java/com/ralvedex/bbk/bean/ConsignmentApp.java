package com.ralvedex.bbk.bean;

import java.io.Serializable;

/**
 * Mutable bean behind getters and setters. The setters store each value as given, with no checks.
 */
public class ConsignmentApp implements Serializable
{
	/**
	 * Fixed version id. Change it only when older serialized copies should be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so null means no id, and unboxing it then throws NullPointerException.
	 */
	private Integer id;
	
	/** 寄件人 */
	private String depositPerson;
	
	/** 寄件人联系方式 */
	private String depositPersonPhone;
	
	/** 收件人 */
	private String receiver;

	/** 收件人联系方式 */
	private String receiverPhone;

	/** 状态 */
	private String status;

	/** 存放货物信息 */
	private String boxInfo;

	/** 存放柜号 */
	private String cabinetNo;

	/** 格子号 */
	private String boxNo;

	/** 存件时间 */
	private Long depositTime;
	
	/** 取件时间 */
	private Long extractTime;
	
	/** 取件码*/
	private String pickupCode;
	
	public String getPickupCode() {
		return pickupCode;
	}

	public void setPickupCode(String pickupCode) {
		this.pickupCode = pickupCode;
	}
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getDepositPerson() {
		return depositPerson;
	}

	public void setDepositPerson(String depositPerson) {
		this.depositPerson = depositPerson;
	}

	public String getDepositPersonPhone() {
		return depositPersonPhone;
	}

	public void setDepositPersonPhone(String depositPersonPhone) {
		this.depositPersonPhone = depositPersonPhone;
	}

	/**
	 * 获取 状态
	 * 
	 * @return status 状态
	 */
	public String getStatus()
	{
		// status is a free-form string, and this class enforces no set of allowed values.
		return status;
	}

	/**
	 * 设置 状态
	 * 
	 * @param status
	 *            状态
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * 获取 存放货物信息
	 * 
	 * @return boxInfo 存放货物信息
	 */
	public String getBoxInfo()
	{
		return boxInfo;
	}

	/**
	 * 设置 存放货物信息
	 * 
	 * @param boxInfo
	 *            存放货物信息
	 */
	public void setBoxInfo(String boxInfo)
	{
		this.boxInfo = boxInfo;
	}

	/**
	 * 获取 存放柜号
	 * 
	 * @return cabinetNo 存放柜号
	 */
	public String getCabinetNo()
	{
		return cabinetNo;
	}

	/**
	 * 设置 存放柜号
	 * 
	 * @param cabinetNo
	 *            存放柜号
	 */
	public void setCabinetNo(String cabinetNo)
	{
		this.cabinetNo = cabinetNo;
	}

	/**
	 * 获取 格子号
	 * 
	 * @return boxNo 格子号
	 */
	public String getBoxNo()
	{
		return boxNo;
	}

	/**
	 * 设置 格子号
	 * 
	 * @param boxNo
	 *            格子号
	 */
	public void setBoxNo(String boxNo)
	{
		this.boxNo = boxNo;
	}

	/**
	 * 获取 存件时间
	 * 
	 * @return depositTime 存件时间
	 */
	public Long getDepositTime()
	{
		// Returns a boxed Long that may be null. Unboxing a null time throws NullPointerException.
		return depositTime;
	}

	/**
	 * 设置 存件时间
	 * 
	 * @param depositTime
	 *            存件时间
	 */
	public void setDepositTime(Long depositTime)
	{
		this.depositTime = depositTime;
	}

	/**
	 * Stays null until a value is set, since the field has no initial value.
	 */
	public Long getExtractTime()
	{
		return extractTime;
	}

	public void setExtractTime(Long extractTime)
	{
		this.extractTime = extractTime;
	}

}

package com.lanrilor.bean;

/**
 * 服务器返回的最新版本信息, e.g.
 * {"versionCode":3,"versionName":"1.2","downloadUrl":"http://.../app.apk"}
 *
 */
public class ZDevVersionInfo {
	// 最新版本号, compared with the installed versionCode
	public int versionCode;
	// 最新版本名称, shown in the prompt
	public String versionName;
	// 安装包下载地址
	public String downloadUrl;
}

/*
 * Holds client version and configuration values as a plain mutable bean. Each field is public and
 * also has a getter and setter that read or write it directly, with no validation, so both routes
 * share the same state.
 */
package org.dorvoza;

/**
 * A new instance has null strings and zero numbers until something sets them. Nothing here checks
 * that fields are filled or agree with each other, such as clientVerNumb matching clientVer.
 */
public class ClientInfo {

	/**
	 * 客户端名称
	 */
	public String name;
	/**
	 * 客户端版本
	 */
	public String clientVer;
	/**
	 * 下载地址
	 */
	public String downUrl;
	/**
	 * 更新说明
	 */
	public String memo;
	/**
	 * 版本号数值
	 */
	public int clientVerNumb;
	/**
	 * 广告版本号数值
	 */
	public int adVersionNumb;
	/**
	 * 广告开关
	 */
	public int adSwitch;
	/**
	 * 推送开关
	 */
	public int pushSwitch;
	/**
	 * 推送类型
	 */
	public int pushType;

	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 移动国家代码（中国的为460）
	 */
	public String mcc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClientVer() {
		return clientVer;
	}

	public void setClientVer(String clientVer) {
		this.clientVer = clientVer;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Returns 0 when never set, since int fields default to zero.
	 */
	public int getClientVerNumb() {
		return clientVerNumb;
	}

	public void setClientVerNumb(int clientVerNumb) {
		this.clientVerNumb = clientVerNumb;
	}

	public int getAdSwitch() {
		return adSwitch;
	}

	public void setAdSwitch(int adSwitch) {
		this.adSwitch = adSwitch;
	}

	public int getPushSwitch() {
		return pushSwitch;
	}

	public void setPushSwitch(int pushSwitch) {
		this.pushSwitch = pushSwitch;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public int getAdVersionNumb() {
		return adVersionNumb;
	}

	public void setAdVersionNumb(int adVersionNumb) {
		this.adVersionNumb = adVersionNumb;
	}

	public String getMcc() {
		return mcc;
	}

	/**
	 * Any string is accepted, including null or empty; the country code is stored as text, not as
	 * a number.
	 */
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}

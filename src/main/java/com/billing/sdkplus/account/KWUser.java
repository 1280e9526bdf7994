/*
 * Plain holder for a user's fields: set before login, given its userId by LoginTask after a
 * successful login, and written out field by field by JsonUtil.toJson. Every field starts null and
 * no setter checks its value, so null or empty text is accepted anywhere.
 */
package com.billing.sdkplus.account;

/**
 * 登录用户信息
 */
public class KWUser {

	private String channelId;
	private String gameId;
	private String gameVersion;
	private String mobileCode;
	private String operate;
	/**
	 * Filled by LoginTask from the server's user_id, and only on a successful login.
	 */
	private String userId;
	private String userName;
	/**
	 * The phone is what BillingPlus.changePhone replaces for the current user.
	 */
	private String phone;
	private String pwd;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameVersion() {
		return gameVersion;
	}

	public void setGameVersion(String gameVersion) {
		this.gameVersion = gameVersion;
	}

	public String getMobileCode() {
		return mobileCode;
	}

	public void setMobileCode(String mobileCode) {
		this.mobileCode = mobileCode;
	}

	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * 不含密码, 以便写入日志
	 */
	@Override
	public String toString() {
		// A field that was never set prints as the word null.
		return "KWUser{channelId=" + channelId + ", gameId=" + gameId + ", gameVersion=" + gameVersion
				+ ", mobileCode=" + mobileCode + ", operate=" + operate + ", userId=" + userId
				+ ", userName=" + userName + ", phone=" + phone + "}";
	}
}

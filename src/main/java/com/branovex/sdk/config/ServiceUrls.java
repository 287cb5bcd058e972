/*
 * Every method concatenates a path and a query onto url(). Text arguments go through encode, and
 * numbers are appended as they are. page() turns a page number into an offset: page 3 with size 10
 * gives STARTINDEX=20&PAGESIZE=10, and page 1 gives 0.
 */
package com.branovex.sdk.config;

import com.branovex.sdk.utils.xml.ObjBean;

import static com.branovex.sdk.utils.StringUtil.encode;

/**
 * The URLs of the community server the screens call, built on Const.SERVER under /sns-client/.
 * Pages count from 1 and become STARTINDEX=(page-1)*size, PAGESIZE=size; text values are
 * URL-encoded as UTF-8.
 */
public class ServiceUrls {

	/**
	 * Const.SERVER is read on every call, so a change to it applies to every URL built afterwards.
	 */
	private static String url(String path) {
		return Const.SERVER + "/sns-client/" + path;
	}

	private static String page(int page, int size) {
		// Page 0 gives a negative offset, (0-1)*10 = -10, so callers pass pages from 1.
		return "STARTINDEX=" + (page - 1) * size + "&PAGESIZE=" + size;
	}

	// 账号
	public static String getLoginUrl(String userName, String password) {
		// Both values are encoded, so characters such as '&' or '=' cannot break the query.
		return url("user/login?USERNAME=" + encode(userName) + "&PASSWORD=" + encode(password));
	}

	public static String getRegisterUrl(String userName, String password, String imsi) {
		return url("user/register?USERNAME=" + encode(userName) + "&PASSWORD=" + encode(password) + "&IMSI=" + encode(imsi));
	}

	/** The distribution channel, appended to other URLs. */
	public static String getFenXiaoUrl() {
		// The result starts with '&' and has no path, so it can only follow a URL that already has
		// a query.
		return "&CHANNEL=" + encode(Const.channel) + "&SUBCHANNEL=" + encode(Const.subchannel);
	}

	/** type 0: by the bound phone, 1: by the bound mailbox. */
	public static String getFindPwdUrl(String account, String value, int type) {
		return url("user/findpwd?USERNAME=" + encode(account) + "&VALUE=" + encode(value) + "&TYPE=" + type);
	}

	public static String getChangePasswordUrl(String oldPwd, String newPwd) {
		return url("user/changepwd?OLDPWD=" + encode(oldPwd) + "&NEWPWD=" + encode(newPwd));
	}

	/** A prefix: the caller appends "TARGETID=..&IMSI=..". */
	public static String getUserEditInfo() {
		// Ends with '?' so the caller's parameters follow directly.
		return url("user/editinfo?");
	}

	public static String getUserIconUrl(String userId) {
		return url("user/head?TARGETID=" + encode(userId));
	}

	/** POST: the form field HEADIMG holds the new head picture, a Base64 PNG. */
	public static String getUploadHeadUrl() {
		// Has no query; SetHeadimg posts the picture in the form.
		return url("user/uploadhead");
	}

	/** type 0: sends a code to the user's phone, 1: to the mailbox; getVerifyUrl with it marks that one verified. */
	public static String getBindUrl(int type) {
		return url("user/bind?TYPE=" + type);
	}

	public static String getVerifyUrl(int type, String code) {
		return url("user/verify?TYPE=" + type + "&CODE=" + encode(code));
	}

	/** The daily salary. */
	public static String getPayUrl() {
		return url("user/pay");
	}

	public static String getRechargeConsumerRecord(String type, String range) {
		// Both values are strings and are encoded.
		return url("user/paylog?TYPE=" + encode(type) + "&RANGE=" + encode(range));
	}

	// 好友
	public static String getFriendInfoUrl(String userId) {
		return url("user/info?TARGETID=" + encode(userId));
	}

	public static String getAddFriendUrl(String userId) {
		return url("user/addfriend?TARGETID=" + encode(userId));
	}

	public static String getDelFriendUrl(String userId) {
		return url("user/delfriend?TARGETID=" + encode(userId));
	}

	public static String getFriendListUrl(int page, int size) {
		return url("user/friends?" + page(page, size));
	}

	public static String getFriendsStatusUrl(int page, int size) {
		return url("user/dynamics?" + page(page, size));
	}

	public static String getMaybeKnowUrl(int num) {
		// Sends only PAGESIZE, with no STARTINDEX, so it cannot page past the first num people.
		return url("user/maybeknow?PAGESIZE=" + num);
	}

	// 消息
	public static String getFriendMsgUrl(int page, int size) {
		return url("msg/friendmsgs?" + page(page, size));
	}

	public static String getSystemMsgUrl(int page, int size) {
		return url("msg/systemmsgs?" + page(page, size));
	}

	/** The private messages between the user and userId, oldest first. */
	public static String getMessageDetailUrl(String userId) {
		return url("msg/detailmsgs?TARGETID=" + encode(userId));
	}

	/** Answers a friend request: type 1 agrees, 2 refuses. */
	public static String getSystemSendUrl(String type, String sendId, String msgId) {
		// The type is passed as text, "1" or "2", and is encoded like the ids.
		return url("msg/answer?TYPE=" + encode(type) + "&SENDID=" + encode(sendId) + "&MSGID=" + encode(msgId));
	}

	/** ids joined with '|'. */
	public static String delMsg(String ids) {
		// Encoding turns each '|' separator into %7C inside IDS.
		return url("msg/delmsg?IDS=" + encode(ids));
	}

	public static String sendPingTaiFenXiang(String gameId, String userId, String content) {
		// gameId is a String here, unlike the int ids of the game URLs.
		return url("msg/share?GAMEID=" + encode(gameId) + "&FORWARDID=" + encode(userId) + "&CONTENT=" + encode(content));
	}

	// 游戏
	public static String getNewAddUrl(int page, int size) {
		return url("game/newadd?" + page(page, size));
	}

	public static String getTopGameUrl(int page, int size, int boardtype) {
		// BOARDTYPE comes before the paging values, joined with '&'.
		return url("game/top?BOARDTYPE=" + boardtype + "&" + page(page, size));
	}

	public static String getOtherGameUrl(int gameId, int page, int size) {
		return url("game/other?GAMEID=" + gameId + "&" + page(page, size));
	}

	public static String getUserAchieveUrl(int gameId) {
		return url("game/userachieve?GAMEID=" + gameId);
	}

	/** type 0: all players, 1: friends. */
	public static String getWhoPlayUrl(int gameId, int type, int page, int size) {
		return url("game/whoplay?GAMEID=" + gameId + "&TYPE=" + type + "&" + page(page, size));
	}

	/** usertype 1: everyone, 2: friends. */
	public static String getGameRankUrl(int gameId, int usertype, int boardtype, int page, int size) {
		return url("game/rank?GAMEID=" + gameId + "&USERTYPE=" + usertype + "&BOARDTYPE=" + boardtype + "&" + page(page, size));
	}

	public static String getSubmitScoreUrl(int score) {
		// Always scores the host game, Const.GAMEID; no game id is taken.
		return url("game/submitscore?GAMEID=" + Const.GAMEID + "&SCORE=" + score);
	}

	public static String getGamePingJia(int gameId, int page, int size) {
		return url("game/appraise?GAMEID=" + gameId + "&" + page(page, size));
	}

	public static String getGamePingJiaFriends(int gameId, int page, int size) {
		// The same path as getGamePingJia; FRIENDS=1 limits it to friends' comments.
		return url("game/appraise?GAMEID=" + gameId + "&FRIENDS=1&" + page(page, size));
	}

	public static String getSendPingLunUrl(int gameId, String content) {
		// This path is under user/, not game/; MessageSend type 2 uses it.
		return url("user/gameappraise?GAMEID=" + gameId + "&CONTENT=" + encode(content));
	}

	public static String getStarCommentUrl(int gameId, float score) {
		// The float is appended by string conversion: 4.5f becomes "4.5" and 4f becomes "4.0".
		return url("game/star?GAMEID=" + gameId + "&SCORE=" + score);
	}

	public static String getIsCommentsUrl(String userId, int gameId) {
		return url("game/iscomment?TARGETID=" + encode(userId) + "&GAMEID=" + gameId);
	}

	/** op 0 adds the favourite, 1 removes it. */
	public static String getFavUrl(String gameId, String gameName, int op) {
		// Here the game id is a String and is encoded, unlike the int ids above.
		return url("game/fav?GAMEID=" + encode(gameId) + "&GAMENAME=" + encode(gameName) + "&OP=" + op);
	}

	public static String getCheckUaUrl(String serviceId) {
		return url("game/checkua?SERVICEID=" + encode(serviceId));
	}

	public static String getDownloadUrl(ObjBean bean) {
		// The bean must carry "serviceId"; that is the only value read from it.
		return url("game/download?SERVICEID=" + encode(bean.get("serviceId")));
	}

	public static String getDownloadDynamicUrl(String gameId) {
		return url("game/downloaddynamic?GAMEID=" + encode(gameId));
	}

	public static String getSaveOrderStatues(String phone, String type, String serviceId) {
		return url("order/save?PHONE=" + encode(phone) + "&TYPE=" + encode(type) + "&SERVICEID=" + encode(serviceId));
	}

	// 活动
	public static String getExciteActivityUrl(int page, int size) {
		// Events, topics and the user's own events all page with the same STARTINDEX/PAGESIZE
		// pair.
		return url("event/list?" + page(page, size));
	}

	public static String getPopTopicsUrl(int page, int size) {
		return url("event/topics?" + page(page, size));
	}

	public static String getMyActiveUrl(int page, int size) {
		return url("event/mine?" + page(page, size));
	}
}

/*
 * Static fields read and written by the screens and their background tasks, with no
 * synchronization. Values written at runtime last only as long as the process; Login also keeps
 * the user values in preferences.
 */
package com.branovex.sdk.config;

import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and session values shared by the screens. The host sets GAMEID; Home fills the
 * device values; Register and Login set the user.
 */
public class Const {
	/** Base address of the community server: ServiceUrls and the screens build every URL on it. */
	public static String SERVER = "http://203.0.113.13:8080";

	/**
	 * These are null until a login or registration fills them; Login sets all four together.
	 */
	public static String USERID;
	public static String USERNAME;
	public static String PASSWORD;
	public static String NICKNAME;
	/** The host game's id. */
	public static int GAMEID;

	/**
	 * Device and distribution values filled by Home; getFenXiaoUrl reads channel and subchannel.
	 */
	public static String imsi;
	public static String channel;
	public static String subchannel;
	public static int versionCode;
	public static String PHONE_NUM;
	/** True on the operator's WAP access point. */
	public static boolean CTWAP;
	/** Where downloaded games are kept, without a trailing '/'. */
	public static String DIRECTORY;
	/** True while Home lives. */
	public static boolean RUNNING_APP;
	/** The news ticker: "content" and "url" of each item. */
	public static List<ObjBean> adlist = new ArrayList<ObjBean>();
	/** Target size in pixels of downloaded pictures. */
	public static int SAMPLE_SIZE = 120;
}

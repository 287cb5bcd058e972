/*
 * A stand-in for the game community server that com.branovex.sdk's screens talk to, which can't be
 * had. One program on the JDK's com.sun.net.httpserver: it serves every path on one port, whatever
 * the Host, keeps its data in memory seeded from stubs/community.txt, and answers as the screens
 * read it: XML in the wire format of utils.xml.XmlUtil, one-line text, PNG pictures, and the game
 * stubs/game.apk (made by aapt from stubs/game/AndroidManifest.xml) in 206 range replies.
 * The current user is the one the USERID header names. Billing stays in force: no game pack is
 * ordered, no download is paid, and only a test's own call (orderPack, payDownload) changes that.
 * Codes that verify a phone or mailbox, and new passwords sent to them, go nowhere; a test reads
 * them with sentCode.
 *
 *   java stubs/CommunityServer.java [port]        (default 8080; run from the project root)
 *   CommunityServer server = CommunityServer.start(0); ... server.url() ... server.stop();
 */
package com.branovex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class CommunityServer implements HttpHandler {
	/** The fields every item of a list tag carries. */
	private static final Map<String, String[]> FIELDS = new HashMap<>();
	/** What a record of a kind holds when the data file or the request leaves it out. */
	private static final Map<String, String> DEFAULTS = new HashMap<>();
	static {
		String user = "userId,nickName,userGender,userGade,redundance,userCity,userProvince,userOnlineStatus,";
		for (String tag : new String[] {
				"ClientUserBean:" + user + "userPassword,userHeadPortrait,useritvacc,usersnsacc,userphoneacc",
				"ClientRegUserBean:" + user + "userPhone,userPhoneStatus,userMailBox,userMailBoxStatus,birthYear,birthMonth,birthDay,"
						+ "userPlatitude,company,workId,educationId,university,universityId,schoolProvinceId,schoolProvinceName",
				"ClientUserProvacy:visitHomePage,friendShip,message,greeting,sharing",
				"ClientCognitionManBean:userName,online,userId",
				"ClientDynamicMessage:nickName,sendTime,comment,userId,objectId,objectName,messageType",
				"ClientUserMessage:messageId,originalUserId,originalUserNickName,sendTime,content,status,originalUserOnlineStatus,"
						+ "messageType,actionId,gameId,gameName,picPath",
				"ClientGameProductBean:productId,productName,picPath,counts,commentTimes,score,payName",
				"ClientGameDetail:picPath,cpShortName,cpCode,serviceCode,counts,fileSize,serviceTypeName,servicedsc,score,servicePayName,"
						+ "serviceId,serviceName,serviceOsCode,favStatus,serviceTypeCode,wapUrl,isPackageFlag,servicePayCode,money,sso,preOrder,userScore",
				"ClientUserComment:userId,nickName,objectId,objectName,score,star,submitTime,content",
				"ClientUserAchieveInfo:achieveName,isAchieve,reachicondition,description,picPath,gameId,gameName",
				"ClientGameFavoriteBean:gameId,gameName,picPath",
				"ClientGamePlayerBean:userName,userScore,userOnline,userId",
				"ClientGameScoreBoardBean:userId,userName,score,rank",
				"ClientUserRankInfoBean:userId,userName,score,rank",
				"ClientActivityBean:activeName,endDate,activeUrl,image,banner,joinNumber,status",
				"ClientPayLogBean:chargeType,productName,money,opTime",
				"ClientOrganizationsBean:id,name,pid,orgclass",
				"ClientSchoolBean:id,schoolId,schoolName,schoolType,firstLetter" }) {
			FIELDS.put(tag.substring(0, tag.indexOf(':')), tag.substring(tag.indexOf(':') + 1).split(","));
		}
		DEFAULTS.put("user", "redundance=0|userPhoneStatus=0|userMailBoxStatus=0|visitHomePage=11|friendShip=31|message=61|greeting=71|sharing=81");
		DEFAULTS.put("game", "servicePayCode=0|isPackageFlag=0|money=0|sso=0|serviceOsCode=android|compatible=1|counts=0");
		DEFAULTS.put("msg", "status=2|actionId=|gameId=");
		DEFAULTS.put("event", "status=0|endDate=");
	}
	/** What modifyinfo may change: the parameter is the field's name in upper case. */
	private static final String[] EDITABLE = ("nickName,userGender,userPlatitude,userPhone,userMailBox,userProvince,userCity,company,workId,"
			+ "birthYear,birthMonth,birthDay,educationId,university,universityId,schoolProvinceId,schoolProvinceName").split(",");
	/** Shown to the user alone. */
	private static final String[] PRIVATE = { "userPhone", "userMailBox", "birthYear", "birthMonth", "birthDay" };
	/** The privacy settings and their codes; a code ending in 2 means friends only. */
	private static final String[] PRIVACY = { "visitHomePage:10,11,12", "friendShip:31,32", "message:61,62", "greeting:71,72", "sharing:81,82" };
	private static final long DAY = 86400000L, ONLINE = 300000L;
	private static final int SALARY = 20;

	private final Map<String, List<Map<String, String>>> data = new HashMap<>();
	private final Map<String, byte[]> avatars = new HashMap<>();
	/** The last code sent to each phone number or mailbox. */
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();
	private final Map<String, Long> seen = new HashMap<>();
	private final Set<String> packOrdered = new HashSet<>(), paid = new HashSet<>();
	private final byte[] apk;
	private final HttpServer http;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private int lastId;
	// the request being answered (one at a time)
	private Map<String, String> query;
	private Map<String, String> me;
	private String base;

	public static void main(String[] args) {
		CommunityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Community stand-in server on " + server.url());
	}

	/** Starts the server on port (0: a free one) with the seed data. */
	public static CommunityServer start(int port) {
		try {
			return new CommunityServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private CommunityServer(int port) throws IOException {
		apk = Files.readAllBytes(Paths.get("stubs/game.apk"));
		for (String line : Files.readAllLines(Paths.get("stubs/community.txt"), StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] parts = line.split("\\|", 2);
				add(parts[0], pairs(parts[1]));
			}
		}
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this);
		http.setExecutor(executor);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Test only: the subscriber of this phone number has ordered the game pack. */
	public synchronized void orderPack(String phone) {
		packOrdered.add(phone(phone));
	}

	/** Test only: the subscriber of this phone number has paid to download the game. */
	public synchronized void payDownload(String phone, int gameId) {
		paid.add(phone(phone) + "/" + gameId);
	}

	/** Test only: the code or new password last sent to this phone number or mailbox (null: none). */
	public synchronized String sentCode(String to) {
		return codes.get(to);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			query = pairs(exchange.getRequestURI().getRawQuery(), "&");
			if ("POST".equals(exchange.getRequestMethod())) {
				query.putAll(pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&"));
			}
			me = user(exchange.getRequestHeaders().getFirst("USERID"));
			if (me != null) {
				seen.put(myId(), System.currentTimeMillis());
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/sns-client/game/download")) {
				download(exchange);
				return;
			}
			Object reply = route(path.replaceFirst("^/sns-client/", ""));
			if (reply == null) {
				send(exchange, 404, "text/plain", new byte[0]);
			} else if (reply instanceof byte[]) {
				send(exchange, 200, "image/png", (byte[]) reply);
			} else {
				String text = (String) reply;
				String type = text.startsWith("<?xml") ? "text/xml" : text.startsWith("<html") ? "text/html" : "text/plain";
				send(exchange, 200, type + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", new byte[0]);
		}
	}

	private Object route(String path) {
		switch (path) {
		case "user/login": {
			Map<String, String> u = one("user", "userName", q("USERNAME"), "userPassword", q("PASSWORD"));
			return xml("listtag", List.of(), "result", String.valueOf(u != null), "userId", u == null ? "" : u.get("userId"),
					"nickName", u == null ? "" : u.get("nickName"));
		}
		case "user/register": return register();
		case "user/findpwd": {
			Map<String, String> u = one("user", "userName", q("USERNAME"));
			String field = q("TYPE").equals("1") ? "userMailBox" : "userPhone";
			if (u == null || q("VALUE").isEmpty() || !q("VALUE").equals(u.get(field))) {
				return "1";
			}
			if (!"1".equals(u.get(field + "Status"))) {
				return "2";
			}
			u.put("userPassword", String.format("%06d", random.nextInt(1000000)));
			codes.put(u.get(field), u.get("userPassword"));
			return "0";
		}
		case "user/changepwd":
			if (me == null || !q("NEWPWD").matches("[0-9A-Za-z_]{6,25}")) {
				return "1";
			} else if (!q("OLDPWD").equals(me.get("userPassword"))) {
				return "2";
			}
			me.put("userPassword", q("NEWPWD"));
			return "0";
		case "user/modifyinfo": return modifyInfo();
		case "user/editinfo": return xml("ClientRegUserBean", me == null ? List.of() : List.of(userItem(me)));
		case "user/homepage":
			return xml("ClientUserBean", me == null ? List.of() : List.of(userItem(me)), "balanceMoney", "0",
					"experience", me == null ? "0" : me.get("redundance"));
		case "user/info": {
			Map<String, String> u = user(q("TARGETID"));
			List<Map<String, String>> items = new ArrayList<>();
			if (u != null) {
				items.add(userItem(u));
				for (String field : u == me ? new String[0] : PRIVATE) {
					items.get(0).put(field, "");
				}
			}
			return xml("ClientRegUserBean", items, "isFriend", u != null && friends(myId(), u.get("userId")) ? "1" : "0");
		}
		case "user/head": return avatars.get(q("TARGETID"));
		case "user/uploadhead": return uploadHead();
		case "user/bind": return bind();
		case "user/verify": return verify();
		case "user/newmsgs": return String.valueOf(where("msg", "toId", myId(), "status", "2").size());
		case "user/pay": return salary();
		case "user/paylog":
			return xml("ClientPayLogBean", List.of(), "FeeUrl", link("充值"), "balanceMoney", "0");
		case "user/queryprivacysetting": {
			Map<String, String> u = target();
			return xml("ClientUserProvacy", u == null ? List.of() : List.of(u));
		}
		case "user/modifyprivacy": return modifyPrivacy();
		case "user/friends": {
			Map<String, String> u = target();
			List<Map<String, String>> list = u == null || !visible(u) ? List.of() : users(friendIds(u.get("userId")));
			return xml("ClientUserBean", page(list), "friendsNum", String.valueOf(list.size()));
		}
		case "user/searchfriends": {
			String key = q("KEY").trim().toLowerCase();
			return xml("ClientUserBean", page(map(all("user").stream().filter(u -> !key.isEmpty()
					&& (u.get("nickName").toLowerCase().contains(key) || u.get("userName").toLowerCase().contains(key))), this::userItem)));
		}
		case "user/maybeknow": {
			Set<String> ids = new LinkedHashSet<>();
			for (String friend : friendIds(myId())) {
				for (String id : friendIds(friend)) {
					if (!id.equals(myId()) && !friends(myId(), id)) {
						ids.add(id);
					}
				}
			}
			return xml("ClientCognitionManBean", page(map(ids.stream(),
					id -> map("userName", name(user(id)), "online", online(id), "userId", id))));
		}
		case "user/addfriend": return addFriend();
		case "user/delfriend": {
			String id = q("TARGETID");
			return String.valueOf(all("friend").removeIf(f -> f.get("a").equals(myId()) && f.get("b").equals(id)
					|| f.get("b").equals(myId()) && f.get("a").equals(id)));
		}
		case "user/dynamics": {
			// the friends' dynamics, or with TARGETID that user's own
			Map<String, String> u = target();
			List<String> friends = !query.containsKey("TARGETID") ? friendIds(myId()) : u == null || !visible(u) ? List.of() : List.of(u.get("userId"));
			List<Map<String, String>> list = map(all("dynamic").stream().filter(d -> friends.contains(d.get("userId"))), d -> {
				Map<String, String> item = new HashMap<>(d);
				item.put("nickName", name(user(d.get("userId"))));
				return item;
			});
			Collections.reverse(list);
			return xml("ClientDynamicMessage", page(list), "counts", String.valueOf(list.size()));
		}
		case "user/gameappraise": {
			Map<String, String> g = game(q("GAMEID"));
			if (me == null) {
				return "请先登录";
			} else if (g == null || q("CONTENT").isBlank()) {
				return "评论失败";
			}
			add("comment", map("userId", myId(), "objectId", g.get("serviceId"), "content", q("CONTENT"), "submitTime", time()));
			dynamic(3, g, "评论了" + g.get("serviceName") + "：" + q("CONTENT"));
			return "true";
		}
		case "user/comment": {
			Map<String, String> u = target();
			List<Map<String, String>> list = u == null || !visible(u) ? List.of() : where("comment", "userId", u.get("userId"));
			return comments(list, "");
		}
		case "msg/sendmsg": return sendMsg();
		case "msg/share": {
			Map<String, String> u = user(q("FORWARDID")), g = game(q("GAMEID"));
			if (me == null || u == null) {
				return "false";
			}
			Map<String, String> m = message("system", u.get("userId"), g == null ? "1" : "104", q("CONTENT"));
			if (g != null) {
				m.put("gameId", g.get("serviceId"));
				m.put("gameName", g.get("serviceName"));
			}
			return "true";
		}
		case "msg/friendmsgs": return messages("friend");
		case "msg/systemmsgs": return messages("system");
		case "msg/detailmsgs": {
			String other = q("TARGETID");
			return messages(all("msg").stream().filter(m -> m.get("box").equals("friend") && (m.get("toId").equals(myId())
					&& m.get("originalUserId").equals(other) || m.get("toId").equals(other) && m.get("originalUserId").equals(myId())))
					.collect(Collectors.toList()));
		}
		case "msg/answer": return answer();
		case "msg/delmsg": {
			List<String> ids = Arrays.asList(q("IDS").split("\\|"));
			return String.valueOf(all("msg").removeIf(m -> m.get("toId").equals(myId()) && ids.contains(m.get("messageId"))));
		}
		case "game/newadd": return games(all("game"), "added");
		case "game/top": {
			int board = qi("BOARDTYPE", 1);
			return games(all("game"), board == 2 ? "score" : board == 3 ? "commentTimes" : "counts");
		}
		case "game/other": {
			Map<String, String> g = game(q("GAMEID"));
			return games(g == null ? List.of() : all("game").stream().filter(o -> o != g && o.get("cpShortName").equals(g.get("cpShortName")))
					.collect(Collectors.toList()), "counts");
		}
		case "game/detail": {
			Map<String, String> g = game(q("GAMEID"));
			String id = g == null ? "" : g.get("serviceId"), phone = phone(q("MSISDN"));
			return xml("ClientGameDetail", g == null ? List.of() : List.of(gameItem(g)), "isOrder", packOrdered.contains(phone) ? "1" : "0",
					"downOrderStatus", paid.contains(phone + "/" + id) ? "1" : "0",
					"isExistsAchieve", where("achieve", "gameId", id).isEmpty() ? "0" : "1", "orderURL", "", "dianboURL", "");
		}
		case "game/iscomment": {
			Map<String, String> g = game(q("GAMEID"));
			return xml("ClientGameDetail", g == null ? List.of() : List.of(gameItem(g)));
		}
		case "game/appraise": {
			List<String> friends = friendIds(myId());
			return comments(all("comment").stream().filter(c -> c.get("objectId").equals(q("GAMEID"))
					&& (!q("FRIENDS").equals("1") || friends.contains(c.get("userId")))).collect(Collectors.toList()), q("GAMEID"));
		}
		case "game/star": return star();
		case "game/fav": {
			Map<String, String> g = game(q("GAMEID"));
			if (me == null || g == null) {
				return "false";
			}
			Map<String, String> fav = one("fav", "userId", myId(), "gameId", g.get("serviceId"));
			if (q("OP").equals("1")) {
				all("fav").remove(fav);
			} else if (fav == null) {
				add("fav", map("userId", myId(), "gameId", g.get("serviceId")));
				dynamic(5, g, "收藏了" + g.get("serviceName"));
			}
			return "true";
		}
		case "game/userfav": {
			Map<String, String> u = target();
			return xml("ClientGameFavoriteBean", page(u == null || !visible(u) ? List.of() : map(where("fav", "userId", u.get("userId")).stream(),
					f -> map("gameId", f.get("gameId"), "gameName", game(f.get("gameId")).get("serviceName"), "picPath", pic("game", f.get("gameId"))))));
		}
		case "game/userachieve": {
			// the game's achievements, or with TARGETID those that user reached in any game
			Map<String, String> u = target();
			boolean his = query.containsKey("TARGETID");
			List<Map<String, String>> list = !his ? where("achieve", "gameId", q("GAMEID")) : u == null || !visible(u) ? List.of() : all("achieve");
			return xml("ClientUserAchieveInfo", map(list.stream(), a -> {
				Map<String, String> item = new HashMap<>(a);
				item.put("isAchieve", u != null && best(u.get("userId"), a.get("gameId"), 0) >= num(a.get("reachicondition")) ? "1" : "0");
				item.put("picPath", pic("achieve", a.get("seq")));
				item.put("gameName", game(a.get("gameId")).get("serviceName"));
				return item;
			}).stream().filter(a -> !his || a.get("isAchieve").equals("1")).collect(Collectors.toList()));
		}
		case "game/usergames": {
			// the games TARGETID's user has scores in
			Map<String, String> u = target();
			return games(u == null || !visible(u) ? List.of() : all("game").stream()
					.filter(g -> one("score", "userId", u.get("userId"), "gameId", g.get("serviceId")) != null).collect(Collectors.toList()), "counts");
		}
		case "game/submitscore": return submitScore();
		case "game/whoplay": return whoPlay();
		case "game/rank": return rank();
		case "game/checkua": {
			Map<String, String> g = game(q("SERVICEID"));
			return String.valueOf(g != null && !g.get("compatible").equals("0"));
		}
		case "game/downloaddynamic": {
			Map<String, String> g = game(q("GAMEID"));
			if (g == null) {
				return "false";
			}
			g.put("counts", String.valueOf(num(g.get("counts")) + 1));
			dynamic(2, g, "下载了" + g.get("serviceName"));
			return "true";
		}
		case "order/save": return "false";
		case "event/list": return events(where("event", "kind", "activity"));
		case "event/topics": return events(where("event", "kind", "topic"));
		case "event/mine":
			return events(all("event").stream().filter(e -> one("join", "eventId", e.get("id"), "userId", myId()) != null).collect(Collectors.toList()));
		case "basic/organeList": return xml("ClientOrganizationsBean", all("org"));
		case "basic/schoolInitial":
			return xml("1", List.of(), "shortName", where("school", "provinceId", q("provinceId")).stream().map(s -> s.get("firstLetter"))
					.distinct().sorted().collect(Collectors.joining(",")));
		case "basic/shcoolList": return xml("ClientSchoolBean", where("school", "provinceId", q("provinceId"), "firstLetter", q("schoolInitial")));
		case "page": return "<html><body><h1>" + escape(q("TITLE")) + "</h1></body></html>";
		default:
			if (path.startsWith("pic/")) {
				return png(0x202020 + (path.substring(0, path.lastIndexOf('/')).hashCode() & 0xbfbfbf));
			} else if (path.startsWith("/portal-clientSecond/saveCount/")) {
				Map<String, String> g = game(path.substring(path.lastIndexOf('/') + 1));
				if (g != null) {
					g.put("counts", String.valueOf(num(g.get("counts")) + 1));
				}
				return String.valueOf(g != null);
			}
			return null;
		}
	}

	// ---- account

	private String register() {
		String name = q("USERNAME"), password = q("PASSWORD"), result = "true", id = "";
		if (!name.matches("[a-zA-Z][0-9A-Za-z_]{5,24}") || !password.matches("[0-9A-Za-z_]{6,25}")) {
			result = "false";
		} else if (all("user").stream().anyMatch(u -> u.get("userName").equalsIgnoreCase(name))) {
			result = "exist";
		} else {
			id = String.valueOf(all("user").stream().mapToLong(u -> num(u.get("userId"))).max().orElse(0) + 1);
			add("user", map("userId", id, "userName", name, "userPassword", password, "imsi", q("IMSI"), "channel", q("CHANNEL"),
					"subchannel", q("SUBCHANNEL")));
		}
		return xml("listtag", List.of(), "result", result, "userId", id);
	}

	private String modifyInfo() {
		if (me == null) {
			return "请先登录";
		}
		boolean changed = false;
		for (String field : EDITABLE) {
			String value = query.get(field.toUpperCase());
			if (value != null) {
				if (field.equals("userPhone") || field.equals("userMailBox")) {
					me.put(field + "Status", value.equals(me.get(field)) ? me.get(field + "Status") : "0");
				} else if (field.equals("userPlatitude")) {
					dynamic(1, Map.of("serviceId", myId(), "serviceName", name(me)), "更新了签名：" + value);
				}
				me.put(field, value);
				changed = true;
			}
		}
		return String.valueOf(changed);
	}

	private String modifyPrivacy() {
		boolean changed = false;
		for (String setting : PRIVACY) {
			String field = setting.substring(0, setting.indexOf(':')), value = query.get(field.toUpperCase());
			if (value != null) {
				if (me == null || !Arrays.asList(setting.substring(field.length() + 1).split(",")).contains(value)) {
					return "false";
				}
				me.put(field, value);
				changed = true;
			}
		}
		return String.valueOf(changed);
	}

	private String uploadHead() {
		byte[] png;
		try {
			png = Base64.getMimeDecoder().decode(q("HEADIMG"));
		} catch (IllegalArgumentException e) {
			return "false";
		}
		if (me == null || png.length < 8 || png.length >= 204800 || !new String(png, 1, 3, StandardCharsets.ISO_8859_1).equals("PNG")) {
			return "false";
		}
		avatars.put(myId(), png);
		return "true";
	}

	/** A new code sent to the user's phone (TYPE 0) or mailbox (1). */
	private String bind() {
		String to = me == null ? "" : me.get(q("TYPE").equals("1") ? "userMailBox" : "userPhone");
		if (to == null || to.isEmpty()) {
			return "false";
		}
		codes.put(to, String.format("%06d", random.nextInt(1000000)));
		return "true";
	}

	/** The code last sent to the user's phone (TYPE 0) or mailbox (1) marks it verified. */
	private String verify() {
		String field = q("TYPE").equals("1") ? "userMailBox" : "userPhone", to = me == null ? null : me.get(field);
		if (to == null || q("CODE").isEmpty() || !q("CODE").equals(codes.get(to))) {
			return "false";
		}
		codes.remove(to);
		me.put(field + "Status", "1");
		return "true";
	}

	/** The daily salary: once a day, adding to the experience. */
	private String salary() {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (me == null) {
			return xml("1", List.of(), "status", "1", "content", "", "money", "0");
		} else if (today.equals(me.get("salaryDay"))) {
			return xml("1", List.of(), "status", "2", "content", "", "money", me.get("redundance"));
		}
		me.put("salaryDay", today);
		me.put("redundance", String.valueOf(num(me.get("redundance")) + SALARY));
		return xml("1", List.of(), "status", "0", "content", "领取成功，获得" + SALARY + "点经验", "money", me.get("redundance"));
	}

	// ---- friends and messages

	private String addFriend() {
		Map<String, String> u = user(q("TARGETID"));
		if (me == null) {
			return "请先登录";
		} else if (u == null || u == me) {
			return "用户不存在";
		}
		String id = u.get("userId");
		if (friends(myId(), id)) {
			return "已经是好友了";
		} else if (u.get("friendShip").endsWith("2") && friendIds(id).stream().noneMatch(f -> friends(f, myId()))) {
			return "对方只接受朋友的朋友加为好友";
		}
		message("system", id, "102", name(me) + "请求加你为好友");
		return "true";
	}

	/** Answers the friend request msgId from sendId: type 1 agrees, 2 refuses. */
	private String answer() {
		String from = q("SENDID");
		Map<String, String> m = one("msg", "messageId", q("MSGID"), "toId", myId(), "messageType", "102", "originalUserId", from);
		if (me == null || m == null || !q("TYPE").matches("[12]")) {
			return "回复失败";
		} else if (friends(myId(), from)) {
			m.put("status", "3");
			return "false";
		} else if (m.get("status").matches("[34]")) {
			return "请求已处理";
		}
		boolean agree = q("TYPE").equals("1");
		if (agree) {
			add("friend", map("a", from, "b", myId()));
		}
		m.put("status", agree ? "3" : "4");
		message("system", from, agree ? "106" : "107", name(me) + (agree ? "同意了你的好友请求" : "拒绝了你的好友请求"));
		return "true";
	}

	/** A private message (CONTENT) or a greeting (ACTIONID) to FORWARDID. */
	private String sendMsg() {
		Map<String, String> u = user(q("FORWARDID"));
		if (me == null || u == null) {
			return "false";
		}
		boolean greeting = query.containsKey("ACTIONID");
		if (u.get(greeting ? "greeting" : "message").endsWith("2") && !friends(myId(), u.get("userId"))) {
			return greeting ? "对方只接受好友的招呼" : "对方只接受好友的消息";
		} else if (greeting) {
			message("system", u.get("userId"), "103", name(me) + "向你打招呼").put("actionId", String.valueOf(qi("ACTIONID", 1)));
		} else if (q("CONTENT").isBlank()) {
			return "false";
		} else {
			message("friend", u.get("userId"), "1", q("CONTENT"));
		}
		return "true";
	}

	private Map<String, String> message(String box, String to, String type, String content) {
		return add("msg", map("box", box, "toId", to, "originalUserId", myId(), "messageType", type, "content", content, "sendTime", time()));
	}

	/** The user's messages in a box, newest first; those listed are read from now on. */
	private String messages(String box) {
		List<Map<String, String>> list = where("msg", "toId", myId(), "box", box);
		Collections.reverse(list);
		return messages(list);
	}

	/** A page of the messages; those to the user are read from now on. */
	private String messages(List<Map<String, String>> list) {
		list = page(list);
		String reply = xml("ClientUserMessage", map(list.stream(), m -> {
			Map<String, String> item = new HashMap<>(m);
			Map<String, String> from = user(m.get("originalUserId"));
			item.put("originalUserNickName", from == null ? "" : name(from));
			item.put("originalUserOnlineStatus", online(m.get("originalUserId")));
			item.put("picPath", m.get("gameId").isEmpty() ? "" : pic("game", m.get("gameId")) + "pic1.jpg");
			return item;
		}));
		for (Map<String, String> m : list) {
			m.put("status", m.get("status").equals("2") && m.get("toId").equals(myId()) ? "1" : m.get("status"));
		}
		return reply;
	}

	// ---- games

	private String games(List<Map<String, String>> games, String order) {
		return xml("ClientGameProductBean", page(map(games.stream(), this::gameItem).stream()
				.sorted(Comparator.comparingLong(g -> -num(g.get(order)))).collect(Collectors.toList())));
	}

	private Map<String, String> gameItem(Map<String, String> g) {
		Map<String, String> item = new HashMap<>(g);
		String id = g.get("serviceId");
		Map<String, String> rating = one("rate", "userId", query.containsKey("TARGETID") ? q("TARGETID") : myId(), "gameId", id);
		item.put("productId", id);
		item.put("productName", g.get("serviceName"));
		item.put("payName", g.get("servicePayName"));
		item.put("picPath", pic("game", id));
		item.put("score", String.valueOf(stars(id)));
		item.put("commentTimes", String.valueOf(where("comment", "objectId", id).size()));
		item.put("favStatus", one("fav", "userId", myId(), "gameId", id) != null ? "0" : "1");
		item.put("userScore", rating == null ? "0" : rating.get("score"));
		item.put("wapUrl", "20".equals(g.get("serviceTypeCode")) ? link(g.get("serviceName")) : "");
		return item;
	}

	/** The game's stars: its ratings' rounded mean, 0 without any. */
	private long stars(String gameId) {
		return Math.round(where("rate", "gameId", gameId).stream().mapToLong(r -> num(r.get("score"))).average().orElse(0));
	}

	private String star() {
		Map<String, String> g = game(q("GAMEID"));
		int score;
		try {
			score = Math.round(Float.parseFloat(q("SCORE")));
		} catch (NumberFormatException e) {
			score = 0;
		}
		if (me == null || g == null || score < 1 || score > 5) {
			return "评分失败";
		} else if (one("rate", "userId", myId(), "gameId", g.get("serviceId")) != null) {
			return "您已经评价过该游戏了";
		}
		add("rate", map("userId", myId(), "gameId", g.get("serviceId"), "score", String.valueOf(score)));
		dynamic(4, g, "给" + g.get("serviceName") + "打了" + score + "星");
		return "true";
	}

	private String comments(List<Map<String, String>> list, String gameId) {
		List<Map<String, String>> items = map(list.stream(), c -> {
			Map<String, String> item = new HashMap<>(c);
			Map<String, String> rating = one("rate", "userId", c.get("userId"), "gameId", c.get("objectId"));
			item.put("nickName", name(user(c.get("userId"))));
			item.put("objectName", game(c.get("objectId")).get("serviceName"));
			item.put("score", rating == null ? "0" : rating.get("score"));
			item.put("star", item.get("score"));
			return item;
		});
		Collections.reverse(items);
		return xml("ClientUserComment", page(items), "commentCount", String.valueOf(items.size()), "star", String.valueOf(stars(gameId)));
	}

	private String submitScore() {
		Map<String, String> g = game(q("GAMEID"));
		if (me == null || g == null || !q("SCORE").matches("\\d{1,9}")) {
			return "false";
		}
		String id = g.get("serviceId"), name = g.get("serviceName");
		long before = best(myId(), id, 0), score = num(q("SCORE"));
		add("score", map("userId", myId(), "gameId", id, "score", q("SCORE"), "at", String.valueOf(System.currentTimeMillis())));
		dynamic(7, g, "在" + name + "中得了" + score + "分");
		for (Map<String, String> a : where("achieve", "gameId", id)) {
			if (before < num(a.get("reachicondition")) && score >= num(a.get("reachicondition"))) {
				dynamic(6, g, "在" + name + "中获得了成就：" + a.get("achieveName"));
			}
		}
		return "true";
	}

	/** Everyone (TYPE 0) or the friends (1) who play the game, with their latest score, latest first. */
	private String whoPlay() {
		List<String> friends = friendIds(myId());
		List<Map<String, String>> scores = where("score", "gameId", q("GAMEID"));
		scores.sort(Comparator.comparingLong(s -> -num(s.get("at"))));
		Set<String> players = new HashSet<>();
		List<Map<String, String>> list = map(scores.stream().filter(s -> players.add(s.get("userId"))
				&& (!q("TYPE").equals("1") || friends.contains(s.get("userId")))), s -> map("userName", name(user(s.get("userId"))),
						"userScore", s.get("score"), "userOnline", online(s.get("userId")), "userId", s.get("userId")));
		return xml("ClientGamePlayerBean", page(list), "playersCount", String.valueOf(list.size()));
	}

	/**
	 * Best scores, everyone (USERTYPE 1) or the user and friends (2), over BOARDTYPE 1: a day, 2: a
	 * week, 3: 30 days, 4: all time. The head holds the user's own best score (0: none) and rank.
	 */
	private String rank() {
		int board = qi("BOARDTYPE", 4);
		long since = board >= 1 && board <= 3 ? System.currentTimeMillis() - new long[] { 1, 7, 30 }[board - 1] * DAY : 0;
		boolean friendsOnly = q("USERTYPE").equals("2");
		List<String> friends = friendIds(myId());
		Map<String, Long> best = new HashMap<>();
		for (Map<String, String> s : where("score", "gameId", q("GAMEID"))) {
			String id = s.get("userId");
			if (num(s.get("at")) >= since && (!friendsOnly || id.equals(myId()) || friends.contains(id))) {
				best.merge(id, num(s.get("score")), Math::max);
			}
		}
		List<String> order = new ArrayList<>(best.keySet());
		order.sort(Comparator.comparingLong(id -> -best.get(id)));
		List<Map<String, String>> list = map(order.stream(), id -> map("userId", id, "userName", name(user(id)),
				"score", String.valueOf(best.get(id)), "rank", String.valueOf(order.indexOf(id) + 1)));
		return xml(friendsOnly ? "ClientUserRankInfoBean" : "ClientGameScoreBoardBean", page(list),
				"score", String.valueOf(best.getOrDefault(myId(), 0L)), "rank", String.valueOf(order.indexOf(myId()) + 1));
	}

	/** The user's best score in the game since the time, 0 without any. */
	private long best(String userId, String gameId, long since) {
		return where("score", "userId", userId, "gameId", gameId).stream().filter(s -> num(s.get("at")) >= since)
				.mapToLong(s -> num(s.get("score"))).max().orElse(0);
	}

	/** The game's APK in the 206 range replies DownloadService2 reads. */
	private void download(HttpExchange exchange) throws IOException {
		Map<String, String> g = game(q("SERVICEID"));
		String phone = phone(exchange.getRequestHeaders().getFirst("x-up-calling-line-id"));
		if (g == null || g.get("serviceTypeCode").equals("20")) {
			send(exchange, 404, "text/plain", new byte[0]);
			return;
		} else if (g.get("servicePayCode").equals("1") && !paid.contains(phone + "/" + g.get("serviceId"))
				|| g.get("isPackageFlag").equals("1") && !packOrdered.contains(phone)) {
			send(exchange, 403, "text/plain", new byte[0]);
			return;
		}
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
		if (!m.matches()) {
			send(exchange, 200, "application/vnd.android.package-archive", apk);
			return;
		}
		long begin = Long.parseLong(m.group(1));
		long end = m.group(2).isEmpty() ? apk.length - 1 : Math.min(Long.parseLong(m.group(2)), apk.length - 1);
		if (begin > apk.length) {
			send(exchange, 416, "text/plain", new byte[0]);
			return;
		}
		if (end >= begin) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + begin + "-" + end + "/" + apk.length);
		}
		send(exchange, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(apk, (int) begin, (int) end + 1));
	}

	// ---- events

	private String events(List<Map<String, String>> events) {
		return xml("ClientActivityBean", page(map(events.stream(), e -> {
			Map<String, String> item = new HashMap<>(e);
			item.put("activeUrl", link(e.get("activeName")));
			item.put("image", pic("event", e.get("id")));
			item.put("banner", item.get("image"));
			item.put("joinNumber", String.valueOf(where("join", "eventId", e.get("id")).size()));
			return item;
		})));
	}

	// ---- data

	private List<Map<String, String>> all(String kind) {
		return data.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	/** The records of a kind whose fields have the given values (field, value, ...). */
	private List<Map<String, String>> where(String kind, String... fieldValues) {
		List<Map<String, String>> list = new ArrayList<>(all(kind));
		for (int i = 0; i < fieldValues.length; i += 2) {
			String field = fieldValues[i], value = fieldValues[i + 1];
			list.removeIf(r -> !value.equals(r.get(field)));
		}
		return list;
	}

	private Map<String, String> one(String kind, String... fieldValues) {
		List<Map<String, String>> list = where(kind, fieldValues);
		return list.isEmpty() ? null : list.get(0);
	}

	private Map<String, String> add(String kind, Map<String, String> fields) {
		Map<String, String> r = pairs(DEFAULTS.getOrDefault(kind, ""));
		r.putAll(fields);
		r.put("seq", String.valueOf(++lastId));
		if (kind.equals("msg")) {
			r.put("messageId", r.get("seq"));
		} else if (r.containsKey("ago")) {
			r.put("at", String.valueOf(System.currentTimeMillis() - num(r.get("ago")) * DAY));
		} else if (r.containsKey("avatar")) {
			avatars.put(r.get("userId"), png(Integer.parseInt(r.get("avatar"), 16)));
		}
		all(kind).add(r);
		return r;
	}

	private void dynamic(int type, Map<String, String> object, String comment) {
		if (me != null) {
			add("dynamic", map("userId", myId(), "messageType", String.valueOf(type), "objectId", object.get("serviceId"),
					"objectName", object.get("serviceName"), "comment", comment, "sendTime", time()));
		}
	}

	private Map<String, String> user(String id) {
		return one("user", "userId", String.valueOf(id));
	}

	private Map<String, String> game(String id) {
		return one("game", "serviceId", id);
	}

	/** TARGETID's user, or the current one without it. */
	private Map<String, String> target() {
		return query.containsKey("TARGETID") ? user(q("TARGETID")) : me;
	}

	private String myId() {
		return me == null ? "" : me.get("userId");
	}

	private String name(Map<String, String> u) {
		return u.get("nickName") == null || u.get("nickName").isEmpty() ? u.get("userName") : u.get("nickName");
	}

	/** "1" for a user seen in the last minutes. */
	private String online(String id) {
		Long at = seen.get(id);
		return at != null && System.currentTimeMillis() - at < ONLINE ? "1" : "0";
	}

	private boolean friends(String a, String b) {
		return one("friend", "a", a, "b", b) != null || one("friend", "a", b, "b", a) != null;
	}

	private List<String> friendIds(String id) {
		List<String> ids = new ArrayList<>();
		for (Map<String, String> f : all("friend")) {
			if (f.get("a").equals(id) || f.get("b").equals(id)) {
				ids.add(f.get(f.get("a").equals(id) ? "b" : "a"));
			}
		}
		return ids;
	}

	/** Whether the current user may see u's home page (friends, favourites, comments). */
	private boolean visible(Map<String, String> u) {
		return u == me || !u.get("visitHomePage").equals("12") || friends(myId(), u.get("userId"));
	}

	private List<Map<String, String>> users(List<String> ids) {
		return map(ids.stream(), id -> userItem(user(id)));
	}

	private Map<String, String> userItem(Map<String, String> u) {
		Map<String, String> item = new HashMap<>(u);
		String id = u.get("userId");
		item.put("userPassword", "");
		item.put("userGade", String.valueOf(1 + num(u.get("redundance")) / 100));
		item.put("userOnlineStatus", online(id));
		item.put("userHeadPortrait", avatars.containsKey(id) ? base + "/sns-client/user/head?TARGETID=" + id : "");
		item.put("usersnsacc", u.get("userName"));
		item.put("userphoneacc", u.get("userPhone"));
		return item;
	}

	/** A picture prefix: it and every file under it answer with the same picture. */
	private String pic(String kind, String id) {
		return base + "/sns-client/pic/" + kind + "/" + id + "/";
	}

	/** A page of the stand-in that shows a title, for links opened in the browser. */
	private String link(String title) {
		return base + "/sns-client/page?TITLE=" + URLEncoder.encode(title, StandardCharsets.UTF_8);
	}

	// ---- requests and replies

	private String q(String key) {
		return query.getOrDefault(key, "");
	}

	private int qi(String key, int otherwise) {
		try {
			return Integer.parseInt(q(key));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The slice of the list that STARTINDEX and PAGESIZE ask for. */
	private <T> List<T> page(List<T> list) {
		int from = Math.min(Math.max(qi("STARTINDEX", 0), 0), list.size());
		return list.subList(from, Math.min(list.size(), from + Math.max(qi("PAGESIZE", 100), 0)));
	}

	private static <T> List<Map<String, String>> map(Stream<T> items, Function<T, Map<String, String>> item) {
		return items.map(item).collect(Collectors.toList());
	}

	private static Map<String, String> map(String... fieldValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < fieldValues.length; i += 2) {
			map.put(fieldValues[i], fieldValues[i + 1]);
		}
		return map;
	}

	private static Map<String, String> pairs(String text) {
		return pairs(text, "\\|");
	}

	/** name=value pairs, URL-decoded when they come from a request. */
	private static Map<String, String> pairs(String text, String separator) {
		Map<String, String> map = new HashMap<>();
		for (String pair : text == null ? new String[0] : text.split(separator)) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				try {
					value = separator.equals("&") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value;
				} catch (IllegalArgumentException e) {
					// not URL-encoded: kept as it came
				}
				map.put(pair.substring(0, eq), value);
			}
		}
		return map;
	}

	/** The subscriber billing knows by a phone number; one without a number is "null". */
	private static String phone(String number) {
		return number == null || number.isEmpty() ? "null" : number;
	}

	private static long num(String text) {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** A reply: head fields, then the items, each with every field of its tag. */
	private static String xml(String tag, List<Map<String, String>> items, String... head) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");
		for (int i = 0; i < head.length; i += 2) {
			b.append('<').append(head[i]).append('>').append(escape(head[i + 1])).append("</").append(head[i]).append('>');
		}
		b.append("<dataLists>");
		for (Map<String, String> item : items) {
			b.append('<').append(tag).append('>');
			for (String field : FIELDS.get(tag)) {
				b.append('<').append(field).append('>').append(escape(item.get(field))).append("</").append(field).append('>');
			}
			b.append("</").append(tag).append('>');
		}
		return b.append("</dataLists></response>").toString();
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** A 64x64 PNG of one colour. */
	private static byte[] png(int rgb) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
				for (int y = 0; y < 64; y++) {
					out.write(0);
					for (int x = 0; x < 64; x++) {
						out.write(new byte[] { (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb });
					}
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", new byte[] { 0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0 });
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
		crc.update(data);
		out.writeInt(data.length);
		out.writeBytes(type);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}

/*
 * Shows another user's achievements, reusing HisGames' loading, grid, icons and click handling,
 * with its own request, list tag, texts and cell mapping.
 */
package com.branovex.sdk;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 他的成就: the achievements the user of the "id" extra has reached in any game, shown as HisGames
 * shows his games; an achievement opens its game's detail.
 */
public class HisHonor extends HisGames {

	@Override
	String getTitleText() {
		return "Ta的成就";
	}

	@Override
	String getUrl() {
		return Const.SERVER + "/sns-client/game/userachieve?TARGETID=" + userId;
	}

	@Override
	String getListTag() {
		return "ClientUserAchieveInfo";
	}

	@Override
	String getEmptyTip() {
		return "Ta还没有获得任何成就。";
	}

	@Override
	Map<String, Object> toCell(ObjBean bean) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", bean.get("achieveName"));
		map.put("iconUrl", bean.get("picPath"));
		// The cell opens the achievement's game, not the achievement itself; no "picPath" is put,
		// so the detail intent carries null for it.
		map.put("name", bean.get("gameName"));
		map.put("id", bean.get("gameId"));
		return map;
	}
}

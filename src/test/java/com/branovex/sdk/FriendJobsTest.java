package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.xml.ObjBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FriendJobsTest extends SdkTestBase {
	/** Taps the cell of a grid whose egame_text shows the text, as a user would. */
	private static void tapCell(GridView grid, String text) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView label = cell.findViewById(R.id.egame_text);
			if (label != null && text.equals(label.getText().toString())) {
				grid.performItemClick(cell, i, i);
				waitForTasks();
				return;
			}
		}
		throw new AssertionError(text + " is not in the grid");
	}

	/** Opens a friend's page from the friend tab's list. */
	private FriendDetail openFriend(int seedUser, String friendName) {
		homeAs(seedUser);
		tapCell((GridView) top("friend").findViewById(R.id.egame_friend_gridview), friendName);
		return top("friend");
	}

	/** The box ("friendmsgs" or "systemmsgs") of a seed user as the server lists it. */
	private static List<ObjBean> box(String userId, String box) throws Exception {
		String me = Const.USERID;
		Const.USERID = userId;
		try {
			String url = box.equals("friendmsgs") ? ServiceUrls.getFriendMsgUrl(1, 100) : ServiceUrls.getSystemMsgUrl(1, 100);
			return HttpConnect.getHttpData(url, 5000, new String[] { "ClientUserMessage" }).getListBean().get("ClientUserMessage");
		} finally {
			Const.USERID = me;
		}
	}

	@Test
	public void privateMessageFromAFriendsPageReachesTheirMessages() throws Exception {
		FriendDetail detail = openFriend(2, "王五");
		click(detail, R.id.egame_send_message);
		MessageSend send = startNext();
		((EditText) send.findViewById(R.id.egame_edit_text)).setText("今晚来一局雷霆战机");
		click(send, R.id.egame_send_btn);
		assertEquals("消息发送成功。", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isFinishing());
		ObjBean last = box("3", "friendmsgs").get(0);
		assertEquals("今晚来一局雷霆战机", last.get("content"));
		assertEquals("2", last.get("originalUserId"));
	}

	@Test
	public void greetingFromAFriendsPageReachesTheirSystemMessages() throws Exception {
		FriendDetail detail = openFriend(2, "王五");
		click(detail, R.id.egame_say_hello);
		GreetActivity greet = startNext();
		GridView actions = greet.findViewById(R.id.egame_greety);
		assertEquals(16, actions.getAdapter().getCount());
		actions.performItemClick(actions.getAdapter().getView(6, null, actions), 6, 6);
		click(greet, R.id.egame_greet_send_btn);
		assertEquals("发送动作成功。", ShadowToast.getTextOfLatestToast());
		ObjBean last = box("3", "systemmsgs").get(0);
		assertEquals("103", last.get("messageType"));
		assertEquals("7", last.get("actionId"));
	}
}

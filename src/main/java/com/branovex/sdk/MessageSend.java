/*
 * Sends typed text as a private message or as a game comment, chosen by the "type" extra, which
 * defaults to 1. onClick rejects empty text, opens a dialog and starts SendTask. SendTask builds
 * the URL for the type and fetches the answer as text, returning "" on any exception.
 * onPostExecute closes the dialog and reads the answer three ways: success finishes the screen,
 * "", null or "false" asks the user to retry, and any other text is the server's message, shown as
 * it is.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.DialogUtils;
import com.branovex.sdk.utils.ui.ToastUtils;

/**
 * Writes a text and sends it. Type 1 (FriendDetail): a private message to the user of the "id"
 * extra. Type 2 (PingJia): a comment on the game of the "gameid" extra, an int; PingJia reloads
 * its comments on the "developer.com.test" broadcast sent after it.
 */
public class MessageSend extends Activity implements OnClickListener {
	private int type;
	private String userId;
	private int gameId;

	private Button back;
	private EditText edit;
	private Button send;

	private ProgressDialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_message_send);

		Intent intent = getIntent();
		type = intent.getIntExtra("type", 1);
		userId = intent.getStringExtra("id");
		// Without a "gameid" extra the comment goes to the host game, Const.GAMEID.
		gameId = intent.getIntExtra("gameid", Const.GAMEID);

		((TextView) findViewById(R.id.egame_textview_addition)).setText(type == 2 ? "发表评论" : "发送私信");
		edit = (EditText) findViewById(R.id.egame_edit_text);
		send = (Button) findViewById(R.id.egame_send_btn);
		send.setOnClickListener(this);
		back = (Button) findViewById(R.id.egame_send_back);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == send) {
			String content = edit.getText().toString();
			if (content.length() == 0) {
				ToastUtils.show(MessageSend.this, "请输入内容！");
			} else {
				// Kept in a field so that onPostExecute can close the dialog that belongs to this
				// send.
				pdialog = DialogUtils.showDialog(MessageSend.this, "正在发送，请稍后...");
				new SendTask().execute(content);
			}
		} else if (v == back) {
			finish();
		}
	}

	class SendTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String url;
			// Comments use ServiceUrls; private messages build the sendmsg URL here, with the
			// recipient id as FORWARDID and both values encoded.
			if (type == 2) {
				url = ServiceUrls.getSendPingLunUrl(gameId, params[0]);
			} else {
				url = Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID=" + StringUtil.encode(userId) + "&CONTENT="
						+ StringUtil.encode(params[0]);
			}
			try {
				return HttpConnect.getHttpString(url, 10000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// "" tells onPostExecute that the request failed.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtils.closeDialog(pdialog);
			// Whatever StringUtil.getBoolean takes as success closes the screen; the type decides
			// the toast and whether PingJia is told.
			if (StringUtil.getBoolean(result)) {
				if (type == 2) {
					ToastUtils.show(MessageSend.this, "评价已发送，等待管理员通过。");
					sendBroadcast(new Intent(PingJia.SDK_RECEIVER_STR));
				} else {
					ToastUtils.show(MessageSend.this, "消息发送成功。");
				}
				finish();
			} else if (result == null || result.length() == 0 || "false".equals(result)) {
				ToastUtils.show(MessageSend.this, type == 2 ? "评价发送失败，请重新尝试。" : "消息发送失败，请重新尝试。");
			} else {
				// the server's own reason, e.g. a privacy setting that takes messages from friends only
				ToastUtils.show(MessageSend.this, result);
			}
		}
	}
}

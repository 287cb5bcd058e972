/*
 * Shows one friend's conversation in a list that uses two layouts. onCreate reads the
 * FriendMessageBean, fills the header with the friend's name and online icon, and binds an empty
 * adapter. It then starts MessageDetailTask with the friend's oriUserId. The task appends the
 * fetched messages to messageList and refreshes the adapter, or shows a toast on failure. Back
 * pops this screen from MyInfo's stack, so MyInfo.instance must already be set.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.model.FriendMessageBean;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情: the conversation with the friend of a message opened in MyMessage (extra "friend", a
 * FriendMessageBean), the messages between the user and that friend, oldest first. Embedded in MyInfo.
 */
public class MessageDetail extends Activity implements View.OnClickListener {
	private Button backButton;
	private ListView messageListView;
	private MessageListAdapter messageListAdapter;
	private List<ObjBean> messageList = new ArrayList<ObjBean>();
	private FriendMessageBean friend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_message_detail);
		// The "friend" extra is required: a null here fails at friend.name a few lines below.
		friend = (FriendMessageBean) getIntent().getSerializableExtra("friend");
		backButton = (Button) findViewById(R.id.egame_back);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.egame_message_detail_friend_name)).setText(friend.name);
		findViewById(R.id.egame_message_detail_friend_state_icon).setVisibility(friend.isOnline ? View.VISIBLE : View.INVISIBLE);
		messageListView = (ListView) findViewById(R.id.egame_message_detail_list);
		messageListAdapter = new MessageListAdapter();
		messageListView.setAdapter(messageListAdapter);
		// The list stays empty until this task completes.
		new MessageDetailTask().execute(friend.oriUserId);
	}

	public void onClick(View v) {
		if (v == backButton) {
			// The screen is embedded in MyInfo's stack, so it is popped there instead of being
			// finished.
			MyInfo.instance.popView();
		}
	}

	/** The friend's messages on the left, the user's own on the right. */
	class MessageListAdapter extends BaseAdapter {
		public int getCount() {
			return messageList.size();
		}

		public Object getItem(int position) {
			return messageList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// With two view types, the list hands getView only a recycled view of the same type,
			// so getView can reuse convertView without checking which layout it has.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// A message whose originalUserId equals the friend's id is type 0 (friend layout);
			// every other message, the user's own, is type 1.
			return friend.oriUserId.equals(messageList.get(position).get("originalUserId")) ? 0 : 1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The inflated layout follows the item's type; a recycled convertView already has
				// the matching layout.
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 0 ? R.layout.egame_message_detail_friend_list_item
						: R.layout.egame_message_detail_self_list_item, parent, false);
			}
			ObjBean bean = messageList.get(position);
			((TextView) convertView.findViewById(R.id.egame_message_detail_info)).setText(bean.get("content"));
			((TextView) convertView.findViewById(R.id.egame_message_detail_time)).setText(bean.get("sendTime"));
			return convertView;
		}
	}

	class MessageDetailTask extends AsyncTask<String, Integer, List<ObjBean>> {
		@Override
		protected List<ObjBean> doInBackground(String... params) {
			String[] listTag = new String[] { "ClientUserMessage" };
			try {
				// Takes the list parsed under the "ClientUserMessage" tag; a missing tag or a
				// thrown exception ends in null and the failure toast.
				return HttpConnect.getHttpData(ServiceUrls.getMessageDetailUrl(params[0]), 10 * 1000, listTag).getListBean().get(listTag[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<ObjBean> result) {
			if (result == null) {
				Toast.makeText(MessageDetail.this, R.string.progress_hqsjsb, Toast.LENGTH_SHORT).show();
			} else {
				// The task runs once per onCreate, so appending does not duplicate messages.
				messageList.addAll(result);
				messageListAdapter.notifyDataSetChanged();
			}
		}
	}
}

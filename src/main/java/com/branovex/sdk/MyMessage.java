/*
 * Shows a two-tab message screen, one tab for friend messages and one for system messages. Each
 * tab loads pages of ten from the server in AsyncTasks, parses the XML rows into beans and appends
 * them to a list that its BaseAdapter reads directly. After each page, a second task downloads
 * sender or game icons and swaps them into the beans. The manager button, the options menu, the
 * per-row checkboxes and DelMessageTask share isSelState, btnState, currenttab, delIdList and each
 * bean's selState to select and delete messages. mHandler recomputes the two "new" badges from the
 * beans' isNew flags and tells MyInfoHome when neither badge is showing.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.model.FriendMessageBean;
import com.branovex.sdk.model.MessageObject;
import com.branovex.sdk.model.SystemMessageAction;
import com.branovex.sdk.model.SystemMessageInvite;
import com.branovex.sdk.model.SystemMessageShare;
import com.branovex.sdk.model.SystemMessageText;
import com.branovex.sdk.ui.LoadMoreLinearLayout;
import com.branovex.sdk.utils.InterceptString;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fields are declared next to the section that uses them. The background doInBackground methods
 * read the two message lists and page indices, write friendTaskId and taskId, and replace bean
 * icons, while everything else runs in UI-thread callbacks.
 */
public class MyMessage extends Activity implements OnClickListener {

	private Button backButton;
	private LinearLayout friendMessageLayout;
	private LinearLayout systemMessageLayout;
	private TextView friendMsgButton;
	private TextView systemMsgButton;

	private ListView friendMessageListView;
	private FriendMessageListAdapter friendMessageListAdapter;
	private ListView systemMessageListView;
	private SystemMessageListAdapter systemMessageListAdapter;

	/**
	 * Holds the friend header first and the system header second; UIUtils.buttonStateChange gets
	 * this list on every tab switch.
	 */
	private List<View> tabButtons;
	/**
	 * Ids queued for deletion. Select-all adds every id of the current list, and cancel removes
	 * them one occurrence at a time. The menu's delete action clears and rebuilds this list from
	 * the beans' selState flags before sending.
	 */
	ArrayList<String> delIdList = new ArrayList<String>();

	/**
	 * Returned by UIUtils.initButtonState for whichever tab is highlighted first, then passed back
	 * to UIUtils.buttonStateChange on each switch.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	/**
	 * 0 is the friend tab and 1 is the system tab; it picks which list the manager button and tab
	 * clicks act on.
	 */
	private int currenttab = 0;
	/**
	 * Manager button cycle. 0 means no checkboxes. 1 means checkboxes are shown and the next click
	 * selects all. 2 means all are selected and the next click clears them and returns to 0.
	 */
	private int btnState = 0;

	 /**
	 * 获取启动本界面时在intent中传递的参数
	 */
	public String getTab(){
		// Returns null when the activity was started without a "tab" extra; onClick compares with
		// constant.equals, so null falls to its last branch.
		return getIntent().getStringExtra("tab");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the window feature to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_message);
		// These shared instances are put into beans as placeholders. The icon tasks find icons
		// still to download by reference comparison (==) with them, so beans must hold these exact
		// objects.
		defaultFriendDrawable = getResources().getDrawable(
				R.drawable.egame_touxiang);
		defaultGameDrawable = getResources().getDrawable(
				R.drawable.egame_defaultgamepic);
		onlineDrawable = getResources().getDrawable(R.drawable.egame_zaixian);
		// SystemMessageTask indexes this array with actionId - 1 and uses its length to clamp
		// actionId.
		actions = getResources().getStringArray(R.array.egame_action_content);
		isSelState = false;
		// The badges and manager button are looked up before init because init may already change
		// the manager background when opening on the system tab.
		friendNew = this.findViewById(R.id.egame_friend_new);
		systemNew = this.findViewById(R.id.egame_system_new);
		egame_manager = this.findViewById(R.id.egame_manager);
		egame_manager.setOnClickListener(this);
		
		// init builds the lists and starts both first-page loads; handle then wires the back
		// button and tab headers to onClick.
		init();
		handle();
		UIUtils.initFlipper(this);
	}

	private void init() {
		backButton = (Button) this.findViewById(R.id.egame_back);

		
		// Both headers go into tabButtons so the highlight can move between them.
		tabButtons = new ArrayList<View>();
		friendMsgButton = (TextView) this
				.findViewById(R.id.egame_friend_message_text);
		systemMsgButton = (TextView) this
				.findViewById(R.id.egame_system_message_text);
		tabButtons.add(friendMsgButton);
		tabButtons.add(systemMsgButton);

		// The load-more footer is visible from the start, so it serves as the loading indicator
		// for the first page.
		friendMsgProgressbar = (LoadMoreLinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.egame_load_more, null);
		friendMsgProgressbar.initView();
		friendMsgProgressbar.setVisibility(View.VISIBLE);
		friendMsgProgressbar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A tap reloads the current friendMessagePageIndex only when nothing is loading
				// and the last page hasn't been reached, so a failed page can be retried.
				if (!friendMsgProgressbar.isLoading() && !friendMessagePageEnd) {
					friendMsgProgressbar.setVisibility(View.VISIBLE);
					new FriendMessageTask().execute(friendMessagePageIndex + "");
				}
			}
		});

		systemMsgProgressbar = (LoadMoreLinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.egame_load_more, null);
		systemMsgProgressbar.initView();
		systemMsgProgressbar.setVisibility(View.VISIBLE);
		systemMsgProgressbar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!systemMsgProgressbar.isLoading()
						&& !systemMessagePageEnd) {
					systemMsgProgressbar.setVisibility(View.VISIBLE);
					new SystemMessageTask()
							.execute(systemMessagePageIndex + "");
				}
			}
		});

		friendMessageLayout = (LinearLayout) this
				.findViewById(R.id.egame_friend_message_layout);
		friendMessageListView = (ListView) this
				.findViewById(R.id.egame_friend_message_list);
		friendMessageListAdapter = new FriendMessageListAdapter();
		// The footer is added before setAdapter because older Android versions reject
		// addFooterView after an adapter is set; the last argument marks it not selectable.
		friendMessageListView.addFooterView(friendMsgProgressbar, null, false);
		friendMessageListView.setAdapter(friendMessageListAdapter);
		friendMessageListView.setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the footer, so this fires when the footer row is visible, the
				// list has at least one message and no page is loading.
				if (friendMessageList.size() > 0
						&& view.getLastVisiblePosition() == view.getCount() - 1
						&& !friendMessagePageEnd && !friendMsgProgressbar.isLoading()) {
					// The index is raised before the task starts because FriendMessageTask reads
					// the field, not its argument. For example, after page 1 the index becomes 2
					// and the task requests page 2 with size 10.
					friendMessagePageIndex = friendMessagePageIndex + 1;
					friendMsgProgressbar.setVisibility(View.VISIBLE);
					new FriendMessageTask().execute(friendMessagePageIndex + "");
				}

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		systemMessageLayout = (LinearLayout) this
				.findViewById(R.id.egame_system_message_layout);
		systemMessageListView = (ListView) this
				.findViewById(R.id.egame_system_message_list);
		// No scroll listener is set on the system list, so its later pages load only through a
		// footer tap. SystemMessageTask advances systemMessagePageIndex itself.
		systemMessageListAdapter = new SystemMessageListAdapter();
		systemMessageListView.addFooterView(systemMsgProgressbar, null, false);
		systemMessageListView.setAdapter(systemMessageListAdapter);

		// An extra "sys" with value "sys" opens on the system tab with the same state a system-tab
		// click sets. The friend beans' flags are left untouched.
		String whichtab = this.getIntent().getStringExtra("sys");
		if ("sys".equals(whichtab)) {
			preDrawListener = UIUtils.initButtonState(systemMsgButton);
			friendNew.setVisibility(View.GONE);
			btnState = 0;
			isSelState = false;
			currenttab = 1;
			egame_manager.setBackgroundResource(R.drawable.egame_guanli_selector);
			friendMessageLayout.setVisibility(View.GONE);
			systemMessageLayout.setVisibility(View.VISIBLE);
			systemMessageListAdapter.notifyDataSetChanged();
			systemMessageLayout.requestFocus();
		} else {
			preDrawListener = UIUtils.initButtonState(friendMsgButton);
			friendMessageLayout.setVisibility(View.VISIBLE);
			systemMessageLayout.setVisibility(View.GONE);
		}

		// Both tabs load their first page at once whatever tab is shown, so either badge can
		// appear on arrival.
		new FriendMessageTask().execute(friendMessagePageIndex + "");
		new SystemMessageTask().execute(systemMessagePageIndex + "");

	}

	private void handle() {
		// egame_manager already got this listener in onCreate; here the back button and both tab
		// headers are added.
		backButton.setOnClickListener(this);

		friendMsgButton.setOnClickListener(this);
		systemMsgButton.setOnClickListener(this);

	}

	public void onClick(View v) {
		// The container to pop depends on the "tab" extra. "info" or "message" pops MyInfo and
		// "current" pops CurrentGame. Anything else, including null, pops MyInfo and writes "me" =
		// true to its preferences when popView returns 1.
		if (v == backButton) {
			if("info".equals(getTab()) || "message".equals(getTab()))
				MyInfo.instance.popView();
			else if("current".equals(getTab()))
				CurrentGame.instance.popView();
			else{
				int size = MyInfo.instance.popView();
				if(size==1)
					MyInfo.instance.sharedPreferences.edit().putBoolean("me", true).commit();
			}
		} else if (v == friendMsgButton) {
			// Leaving the system tab clears all its isNew flags and selections and hides its badge.
			// Selection mode is reset, so the manager button restarts at state 0.
			if (currenttab != 0) {
				UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
				currenttab = 0;
				btnState = 0;
				isSelState = false;
				if (delIdList.size() > 0) {
					delIdList.clear();
				}
				for (int i = 0; i < systemMessageList.size(); i++) {
					MessageObject bean = systemMessageList.get(i);
					bean.isNew = false;
					bean.selState = false;
				}
				systemNew.setVisibility(View.GONE);
				egame_manager.setBackgroundResource(R.drawable.egame_guanli_selector);
				friendMessageLayout.setVisibility(View.VISIBLE);
				systemMessageLayout.setVisibility(View.GONE);
				friendMessageListAdapter.notifyDataSetChanged();
				friendMessageLayout.requestFocus();
			}

		} else if (v == systemMsgButton) {
			// Mirrors the friend-tab branch: leaving the friend tab clears isNew and selState on
			// every friend bean, hides friendNew and resets selection mode to btnState 0.
			if (currenttab != 1) {
				UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
				// Ids queued from the tab being left are dropped, so a later delete can't include
				// them.
				if (delIdList.size() > 0) {
					delIdList.clear();
				}
				for (int i = 0; i < friendMessageList.size(); i++) {
					FriendMessageBean bean = friendMessageList.get(i);
					bean.isNew = false;
					bean.selState = false;
				}
				friendNew.setVisibility(View.GONE);
				btnState = 0;
				isSelState = false;
				currenttab = 1;
				egame_manager.setBackgroundResource(R.drawable.egame_guanli_selector);
				friendMessageLayout.setVisibility(View.GONE);
				systemMessageLayout.setVisibility(View.VISIBLE);
				systemMessageListAdapter.notifyDataSetChanged();
				systemMessageLayout.requestFocus();
			}
		}else if(v == egame_manager){
			// Example with three friend messages. The first click shows the checkboxes and sets
			// state 1. The second adds the three ids, ticks all and sets state 2. The third
			// removes those ids, unticks all and returns to 0. With an empty list the first click
			// goes straight to 2.
			if(currenttab == 0){
				if(btnState == 0){
					isSelState = true;
					if(friendMessageList.size() > 0){
					btnState = 1;
					egame_manager.setBackgroundResource(R.drawable.egame_all_selector);
					}else{
		   			 btnState = 2;
		   			egame_manager.setBackgroundResource(R.drawable.egame_cancel_all_selector);
		   			}
					friendMessageListAdapter.notifyDataSetChanged();
				}else{
		   			 // Reached only when btnState is 1 or 2, since state 0 was handled above.
		   			 if(btnState == 1){
		   				 for(int i=0;i<friendMessageList.size();i++){
				   			 delIdList.add(friendMessageList.get(i).id);
				   			 friendMessageList.get(i).selState = true;
				   		 }
		   				 btnState = 2;
		   				egame_manager.setBackgroundResource(R.drawable.egame_cancel_all_selector);
		   				friendMessageListAdapter.notifyDataSetChanged();
		   			 }else if(btnState == 2){
		   				 isSelState = false;
		   				 btnState = 0;
		   				egame_manager.setBackgroundResource(R.drawable.egame_guanli_selector);
		   				for(int i=0;i<friendMessageList.size();i++){
		   					delIdList.remove(friendMessageList.get(i).id);
		   					friendMessageList.get(i).selState = false;
		   				}
		   				friendMessageListAdapter.notifyDataSetChanged();
		   			 }
				}
			}else if(currenttab == 1){
				// Same three-state cycle as the friend branch, applied to systemMessageList.
				if(btnState == 0){
					isSelState = true;
					if(systemMessageList.size() > 0){
					btnState = 1;
					egame_manager.setBackgroundResource(R.drawable.egame_all_selector);
					}else{
		   			 btnState = 2;
		   			egame_manager.setBackgroundResource(R.drawable.egame_cancel_all_selector);
		   			}
					systemMessageListAdapter.notifyDataSetChanged();
				}else{
		   			 if(btnState == 1){
		   				 for(int i=0;i<systemMessageList.size();i++){
				   			 delIdList.add(systemMessageList.get(i).id);
				   			systemMessageList.get(i).selState = true;
				   		 }
		   				 btnState = 2;
		   				egame_manager.setBackgroundResource(R.drawable.egame_cancel_all_selector);
		   				systemMessageListAdapter.notifyDataSetChanged();
		   			 }else if(btnState == 2){
		   				 isSelState = false;
		   				 btnState = 0;
		   				egame_manager.setBackgroundResource(R.drawable.egame_guanli_selector);
		   				for(int i=0;i<systemMessageList.size();i++){
		   					delIdList.remove(systemMessageList.get(i).id);
		   					systemMessageList.get(i).selState = false;
		   				}
		   				systemMessageListAdapter.notifyDataSetChanged();
		   			 }
				}
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		System.out.println("onCreateOptionsMenu");
		// onPrepareOptionsMenu addresses these items by position 0, 1 and 2, and
		// onOptionsItemSelected addresses them by ids FIRST to FIRST+2, so the add order must stay
		// manage, cancel, delete.
		menu.add(Menu.FIRST, Menu.FIRST, 1, "管理");
		menu.add(Menu.FIRST, Menu.FIRST + 1, 1, "取消");
		menu.add(Menu.FIRST, Menu.FIRST + 2, 1, "删除");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		System.out.println("onPrepareOptionsMenu");
		// In selection mode only cancel and delete are shown; otherwise only manage is shown.
		if (isSelState) {
			menu.getItem(0).setVisible(false);
			menu.getItem(1).setVisible(true);
			menu.getItem(2).setVisible(true);
		} else {
			menu.getItem(0).setVisible(true);
			menu.getItem(1).setVisible(false);
			menu.getItem(2).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			// Only isSelState changes here; btnState and the manager button's background stay as
			// they were.
			isSelState = true;
		} else if (item.getItemId() == Menu.FIRST + 1) {
			// Clears selState on both lists but leaves delIdList as it is; delete rebuilds that
			// list anyway.
			isSelState = false;
			for(int i=0;i<systemMessageList.size();i++){
				systemMessageList.get(i).selState = false;
			}
			for(int i=0;i<friendMessageList.size();i++){
				friendMessageList.get(i).selState = false;
			}
		} else if (item.getItemId() == Menu.FIRST + 2) {
			// Rebuilding from selState includes boxes ticked one by one, which never add ids to
			// delIdList. It covers both lists, whatever tab is shown.
			delIdList.clear();
			for(int i=0;i<systemMessageList.size();i++){
				if(systemMessageList.get(i).selState){
					delIdList.add(systemMessageList.get(i).id);
				}
			}
			for(int i=0;i<friendMessageList.size();i++){
				if(friendMessageList.get(i).selState){
					delIdList.add(friendMessageList.get(i).id);
				}
			}
			if (delIdList.size() > 0) {
				// The array is sized exactly, so toArray fills it rather than allocating a new
				// one; the ids become the task's varargs.
				String[] params = new String[delIdList.size()];
				delIdList.toArray(params);
				new DelMessageTask().execute(params);
				// The dialog is stored in the shared progressDialog field, which
				// DelMessageTask.onPostExecute dismisses.
				progressDialog = ProgressDialog.show(Home.instance, "请稍等...",
						"删除数据中...", true);
			}else{
				Toast.makeText(getApplicationContext(), "未选中删除的消息", Toast.LENGTH_SHORT).show();
			}
		}
		// Every menu action ends by redrawing both lists, so the checkboxes follow the new
		// isSelState.
		systemMessageListAdapter.notifyDataSetChanged();
		friendMessageListAdapter.notifyDataSetChanged();
		return true;
	}
	
	/**
	 * Sends the queued ids as one request and, on a "true" reply, removes every bean whose
	 * selState is set from both lists.
	 */
	class DelMessageTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			// Joins the ids with '|': "a", "b", "c" become "a|b|c". params[0] must exist, which
			// the caller ensures by starting this task only when delIdList is non-empty.
			StringBuffer buf = new StringBuffer(params[0]);
			for(int i=1;i<params.length;i++){
				buf.append("|"+params[i]);
			}
			String httpString = null;
			try {
				// A failed request leaves httpString null, which onPostExecute treats as a failed
				// delete.
				httpString = HttpConnect.getHttpString(ServiceUrls.delMsg(buf.toString()), 20 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return httpString;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Any reply other than the exact string "true", including null, counts as failure and
			// leaves both lists unchanged.
			if(result != null && result.equals("true")){
				 for(int i=0;i<systemMessageList.size();i++){
					 if(systemMessageList.get(i).selState){
						 // After a removal, the next element shifts into index i, so i is stepped
						 // back to check it. For [x(sel), y(sel), z], removing x makes i -1, the
						 // loop raises it to 0, and y is checked and removed too.
						 systemMessageList.remove(i);
						 i--;
					 }
				 }
				 
				 for(int i=0;i<friendMessageList.size();i++){
					 if(friendMessageList.get(i).selState){
						 friendMessageList.remove(i);
						 i--;
					 }
				 }
				 systemMessageListAdapter.notifyDataSetChanged();
				 friendMessageListAdapter.notifyDataSetChanged();
				 Toast.makeText(getApplicationContext(), "消息删除成功。", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "消息删除失败。", Toast.LENGTH_SHORT).show();
			}
			// Runs on both outcomes, so the dialog opened by the delete menu action always closes.
			progressDialog.dismiss();
		}
	}


	// ===================好友消息=====================
	private Drawable defaultFriendDrawable, defaultGameDrawable;
	/**
	 * Appended by FriendMessageTask and shrunk by DelMessageTask; the adapter reads it directly,
	 * so changes need notifyDataSetChanged.
	 */
	private List<FriendMessageBean> friendMessageList = new ArrayList<FriendMessageBean>();
	/**
	 * Pages are numbered from 1.
	 */
	private int friendMessagePageIndex = 1;
	/**
	 * Set once a page comes back empty or shorter than 10; it then blocks both footer taps and
	 * scroll loads.
	 */
	private boolean friendMessagePageEnd = false;
	LoadMoreLinearLayout friendMsgProgressbar;
	/**
	 * Read by both adapters to show or hide row checkboxes and by onPrepareOptionsMenu to pick the
	 * visible items.
	 */
	private boolean isSelState;
	
	/**
	 * 好友消息Adapter
	 * 
	 */
	class FriendMessageListAdapter extends BaseAdapter {

		/**
		 * Counts only messages; the ListView adds the footer row on top of this.
		 */
		public int getCount() {
			return friendMessageList.size();
		}

		public Object getItem(int position) {
			return friendMessageList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows report disabled, so the ListView itself never handles item clicks; taps reach the
		 * listeners set on each row view in getView.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final FriendMessageBean bean = friendMessageList.get(position);
			if (bean == null)
				return null;

			// Recycled rows are reused as they are; every view and listener below is set again on
			// each call, so no state carries over from the previous bean.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.egame_my_message_friend_list_item, parent,
						false);
			}

			TextView nameText = (TextView) convertView
					.findViewById(R.id.egame_my_message_friend_name);
			// When InterceptString.chineseNums returns 8 or more for the name, it is cut with
			// newSubString(name, 8) and "..." is appended.
			if(InterceptString.chineseNums(bean.name) >= 8){
				nameText.setText(InterceptString.newSubString(bean.name, 8)+"...");
			}else{
				nameText.setText(bean.name);
			}

			TextView timeText = (TextView) convertView
					.findViewById(R.id.egame_my_message_friend_send_time);
			timeText.setText(bean.time);

			TextView contentText = (TextView) convertView
					.findViewById(R.id.egame_my_message_friend_content);
			contentText.setText(bean.content);
			
			ImageView friendIcon = (ImageView) convertView
					.findViewById(R.id.egame_my_message_friend_icon);
			// Shows defaultFriendDrawable until GotFriendIconTask replaces bean.icon and triggers
			// a redraw.
			friendIcon.setBackgroundDrawable(bean.icon);
			
			
			
			final ImageView box = (ImageView)convertView.findViewById(R.id.egame_my_message_del_sel);
	   		 if(isSelState){
	   			box.setVisibility(View.VISIBLE);
	   		 }else{
	   			box.setVisibility(View.GONE);
	   		 }
	   		 if(bean.selState){
	   			box.setBackgroundResource(R.drawable.egame_xuanzeon);
	   		 }else{
	   			box.setBackgroundResource(R.drawable.egame_xuanzeoff);
	   		 }
	   		 
	   		 // Toggles only the bean flag and this view's background, without redrawing the list
	   		 // or touching delIdList.
	   		 box.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					bean.selState = !bean.selState;
					if(bean.selState){
						v.setBackgroundResource(R.drawable.egame_xuanzeon);
					}else{
						v.setBackgroundResource(R.drawable.egame_xuanzeoff);
					}
				}
			});
			// Clearing isNew before sending message 1 lets the handler recompute the friend badge.
			// The bean goes into the intent as an extra, so FriendMessageBean has to be
			// Serializable or Parcelable.
			convertView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {

					if (bean.isNew) {
						bean.isNew = false;
						friendMessageListAdapter.notifyDataSetChanged();
						mHandler.sendMessage(mHandler.obtainMessage(1));
					}
					Intent intent = new Intent(MyMessage.this,
							MessageDetail.class);
					intent.putExtra("friend", bean);
					MyInfo.instance.addView(intent, "me");
				}
			});

			ImageView newIcon = (ImageView) convertView
					.findViewById(R.id.egame_my_message_new_icon);
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout doesn't shift
			// when the flag clears.
			if(bean.isNew){
				newIcon.setVisibility(View.VISIBLE);
			}else{
				newIcon.setVisibility(View.INVISIBLE);
			}
			
			ImageView stateIcon = (ImageView) convertView
					.findViewById(R.id.egame_my_message_friend_state_icon);
			if (bean.isOnline) {
				stateIcon.setBackgroundDrawable(onlineDrawable);
				stateIcon.setVisibility(View.VISIBLE);
			} else {
				stateIcon.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * 好友消息AsyncTask获取消息列表
	 * @see AsyncTask<String, Integer, List<FriendMessageBean>>
	 * 
	 */
	class FriendMessageTask extends AsyncTask<String, Integer, List<FriendMessageBean>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<FriendMessageBean> doInBackground(String... params) {
			// Uses the field, not params[0]. The page size of 10 matches the "< 10" end-of-list
			// check in onPostExecute.
			String url = ServiceUrls.getFriendMsgUrl(friendMessagePageIndex, 10);
			String[] listTag = new String[] { "ClientUserMessage" };

			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10 * 1000,
						listTag);
				// A null response skips parsing and returns null. Each bean's last two arguments
				// come from status equal to "2" and originalUserOnlineStatus equal to "1".
				if (xmlBean != null) {
					ArrayList<FriendMessageBean> list = new ArrayList<FriendMessageBean>();
					List<ObjBean> objBeanList = xmlBean.getListBean().get(
							listTag[0]);
					for (ObjBean bean : objBeanList) {
						list.add(new FriendMessageBean(bean.get("messageId"),
								bean.get("originalUserId"), bean
										.get("originalUserNickName"), bean
										.get("sendTime"), bean.get("content"),
								defaultFriendDrawable, bean.get("status").equals("2"), bean.get("originalUserOnlineStatus").equals("1")));
					}
					return list;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<FriendMessageBean> result) {
			// The footer is hidden after every attempt; a later tap or scroll load shows it again.
			friendMsgProgressbar.setVisibility(View.GONE);
			// On failure the page-end flag is unchanged, so the footer can still be tapped to
			// retry the same page.
			if (result == null) {
				Toast.makeText(MyMessage.this, R.string.progress_hqsjsb, Toast.LENGTH_SHORT)
						.show();
			} else if (result.size() == 0) {
				// An empty page ends loading. If nothing was ever loaded, the footer is kept and
				// given the no-messages text; otherwise it is removed.
				friendMessagePageEnd = true;
				if (friendMessageList.size() == 0) {
					friendMsgProgressbar.setText(getResources().getString(
							R.string.mymessage_mqmyhyxx));
				} else {
					friendMessageListView.removeFooterView(friendMsgProgressbar);
				}
			} else {
				egame_manager.setVisibility(View.VISIBLE);
				// The handler runs after this method returns, on the same main looper, so the
				// badge check already sees the beans appended on the next line.
				mHandler.sendMessage(mHandler.obtainMessage(1));
				friendMessageList.addAll(result);
				// A short page marks the end: 7 rows, for example, set page end and remove the
				// footer.
				if (result.size() < 10) {
					friendMessagePageEnd = true;
					friendMessageListView
							.removeFooterView(friendMsgProgressbar);
				}
			}
			friendMessageListAdapter.notifyDataSetChanged();
			// Started after every result, including failures, so placeholder icons get another
			// download attempt.
			new GotFriendIconTask().execute("");
			
			super.onPostExecute(result);
		}
	}
	
	/**
	 * 好友消息AsyncTask获取好友圖標
	 * @see AsyncTask<String, Integer, String>
	 * 
	 */
	class GotFriendIconTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected String doInBackground(String... params) {
			// Each run writes its start time into friendTaskId. An older run stops its loop as
			// soon as the field holds a newer value, so only the latest run keeps downloading.
			long id = System.currentTimeMillis();
			friendTaskId = id;
			
			// Iterating a copy keeps UI-thread additions and removals on friendMessageList from
			// disturbing the loop.
			List<FriendMessageBean> cacheList = new ArrayList<FriendMessageBean>();
			cacheList.addAll(friendMessageList);
			
			Iterator<FriendMessageBean> it = cacheList.iterator();
			while(it.hasNext() && id==friendTaskId){
				FriendMessageBean bean = it.next();
				// Reference comparison with the placeholder finds beans without a downloaded icon;
				// a failed download leaves the placeholder, so the next run retries it.
				if(bean.icon == defaultFriendDrawable){
					try {
						Bitmap icon = HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl(bean.oriUserId));
						bean.icon = new BitmapDrawable(icon);
						bean.isIcon = true;
						// Each downloaded icon triggers onProgressUpdate on the UI thread, which
						// redraws the list.
						publishProgress(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			friendMessageListAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Generation token shared by all GotFriendIconTask runs.
	 */
	long friendTaskId;

	// =================系统消息==========================
	private List<MessageObject> systemMessageList = new ArrayList<MessageObject>();
	/**
	 * Advanced in SystemMessageTask.onPostExecute after a non-empty page, so it always names the
	 * next page to fetch.
	 */
	private int systemMessagePageIndex = 1;
	private boolean systemMessagePageEnd = false;
	/**
	 * Shared by the delete, invite-reply and greet actions; each task's onPostExecute dismisses
	 * whatever dialog the field holds at that moment.
	 */
	private ProgressDialog progressDialog = null;
	LoadMoreLinearLayout systemMsgProgressbar;

	/**
	 * Builds one of four row layouts, chosen by the bean's runtime type. A new view is inflated on
	 * every call instead of reusing convertView, since a recycled row may have a different layout;
	 * a bean of any other type returns convertView as passed.
	 */
	class SystemMessageListAdapter extends BaseAdapter {

		public int getCount() {
			return systemMessageList.size();
		}

		public Object getItem(int position) {
			return systemMessageList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// As in the friend adapter, disabled rows leave all taps to the listeners set in
			// getView.
			return false;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			final MessageObject bean = systemMessageList.get(position);
			if (bean == null)
				return convertView;
			if (bean instanceof SystemMessageText) {
				convertView = getLayoutInflater().inflate(
						R.layout.egame_my_message_system_list_text_item,
						parent, false);
				final SystemMessageText ibean = (SystemMessageText) bean;
				ImageView newImage = (ImageView) convertView
						.findViewById(R.id.egame_my_message_friend_new_icon);
				// INVISIBLE keeps the icon's space in the row.
				newImage.setVisibility(ibean.isNew ? View.VISIBLE
						: View.INVISIBLE);

				TextView nameView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_name);
				nameView.setText(ibean.name);

				TextView infoView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_info);
				infoView.setText(ibean.content);

				TextView timeView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_time);
				timeView.setText(ibean.time);

				final ImageView box = (ImageView)convertView.findViewById(R.id.egame_my_message_del_sel);
		   		 if(isSelState){
		   			box.setVisibility(View.VISIBLE);
		   		 }else{
		   			box.setVisibility(View.GONE);
		   		 }
		   		 if(ibean.selState){
		   			box.setBackgroundResource(R.drawable.egame_xuanzeon);
		   		 }else{
		   			box.setBackgroundResource(R.drawable.egame_xuanzeoff);
		   		 }
		   		 
		   		 box.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						ibean.selState = !ibean.selState;
						if(ibean.selState){
							v.setBackgroundResource(R.drawable.egame_xuanzeon);
						}else{
							v.setBackgroundResource(R.drawable.egame_xuanzeoff);
						}
					}
				});
			} else if (bean instanceof SystemMessageInvite) {
				convertView = getLayoutInflater().inflate(
						R.layout.egame_my_message_system_list_invite_item,
						parent, false);
				// 控件事件处理
				final SystemMessageInvite ibean = (SystemMessageInvite) bean;
				
				ImageView newImage = (ImageView) convertView
						.findViewById(R.id.egame_my_message_friend_new_icon);
				newImage.setVisibility(ibean.isNew ? View.VISIBLE
						: View.INVISIBLE);

				LinearLayout friendImage = (LinearLayout) convertView
						.findViewById(R.id.egame_my_message_friend_icon);
				// Opens FriendDetail through Home's "friend" tab with a serializable map of the
				// sender's name and id, marked as coming from "message".
				friendImage.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MyMessage.this,FriendDetail.class);
						Map<String,Object> map = new HashMap<String,Object>();
						map.put("name", ibean.name);
						map.put("id", ibean.sendId);
						intent.putExtra("map", (Serializable)map);
						intent.putExtra("tab","message");
						Home.instance.switchTab("friend",intent);
					}
				});
				// The cast requires ibean.icon to be a BitmapDrawable, both as the placeholder and
				// after download; the bitmap is redrawn with a corner radius of 10.
				BitmapDrawable bd = new BitmapDrawable(ImageUtils
						.getRoundedCornerBitmap(((BitmapDrawable) ibean.icon)
								.getBitmap(), 10.0f));
				friendImage.setBackgroundDrawable(bd);

				TextView nameView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_name);
				nameView.setText(ibean.name);

				ImageView stateView = (ImageView) convertView
						.findViewById(R.id.egame_my_message_system_friend_state_icon);
				// Visibility is changed only in the offline branch; because each row is inflated
				// fresh, the default visibility from the layout covers the online case.
				if (ibean.isOnline) {
					stateView.setBackgroundDrawable(onlineDrawable);
				} else {
					stateView.setVisibility(View.INVISIBLE);
				}

				TextView infoView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_info);
				infoView.setText(ibean.content);

				TextView timeView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_time);
				timeView.setText(ibean.time);

				final ImageView agreeView = (ImageView) convertView
						.findViewById(R.id.egame_my_message_friend_agree_btn);
				agreeView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if (ibean.isNew) {
							ibean.isNew = false;
							// Message 2 makes the handler recompute the system badge from every
							// isNew flag.
							mHandler.sendMessage(mHandler.obtainMessage(2));
							systemMessageListAdapter.notifyDataSetChanged();
						}
						// 回复好友请求：同意
						String[] params = { String.valueOf(position), "1",ibean.sendId, ibean.id };
						new SendMessageTask().execute(params);
						progressDialog = ProgressDialog.show(Home.instance,
								"请稍等...", "发送数据中...", true);
					}
				});
				final ImageView refuseView = (ImageView) convertView
						.findViewById(R.id.egame_my_message_friend_refuse_btn);
				refuseView.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if (ibean.isNew) {
							ibean.isNew = false;
							mHandler.sendMessage(mHandler.obtainMessage(2));
							systemMessageListAdapter.notifyDataSetChanged();
						}
						// 回复好友请求：拒绝
						String[] params = { String.valueOf(position), "2",ibean.sendId, ibean.id };
						new SendMessageTask().execute(params);
						progressDialog = ProgressDialog.show(Home.instance,
								"请稍等...", "发送数据中...", true);
					}
				});
				final TextView agreedView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_agreed_btn);
				final TextView refusedView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_refused_btn);

				// A handled invite of type 0 shows the agreed or refused label chosen by isAgree.
				// A handled invite of any other type hides all four controls. An unhandled invite
				// shows only the two buttons.
				if (ibean.isHandled) {
					if (ibean.type == 0) {
						agreeView.setVisibility(View.INVISIBLE);
						refuseView.setVisibility(View.GONE);
						if (ibean.isAgree) {
							refusedView.setVisibility(View.GONE);
							agreedView.setVisibility(View.VISIBLE);
						} else {
							refusedView.setVisibility(View.VISIBLE);
							agreedView.setVisibility(View.GONE);
						}
					} else {
						agreeView.setVisibility(View.GONE);
						refuseView.setVisibility(View.GONE);
						refusedView.setVisibility(View.GONE);
						agreedView.setVisibility(View.GONE);
					}
				} else {
					agreeView.setVisibility(View.VISIBLE);
					refuseView.setVisibility(View.VISIBLE);
					refusedView.setVisibility(View.GONE);
					agreedView.setVisibility(View.GONE);
				}
				
				final ImageView box = (ImageView)convertView.findViewById(R.id.egame_my_message_del_sel);
		   		 if(isSelState){
		   			box.setVisibility(View.VISIBLE);
		   		 }else{
		   			box.setVisibility(View.GONE);
		   		 }
		   		 if(ibean.selState){
		   			box.setBackgroundResource(R.drawable.egame_xuanzeon);
		   		 }else{
		   			box.setBackgroundResource(R.drawable.egame_xuanzeoff);
		   		 }
		   		 
		   		 box.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						ibean.selState = !ibean.selState;
						if(ibean.selState){
							v.setBackgroundResource(R.drawable.egame_xuanzeon);
						}else{
							v.setBackgroundResource(R.drawable.egame_xuanzeoff);
						}
					}
				});

			} else if (bean instanceof SystemMessageShare) {
				final SystemMessageShare ibean = (SystemMessageShare) bean;
				convertView = getLayoutInflater().inflate(
						R.layout.egame_my_message_system_list_share_game_item,
						parent, false);
				
				// Every tap clears isNew, but only share type 1 opens GameDetail, with the game's
				// name, id and icon as a bitmap.
				convertView.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						if(ibean.isNew){
							ibean.isNew = false;
							mHandler.sendMessage(mHandler.obtainMessage(2));
							systemMessageListAdapter.notifyDataSetChanged();
						}
						
						if (ibean.type == 1) {// 跳转到游戏界面
							Intent intent = new Intent(MyMessage.this,GameDetail.class);
							Map<String,Object> map = new HashMap<String,Object>();
							map.put("name", ibean.gameName);
							map.put("id", ibean.gameId);
							map.put("icon", ImageUtils.drawableToBitmap(bean.icon));
							intent.putExtra("map", (Serializable)map);
							intent.putExtra("tab","me");
							MyInfo.instance.addView(intent,"me");
						}
					}
				});

				ImageView newImage = (ImageView) convertView
						.findViewById(R.id.egame_my_message_system_new_icon);
				newImage.setVisibility(ibean.isNew ? View.VISIBLE
						: View.INVISIBLE);

				TextView nameView = (TextView) convertView
						.findViewById(R.id.egame_my_message_system_friend_name);
				nameView.setText(ibean.name);

				ImageView stateView = (ImageView) convertView
						.findViewById(R.id.egame_my_message_system_friend_state_icon);
				if (ibean.isOnline) {
					stateView.setBackgroundDrawable(onlineDrawable);
				} else {
					stateView.setVisibility(View.INVISIBLE);
				}

				TextView gameNameView = (TextView) convertView
						.findViewById(R.id.egame_my_message_system_game_name);
				// Keeps content up to and including the first '享', then appends the game name:
				// content "ab享cd" gives "ab享" + gameName. When '享' is absent, indexOf returns -1
				// and the label is just the game name.
				gameNameView.setText(ibean.content.substring(0,
						ibean.content.indexOf('享') + 1)
						+ ibean.gameName);

				TextView timeView = (TextView) convertView
						.findViewById(R.id.egame_my_message_system_time);
				timeView.setText(ibean.time);

				LinearLayout gameView = (LinearLayout) convertView
						.findViewById(R.id.egame_my_message_system_game_icon);
				gameView.setBackgroundDrawable(ibean.icon);
				
				final ImageView box = (ImageView)convertView.findViewById(R.id.egame_my_message_system_del_sel);
		   		 if(isSelState){
		   			box.setVisibility(View.VISIBLE);
		   		 }else{
		   			box.setVisibility(View.GONE);
		   		 }
		   		 if(ibean.selState){
		   			box.setBackgroundResource(R.drawable.egame_xuanzeon);
		   		 }else{
		   			box.setBackgroundResource(R.drawable.egame_xuanzeoff);
		   		 }
		   		 box.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						ibean.selState = !ibean.selState;
						if(ibean.selState){
							v.setBackgroundResource(R.drawable.egame_xuanzeon);
						}else{
							v.setBackgroundResource(R.drawable.egame_xuanzeoff);
						}
					}
				});
			} else if (bean instanceof SystemMessageAction) {
				convertView = getLayoutInflater().inflate(
						R.layout.egame_my_message_system_list_action_item,
						parent, false);
				final SystemMessageAction ibean = (SystemMessageAction) bean;

				ImageView newImage = (ImageView) convertView
						.findViewById(R.id.egame_my_message_friend_new_icon);
				newImage.setVisibility(ibean.isNew ? View.VISIBLE
						: View.INVISIBLE);

				LinearLayout friendImage = (LinearLayout) convertView
						.findViewById(R.id.egame_my_message_friend_icon);
				friendImage.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						Intent intent = new Intent(MyMessage.this,FriendDetail.class);
						Map<String,Object> map = new HashMap<String,Object>();
						map.put("name", ibean.name);
						map.put("id", ibean.sendId);
						intent.putExtra("map", (Serializable)map);
						intent.putExtra("tab","message");
						Home.instance.switchTab("friend",intent);
					}
				});
				BitmapDrawable bd = new BitmapDrawable(ImageUtils
						.getRoundedCornerBitmap(((BitmapDrawable) ibean.icon)
								.getBitmap(), 10.0f));
				friendImage.setBackgroundDrawable(bd);

				TextView nameView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_name);
				nameView.setText(ibean.name);

				ImageView stateView = (ImageView) convertView
						.findViewById(R.id.egame_my_message_system_friend_state_icon);
				if (ibean.isOnline) {
					stateView.setBackgroundDrawable(onlineDrawable);
				} else {
					stateView.setVisibility(View.INVISIBLE);
				}

				TextView infoView = (TextView) convertView
						.findViewById(R.id.egame_my_message_action_info);
				infoView.setText(ibean.content);

				ImageView actionImage = (ImageView) convertView
						.findViewById(R.id.egame_action_image);
				// SystemMessageTask clamps actionId into 1..actions.length. This array has 16
				// entries, so the index stays in range only while egame_action_content has no more
				// than 16 items.
				actionImage.setBackgroundResource(actionImageId[ibean.actionId - 1]);

				TextView timeView = (TextView) convertView
						.findViewById(R.id.egame_my_message_friend_time);
				timeView.setText(ibean.time);

				ImageView xtdz_btn = (ImageView) convertView
						.findViewById(R.id.egame_xtdz_btn);
				// Sends the same actionId back to the sender through GreetTask and shows a
				// progress dialog until it answers.
				xtdz_btn.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if(ibean.isNew){
							ibean.isNew = false;
							mHandler.sendMessage(mHandler.obtainMessage(2));
							systemMessageListAdapter.notifyDataSetChanged();
						}
						String[] paras = { String.valueOf(ibean.actionId),
								ibean.sendId };
						new GreetTask().execute(paras);
						progressDialog = ProgressDialog.show(Home.instance,
								"请稍等...", "动作数据发送中...", true);
					}
				});

				ImageView qtdz_btn = (ImageView) convertView
						.findViewById(R.id.egame_qtdz_btn);
				// Opens GreetActivity with the sender id instead of replying directly.
				qtdz_btn.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if(ibean.isNew){
							ibean.isNew = false;
							mHandler.sendMessage(mHandler.obtainMessage(2));
							systemMessageListAdapter.notifyDataSetChanged();
						}
						Intent intent = new Intent();
						intent.setClass(MyMessage.this, GreetActivity.class);
						intent.putExtra("id", ibean.sendId);
						MyMessage.this.startActivity(intent);
					}
				});
				
				final ImageView box = (ImageView)convertView.findViewById(R.id.egame_my_message_del_sel);
		   		 if(isSelState){
		   			box.setVisibility(View.VISIBLE);
		   		 }else{
		   			box.setVisibility(View.GONE);
		   		 }
		   		 if(ibean.selState){
		   			box.setBackgroundResource(R.drawable.egame_xuanzeon);
		   		 }else{
		   			box.setBackgroundResource(R.drawable.egame_xuanzeoff);
		   		 }
		   		 
		   		 box.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						ibean.selState = !ibean.selState;
						if(ibean.selState){
							v.setBackgroundResource(R.drawable.egame_xuanzeon);
						}else{
							v.setBackgroundResource(R.drawable.egame_xuanzeoff);
						}
					}
				});
			}
			return convertView;
		}
	}

	class SystemMessageTask extends
			AsyncTask<String, Integer, List<MessageObject>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<MessageObject> doInBackground(String... params) {
			// Reads the field, which the previous onPostExecute has already advanced to the next
			// page.
			String url = ServiceUrls.getSystemMsgUrl(systemMessagePageIndex, 10);
			System.out.println("url="+url);
			String[] listTag = new String[] { "ClientUserMessage" };

			try {
				ArrayList<MessageObject> list = new ArrayList<MessageObject>();
				XmlBean xmlBean = HttpConnect.getHttpData(url, 20 * 1000,
						listTag);
				// A null response throws here; the catch turns it into a null result and the
				// failure toast.
				List<ObjBean> listbean = xmlBean.getListBean().get(listTag[0]);
				for (ObjBean bean : listbean) {
					// Types "1", "102" to "107" each map to a bean. Any other type is dropped, so
					// onPostExecute compares the parsed list's size, not the raw row count, with
					// 10.
					String type = bean.get("messageType");
					System.out.println("SystemMessage messageType = " + type);
					if (type.equals("1")) {
						list.add(new SystemMessageText(bean,
								defaultFriendDrawable));
					} else if (type.equals("102")) {// 加好友邀请
						String resultFlag = bean.get("status");
						System.out.println("加好友邀请:" + resultFlag);
						// Status "3" and "4" pass true and false with type 0; any other status
						// uses the shorter constructor. SendMessageTask later sets isAgree the
						// same way for replies.
						if (resultFlag.equals("3")) {
							list.add(new SystemMessageInvite(bean,
									defaultFriendDrawable, true,0));
						} else if (resultFlag.equals("4")) {
							list.add(new SystemMessageInvite(bean,
									defaultFriendDrawable, false,0));
						} else {
							list.add(new SystemMessageInvite(bean,
									defaultFriendDrawable));
						}
					} else if (type.equals("103")) {// 系統動作
						// A non-numeric actionId throws, which fails the whole page. An
						// out-of-range one becomes 1: actionId 0 or 99 both map to actions[0].
						int actionId = Integer.parseInt(bean.get("actionId"));
						if(actionId<1 || actionId>actions.length){
							actionId=1;
						}
						list.add(new SystemMessageAction(bean, actionId,
								actions[actionId-1], defaultFriendDrawable));
					} else if (type.equals("104")) {
						list.add(new SystemMessageShare(1, bean,
								defaultGameDrawable));
					} else if (type.equals("105")) {
						list.add(new SystemMessageShare(2, bean,
								defaultGameDrawable));
					} else if (type.equals("106")) {
						// Types "106" and "107" build invites of type 1 with true and false, which
						// the adapter shows without any buttons or labels.
						list.add(new SystemMessageInvite(bean,
								defaultFriendDrawable, true,1));
					} else if (type.equals("107")) {
						list.add(new SystemMessageInvite(bean,
								defaultFriendDrawable, false,1));
					}
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<MessageObject> result) {
			systemMsgProgressbar.setVisibility(View.GONE);
			if (result == null) {
				Toast.makeText(MyMessage.this, R.string.progress_hqsjsb, Toast.LENGTH_SHORT)
						.show();
			} else if (result.size() == 0) {
				systemMessagePageEnd = true;
				if (systemMessageList.size() == 0) {
					systemMsgProgressbar.setText(getResources().getString(
							R.string.mymessage_mqmyxtxx));
				} else {
					// The footer-count check keeps the footer from being removed a second time
					// once an earlier page already took it off.
					if (systemMessageListView.getFooterViewsCount() > 0) {
						systemMessageListView
								.removeFooterView(systemMsgProgressbar);
					}
				}
			} else {
				// Raised only after a non-empty page, so a failed or empty fetch leaves the next
				// request on the same page.
				systemMessagePageIndex = systemMessagePageIndex + 1;
				egame_manager.setVisibility(View.VISIBLE);
				mHandler.sendMessage(mHandler.obtainMessage(2));
				systemMessageList.addAll(result);
				if (result.size() < 10) {
					systemMessagePageEnd = true;
					if (systemMessageListView.getFooterViewsCount() > 0) {
						systemMessageListView
								.removeFooterView(systemMsgProgressbar);
					}
				}
			}
			systemMessageListAdapter.notifyDataSetChanged();
			// Started after every result so placeholder icons get another download attempt.
			new GetSystemIconTask().execute("");
			super.onPostExecute(result);
		}
	}

	class GetSystemIconTask extends AsyncTask<String, Integer, String> {
		
		@Override
		protected String doInBackground(String... params) {
			// Same generation scheme as GotFriendIconTask, using taskId.
			long id = System.currentTimeMillis();
			taskId = id;
			List<MessageObject> cacheList = new ArrayList<MessageObject>();
			cacheList.addAll(systemMessageList);
			
			Iterator<MessageObject> it = cacheList.iterator();

			// Caches drawables for this run only. Invite and action icons are keyed by sendId and
			// share icons by picPath, so three messages from one sender trigger a single download.
			// Icons that are already loaded are added as the loop meets them.
			Map<String, Drawable> downedMaps = new HashMap<String, Drawable>();

			while (it.hasNext() && id==taskId) {
				MessageObject bean = it.next();
				if (bean instanceof SystemMessageInvite
						|| bean instanceof SystemMessageAction) {
					if (bean.icon == defaultFriendDrawable) {
						try {
							if (downedMaps.get(bean.sendId) != null) {
								bean.icon = downedMaps.get(bean.sendId);
							} else {
								Bitmap icon = HttpConnect
										.getHttpBitmap(ServiceUrls
												.getUserIconUrl(bean.sendId));
								bean.icon = new BitmapDrawable(icon);
								downedMaps.put(bean.sendId, bean.icon);
							}
							// The error is swallowed, so the bean keeps its placeholder and the
							// next run tries again.
							publishProgress(0);
						} catch (Exception e) {
						}
					} else {
						if (downedMaps.get(bean.sendId) == null) {
							downedMaps.put(bean.sendId, bean.icon);
						}
					}
				} else if (bean instanceof SystemMessageShare) {
					SystemMessageShare sbean = (SystemMessageShare) bean;
					// Share beans use defaultGameDrawable as their placeholder, not the friend
					// one.
					if (bean.icon == defaultGameDrawable) {
						try {

							if (downedMaps.get(sbean.picPath) != null) {
								bean.icon = downedMaps.get(sbean.picPath);
							} else {
								Bitmap icon = HttpConnect
										.getHttpBitmap(sbean.picPath);
								sbean.icon = new BitmapDrawable(
										icon);
							}
							publishProgress(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (downedMaps.get(sbean.picPath) == null) {
							downedMaps.put(sbean.picPath, bean.icon);
						}
					}
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			systemMessageListAdapter.notifyDataSetChanged();
		}

	}
	
	/**
	 * Generation token shared by all GetSystemIconTask runs.
	 */
	long taskId = 0;
	

	// ===============动作反馈信息===============
	class GreetTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// params[0] is the action id and params[1] the sender id; both go into the query
			// string unencoded.
			String url = Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID="
					+ params[1] + "&ACTIONID=" + params[0];
			try {
				return HttpConnect.getHttpString(url, 5 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning "false" on an exception means onPostExecute shows the failure toast
			// instead of comparing against null.
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("true")) {
				Toast.makeText(MyMessage.this, "回复动作成功。", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MyMessage.this, "回复动作失败，请重新尝试？", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	// ===============发送信息===============
	class SendMessageTask extends AsyncTask<String, Integer, String> {
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask makes those writes visible to
		 * the UI thread.
		 */
		private int position;
		String type;

		@Override
		protected String doInBackground(String... params) {
			position = Integer.parseInt(params[0]);
			type = params[1];
			String sendId = params[2];
			String msgId = params[3];
			
			String httpString = null;
			try {
				httpString = HttpConnect.getHttpString(ServiceUrls.getSystemSendUrl(type,sendId,msgId), 20 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return httpString;
		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("SendMessageTask result =" + result);
			if (result == null) {
				Toast.makeText(getApplicationContext(), "网络异常，请检查网络。",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.equals("true")) {
					// The cast assumes the row at this position is still the invite whose button
					// was tapped, since the position was captured when the row was bound.
					SystemMessageInvite ibean = (SystemMessageInvite) systemMessageList.get(position);
					// Code "1" records agree; any other code records refuse. Both mark the invite
					// handled and no longer new.
					if(type.equals("1")){
						ibean.isHandled = true;
						ibean.isAgree = true;
						ibean.isNew = false;
					}else{
						ibean.isHandled = true;
						ibean.isAgree = false;
						ibean.isNew = false;
					}
					systemMessageListAdapter.notifyDataSetChanged();
					Toast.makeText(getApplicationContext(), "回复消息成功。", Toast.LENGTH_SHORT)
							.show();
				} else if (result.equals("false")) {
					Toast.makeText(getApplicationContext(), "已经是好友了。",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "回复消息失败，请重新尝试。",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Also runs after a network error, so the reply dialog always closes.
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Created with the activity, so it runs on the main looper. Message 1 checks friend beans and
	 * message 2 checks system beans; a badge shows while any bean in its list is new.
	 */
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 1:
				for(int i=0;i<friendMessageList.size();i++){
					FriendMessageBean bean = friendMessageList.get(i);
					if(bean.isNew){
						friendNew.setVisibility(View.VISIBLE);
						// Returning early skips the MyInfoHome notification, which is sent only
						// when both badges are hidden.
						return;
					}
				}
				friendNew.setVisibility(View.GONE);
				if(systemNew.getVisibility() == View.GONE){
					MyInfoHome.mhandler.sendEmptyMessage(10);
				}
				break;
			case 2:
				for(int i=0;i<systemMessageList.size();i++){
					MessageObject bean = systemMessageList.get(i);
					if(bean.isNew){
						systemNew.setVisibility(View.VISIBLE);
						return;
					}
				}
				systemNew.setVisibility(View.GONE);
				// Message 10 reaches MyInfoHome only when neither list has a new bean on screen.
				if(friendNew.getVisibility() == View.GONE){
					MyInfoHome.mhandler.sendEmptyMessage(10);
				}
				break;
			}
		}
		
	};
	private Drawable onlineDrawable;
	View friendNew;
	View systemNew;
	View egame_manager;
	/**
	 * Filled in onCreate from R.array.egame_action_content before any system page loads.
	 */
	String[] actions;
	
	/**
	 * Row images for action ids 1 to 16, indexed by actionId - 1.
	 */
	private final int[] actionImageId={R.drawable.egame_action_dongyixia,
			R.drawable.egame_action_nieyixia,
			R.drawable.egame_action_paomeiyan,
			R.drawable.egame_action_caiyicai,
			R.drawable.egame_action_wugeshou,
			R.drawable.egame_action_moyixia,
			R.drawable.egame_action_yongbao,
			R.drawable.egame_action_feiwen,
			R.drawable.egame_action_dazhaohu,
			R.drawable.egame_action_naoyangyang,
			R.drawable.egame_action_geiyiquan,
			R.drawable.egame_action_dianyixia,
			R.drawable.egame_action_weixiao,
			R.drawable.egame_action_nieniejiao,
			R.drawable.egame_action_yaoyikou,
			R.drawable.egame_action_yiwei};
}

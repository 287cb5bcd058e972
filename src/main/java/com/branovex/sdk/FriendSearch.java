/*
 * Lets the user search other users by keyword and send friend requests from the results. onCreate
 * builds the result list with a footer that holds a reload button, fills the input from the
 * "content" extra and starts a search at once. FriendSearchTask fetches up to 100 matches in the
 * background and then, on the UI thread, fills friendList, the same list SearchResultAdapter draws
 * from; on failure it shows the reload footer instead. AddFriendTask sends a request for one user
 * id and, on a "true" reply with a position given, sets that row's "add" flag so the row shows as
 * already added. Tapping a name opens that user's detail, or the own profile tab when it is the
 * current user.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearch extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private EditText input;
	private ImageView search;
	private ListView friendListView;
	private Button back,reload;
	/**
	 * Each row is a map with "name", "id" (as the server returned them) and a Boolean "add"; this
	 * object is the adapter's backing list, so it is changed on the UI thread and followed by
	 * notifyDataSetChanged.
	 */
	List<Map<String,Object>> friendList = new ArrayList<Map<String,Object>>();
	SearchResultAdapter adapter;
	private ProgressBar pb;
	private LinearLayout footer;
	private TextView friendNumber;
	TextView noResultText;
	/**
	 * Number shown in the "found N users" label; reset to 0 when a new search starts.
	 */
	private int counts = 0;
	/**
	 * Search keyword: first from the intent extra, then from the input on each search; it is also
	 * passed to the detail screen.
	 */
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_friend_search);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		content = this.getIntent().getStringExtra("content");
		search  = (ImageView)this.findViewById(R.id.egame_search_btn);
		back = (Button)this.findViewById(R.id.egame_back);
		pb = (ProgressBar)this.findViewById(R.id.egame_friend_bar);
		friendListView = (ListView)this.findViewById(R.id.egame_friend_list);
		input = (EditText)this.findViewById(R.id.egame_input);
		friendNumber = (TextView)FriendSearch.this.findViewById(R.id.egame_friend_num);
		/*foot*/
		footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		UIUtils.showgone(footer);
		// The footer is added before setAdapter, which older ListView versions require; the false
		// flag keeps it from being selectable, so item clicks never reach it.
		friendListView.addFooterView(footer,null,false);
		reload = (Button)footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
		
		adapter = new SearchResultAdapter(friendList);
		friendListView.setAdapter(adapter);
		input.setText(content);
		noResultText = (TextView)this.findViewById(R.id.egame_show_info);
		friendListView.setOnItemClickListener(this);
		search.setOnClickListener(this);
		back.setOnClickListener(this);
		// The argument is ignored; the task reads the keyword from the content field.
		new FriendSearchTask().execute("");
        UIUtils.initFlipper(this);
	}

	@Override
	public void onClick(View view) {
		// Back pops FriendInfo's view stack instead of finishing this activity.
		if(view ==back){
			FriendInfo.instance.popView();
		}else if(view == search){
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			friendList.clear();
			adapter.notifyDataSetChanged();
			counts = 0;
			noResultText.setVisibility(View.GONE);
			UIUtils.showgone(footer);
			friendNumber.setText("为你找到"+counts+"位用户");
			// Read after the reset above, so the task below searches the text now in the input.
			content = input.getText().toString();
			// The list was cleared a few lines up, so this check is false and the else branch
			// starts the new search.
			if(friendList.size()>0){
				friendList.clear();
			}else{
				pb.setVisibility(View.VISIBLE);
				friendNumber.setVisibility(View.GONE);
				new FriendSearchTask().execute("");
			}

		}else if(view == reload){
			/*footer*/
			UIUtils.showgone(footer);
			pb.setVisibility(View.VISIBLE);
			friendNumber.setVisibility(View.GONE);
			new FriendSearchTask().execute("");
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Only the id is passed, so AddFriendTask keeps position at -1: the request is sent but no
		// row is marked as added.
		new AddFriendTask().execute((String)friendList.get(position).get("id"));
	}

	/**
	 * 
	 * 搜索任务
	 *
	 */
	class FriendSearchTask extends AsyncTask<String, Integer, List<Map<String,Object>>> {

		/**
		 * Filled only on the background thread and copied into friendList in onPostExecute.
		 */
		private List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		private boolean isException = false;
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			try {
				// The keyword is URL-encoded as UTF-8; one page of at most 100 results starting at
				// index 0 is requested, and no later pages are fetched.
				String url = Const.SERVER + "/sns-client/user/searchfriends" +
						"?KEY=" +URLEncoder.encode(content,"UTF-8")+"&PAGESIZE=100&STARTINDEX=0";
				XmlBean xmlBean = HttpConnect.getHttpData(
						url, 5000,
						new String[] { "ClientUserBean" });
				List<ObjBean> beans = xmlBean
						.getListBean().get("ClientUserBean");
				for (ObjBean objBean : beans) {
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("name", objBean.get("nickName"));
					map.put("id", objBean.get("userId"));
					map.put("add", false);
					list.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Rows parsed before the failure stay in list, but onPostExecute ignores them
				// because isException wins.
				isException = true;		
			}
			return list;
		}
		protected void onPostExecute(List<Map<String,Object>> result) {    
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			if(isException){
				UIUtils.showReload(footer);
			}else if(result.size()<1){
				noResultText.setVisibility(View.VISIBLE);
				noResultText.setText("没有找到匹配好友，扩大搜索范围试试？");
			}else{
				counts = result.size();
				friendNumber.setVisibility(View.VISIBLE);
				friendNumber.setText("为你找到"+counts+"位用户");
				// Removes rows from an earlier search so new results replace them instead of being
				// appended.
				if(friendList.size()>0){
					friendList.clear();
				}
				friendList.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}      
	}

	/**
	 * 
	 * 添加好友任务
	 *
	 */
	class AddFriendTask extends AsyncTask<String, Integer, String> {
		
		/**
		 * Built and shown in the constructor, so the dialog appears as soon as the task is created
		 * on the UI thread, before execute runs.
		 */
		ProgressDialog progressDialog ;
		int position = -1;
		/** The asked user; the row showing this id is marked, since a new search may have replaced the rows. */
		String id;
		public AddFriendTask(){
			progressDialog = new ProgressDialog(Home.instance);
			progressDialog.setMessage("请稍后. . . ");
			progressDialog.show();
		}
		@Override
		protected void onPreExecute() {    
			super.onPreExecute();     
		}   
		@Override
		protected String doInBackground(String... params) {
			// the list position is optional
			try {
				// A missing second argument or non-numeric text throws here and leaves position at
				// -1.
				position = Integer.parseInt(params[1]);
			} catch (Exception e1) {
			}
			String resultStr = null;
			id = params[0];
			try {
				// A network error leaves resultStr null, which onPostExecute reports as a failure
				// toast.
				resultStr = HttpConnect.getHttpString(ServiceUrls.getAddFriendUrl(params[0]), 20000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultStr;
		}
		protected void onPostExecute(String result) {    
			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result == null){
				ToastUtils.show(FriendSearch.this, "发送好友请求失败,请检查网络.");
			}else{
				// Only the exact body "true" counts as success; any other body is appended to the
				// failure toast.
				if(result.equals("true")){
					if(position > -1){
						// Every row holding the asked id is marked, not only the one at position.
						for(Map<String,Object> row : friendList){
							if(id.equals(row.get("id"))){
								row.put("add", true);
							}
						}
						adapter.notifyDataSetChanged();
					}
					ToastUtils.show(FriendSearch.this, "发送好友请求成功,请等待回复.");
				}else{
					ToastUtils.show(FriendSearch.this, "发送好友请求失败." + result);
				}
			}
		}      
	}

	/**
	 * 
	 * 搜索结果适配器
	 *
	 */
	class SearchResultAdapter extends BaseAdapter{
		List<Map<String,Object>> list ;
		
		public SearchResultAdapter(List<Map<String,Object>> list){
			super();
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the position, not the row; the rest of the class reads rows from the list
		 * directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Map<String,Object> map = list.get(position);
			// Each call inflates a fresh row, so listeners and visibility are set anew every time.
			LinearLayout item = (LinearLayout)LayoutInflater.from(FriendSearch.this).inflate(R.layout.egame_friend_search_item, null);
			TextView tv_username = (TextView)item.findViewById(R.id.egame_friend_name);
			TextView tv_addover = (TextView)item.findViewById(R.id.egame_friend_add_end);
			ImageButton btn_add = (ImageButton)item.findViewById(R.id.egame_item_select);
			tv_username.setText((String)map.get("name"));
			tv_username.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Ids are compared as parsed ints, so "07" and "7" match; an id or USERID that
					// is not numeric throws NumberFormatException.
					if( Integer.parseInt(map.get("id").toString()) != Integer.parseInt(Const.USERID)){
						Intent intent = new Intent(FriendSearch.this,FriendDetail.class);
						try{
							Map<String,Object> friend = new HashMap<String,Object>();
							friend.put("name", map.get("name"));
							friend.put("id", map.get("id"));
							intent.putExtra("map", (Serializable)friend);
							intent.putExtra("content", content);
							intent.putExtra("tab", "friendsearch");
							// The detail opens inside Home's "friend" tab, carrying the keyword
							// and source tab so the search can be shown again.
							Home.instance.switchTab("friend", intent);
						}catch(IndexOutOfBoundsException e){
							Toast.makeText(FriendSearch.this, "列表越界异常", Toast.LENGTH_SHORT);
						}
					}else{
						Home.instance.switchTab("me", MyInfoHome.class);
					}
				}
				
			});
			// Rows already asked show the "added" label and get no add listener.
			if(map.get("add") != null && (Boolean)map.get("add")){//添加过了执行这段代码
				tv_addover.setVisibility(View.VISIBLE);
				btn_add.setVisibility(View.GONE);
			}else{
				btn_add.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						// Passing the position as a second string lets AddFriendTask mark the row
						// once the request succeeds.
						new AddFriendTask().execute(list.get(position).get("id").toString(),position+""); 
					}
					
				});
			}
			
			return item;
		}

	}
}

/*
 * Loads the signed-in user's community friends into a selectable grid and sends a share or invite
 * request to each friend the user picks. onCreate binds the views, then PingTaiFriendTask fetches
 * one page of friends. On success it fills friendlist, which FriendAdapter wraps by reference, and
 * starts GotGameIconTask to download missing avatars. Selection state lives in each ObjBean under
 * the "select" key, and select-all, the per-item checkboxes, the counter and ShareToFriendTask all
 * read that key. The "tab" extra picks the title, the button images and where back navigates.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareToFriend extends Activity implements OnClickListener{

	private ImageButton ibtn_allSelect,ibtn_back;
	private TextView ibtn_sendShare,tv_selectNum;
	private GridView gv_friends;
	private FriendAdapter friendAdapter;
	ProgressDialog progressDialog;
	private List<ObjBean> friendlist;
	private Button reloadButton;
	private LinearLayout footerLayout;
	private LinearLayout footer;
	private ImageView findFriendImage;
	private TextView myTitle;
	private ImageView imagefen;
	
	/**
	 * Stamp of the most recent GotGameIconTask. A running icon loop stops once a newer task
	 * overwrites it.
	 */
	long taskId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_share_to_friend);
		init();
		handle();
		// The adapter keeps this exact list object, so later clear and addAll calls on friendlist
		// change what the grid shows without rebinding the adapter.
		friendlist = new ArrayList<ObjBean>();
		friendAdapter = new FriendAdapter(friendlist);
		gv_friends.setAdapter(friendAdapter);
		new PingTaiFriendTask().execute("");
	}
	
	void init(){
		ibtn_allSelect = (ImageButton)findViewById(R.id.egame_share_select);
		ibtn_back = (ImageButton)findViewById(R.id.egame_share_back);
		ibtn_sendShare = (TextView)findViewById(R.id.egame_share_sendshare);
	
		tv_selectNum = (TextView)findViewById(R.id.egame_share_selectnumber);
		gv_friends = (GridView)findViewById(R.id.egame_share_friend_gridview);
		
		
		footerLayout = (LinearLayout)findViewById(R.id.egame_share_footerLayout);
		// The footer is the shared area where UIUtils shows loading, reload and no-data states.
		footer = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footerLayout.addView(footer);
		reloadButton = (Button)footer.findViewById(R.id.egame_reload);
		reloadButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Each tab refetches.
						if(getTab().equals("invite")||getTab().equals("play")||getTab().equals("share")){
							// Puts the footer back into its loading state before refetching; a
							// successful result replaces friendlist's contents.
							UIUtils.showloading(footer);
							new PingTaiFriendTask().execute("");
						}
				}
				});
		findFriendImage = (ImageView) footer.findViewById(R.id.egame_alertInfo);  
		findFriendImage.setOnClickListener(this);
		// Built on the parent activity from getParent(). It cannot be cancelled and stays up from
		// ShareToFriendTask's onPreExecute until its onPostExecute.
		progressDialog = new ProgressDialog(getParent()); 
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);
	
		myTitle=(TextView) this.findViewById(R.id.egame_my_titles);
		imagefen = (ImageView) this.findViewById(R.id.egame_longline_fen);
		// "invite" and "play" share the invite title and button, and "share" gets the share title.
		// ShareToFriendTask later compares this title text to choose its toast wording, so
		// changing these strings changes those messages.
		if(getTab().equals("invite")||getTab().equals("play")){
			myTitle.setText("邀请好友");
			ibtn_sendShare.setBackgroundResource(R.drawable.egame_fasongyaoqing_selector);
		}else if(getTab().equals("share")){
			myTitle.setText("分享到社区好友");
			ibtn_sendShare.setBackgroundResource(R.drawable.egame_fasongfenxiang_selector);
		}
		 
	}

	public String getTab(){
		// Returns null when the intent carries no "tab" extra.
		return this.getIntent().getStringExtra("tab");
	}
	
	void handle(){
		ibtn_allSelect.setOnClickListener(this);
		ibtn_back.setOnClickListener(this);
		ibtn_sendShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// For "share", back pops the view from CurrentGame. For "invite" and "play", it switches
		// Home's "current" tab to PaiHang or WhoPlay with tab "friends".
		if(v == ibtn_back){
		if("share".equals(this.getTab())){
			CurrentGame.instance.popView();	
		}else if("invite".equals(this.getTab())){
			Intent intent =new Intent(this,PaiHang.class);
			intent.putExtra("tab", "friends");
			Home.instance.switchTab("current", intent);
		}else if("play".equals(this.getTab())){
			Intent intent =new Intent(this,WhoPlay.class);
			intent.putExtra("tab", "friends");
			Home.instance.switchTab("current", intent);
		}
		}
		//全选
		else if(v == ibtn_allSelect){
			 // Toggles the whole selection. With 3 friends all selected it clears them; with 2 of
			 // 3 selected it selects all. An empty list counts as all selected, so cancelAll runs
			 // over nothing.
			 if(isAllSelected(friendlist)){
				 cancelAll(friendlist);
			 }else{
				 selectAll(friendlist);
			 }
			 // After the flags change, the button image, the grid and the counter are refreshed.
			 refreshAllSelect();
			 friendAdapter.notifyDataSetChanged();
			 refreshCount(friendlist);
		}
		else if(v == ibtn_sendShare){
			new ShareToFriendTask().execute("");

		}else if(v == findFriendImage){
			// Opens FindFriend in Home's "friend" tab and passes the current tab along as "iden".
			Intent intent = new Intent(this,FindFriend.class);
			intent.putExtra("tab", "share_invite");
			intent.putExtra("iden", getTab());
			Home.instance.switchTab("friend", intent);
		
		}

	}

	
	private  List<ObjBean>  getSelectedItem(List<ObjBean> list){
		List<ObjBean> resultlist = new ArrayList<ObjBean>();
		for(ObjBean friend : list){
			// A bean counts as selected when its stored value's string form is "true", so a
			// Boolean true qualifies and a missing key does not.
			if(friend.getObj("select")!=null&&friend.getObj("select").toString().equals("true")){
				    resultlist.add(friend);
			    }
		}
	  return resultlist;
	}
	
	private int getSelectedCount(List<ObjBean> list){
		int i = 0;
		for(ObjBean friend : list){
			// Uses the same test as getSelectedItem so the count and the sent set agree.
			if(friend.getObj("select")!=null&&friend.getObj("select").toString().equals("true")){
				    i++;
			    }
		}
		   L.d("JK", "SELECT:" + i);
  		   return i;
 }

	private Boolean isAllSelected(List<ObjBean> list){
		// For example, 4 friends with 4 selected gives true and with 3 selected gives false. An
		// empty list gives true.
		return  list.size() == getSelectedCount(list);
	}
		
    private void selectAll(List<ObjBean> list){
    	for(ObjBean friend : list){
    		// Stores Boolean objects, which the adapter later casts back to Boolean.
    		friend.putObj("select", true);
	    }
	}
    
    private void cancelAll(List<ObjBean> list){
    	for(ObjBean friend : list){
    		friend.putObj("select", false);
    	}
    }

    private void refreshCount(List<ObjBean> list){
    	if(tv_selectNum!=null){
    	   // With 2 friends selected, the label shows the number 2 inside the brackets.
    	   tv_selectNum.setText("当前选择（" + getSelectedCount( list) + "）人");
    	}
    }
    
	void refreshAllSelect(){
		// Shows the cancel image while every friend is selected and the select-all image
		// otherwise.
		if(isAllSelected(friendlist)){
			ibtn_allSelect.setBackgroundResource(R.drawable.egame_quxiao_selector);
		}else{
			ibtn_allSelect.setBackgroundResource(R.drawable.egame_allselect_selector);
		}
	}
	
	private class FriendAdapter extends BaseAdapter{

		List<ObjBean> list;
		
		
		public FriendAdapter(List<ObjBean> list){
			this.list = list;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the bean; the rows read beans from list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Inflates a fresh row on each call and ignores convertView, so each checkbox listener
			// is bound to the bean for this position.
			LinearLayout gridview = (LinearLayout)LayoutInflater.from(ShareToFriend.this).inflate(R.layout.egame_pingtai_friend_gridview, null);
			final ObjBean obj = list.get(position);
			ImageView pic = (ImageView) gridview.findViewById(R.id.egame_pic);
			ImageView states = (ImageView) gridview.findViewById(R.id.egame_state);
			ImageView checkBox = (ImageView) gridview.findViewById(R.id.egame_checkbox);
			TextView name = (TextView) gridview.findViewById(R.id.egame_name);
			name.setText(obj.get("nickName"));
			// The icon key is filled only after GotGameIconTask has downloaded the Bitmap. Until
			// then the row keeps the layout's default picture.
			if(obj.getObj("icon") != null){
				Bitmap bmp = (Bitmap) obj.getObj("icon");
				BitmapDrawable bd = new BitmapDrawable(bmp);
				pic.setBackgroundDrawable(bd);
			}
			// Only userOnlineStatus "1" shows the online marker.
			if("1".equals(obj.get("userOnlineStatus"))){
				states.setImageResource(R.drawable.egame_zaixian);
			}
			else{
				states.setVisibility(View.GONE);
			}
			
			// A missing "select" value is shown as unchecked.
			if(obj.getObj("select")!=null){
				Boolean isSelected = (Boolean)obj.getObj("select");
				if(isSelected){
				   checkBox.setImageResource(R.drawable.egame_xuanzeon);
				}else{
				   checkBox.setImageResource(R.drawable.egame_xuanzeoff);
				}
			}
			else{
				checkBox.setImageResource(R.drawable.egame_xuanzeoff);
			}
			
			checkBox.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v){
							Boolean isSelected = (Boolean)obj.getObj("select");
							// Flips the bean's flag. Both branches then redraw the grid, the
							// select-all image and the counter so the three stay in sync.
							if(isSelected){
								obj.putObj("select", false);
								friendAdapter.notifyDataSetChanged();
								refreshAllSelect();
								refreshCount(friendlist);
							}else{
								obj.putObj("select", true);
								friendAdapter.notifyDataSetChanged();
								refreshAllSelect();
								refreshCount(friendlist);
							}
					}
				});
			
			return gridview;
		}
		
	}

	private class PingTaiFriendTask extends AsyncTask<String, Integer, List<ObjBean>>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected List<ObjBean> doInBackground(String... params) {
			List<ObjBean> list = null;
			// Requests only the first page of at most 100 friends; no further pages are fetched.
			String url = Const.SERVER + "/sns-client/user/friends?STARTINDEX=0&PAGESIZE=100";
			String [] listTag = new String[]{"ClientUserBean"};
			
			try{
				Map<String,List<ObjBean>> map = HttpConnect.getHttpData(url, 10000, listTag).getListBean();
				// The friends are parsed under the "ClientUserBean" tag. Any exception leaves list
				// null, which onPostExecute treats as a network failure.
				list = map.get(listTag[0]);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return list;
		}
		
		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPostExecute(result);
			// A null result shows an error toast, offers reload in the footer and hides the send
			// button.
			if(result == null){
				ToastUtils.show(ShareToFriend.this, "网络读取异常");
				UIUtils.showReload(footer);
				ibtn_sendShare.setVisibility(View.GONE);
			}
			else{
				// An empty result shows the no-data tip with the find-friend image and hides the
				// grid, the send button, the divider lines, the counter and select-all.
				if(result.size() == 0){
					UIUtils.showNoDataTip(footer, "您还没有社区好友呢", R.drawable.egame_zhaopengyou_jie_selector);
					findFriendImage.setMinimumHeight(50);
					findFriendImage.setMinimumWidth(168);
					imagefen.setVisibility(View.GONE);
					gv_friends.setVisibility(View.GONE);
					
					ibtn_sendShare.setVisibility(View.GONE);
					findViewById(R.id.egame_share_gang_1).setVisibility(View.GONE);
					findViewById(R.id.egame_share_gang_2).setVisibility(View.GONE);
					tv_selectNum.setVisibility(View.GONE);
					ibtn_allSelect.setVisibility(View.GONE);
				}else{
					footerLayout.setVisibility(View.GONE);
					ibtn_sendShare.setVisibility(View.VISIBLE);
					// Clearing and refilling keeps the adapter's list object, and a reload
					// replaces the earlier entries instead of appending to them.
					friendlist.clear();
					// Each fetched bean starts with Boolean false, so the adapter's Boolean casts
					// and the checkbox toggle always find a value.
					cancelAll(result);//防止select成默认值
					friendlist.addAll(result);
					L.d("JK", "" + friendlist.size());
					friendAdapter.notifyDataSetChanged();
					// Icons load only after the names are on screen.
					new GotGameIconTask().execute("");
				}
			}
		}
		
	}
	
public class GotGameIconTask extends AsyncTask<String,Integer,String>{
		
		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			// Writing the new stamp makes any older task fail its id check and stop at its next
			// bean.
			taskId = id;
			List<ObjBean> cacheList = new ArrayList<ObjBean>();
			// Iterates over a copy so a later clear of friendlist does not disturb this loop. The
			// beans themselves are shared, so icons land in the objects the adapter reads.
			cacheList.addAll(friendlist);
			for(ObjBean obj : cacheList)
			{
				// A newer task has taken over.
				if(id!=taskId)//停止运行
					break;
				// Only friends without an icon are downloaded. A download that throws is skipped
				// silently, and that friend keeps the default picture.
				if(obj.getObj("icon")==null){
				try {
						Bitmap icon = HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl(obj.get("userId").toString()));
						obj.putObj("icon", icon);
						// Each stored icon triggers onProgressUpdate, which redraws the grid on
						// the UI thread.
						publishProgress(0);
					}
					catch (Exception e) {}
				}
				else
					L.d("PIC", "NO USE");
			}
				return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer...values) {
			friendAdapter.notifyDataSetChanged();
		}
	}

	
public class ShareToFriendTask extends AsyncTask<String, Integer, String> {

	@Override
	protected void onPreExecute() {
		super.onPreExecute();	
		progressDialog.show();
	}
	@Override
	protected String doInBackground(String... params) {
	
		String resultStr ="";
		
		// The selection is read from friendlist on the background thread at send time.
		List<ObjBean> selectlist = getSelectedItem(friendlist);
		if(selectlist.size()!=0){
			for(ObjBean friend : selectlist){
			try {
					// Sends one request per selected friend. Each carries the intent's "gameid"
					// extra, the friend's userId and a message built from Const.USERNAME and
					// Const.GAMEID.
					HttpConnect.getHttpString(ServiceUrls.sendPingTaiFenXiang(getIntent().getStringExtra("gameid"), friend.get("userId"), Const.USERNAME + "向你推荐" + Const.GAMEID), 20000, null);
				} catch (Exception e) {
					e.printStackTrace();
					// The first exception ends the loop and returns "", which reports failure even
					// if earlier friends were already sent.
					return "";
				}
			}
	       // Success means only that no request threw; the response text is not read.
	       resultStr = "true";
		}else{
			// Nothing is selected, so no request is made.
			resultStr = "none";
		}
		
		
		
			return resultStr;
		
	}
	
	

	@Override
	protected void onPostExecute(String resultStr) {
		super.onPostExecute(resultStr);
		
		// "true" means sent, "none" means nothing was selected, and any other value, including "",
		// means failure.
		if("true".equals(resultStr)){
			// The toast wording follows the title set in init.
			if("邀请好友".equals(myTitle.getText().toString())){
				ToastUtils.show(ShareToFriend.this,"邀请成功!");
			}else{
				ToastUtils.show(ShareToFriend.this,"分享成功!");
			}
				// After a successful send the selection is cleared and the views are refreshed to
				// match.
				cancelAll(friendlist);
				refreshAllSelect();
				friendAdapter.notifyDataSetChanged();
				refreshCount(friendlist);
			
		}else if("none".equals(resultStr)){
			if("邀请好友".equals(myTitle.getText().toString())){
				ToastUtils.show(ShareToFriend.this,"请选择要发送邀请的好友!");
			}else{
				ToastUtils.show(ShareToFriend.this,"请选择要发送分享的好友!");
			}
		}else{
			if("邀请好友".equals(myTitle.getText().toString())){
				ToastUtils.show(ShareToFriend.this,"邀请失败!");
			}else{
				ToastUtils.show(ShareToFriend.this,"分享失败!");
			}
		}
		
		// The dialog is dismissed after every outcome.
		progressDialog.dismiss();
		
		
	}
	
}
	
}

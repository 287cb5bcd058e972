/*
 * Shows a two-tab screen whose phone tab lists the device contacts that have an 11-character first
 * number, lets the user tick rows, and sends each ticked contact the same SMS text taken from a
 * string resource. onCreate wires the buttons, binds a SimpleAdapter to phoneInfos and starts
 * ContactsTask, which reads contacts off the main thread and appends them in onPostExecute.
 * Selection is kept in two places that must stay in step: each row map's "icon" drawable and
 * selectedId. The back and search buttons hand intents to Home.instance and FriendInfo.instance,
 * with the back target chosen from the "tab" extra.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.utils.ui.BitmapViewBinder;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FindFriend extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener{
	Button phone;
	Button platform;
	Button back;
	Button all;
	Button send;
	LinearLayout phoneLayout;
	LinearLayout platformLayout;
	LinearLayout footer;
	ListView phoneList;
	SimpleAdapter phoneAdapter;
	private EditText input;
	ImageView search;
	TextView selectTag;
	/**
	 * Backing list of phoneAdapter; each map holds the keys "name", "number" and "icon", matching
	 * the adapter's from-array, and is cleared in onDestroy.
	 */
	List<Map<String, Object>> phoneInfos = new ArrayList<Map<String, Object>>();
	/**
	 * Holds row positions as decimal strings such as "3", not contact ids; sendMessage parses them
	 * back to index phoneInfos, so positions must keep matching the list order.
	 */
	List<String> selectedId = new ArrayList<String>();
	 
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	private List<View> tabViews;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_find_friend);
		tabViews=new ArrayList<View>();
		phone=(Button)findViewById(R.id.egame_phone);
		platform=(Button)findViewById(R.id.egame_platform);
		back=(Button)findViewById(R.id.egame_back);
		all=(Button)findViewById(R.id.egame_allselect);
		send=(Button)findViewById(R.id.egame_send);
		phoneLayout=(LinearLayout)findViewById(R.id.egame_phone_layout);
		platformLayout=(LinearLayout)findViewById(R.id.egame_platform_layout);
		phoneList=(ListView)findViewById(R.id.egame_phones_list);
		selectTag=(TextView)findViewById(R.id.egame_friend_num);
		search=(ImageView)findViewById(R.id.egame_search_btn);
		input=(EditText)findViewById(R.id.egame_input);
		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		phone.setOnClickListener(this);
		platform.setOnClickListener(this);
		back.setOnClickListener(this);
		all.setOnClickListener(this);
		send.setOnClickListener(this);
		tabViews.add(phone);tabViews.add(platform);
		// The listener returned here is kept so every later tab switch can pass it to
		// UIUtils.buttonStateChange.
		preDrawListener = UIUtils.initButtonState(phone);
		// The footer is added before setAdapter and marked not selectable; it acts as the loading
		// indicator until ContactsTask removes it or turns it into a no-data tip.
		phoneList.addFooterView(footer, null, false);
		phoneAdapter = new SimpleAdapter(this, phoneInfos, R.layout.egame_local_contacts_item,
				new String[] { "name", "number", "icon" }, 
				new int[] { R.id.egame_display_name, R.id.egame_phone_number, R.id.egame_item_select });
		phoneAdapter.setViewBinder(new BitmapViewBinder());
		phoneList.setAdapter(phoneAdapter);
		phoneList.setOnItemClickListener(this);
		// The selection counter starts at zero because nothing is ticked yet.
		selectTag.setText(getString(R.string.egame_current_select,0));
		search.setOnClickListener(this);
		 // The "" argument is ignored because doInBackground never reads its params.
		 new ContactsTask().execute("");
		 UIUtils.initFlipper(this);
	}
	private String iden;
	/**
	 * Returns the "tab" extra and, as a side effect, stores the "iden" extra in iden; the back
	 * branch reads iden only after calling this.
	 */
	public String getData(){
		 iden=getIntent().getStringExtra("iden");
		return getIntent().getStringExtra("tab");
	}
	/**
	 * Toggle state of the select-all button; refreshAllButton picks the button background from it.
	 */
	boolean isAllSelected=false;
	
	public class ContactsTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			return getAllContactsFromLocal();
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			if (result.size() > 0) {
				phoneList.removeFooterView(footer);
				phoneInfos.addAll(result);
				phoneAdapter.notifyDataSetChanged();
			} else {
				UIUtils.showNoDataTip(footer);
			}
		}
	};
	
	/**
	 * For every contact with HAS_PHONE_NUMBER equal to 1, a second query on the Phone table for
	 * that contact id supplies the number. Each kept row starts with the unticked drawable, and
	 * the list is then sorted by name.
	 */
	private List<Map<String, Object>> getAllContactsFromLocal() {
		List<Map<String, Object>> contacts = new ArrayList<Map<String, Object>>();
		Cursor cursor = this.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
				null);
		try {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Map<String, Object> map = new HashMap<String, Object>();
					String id = cursor
							.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					String name = cursor
							.getString(cursor
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					int hasNumber = cursor
							.getInt(cursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					String number = "";
					// 该联系人有一个号码，或多个号码，只取第一个
					if (hasNumber == 1) {
						Cursor phones = null;
						try {
							phones = this
									.getContentResolver()
									.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
											null,
											ContactsContract.CommonDataKinds.Phone.CONTACT_ID
													+ " = " + id, null, null);
							phones.moveToFirst();
							number = phones
									.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							phones.close();
						}
					}
					// Only numbers of exactly 11 characters are kept. For example, "13800000000"
					// is kept, "+8613800000000" (14 characters) is dropped, and contacts without a
					// number keep "" and are dropped.
					if(number.length()==11){
						Drawable drawable=this.getResources().getDrawable(R.drawable.egame_xuanzeoff);
						map.put("name", name);
						map.put("number", number);
						map.put("icon", drawable);
						contacts.add(map);
					}
				}
			}
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} finally {
			cursor.close();
		}
		// A Locale.CHINA collator orders names by that locale's collation rules rather than by raw
		// char codes.
		final RuleBasedCollator cmp = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
		Collections.sort(contacts, new Comparator<Map<String,Object>>() {
			@Override
			public int compare(Map<String, Object> e1, Map<String, Object> e2) {
				String name1=(String)e1.get("name");
				String name2=(String)e2.get("name");
				return cmp.compare(name1, name2);
			}
		  });
		return contacts;
	}
	
	@Override
	public void onClick(View v) {
		if(v==back){
			// The first getData call here also refreshes iden before it is put into the
			// ShareToFriend intent.
			if("share_invite".equals(getData())){
				Intent intent = new Intent(FindFriend.this, ShareToFriend.class);
				intent.putExtra("tab", iden);
				Home.instance.switchTab("current", intent);
				intent = new Intent(FindFriend.this, FriendInfoHome.class);
				FriendInfo.instance.addView(intent, "friend");
			}else if("fri_home".equals(getData())){
				Intent intent = new Intent(FindFriend.this, FriendInfoHome.class);
				FriendInfo.instance.addView(intent, "friend");
			}else if("ziji".equals(getData())){
				Intent intent = new Intent(FindFriend.this, FriendInfoHome.class);
				FriendInfo.instance.addView(intent, "friend");
			}
		}else if(v==phone){
			UIUtils.buttonStateChange(tabViews, v, preDrawListener);
			phoneLayout.setVisibility(View.VISIBLE);
			platformLayout.setVisibility(View.GONE);
		}else if(v==platform){
			UIUtils.buttonStateChange(tabViews, v, preDrawListener);
			phoneLayout.setVisibility(View.GONE);
			platformLayout.setVisibility(View.VISIBLE);
		}else if(v==all){
			// Deselecting removes each position string. Selecting clears the list first, so it
			// ends up holding exactly "0" through "n-1" with no duplicates. With 3 rows,
			// selectedId becomes ["0","1","2"] and the label shows 3.
			if(isAllSelected){
				Drawable drawable=this.getResources().getDrawable(R.drawable.egame_xuanzeoff);
				for(int i=0;i<phoneInfos.size();i++){
					phoneInfos.get(i).put("icon", drawable);
					selectedId.remove(String.valueOf(i));
				}
				isAllSelected=false;
				refreshAllButton();
			}else{
				selectedId.clear();
				Drawable drawable=this.getResources().getDrawable(R.drawable.egame_xuanzeon);
				for(int i=0;i<phoneInfos.size();i++){
					phoneInfos.get(i).put("icon", drawable);
					selectedId.add(String.valueOf(i));
				}
				isAllSelected=true;
				refreshAllButton();
			}
			phoneAdapter.notifyDataSetChanged();
			selectTag.setText(getString(R.string.egame_current_select,selectedId.size()));
		}else if(v==search){
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			String content=input.getText().toString();
			// Empty input only shows a toast; otherwise the text goes to FriendSearch as the
			// "content" extra.
			if(content.length()==0){
				ToastUtils.show(this,"请输入内容");
			}else{
				Intent intent =new Intent(FindFriend.this,FriendSearch.class);
				intent.putExtra("content", content);
				FriendInfo.instance.addView(intent, "friend");
			}
		}else if(v==send){
			// Sending needs at least one ticked row; otherwise a toast asks the user to pick
			// contacts.
			if(selectedId.size()>0){
				sendMessage();
			}else{
				Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void refreshAllButton(){
		if(isAllSelected){
			all.setBackgroundResource(R.drawable.egame_cancel_all_selector);
		}else{
			all.setBackgroundResource(R.drawable.egame_all_selector);
		}
	}
	/**
	 * Counts a failure for each empty number or each send that throws. The failure toast appears
	 * only when every selected send failed. With 3 selected and 1 throwing, errorCount is 1, not
	 * 3, so the success toast is shown.
	 */
	private void sendMessage(){
		SmsManager smsManager = SmsManager.getDefault(); 
		int errorCount=0;
		for(String sid:selectedId){
			int id=Integer.parseInt(sid);
			String number=(String)phoneInfos.get(id).get("number");
			if(number.length()>0){
				try {
					// Sent and delivery intents are null, so success here only means
					// sendTextMessage did not throw.
					smsManager.sendTextMessage(number, null, getSMSWord(), null, null);
				} catch (Exception e) {
					e.printStackTrace();
					errorCount++;
				}
			}else{
				errorCount++;
			}
		}
		if(errorCount==selectedId.size()){
			Toast.makeText(this, "邀请发送失败", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "邀请发送成功", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println(position+":"+id);
		String str=String.valueOf(position);
		// Toggles the clicked row: its drawable is swapped, the adapter refreshed, and the
		// position string added or removed, keeping the icon and selectedId in agreement.
		if(selectedId.contains(str)){
			Drawable drawable=this.getResources().getDrawable(R.drawable.egame_xuanzeoff);
			phoneInfos.get(position).put("icon", drawable);
			phoneAdapter.notifyDataSetChanged();
			selectedId.remove(str);
		}else{
			Drawable drawable=this.getResources().getDrawable(R.drawable.egame_xuanzeon);
			phoneInfos.get(position).put("icon", drawable);
			phoneAdapter.notifyDataSetChanged();
			selectedId.add(str);
		}
		selectTag.setText(getString(R.string.egame_current_select,selectedId.size()));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		// Empties the list that backs the adapter when the activity goes away.
		phoneInfos.clear();
	}
	private String getSMSWord(){
		return getString(R.string.message_content);
	}
}

/*
 * Shows a list of activities the user has joined and loads each row's picture after the rows
 * appear. onCreate builds the list with a footer that shows loading, then starts GetActiveTask. A
 * non-empty result is appended to plist, the footer is removed and GotGameIconTask starts; that
 * task downloads each missing "banner" bitmap into the row's "icon" slot and refreshes the adapter
 * after each one. plist is shared by the adapter, the click listener and both tasks, and taskId
 * lets a newer icon task end an older one's loop.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.sys.IntentUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.List;

public class MyParcitipate extends Activity implements View.OnClickListener{
	private ImageView backButton;
	/**
	 * Rows in arrival order; list positions map straight onto this list because no header view is
	 * ever added.
	 */
	private List<ObjBean> plist = new ArrayList<ObjBean>();
	private ListView myPacticipateListView;
	private LinearLayout myPacticipateLayout;
	private MyPacticipateListAdapter myPacticipateListAdapter;
	private LayoutInflater inflater;
	/**
	 * Sent with a page size of 30 when the list is requested.
	 */
	private int page = 1;
	/**
	 * Start time of the latest icon task; each running icon task compares it with its own start
	 * time.
	 */
	private  long taskId = 0;
	/**
	 * Progress row at the end of the list that also holds the reload button; it is removed once
	 * rows arrive.
	 */
	LinearLayout footer;
	private Button reload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_participate);
		
		inflater = getLayoutInflater();
		init();
		handle();
		// Started after init and handle so the footer and adapter exist before onPostExecute uses
		// them.
		new GetActiveTask().execute("");
		UIUtils.initFlipper(this);
	}
	
	public String getTab(){
		return getIntent().getStringExtra("tab");
	}
	
	public void init(){
		footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		reload=(Button)footer.findViewById(R.id.egame_reload);
		myPacticipateListView = (ListView) findViewById(R.id.egame_participate_list);
		myPacticipateListView.addFooterView(footer, null,
				false);
		
		myPacticipateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				
				// The footer is not clickable, so index is always a row of plist.
				IntentUtils.startIeDefault(plist.get(index).get("activeUrl"), MyParcitipate.this);
			}
			
		});
		
		
		backButton = (ImageView) findViewById(R.id.egame_partcitipqte_back);
		backButton.setOnClickListener(this);

		
		myPacticipateListAdapter = new MyPacticipateListAdapter();
		myPacticipateListView.setAdapter(myPacticipateListAdapter);
		myPacticipateListView.setVisibility(ListView.VISIBLE);
		myPacticipateListAdapter.notifyDataSetChanged();
	}
	
	public void handle(){
		backButton.setOnClickListener(this);
		// reload lives inside the footer, so it can only be pressed while the footer is attached.
		reload.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if(v==backButton){
			// The "tab" extra picks which host stack to pop: "info" and "current" pop their own
			// host. Any other value pops MyInfo's stack and, when popView returns 1, stores "me"
			// as true in its preferences.
			if(getTab().equals("info")){
				MyInfo.instance.popView();
			}else if(getTab().equals("current")){
				CurrentGame.instance.popView();
			}else{
				int size = MyInfo.instance.popView();
				if(size==1){
					MyInfo.instance.sharedPreferences.edit().putBoolean("me", true).commit();
				}
			}
		}else if (v == reload) {
			// The footer is the only footer, so a count above zero means it is attached; removing
			// it first keeps it from being added twice.
			if (myPacticipateListView.getFooterViewsCount() > 0) {
				myPacticipateListView.removeFooterView(footer);
			}
			myPacticipateListView.addFooterView(footer, null, false);
			UIUtils.showloading(footer);
			new GetActiveTask().execute("");
		}
		
	}

	class GetActiveTask extends AsyncTask<String, Integer, List<ObjBean>>{

		@Override
		protected List<ObjBean> doInBackground(String... params) {
			String url = ServiceUrls.getMyActiveUrl(page,30);
			String [] listTag = new String[]{"ClientActivityBean"};
			List<ObjBean> list = null;
			try {
				// Any exception leaves list null, which onPostExecute treats as a failure; an
				// empty list is handled as no data.
				list = HttpConnect.getHttpData(url,20*1000,listTag).getListBean().get(listTag[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}
		
		
		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPostExecute(result);
			// Null shows the reload button, an empty list shows the no-data tip in the footer, and
			// rows are appended and shown.
			if(result==null){
				UIUtils.showReload(footer);
			} else {

				if (result.size() > 0) {
					plist.addAll(result);// 将数据存入到集合中去
					myPacticipateListView.removeFooterView(footer);
					myPacticipateListAdapter.notifyDataSetChanged();// 更新数据
					// Pictures load only after the text rows are already visible.
					new GotGameIconTask().execute("");
					
				} else {
					UIUtils.showMyParcitipateNoDataTip(MyParcitipate.this, footer);
				}

			}

		}
		 
	}
	
	
	public class GotGameIconTask extends AsyncTask<String,Integer,String>{

		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			// Writing this task's start time here makes any older icon task stop at its next
			// check.
			taskId = id;
			List<ObjBean> cacheList = new ArrayList<ObjBean>();
			// The loop walks a copy, so rows appended to plist on the UI thread do not disturb
			// this iteration.
			cacheList.addAll(plist);
			for(ObjBean entry: cacheList){
				// a newer icon task has started, so this one stops
				if(id!=taskId){
					break;
				}
				// Rows that already hold a picture are skipped. A failed download leaves "icon"
				// null, so a later task tries that row again.
				if(entry.getObj("icon")==null){
					try {
						Bitmap bm = HttpConnect.getHttpBitmap(entry.get("banner"));
						entry.putObj("icon", bm);
						// Each finished picture triggers one adapter refresh on the UI thread.
						publishProgress(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					L.d("PIC", "NO USE");
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			myPacticipateListAdapter.notifyDataSetChanged();
		}
		
	}

	
	public class MyPacticipateListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return plist.size();
		}

		@Override
		public Object getItem(int position) {
			return plist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout item = (LinearLayout) inflater.inflate(
					R.layout.egame_participate_item, null);
			LinearLayout lin = (LinearLayout) item
					.findViewById(R.id.egame_participate_game_detail);
			
			ObjBean obj = plist.get(position);
			
			TextView upTxt = (TextView) lin.findViewById(R.id.egame_up_txt);
			
			TextView cenTxt = (TextView) lin.findViewById(R.id.egame_center_txt);
			
			TextView downTxt = (TextView) lin.findViewById(R.id.egame_down_txt);
			
			
			ImageView icon = (ImageView) item.findViewById(R.id.egame_game_img);
			
			upTxt.setText(obj.get("activeName"));
			
			cenTxt.setText("已有    " + obj.get("joinNumber") + "  人参加");
			
			// Until the icon task fills "icon", the layout's own image stays.
			if(obj.getObj("icon")!=null){
				icon.setImageBitmap((Bitmap) obj.getObj("icon"));
			}
			
			// A status of "1" gets the ended text in red; any other value gets the running text in
			// the layout's colour.
			if(obj.get("status").equals("1")){
				
				downTxt.setTextColor(Color.RED);
				
				downTxt.setText("活动已结束");
			
			} else{
				
				downTxt.setText("活动正在进行中");
			
			}

			return item;
		}
		
	}
	
}

/*
 * Shows a paged list of activities, fetched ten at a time from ServiceUrls.getExciteActivityUrl.
 * ExcitActiveTask appends each page to excit_active, the list the adapter reads directly. It then
 * starts GotGameIconTask, which downloads missing icons into each entry's "icon" slot and
 * refreshes the list after each one. Scrolling to the last row requests the next page when every
 * page so far was full, and the footer offers a reload after a failed request. The back button's
 * action depends on the "which_str" extra, and onDestroy recycles every stored icon bitmap.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.InterceptString;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.sys.IntentUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 
 * @ClassName: ExcitingActivities
 * @Description: 精彩活动界面
 * 
 */
public class ExcitingActivities extends Activity implements OnClickListener,
		OnScrollListener {
	
	private static final String LOG_TAG = "ExcitingActivities";
	
	// -------------- 主要控件-------------------
	private LinearLayout footer;
	private Button reload;
	// -----------界面常用元素-------------------
	private ImageButton excit_back_btn; // 返回按钮
	// 精彩活动列表
	private ListView excit_list; // 精彩活动列表
	private List<ObjBean> excit_active; // 精彩活动数据列表
	private ExcitingsAdapter excit_adapter; // 精彩活动适配器
	// --------辅助参数----------------
	public long taskId; // 任务id,用来任务变换时的逻辑控制
	/**
	 * Page number for the next request; it starts at 1 and only onScrollStateChanged increments
	 * it.
	 */
	private int page = 1; // 页数参数


	/**
	 * Captured in onCreate only if More.instance exists; onClick uses it to choose between popping
	 * a view and finishing.
	 */
	private More more_me;


	/**
	 * initView replaces this with 150 density-independent pixels converted to device pixels
	 * (density 2.0 gives 300); it is passed to getHttpBitmap as the icon size.
	 */
	int target_size = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_excit_activity);
		if(More.instance != null){
			more_me = More.instance;
		}
		
		initView();
		// The first page is requested as soon as the views exist, with page still 1.
		new ExcitActiveTask().execute("");		//请求精彩活动数据
		
		UIUtils.initFlipper(this);
	}

	/*
	 * 判定从哪儿跳转过来的
	 */
	public String getData() {
		// Returns null when the extra is missing.
		return getIntent().getStringExtra("which_str");
	}

	/**
	 * 
	 * @Title: initView
	 * @Description: 初始化控件
	 */
	public void initView() {
		// 初始化底部加载progressbar
		footer = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		reload = (Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
		excit_back_btn = (ImageButton) findViewById(R.id.egame_excit_back_btn);
		excit_back_btn.setOnClickListener(this);

		// 精彩活动显示界面
		excit_list = (ListView) findViewById(R.id.egame_exciting_activity_list);
		// The footer holds the progress view and the reload button; it is not selectable, and it
		// is removed once a request returns either data or an empty list.
		excit_list.addFooterView(footer, null, false);
		excit_list.setDividerHeight(0);
		excit_active = new ArrayList<ObjBean>();
		excit_adapter = new ExcitingsAdapter(excit_active);
		excit_list.setAdapter(excit_adapter);
		excit_list.setOnScrollListener(this);

		// 按屏幕密度计算图片目标尺寸
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		target_size = Math.round(150 * density);
	}

	@Override
	public void onClick(View v) {

		// For "wonderful", pops a view from More and records "more" = true when popView returns 1,
		// or finishes when no More was captured. For "parcitipate", switches Home to the "me" tab
		// with MyParcitipate on its "excit" tab and then pops More; other values do nothing.
		if (v == excit_back_btn && getData().equals("wonderful")) {
			if(more_me != null){
				int size = more_me.popView();
				if (size == 1) {
					more_me.sharedPreferences.edit()
							.putBoolean("more", true).commit();
				}
			}else{
				finish();
			}

		} else if (v == excit_back_btn && getData().equals("parcitipate")) {
			Intent intent = new Intent(this,MyParcitipate.class);
			intent.putExtra("tab", "excit");
			Home.instance.switchTab("me", intent);
			
			More.instance.popView();
			
		}
		else if (v == reload) {
			// Repeats the request for the current page, because a failed request leaves page
			// unchanged.
			UIUtils.showloading(footer);
			new ExcitActiveTask().execute("");
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests the next page when the last row is visible and the list holds at least page*10
		// rows, meaning every page so far was full. With page 1 and 10 rows, 10 >= 10 and page
		// becomes 2; a first page of 7 rows gives 7 < 10 and loading stops.
		if (excit_active.size() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getCount() >= page * 10) {
			page++;
			new ExcitActiveTask().execute("");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 清除位图信息
		for (ObjBean obj : excit_active) {
			if (obj.getObj("icon") != null) {
				((Bitmap) obj.getObj("icon")).recycle();
			}
		}
		Log.i(LOG_TAG, "图片资源回收完毕.");
	}

	/**
	 * 
	 * @ClassName: ExcitActiveTask
	 * @Description: 加载精彩活动请求
	 * 
	 */
	class ExcitActiveTask extends AsyncTask<String, Integer, List<ObjBean>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<ObjBean> doInBackground(String... arg0) {
			// Asks for ten entries of the current page, matching the page*10 check in
			// onScrollStateChanged.
			String url = ServiceUrls.getExciteActivityUrl(page,10);
			String[] listTag = new String[] { "ClientActivityBean" };
			
			try {
				// Returns the list parsed under the "ClientActivityBean" tag; any exception makes
				// the result null.
				return HttpConnect.getHttpData(
						url, 20000, listTag).getListBean().get(listTag[0]);
			} catch (Exception e) {
				e.printStackTrace();

				return null;
			}
		}

		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPreExecute();
			// null shows the reload button in the footer, an empty list shows the "no activities"
			// text and drops the footer, and any other list is appended and shown.
			if(result == null){
				UIUtils.showReload(footer);
			}
			else if(result.size() == 0){
				TextView tv = (TextView)ExcitingActivities.this.findViewById(R.id.egame_exict_show);
				tv.setVisibility(View.VISIBLE);
				tv.setText("暂无活动项目,敬请期待！");
				excit_list.removeFooterView(footer);
			}
			else{
				excit_active.addAll(result);

				// 请求小图片
				new GotGameIconTask().execute("");

				excit_list.removeFooterView(footer); // 隐藏进度条
				excit_adapter.notifyDataSetChanged(); // 更新界面
			}
			
			
		}
	}

	/**
	 * 
	 * @ClassName: GotGameIconTask
	 * @Description: 加载精彩活动 图片
	 */
	class GotGameIconTask extends AsyncTask<String, Integer, String> {
		// copied on the UI thread, where the task is made, while no page is appended
		private List<ObjBean> cacheList = new ArrayList<ObjBean>(excit_active);

		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			taskId = id;

			Iterator<ObjBean> it = cacheList.iterator();

			// Ends when the entries run out or a newer task has replaced taskId, so only the
			// latest task keeps downloading.
			while (it.hasNext() && id == taskId) {
				ObjBean entry = it.next();
				if (entry.getObj("icon") == null)
					try {
						// If this throws, the entry keeps no icon and a later icon task tries it
						// again.
						Bitmap icon = HttpConnect.getHttpBitmap(entry
								.get("image"), 15000, target_size);
						// A null download falls back to the bundled default bitmap, so the entry
						// counts as done and later tasks skip it.
						if (icon == null) {
							icon = BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.egame_activity_moren_bitmap);
						}
						entry.putObj("icon", icon);
						// Each stored icon triggers a list refresh on the UI thread through
						// onProgressUpdate.
						publishProgress(0);

					} catch (Exception e) {

					}
				else
					L.d("PIC", "NO USE");

			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			excit_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 
	 * @ClassName: ExcitingsAdapter
	 * @Description: 活动列表adapter
	 * 
	 */
	class ExcitingsAdapter extends BaseAdapter {
		/**
		 * This is the same list object as excit_active, so appending to that list and calling
		 * notifyDataSetChanged is enough to show the new rows.
		 */
		private List<ObjBean> _list;

		public ExcitingsAdapter(List<ObjBean> list) {
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			return _list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			final ObjBean obj = _list.get(position);
			// Inflates a new row on every call; convertView is not reused.
			LinearLayout item = (LinearLayout) LayoutInflater.from(
					ExcitingActivities.this).inflate(
					R.layout.egame_excit_active_row, null);
			// The last row hides its bottom divider line.
			if(position == _list.size() -1 ){
				TextView lastLine = (TextView)item.findViewById(R.id.egame_bottom_line);
				lastLine.setVisibility(View.GONE);
			}
			
			Bitmap icon = null;
			// Rows without a stored icon show the default bitmap, which is decoded again on every
			// call.
			if (obj.getObj("icon") != null) {
				ImageView exciticon = (ImageView) item
						.findViewById(R.id.egame_publicize_pic);
				exciticon.setBackgroundDrawable(new BitmapDrawable((Bitmap) obj.getObj("icon")));
			} else {
				Log.i("Yang", "图片获取异常");
				icon = BitmapFactory.decodeResource(getResources(),
						R.drawable.egame_activity_moren_bitmap);
				ImageView exciticon = (ImageView)item.findViewById(R.id.egame_publicize_pic);
				exciticon.setImageBitmap(icon);
			}
			final TextView nameView = (TextView)item.findViewById(R.id.egame_publicize_game_name);
			TextView other = (TextView)item.findViewById(R.id.egame_show_other_content);
			
			String activityName = obj.get("activeName");
			// When a "(" is followed later by a ")", the bracketed part moves to the second text
			// view and the name is cut before "(": "Spring Cup(Beta)" shows "Spring Cup" and
			// "(Beta)". Text after ")" is dropped, and shortening to 20 plus "..." happens only in
			// this branch, when InterceptString.chineseNums returns more than 10.
			if (activityName.indexOf('(') >= 0 && activityName.indexOf(')') > activityName.indexOf('(')) {
				other.setVisibility(View.VISIBLE);
				other.setText(activityName.substring(activityName.indexOf('('), activityName.indexOf(')')+1));
				activityName = activityName.substring(0, activityName.indexOf('('));
				if (InterceptString.chineseNums(activityName) > 10) {
					activityName = (InterceptString.newSubString(activityName, 20)+"...");
				}
				nameView.setText(activityName);
			} else {
				nameView.setText(activityName);
			}

			TextView date = (TextView)item.findViewById(R.id.egame_publicize_time_end);
			date.setText("活动截止日期:"+obj.get("endDate"));
			
			item.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping a row passes the entry's "activeUrl" to IntentUtils.startIeDefault.
					IntentUtils.startIeDefault(obj.get("activeUrl"), ExcitingActivities.this);
				}
			});
			return item;
		}
	}
}

/*
 * Shows a screen of topics fetched from the server and lets the user open each topic's "activeUrl"
 * by tapping it. PopTopicsTask downloads page 1 of the topic list in the background and refills
 * `_list`. PopsAdapter lays `_list` out two topics per row. GotGameIconTask then downloads the
 * missing icons into the same ObjBean objects and asks the adapter to redraw after each one. The
 * footer shows loading, and after a failed fetch it offers a reload button that runs the fetch
 * again. The back button hands control to More's view stack.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import java.util.Iterator;
import java.util.List;

public class PopTopics extends Activity implements OnClickListener{
	public String name;
	/**
	 * The adapter and the icon task both work from this one list object, so it is only ever
	 * refilled in place with clear/addAll and never reassigned.
	 */
	private List<ObjBean> _list;
	private ListView topicListView;
	private PopsAdapter pop_adapter;
	private ImageButton pop_back_btn;
	/**
	 * Start time of the most recent GotGameIconTask; a running task whose own id no longer matches
	 * this value stops fetching.
	 */
	private long taskId=0;
	/**
	 * Page number passed to the topics URL, which asks for 10 items per page.
	 */
	private int page=1;
	LinearLayout footer;
	Button reload;
	private More more_me;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_pop_topics);
		more_me=More.instance;
		initView();
		// Runs after initView, so the footer, list view and adapter already exist when
		// onPostExecute touches them.
		new PopTopicsTask().execute("");
		UIUtils.initFlipper(this);
	}

	public void initView(){
		footer= (LinearLayout) LayoutInflater.from(PopTopics.this).inflate(R.layout.egame_progress_small,null);
		footer.setGravity(Gravity.CENTER);
		reload=(Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
		pop_back_btn = (ImageButton) findViewById(R.id.egame_pop_back_btn);
		pop_back_btn.setOnClickListener(this);
		_list = new ArrayList<ObjBean>();
		pop_adapter = new PopsAdapter(_list);
		topicListView = (ListView)findViewById(R.id.egame_pop_gridview);
		// The footer is added before setAdapter, since older ListView versions refuse a footer
		// once an adapter is set; passing false makes the footer unselectable.
		topicListView.addFooterView(footer,null,false);
		topicListView.setAdapter(pop_adapter);
	}
	@Override
	public void onClick(View v) {
		if(v == pop_back_btn){
			// popView returns an int; when it is 1, true is written under "more" in More's shared
			// preferences with a synchronous commit.
			int size = more_me.popView();
			if(size == 1){
				more_me.sharedPreferences.edit().putBoolean("more", true).commit();
			}
		}else if(v==reload){
			UIUtils.showloading(footer);
			new PopTopicsTask().execute("");
		}
		
	}

	/**
	 * Each row holds two topics taken from opposite ends of the list: row i shows item i on the
	 * left and item size-1-i on the right.
	 */
	class PopsAdapter extends BaseAdapter{
		private List<ObjBean> gameList;

		public PopsAdapter(List<ObjBean> list) {
			gameList = list;

		}

		@Override
		public int getCount() {
			// The row count is half the topic count rounded up, e.g. 5 topics give 3 rows and 4
			// topics give 2.
			if(gameList.size()%2 == 0){
				return gameList.size()/2;
			}else{
				return gameList.size()/2 + 1;
			}
		}

		@Override
		public Object getItem(int position) {
			return gameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {


			FrameLayout item = (FrameLayout) LayoutInflater.from(PopTopics.this)
					.inflate(R.layout.egame_pop_game_row, null);
			// Decides the row's divider: a row that matches any of the first three tests (row 0
			// among them) has its divider background cleared; other rows get the line drawable,
			// which the grey colour set right after then replaces.
			if(gameList.size() % 2 == 0 && gameList.size()/2 == position && position != gameList.size()/2-1){
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundDrawable(null);
			}else if(gameList.size() % 2 == 1 && gameList.size()/2 == position+1 && position != gameList.size()/2-1){
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundDrawable(null);
			}else if(position == 0){
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundDrawable(null);
			}else if(position == gameList.size()/2-1){
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundResource(R.drawable.egame_su25_line);
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundColor(Color.argb(0xC0, 0xC0, 0xC0, 0xC0));
			}else{
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundResource(R.drawable.egame_su25_line);
				((TextView) item.findViewById(R.id.egame_dixian)).setBackgroundColor(Color.argb(0xC0, 0xC0, 0xC0, 0xC0));
			}
			((TextView) item.findViewById(R.id.egame_fenge_gridview)).setBackgroundColor(Color.argb(0xC0, 0xC0, 0xC0, 0xC0));
			if(gameList.size() >= position *2){
				final ObjBean obj=gameList.get(position);
				// The icon is null until GotGameIconTask stores it; the notifyDataSetChanged it
				// triggers re-runs this method, so the row switches from the placeholder to the
				// real bitmap.
				if (obj.getObj("icon") != null) {					
					ImageView iv= ((ImageView) item.findViewById(R.id.egame_pop_topics_view));
					iv.setImageBitmap((Bitmap)obj.getObj("icon"));	
					iv.setOnClickListener(new OnClickListener() {						
						@Override
						public void onClick(View v) {
							IntentUtils.startIeDefault(obj.get("activeUrl"), PopTopics.this);	
						}
					});
				}else{	
					// Without an icon the default image is shown, and the "no image" label takes
					// the click instead of the image.
					Log.i("Yang", "图片获取异常");
					Bitmap  icon= BitmapFactory.decodeResource(getResources(), R.drawable.egame_game_default);
					((ImageView) item.findViewById(R.id.egame_pop_topics_view)).setImageBitmap(icon);
					TextView tv=((TextView) item.findViewById(R.id.egame_wai1));
					tv.setText("暂无图片");	
					tv.setOnClickListener(new OnClickListener() {						
						@Override
						public void onClick(View v) {
							IntentUtils.startIeDefault(obj.get("activeUrl"), PopTopics.this);	
						}
					});
				}
				((TextView) item.findViewById(R.id.egame_topics_name)).setText(obj.get("activeName"));
				// The right-hand cell is filled only while a distinct partner remains: with 5
				// topics, row 2 pairs with index 2 itself, so 3 < 3 fails and the right cell's
				// background is cleared instead.
				if(position != gameList.size()-position && position+1 < gameList.size()-position)
				{
					final ObjBean objs=gameList.get(gameList.size()-position-1);
					if (objs.getObj("icon") != null) {
						
						ImageView iv1= ((ImageView) item
								.findViewById(R.id.egame_pop_topics_view1));
						iv1.setImageBitmap((Bitmap)objs.getObj("icon"));
						iv1.setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View v) {
								IntentUtils.startIeDefault(objs.get("activeUrl"), PopTopics.this);	
							}
						});
					}else{		
						Log.i("pop", "图片获取异常");
						Bitmap icons= BitmapFactory.decodeResource(getResources(), R.drawable.egame_game_default);
						((ImageView) item.findViewById(R.id.egame_pop_topics_view1)).setImageBitmap(icons);
						((TextView) item.findViewById(R.id.egame_wai)).setText("暂无图片");	
						((TextView) item.findViewById(R.id.egame_wai)).setOnClickListener(new OnClickListener() {							
							@Override
							public void onClick(View v) {
								IntentUtils.startIeDefault(objs.get("activeUrl"), PopTopics.this);	
							}
						});
					}
					((TextView) item
							.findViewById(R.id.egame_topics_name1))
							.setText(objs.get("activeName"));
				}else{
					((TextView) item.findViewById(R.id.egame_wai)).setBackgroundDrawable(null);
				}
			}
			return item;
		}	
	}

	class GotGameIconTask extends AsyncTask<String,Integer,String>{
		@Override
		protected String doInBackground(String... params) {

			// Stamps this task as the newest one; a later execute overwrites taskId and makes this
			// loop end.
			long id = System.currentTimeMillis();
			taskId = id;

			List<ObjBean> cacheList = new ArrayList<ObjBean>();
			// Iterates over a copy because the UI thread may clear and refill `_list` while this
			// loop runs; the ObjBean objects themselves are shared, so the icons stored here reach
			// the adapter.
			cacheList.addAll(_list);

			Iterator<ObjBean> it = cacheList.iterator();
			// stop as soon as a newer icon task has started
			while(it.hasNext() && id == taskId){
				ObjBean topic = it.next();
				// Topics that already have a bitmap are skipped, so a re-run downloads only what
				// is still missing.
				if(topic.getObj("icon") == null){

					Bitmap icon;
					try {
						icon = HttpConnect.getHttpBitmap(topic.get("image"));
						topic.putObj("icon",icon);
						// Triggers onProgressUpdate on the UI thread, which redraws the list once
						// per icon downloaded.
						publishProgress(0);
					} catch (Exception e) {
						// A failed download leaves that topic's icon null, so its row keeps the
						// placeholder and the loop moves on to the next topic.
						continue;
					}
				}else{
					L.d("PIC", "NO USE");
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			pop_adapter.notifyDataSetChanged();
		}
	}
	class PopTopicsTask extends AsyncTask<String, Integer, List<ObjBean>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();					
		}	
		@Override
		protected  List<ObjBean>  doInBackground(String... params) {
			String url = ServiceUrls.getPopTopicsUrl(page,10);
			String[] listTag = new String[]{"ClientActivityBean"};		
			List<ObjBean> objBeanList = null;		
			try {
				// Any failure in the request or in the parsing leaves objBeanList null, which
				// onPostExecute treats as a network error.
				objBeanList = HttpConnect.getHttpData(url, 20000, listTag).getListBean().get(listTag[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return objBeanList;
		}
		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPreExecute();
			// A null result swaps the footer to its reload button, whose click runs this task
			// again.
			if(result == null){
				UIUtils.showReload(footer);
			}else if (result.size() == 0) {
				TextView show=(TextView) findViewById(R.id.egame_pop_topics_show);
				show.setVisibility(View.VISIBLE);
				show.setText("专题暂无内容，敬请期待！");  
				topicListView.removeFooterView(footer);
			}else{
				// The list is replaced rather than appended to, and the icon task is started only
				// after `_list` holds the new topics, because it copies the list when it begins.
				_list.clear();
				_list.addAll(result);
				new GotGameIconTask().execute("");
				pop_adapter.notifyDataSetChanged();
				topicListView.removeFooterView(footer);
			}
		}
		
	}

}

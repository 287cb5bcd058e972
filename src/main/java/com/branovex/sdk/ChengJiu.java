/*
 * Shows the current game's achievements in a list, then fills in their icons. onCreate builds the
 * list with a loading footer and starts GetChengJiuTask, which fetches the entries under the
 * "ClientUserAchieveInfo" tag for Const.GAMEID. On success the entries go into chengjiulist, the
 * footer is removed and BitmapTask starts. BitmapTask downloads each entry's picPath image and
 * stores it on that same ObjBean under "icon", refreshing the adapter after each one. If the fetch
 * fails, the footer shows a reload button that runs the fetch again.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChengJiu extends Activity implements OnClickListener{

	private Button backButton;
	/**
	 * Taken from CurrentGame.instance in onCreate, so CurrentGame must already exist. The back
	 * button uses its view stack and shared preferences.
	 */
	private CurrentGame currentGame;
	
	private ListView chengjiuListView;
	/**
	 * Shared by the adapter, GetChengJiuTask and BitmapTask, which adds an "icon" object to each
	 * entry in place.
	 */
	private List<ObjBean> chengjiulist;
	private ChengjiuAdapter chengjiuAdapter;
	
	//加载loading
	private LinearLayout footer;
	/**
	 * Lives inside the footer. It only shows once UIUtils.showReload has switched the footer to
	 * its failure state.
	 */
	private Button reload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_chengjiu);
		
		currentGame = CurrentGame.instance;
		init();
		handle();
		
		// Runs after init, so the footer, list and adapter already exist when onPostExecute
		// touches them.
		new GetChengJiuTask().execute();
		UIUtils.initFlipper(this);
	}
	
	private void init(){
		backButton = (Button) findViewById(R.id.egame_back);
		
		footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		footer.setGravity(Gravity.CENTER);
		reload = (Button) footer.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
		chengjiuListView = (ListView)findViewById(R.id.egame_chengjiulist);
		chengjiulist = new ArrayList<ObjBean>();
		chengjiuAdapter = new ChengjiuAdapter(chengjiulist);
		// The footer is added before setAdapter, which older ListView versions require. The false
		// argument makes the loading row unselectable.
		chengjiuListView.addFooterView(footer, null, false);
		chengjiuListView.setAdapter(chengjiuAdapter);
	}
	
	private void handle(){
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==backButton){
			// When DIRECTTARGET equals ACHIVE, back finishes Home.instance instead of popping the
			// CurrentGame view stack.
			if(Consistance.DIRECTTARGET==Consistance.ACHIVE){
				Home.instance.finish();
			}else{
				int size = currentGame.popView();
		    	// popView returns the remaining stack size. At 1 the "current" flag is set back to
		    	// true, matching what CurrentGame.dispatchKeyEvent does on the back key.
		    	if(size==1){
			    	currentGame.sharedPreferences.edit().putBoolean("current", true).commit();
		    	}
			}
			
		}else if(v==reload){
			UIUtils.showloading(footer);
			// The string argument is ignored by doInBackground; only the footer state and a fresh
			// task matter.
			new GetChengJiuTask().execute("");
		}
		
	}
	
	/**
	 * Holds the same list reference as chengjiulist, so entries added later appear after
	 * notifyDataSetChanged.
	 */
	class ChengjiuAdapter extends BaseAdapter{
		List<ObjBean> list;
		
		public ChengjiuAdapter(List<ObjBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ObjBean obj = list.get(position);
			LayoutInflater inflater = LayoutInflater.from(ChengJiu.this);
			LinearLayout view = (LinearLayout) inflater.inflate(
					R.layout.egame_chengjiu_listitem, null);
			ImageView icon = (ImageView) view.findViewById(R.id.egame_icon);
			TextView name = (TextView) view.findViewById(R.id.egame_name);
			name.setText(obj.get("achieveName"));
			TextView info = (TextView) view.findViewById(R.id.egame_info);
			
			// isAchieve "1" shows "已获得." with the full-colour icon. Any other value shows the
			// description, greys both texts and greyscales the icon. Until BitmapTask stores an
			// icon, the row has none.
			if(obj.get("isAchieve").equals("1")){
				info.setTextColor(0xff654611);
				info.setText("已获得.");
				
				if(obj.getObj("icon")!=null){
					icon.setBackgroundDrawable(new BitmapDrawable((Bitmap)obj.getObj("icon")));
				}
			}else{
				info.setText(obj.get("description"));
				info.setTextColor(0xff404040);
				name.setTextColor(0xff404040);
				if(obj.getObj("icon")!=null){
					icon.setBackgroundDrawable(new BitmapDrawable(ImageUtils.toGrayscale((Bitmap)obj.getObj("icon"))));
				}
			}
			return view;
		}		
	}
	
	class GetChengJiuTask extends AsyncTask<String, Integer, List<ObjBean>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected List<ObjBean> doInBackground(String... params) {
			
			String url = ServiceUrls.getUserAchieveUrl(Const.GAMEID);
			List<ObjBean> list = null;
			String[] listTag = { "ClientUserAchieveInfo" };
			try {
				// Waits up to 10000 for the response; the parsed map is keyed by list tag, so the
				// lookup uses listTag[0].
				Map<String, List<ObjBean>> map = HttpConnect.getHttpData(url, 10000, listTag).getListBean();
				list = map.get(listTag[0]);
			} catch (Exception e1) {
				// Any failure leaves list null, which onPostExecute turns into the reload button.
				// An empty list instead shows the "暂无成就" tip.
				e1.printStackTrace();
			}
			return list;
		}
		
		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPostExecute(result);
			if(result != null){
				if(result.size() == 0){
					UIUtils.showNoDataTip(footer, "暂无成就");
				}else{
					chengjiulist.addAll(result);
					chengjiuAdapter.notifyDataSetChanged();
					new BitmapTask().execute();
					// The footer is removed only when entries exist, so after an empty or failed
					// result it stays to hold the tip or reload button.
					chengjiuListView.removeFooterView(footer);
				}
			}else{
				UIUtils.showReload(footer);
			}
			
		}
	}
	
	public class BitmapTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			// Entries load one at a time in list order. A failed download is logged and skipped,
			// so that entry simply keeps no icon.
			for(ObjBean achievement : chengjiulist){
				try {
					Bitmap bitmap = HttpConnect.getHttpBitmap(achievement.get("picPath"));
					achievement.putObj("icon", bitmap);
					// Each call triggers onProgressUpdate on the UI thread, redrawing the list as
					// every icon arrives rather than once at the end.
					publishProgress(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			chengjiuAdapter.notifyDataSetChanged();
		}
	}
	
}

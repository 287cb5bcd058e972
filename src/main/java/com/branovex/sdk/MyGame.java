/*
 * Shows two tabs of the user's games: a list of installed non-system apps whose package names
 * appear in FileUtil.getInstalledList(), and a grid of favorite games fetched from the server as
 * XML. onCreate wires the views and starts MakedGameTask once, while onResume reruns
 * InstalledGameTask each time the screen returns, so the installed list follows installs and
 * uninstalls. A non-empty favorites result starts GotMakedIconTask, which downloads pictures for
 * entries still holding the shared default drawable and refreshes the grid after each one. Both
 * adapters read the list fields directly, and only the tasks' UI-thread callbacks change which
 * beans those lists hold.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.model.InstalledGameBean;
import com.branovex.sdk.model.MakedGameBean;
import com.branovex.sdk.utils.FileUtil;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的游戏Activity
 */
public class MyGame extends Activity implements OnClickListener{
	private Button backButton;
	private ListView installedListView;
	private GridView makedGridView;
	
	/**
	 * Used both to find launch intents for tapped rows and to enumerate installed packages in the
	 * background task.
	 */
	private PackageManager pm;
	
	private TextView installedButton;
	private TextView makedButton;
	
	private LinearLayout installedGameLayout;
	private LinearLayout makedGameLayout;
	/**
	 * Both are inflated from the same small progress layout; the installed one becomes the list
	 * footer, the favorites one is placed in the egame_load container beside the grid.
	 */
	private LinearLayout installedProgressbar,makedProgressbar;
	
	/**
	 * Passed to UIUtils.buttonStateChange so the two tab labels can be switched as a group.
	 */
	private List<View> tabButtons;
	
	private InstalledGameViewAdapter installedListAdapter;
	private MakeGridViewAdapter makedGridViewAdapter;
	
	/**
	 * Replaced wholesale by InstalledGameTask; the adapter reads it directly, so it must only be
	 * changed on the UI thread before notifyDataSetChanged.
	 */
	private List<InstalledGameBean> installedGameList = new ArrayList<InstalledGameBean>();
	/**
	 * Appended to by MakedGameTask on success and iterated via a copy by GotMakedIconTask.
	 */
	private List<MakedGameBean> makedGameList = new ArrayList<MakedGameBean>();
	ProgressBar installedBar;
	TextView installedText, installedError;
	ProgressBar makedBar;
	TextView makedText, makedError;
	/**
	 * Acts as a marker by identity: GotMakedIconTask compares each bean's icon to this instance
	 * with == to find pictures not yet downloaded, and its intrinsic size is the target size for
	 * resized downloads.
	 */
	Drawable defaultgamepic;
	Button installedRetry, makedRetry;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_game);
		// Loaded before init and the favorites task, since MakedGameTask puts this exact instance
		// into every new bean.
		defaultgamepic = getResources().getDrawable(R.drawable.egame_defaultgamepic);
		pm = getPackageManager();
		init();
		handle();
		// Favorites load once per creation; the installed list is not started here because
		// onResume also runs after the first onCreate.
		new MakedGameTask().execute();
		UIUtils.initFlipper(this);
	}
	
	/**
	 * May return null when the extra is absent; onClick compares with constant.equals, so null
	 * falls through to the default back branch.
	 */
	public String getTab(){
		return getIntent().getStringExtra("tab");
	}
	
	protected void onResume() {
		// Runs on every resume, so returning from a launched game or an uninstall rebuilds the
		// installed list.
		new InstalledGameTask().execute();
		super.onResume();
	}

	/**
	 * 初始化
	 */
	private void init(){
		backButton = (Button)this.findViewById(R.id.egame_back);
		tabButtons = new ArrayList<View>();
		installedButton = (TextView)this.findViewById(R.id.egame_installed_game_text);
		makedButton = (TextView)this.findViewById(R.id.egame_make_game_text);
		tabButtons.add(installedButton);
		tabButtons.add(makedButton);
		// The installed tab gets the initial selected state, and the returned listener is reused
		// for every later tab switch.
		preDrawListener = UIUtils.initButtonState(installedButton);
		installedProgressbar = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		makedProgressbar = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.egame_progress_small, null);
		
		installedGameLayout = (LinearLayout)this.findViewById(R.id.egame_installed_game_layout);
		installedListView = (ListView) this.findViewById(R.id.egame_installed_game_list);
		installedListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// The row index maps straight into installedGameList because the footer sits after
				// all items and was added as non-selectable; a package with no launch intent makes
				// the tap do nothing.
				Intent localIntent = pm.getLaunchIntentForPackage(installedGameList.get(index).
						 packname);
				if (localIntent != null) {
					startActivity(localIntent);
				}
			}

		});
		// Added before setAdapter, which older platform versions require for list footers.
		installedListView.addFooterView(installedProgressbar, null, false);
		installedListAdapter = new InstalledGameViewAdapter();
		installedListView.setAdapter(installedListAdapter);
		
		makedGameLayout = (LinearLayout)this.findViewById(R.id.egame_make_game_layout);
		makedGridView = (GridView)this.findViewById(R.id.egame_make_game_gridview);
		makedGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
				Intent intent = new Intent(MyGame.this, GameDetail.class);
				intent.putExtra("tab", "me");
				// The detail screen gets the game's name and id through a serializable map and is
				// pushed onto MyInfo's view stack under "me" instead of being started directly.
				MakedGameBean mgb = makedGameList.get(index);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", mgb.name);
				map.put("id", mgb.id);
				intent.putExtra("map", (Serializable)map);
				MyInfo.instance.addView(intent,"me");
			}

		});
		makedGridViewAdapter = new MakeGridViewAdapter();
		makedGridView.setAdapter(makedGridViewAdapter);
		// Stays hidden until MakedGameTask delivers a non-empty list.
		makedGridView.setVisibility(View.GONE);
		
		installedBar = (ProgressBar)installedProgressbar.findViewById(R.id.egame_progress_small);
		installedText = ((TextView)installedProgressbar.findViewById(R.id.egame_loadingtext));
		installedError = ((TextView)installedProgressbar.findViewById(R.id.egame_reloadtext));
		installedRetry = ((Button)installedProgressbar.findViewById(R.id.egame_reload));
		makedBar = (ProgressBar)makedProgressbar.findViewById(R.id.egame_progress_small);
		makedText = ((TextView)makedProgressbar.findViewById(R.id.egame_loadingtext));
		makedError = ((TextView)makedProgressbar.findViewById(R.id.egame_reloadtext));
		makedRetry = ((Button)makedProgressbar.findViewById(R.id.egame_reload));
		((Button)makedProgressbar.findViewById(R.id.egame_reload)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Puts the row back into its loading state before reissuing the fetch, undoing the
				// error layout set by MakedGameTask.onPostExecute.
				makedRetry.setVisibility(View.GONE);
				makedError.setVisibility(View.GONE);
				makedText.setVisibility(View.VISIBLE);
				makedBar.setVisibility(View.VISIBLE);
				new MakedGameTask().execute();
			}
		});
		LinearLayout loadLayout = (LinearLayout)findViewById(R.id.egame_load);
		// The favorites status row is a sibling of the grid, so the tasks toggle visibility
		// between the two.
		loadLayout.addView(makedProgressbar);
	}

	/**
	 * 句柄设置
	 */
	private void handle(){
		backButton.setOnClickListener(this);
		installedButton.setOnClickListener(this);
		makedButton.setOnClickListener(this);
	}
	
	
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v){
		// Back behaviour depends on the "tab" extra: "current" pops CurrentGame's stack, "info"
		// and "newadd" pop MyInfo's, and anything else pops MyInfo's and, when that pop returns 1,
		// stores "me" = true in MyInfo's shared preferences.
		if(v == backButton){
			if("info".equals(getTab())){
				MyInfo.instance.popView();
			}else if("current".equals(getTab())){
				CurrentGame.instance.popView();
			}else if("newadd".equals(getTab())){
				MyInfo.instance.popView();
			}else{
				int size = MyInfo.instance.popView();
				if(size == 1){
					MyInfo.instance.sharedPreferences.edit().putBoolean("me", true).commit();
				}
			}
		}else if(v == installedButton){
			// Only the visible layout is swapped; notifyDataSetChanged makes the shown list redraw
			// from its current data.
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			installedGameLayout.setVisibility(View.VISIBLE);
			makedGameLayout.setVisibility(View.GONE);
			installedListAdapter.notifyDataSetChanged();
		}else if (v == makedButton) {
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			installedGameLayout.setVisibility(View.GONE);
			makedGameLayout.setVisibility(View.VISIBLE);
			makedGridViewAdapter.notifyDataSetChanged();
		}
	}
	
	private OnPreDrawListener preDrawListener;
	
	/**
	 * 我安装的游戏列表适配器
	 */
	class InstalledGameViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return installedGameList.size();
		}

		@Override
		public Object getItem(int position) {
			return installedGameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int index, View view, ViewGroup viewGroup) {
			// A null entry returns the recycled view unchanged; otherwise a new row is inflated
			// every time and the recycled view is not reused.
			InstalledGameBean installedGame = installedGameList.get(index);
			if (installedGame == null) {
				return view;
			}
			// Passing the parent with false applies its layout params without attaching the row.
			LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
					R.layout.egame_my_game_installed_list_item, viewGroup,
					false);
			((TextView) layout
					.findViewById(R.id.egame_installed_game_name))
					.setText(installedGame.name);
			((TextView) layout
					.findViewById(R.id.egame_installed_game_score))
					.setText(installedGame.score);
			// Any drawable (adaptive icons too) is drawn into a bitmap, its corners rounded with a radius of 10.
			BitmapDrawable bmpDrable = new BitmapDrawable(ImageUtils.
					getRoundedCornerDrawable(installedGame.icon, 10f));
			((LinearLayout) layout
					.findViewById(R.id.egame_installed_game_icon))
					.setBackgroundDrawable(bmpDrable);
			return layout;
		}

	}

	class MakeGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return makedGameList.size();
		}

		@Override
		public Object getItem(int index) {
			return makedGameList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup viewGroup) {
			MakedGameBean mgb = makedGameList.get(index);
			if (mgb == null) {
				return view;
			}
			LinearLayout layout = (LinearLayout) LayoutInflater.from(MyGame.this)
					.inflate(R.layout.egame_my_game_make_gridview_item, null);
			LinearLayout pic = ((LinearLayout) layout
					.findViewById(R.id.egame_make_game_pic));
			// The cast holds while every icon is either defaultgamepic, a bitmap resource
			// drawable, or a BitmapDrawable built by GotMakedIconTask.
			BitmapDrawable bd = (BitmapDrawable) mgb.icon;
			BitmapDrawable bmpDrable = new BitmapDrawable(ImageUtils
					.getRoundedCornerBitmap(bd.getBitmap(), 10f));
			pic.setBackgroundDrawable(bmpDrable);
			((TextView) layout
					.findViewById(R.id.egame_make_game_name))
					.setText(mgb.name);
			return layout;
		}

	}
	
	
	/**
	 * Start time of the most recent GotMakedIconTask; e.g. task A stamps 1000, task B later stamps
	 * 1005, and A sees 1005 != 1000 and breaks before its next bean.
	 */
	long taskId = 0l;
	public class GotMakedIconTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			long id = System.currentTimeMillis();
			taskId = id;
			List<MakedGameBean> cacheList = new ArrayList<MakedGameBean>();
			// Iterates over a copy so appends made on the UI thread do not disturb the loop; the
			// beans themselves are shared, so icon changes reach the adapter.
			cacheList.addAll(makedGameList);
			for(MakedGameBean mgb : cacheList){
				// a newer icon task has started, stop this one
				if(id != taskId){
					break;
				}
				// Only beans still holding the default are fetched; a failed download is logged
				// and leaves the default in place, so a later task retries that bean.
				if(mgb.icon == defaultgamepic){
					try {
						// The picture file name is appended directly to picPath.
						Bitmap tmpBmp = HttpConnect.getHttpBitmap(mgb.picPath + "pic1.jpg");
						// Resized to the placeholder's intrinsic size so downloaded pictures
						// occupy the same space as the default.
						mgb.icon = new BitmapDrawable(ImageUtils.
											resizeImage(tmpBmp, defaultgamepic.getIntrinsicWidth(),
																	defaultgamepic.getIntrinsicHeight()));
						// One progress call per downloaded icon makes onProgressUpdate refresh the
						// grid on the UI thread as each picture arrives.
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
		protected void onProgressUpdate(Integer... progress) {
			makedGridViewAdapter.notifyDataSetChanged();
		}
		
	}
	class InstalledGameTask extends AsyncTask<String, Integer, List<InstalledGameBean>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<InstalledGameBean> doInBackground(String... params) {
			List<InstalledGameBean> tmpList = new ArrayList<InstalledGameBean>();
			List<String> flist = FileUtil.getInstalledList();
			// An empty name list skips the package query entirely and yields an empty result.
			if(flist.size()!=0){
				List<PackageInfo> lst = pm.getInstalledPackages(0);
				for(int i=0;i<lst.size();i++)
				{
					PackageInfo pinfo = lst.get(i); 
					// Masking FLAG_SYSTEM keeps only non-system packages; of those, only ones
					// named in flist become beans, with the score text built from
					// egame_hight_score plus versionName.
					if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) 
					{ 
			    		String appName = pinfo.applicationInfo.loadLabel(getPackageManager()).toString();
			    		String pckage_name = pinfo.packageName; 
						String version = pinfo.versionName;
			    		Drawable icon = pinfo.applicationInfo.loadIcon(getPackageManager());
			    		if(flist.contains(pckage_name))
			    		{
							tmpList.add(new InstalledGameBean("", appName, pckage_name, getResources().getString(R.string.egame_hight_score) + version, icon));		
						}
			    	}
				}
			}
			return tmpList;
		}

		@Override
		protected void onPostExecute(List<InstalledGameBean> result) {
			// An empty result empties any previously shown list (its games were uninstalled); the
			// footer is removed in that case rather than showing the empty-state tip.
			if(result.size()==0){
				// The empty-state tip is shown only when nothing was listed before; its image
				// opens the charts screen under the "more" tab.
				if(installedGameList.size()==0){
					installedRetry.setVisibility(View.GONE);
					installedError.setVisibility(View.GONE);
					installedText.setVisibility(View.VISIBLE);
					UIUtils.showNoDataTip(installedProgressbar, "您还没有安装的游戏哦！", R.drawable.egame_find_game_selector);
					((ImageView)installedProgressbar.findViewById(R.id.egame_alertInfo)).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyGame.this, NewAdded.class);
							intent.putExtra("which_str", "charts");
							intent.putExtra("tab", "mygame");
							Home.instance.switchTab("more", intent);
						}
					});
					installedBar.setVisibility(View.GONE);
				}else{
					installedGameList.clear();
					if(installedListView.getFooterViewsCount()>0){
						installedListView.removeFooterView(installedProgressbar);
					}
				}
			}else{
				// A non-empty result replaces the list; the footer check lets repeated resumes
				// skip removing a footer already gone.
				installedGameList.clear();
				installedGameList.addAll(result);
				if(installedListView.getFooterViewsCount()>0){
					installedListView.removeFooterView(installedProgressbar);
				}
			}
			installedListAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
		
	}
	
	class MakedGameTask extends AsyncTask<String, Integer, List<MakedGameBean>>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<MakedGameBean> doInBackground(String... params) {
			// Requests the first page of up to 100 favorites starting at index 0.
			String url = Const.SERVER + "/sns-client/game/userfav?STARTINDEX=0&PAGESIZE=100";
			String[] listTag = new String[]{"ClientGameFavoriteBean"};
			XmlBean xmlBean;
			try {
				// 20000 is passed as the timeout, and listTag tells the parser which repeated
				// element to collect into the list map.
				xmlBean = HttpConnect.getHttpData(url, 20000, listTag);
				if(xmlBean != null){
					List<MakedGameBean> tmpList = new ArrayList<MakedGameBean>();
					List<ObjBean> objBeanList = xmlBean.getListBean().get("ClientGameFavoriteBean");
					L.d("JK", "LIST:" + objBeanList.size());
					for (ObjBean bean : objBeanList) {
						L.d("JK", "picPath" + bean.get("picPath"));
						tmpList.add(new MakedGameBean(bean.get("gameId"), bean.get("gameName"), bean.get("picPath"), defaultgamepic));
					}
					return tmpList;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null means the request threw or returned nothing, which onPostExecute shows as the
			// error state with retry.
			return null;
		}

		@Override
		protected void onPostExecute(List<MakedGameBean> result) {
			// Three outcomes: null shows error and retry, an empty list shows the no-favorites
			// tip, and a non-empty list shows the grid.
			if(result == null){
				makedBar.setVisibility(View.GONE);
				makedText.setVisibility(View.GONE);
				makedError.setVisibility(View.VISIBLE);
				makedRetry.setVisibility(View.VISIBLE);
				makedGridView.setVisibility(View.GONE);
				makedProgressbar.setVisibility(View.VISIBLE);
			}else if(result.size() == 0){
				if(makedGameList.size()==0){
					makedRetry.setVisibility(View.GONE);
					makedError.setVisibility(View.GONE);
					makedText.setVisibility(View.VISIBLE);
					UIUtils.showNoDataTip(makedProgressbar, "您还没有收藏的游戏哦！", R.drawable.egame_find_game_selector);
					((ImageView)makedProgressbar.findViewById(R.id.egame_alertInfo)).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyGame.this, NewAdded.class);
							intent.putExtra("which_str", "charts");
							intent.putExtra("tab", "mygame");
							Home.instance.switchTab("more", intent);
						}
					});
					makedBar.setVisibility(View.GONE);
				}
				makedGridView.setVisibility(View.GONE);
				makedProgressbar.setVisibility(View.VISIBLE);
			}else{
				// Results are appended to makedGameList, not swapped in, before the grid is
				// refreshed and shown.
				makedGameList.addAll(result);
				makedGridViewAdapter.notifyDataSetChanged();
				makedGridView.setVisibility(View.VISIBLE);
				makedProgressbar.setVisibility(View.GONE);
				// Starting a new icon task stamps a newer taskId, which stops any icon task still
				// looping.
				new GotMakedIconTask().execute("");
			}
			super.onPostExecute(result);
		}
		
	}
	
}

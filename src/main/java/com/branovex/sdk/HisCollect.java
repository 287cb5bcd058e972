/*
 * Shows another user's favourite games in a grid. onCreate reads the target user id, adds a
 * loading view and starts HisCollectLoadTask, which fetches up to 100 favourites and gives each
 * row the shared placeholder icon Home.icon. On success the rows are appended to
 * friendCollectList, the loading view is removed and BitmapTask downloads pictures for rows still
 * holding the placeholder, refreshing the grid after each one. Tapping a cell opens the game
 * detail through FriendInfo; back pops either CurrentGame's or FriendInfo's stack depending on the
 * "tab" extra.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HisCollect extends Activity implements View.OnClickListener{

    private final String TAG = "HisCollect";

    GridView friendGridView;
    LinearLayout load;
    /**
     * userId, from the "id" extra, selects whose favourites are loaded.
     */
    String name,userId;
    Button back;
    TextView contentName;
    FriendAdapter friendAdapter;
    /**
     * Rows hold "name", "id", "icon" (a Bitmap) and "picPath"; shared by the adapter and
     * BitmapTask.
     */
    List<Map<String, Object>> friendCollectList = new ArrayList<Map<String, Object>>();
    /**
     * Rows are checked against this reference by identity to tell which icons still need
     * downloading.
     */
    Bitmap defaultIcon;
    LinearLayout loadLayout;
    Button reload;
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_his_g_f_c_h);
        
        /*获取上一界面传过来的值*/
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        userId = intent.getStringExtra("id");
        
        back = (Button)findViewById(R.id.egame_back);
        contentName = (TextView)findViewById(R.id.egame_textview_addition);
        contentName.setText("Ta的收藏");
        friendGridView = (GridView)findViewById(R.id.egame_friend_gridview);
        load = (LinearLayout)findViewById(R.id.egame_load);
        /*加载等待*/
        loadLayout = (LinearLayout) LayoutInflater.from(HisCollect.this).inflate(R.layout.egame_progress_small, null);
        reload = (Button)loadLayout.findViewById(R.id.egame_reload);
		// The loading view stays in this container until a successful load removes it; otherwise
		// it switches to reload or a no-data tip.
		load.addView(loadLayout);
		/*适配器*/
		friendAdapter = new FriendAdapter();
		friendGridView.setAdapter(friendAdapter);
		
		back.setOnClickListener(this);
		reload.setOnClickListener(this);
        /*默认图片*/
        defaultIcon = Home.icon;
        
		new HisCollectLoadTask().execute("");
        UIUtils.initFlipper(this);
		
    }
    
    /**
     * 加载他人收藏的信息
     */
    public class HisCollectLoadTask extends AsyncTask<String, Integer, String> {
        private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
        /**
         * Set when the fetch or parsing fails; onPostExecute then shows the reload control.
         */
        boolean isException;
        @Override
        protected String doInBackground(String... params) {
            	// userId is appended without encoding. Only the first 100 favourites are requested.
            	String url = Const.SERVER + "/sns-client/game/userfav?TARGETID=" +userId+"&STARTINDEX=0&PAGESIZE=100";
                try {
					XmlBean xmlBean = HttpConnect.getHttpData(url,
					        15000,
					        new String[] { "ClientGameFavoriteBean" });
					List<ObjBean> beans = xmlBean
					        .getListBean().get("ClientGameFavoriteBean");
					for(ObjBean objBean : beans){
					    Map<String, Object> map = new HashMap<String, Object>();
					    map.put("name", objBean.get("gameName"));
					    map.put("id", objBean.get("gameId"));
					    // The placeholder marks the row for BitmapTask to download.
					    map.put("icon", defaultIcon);	    
					    map.put("picPath", objBean.get("picPath"));
					    list.add(map);
					}
				} catch (Exception e) {
					isException = true;e.printStackTrace();
				}
            // The result travels in the list field, not the return value.
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(isException){
            	UIUtils.showReload(loadLayout);
            }
            else if(list.size()<1){
            	UIUtils.showNoDataTip(loadLayout, "Ta还没有收藏过任何游戏。");
            }else{
                friendCollectList.addAll(list);
                friendAdapter.notifyDataSetChanged();//更新ui
                load.removeAllViews();
                // Started only after the rows are in friendCollectList, since BitmapTask copies
                // that list when it begins.
                new BitmapTask().execute("");
            }
        }
    }    

    
    //下载图片
    public class BitmapTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // a newer task changes taskId and stops this one
            long id = System.currentTimeMillis();
            // Two tasks started in the same millisecond get the same stamp, and both keep running.
            taskId = id;
            List<Map<String, Object>> cacheList = new ArrayList<Map<String, Object>>(); 
            // The copy holds the same map objects, so icons set below show in the grid after the
            // next refresh.
            cacheList.addAll(friendCollectList);
            Iterator<Map<String, Object>> iterator = cacheList.iterator();
            while (iterator.hasNext()) {
                if (id != taskId) {
                    break;
                }
                Map<String, Object> map = iterator.next();
                try{
                    // Rows whose download gave null get the placeholder back, so a later
                    // BitmapTask tries them again.
                    if (map.get("icon") == defaultIcon) {
                        System.out.println("download bitmap");
                        // The picture URL is picPath with "pic1.jpg" appended, e.g. "a/b/" becomes
                        // "a/b/pic1.jpg".
                        Bitmap icon = HttpConnect.getHttpBitmap((String)map.get("picPath")+"pic1.jpg");
                        if(icon==null){
                            icon = defaultIcon;
                        }
                        map.put("icon", icon);
                        // Each downloaded icon triggers one grid refresh on the UI thread through
                        // onProgressUpdate.
                        publishProgress(0);
                    }
                }catch (Exception e) {
                    Log.e(TAG, "exception",e);
                }
            }
            return null ;
        }

       protected void onProgressUpdate(Integer... progress){
               friendAdapter.notifyDataSetChanged();
       }
    }    
    /**
     * Stamp of the newest BitmapTask, written from background threads.
     */
    long taskId;
    /**
     * GridView适配器
     *
     */
    public class FriendAdapter extends BaseAdapter{

        @Override
        public int getCount() {
        	return friendCollectList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout gridview = (LinearLayout) LayoutInflater.from(HisCollect.this).inflate(R.layout.egame_friend_info_gridview,null);
            LinearLayout pic = (LinearLayout)gridview.findViewById(R.id.egame_pic);
            TextView text = (TextView)gridview.findViewById(R.id.egame_text);
            // The cell background is the row's bitmap, placeholder or downloaded.
            BitmapDrawable bd = new BitmapDrawable((Bitmap)friendCollectList.get(position).get("icon"));
            pic.setBackgroundDrawable(bd);
            text.setText((String)friendCollectList.get(position).get("name"));
            
            gridview.setOnClickListener(new View.OnClickListener(){

            	public void onClick(View v) {
            	    Intent intent = new Intent(HisCollect.this,GameDetail.class);
            	    intent.putExtra("map", (Serializable)friendCollectList.get(position));
            	    intent.putExtra("tab", "friend");
            	    // The detail is pushed onto FriendInfo's view stack under the "friend" tab.
            	    FriendInfo.instance.addView(intent, "friend");
            	    
            	}
                
            });            
            
            return gridview;
        }
        
    }

	@Override
	public void onClick(View v) {
		if(v==back){
	        // getTab returns "" when no tab was passed, so anything other than "current" pops
	        // FriendInfo.
	        if(getTab().equals("current")){
	            Log.i("CCC","ppppp");
	            CurrentGame.instance.popView();
	        }else{
	            FriendInfo.instance.popView();
	        }
		}else if(v==reload){
			// Reload puts the loading view back and repeats the fetch.
			UIUtils.showloading(loadLayout);
			new HisCollectLoadTask().execute("");
		}
	}
	
    /**
     * Returns the "tab" extra, or "" when the intent or extra is absent, never null.
     */
    public String getTab(){
        Intent intent = getIntent();
        if (null != intent) {
            String tabs = intent.getStringExtra("tab");
            if (null != tabs){
                return tabs;
            }
        }
        return "";
    }

}

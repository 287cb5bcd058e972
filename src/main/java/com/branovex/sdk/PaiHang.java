/*
 * Shows a game's leaderboard in two tabs: all players (usertype 1) and friends (usertype 2). Each
 * tab has its own ListView with a "my rank" header, a divider line header and a footer that shows
 * progress, retry or a share prompt. AllPaiHangTask fetches one page of 10 rows for the current
 * tab, board and page. It updates the header from the top-level result, then appends the rows and
 * starts GotGameIconTask to fill in avatars. The fields usertype, boardtype, page and loadover are
 * shared by the spinner, scroll, click and task code. Tab clicks reset them and post message 1 to
 * mHandler, which clears both lists and refetches after one second.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;
import com.branovex.sdk.ui.ProgressLinearLayout;
import com.branovex.sdk.utils.InterceptString;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaiHang extends Activity implements View.OnClickListener {



	//排行榜类型
	private int boardtype=4;
	/**
	 * 1 selects the all-players list, adapter, footer and XML tag; 2 selects the friends ones.
	 */
	private int usertype=1;

	/**
	 * Start time of the newest GotGameIconTask. An older task sees a different value and stops.
	 */
	private long taskId=0;

	private CurrentGame currentGame;
	//标题栏信息
	private TextView spinner;
	private PaiHangAdapter allAdapter,friendAdapter;

	private ImageView backButton;
	private TextView allButton;
	private TextView friendButton;


	//头部的选项
	private TextView show_text;
	private LinearLayout lineView=null;

	//头部空间（我的排名信息）
	private Button allReload;
	private LinearLayout myheadView=null;
	private ImageView myIcon,allShare,friendShare;
	private TextView myName,myScore,myPaimingscore,allPrompt,friendPrompt;
	/**
	 * Read only when the header is built. Later header text comes from
	 * AllPaiHangTask.onProgressUpdate.
	 */
	private String score="";
	private String  rank="";
	private String  username="";
	//排行榜主页面
	private ListView allListView=null;
	/**
	 * One-based page of 10 rows, shared by both tabs and reset to 1 on every tab or board change.
	 */
	private int page=1;
	private List<Map<String,Object>> alllist=null;
	ProgressLinearLayout allFooter=null;
	
	//好友排名的视图
	private ListView friendListView=null;
	private List<Map<String,Object>> friendlist=null;
	ProgressLinearLayout friendFooter=null;
	private Button friendReload;
	

	private List<View> tabButtons;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	/**
	 * Stops a click on the already-selected tab from reloading. Both flags start false, so the
	 * first click on either tab still reloads.
	 */
	private boolean allTab=false;
	
	private boolean friendTab=false;
	/**
	 * Set once the server returns fewer than 10 rows; scroll paging stops while it is true.
	 */
	private boolean loadover=false;
	//Spiner显示
	private SpinnerControl paisc;
	/**
	 * Message 1 clears both lists and fetches page 1 for the current usertype and boardtype.
	 */
	private Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_paihang);
		
		this.initView();
		
		// tabButtons must already exist, since initView creates it; allButton starts as the selected tab.
		preDrawListener =UIUtils.initButtonState(allButton);
		tabButtons.add(allButton);
		tabButtons.add(friendButton);
		// First load: usertype 1, boardtype 4, page 1. The string argument is ignored by the task.
		new AllPaiHangTask().execute("");
		UIUtils.initFlipper(this);
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what){
				case 1:
					// Runs on the main thread one second after a tab click, so it also drops any
					// rows that arrived during that delay.
					if(alllist.size()>0||friendlist.size()>0){
						alllist.clear();
						friendlist.clear();
					}
					allAdapter.notifyDataSetChanged();
					friendAdapter.notifyDataSetChanged();
					new AllPaiHangTask().execute("");
					break;
				}
			}
			
		};	
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		// Used by the back button to pop the game's view stack.
		currentGame=CurrentGame.instance;
		try{
			username=Const.USERNAME;
		}catch (Exception e) {}
		tabButtons=new ArrayList<View>();
		backButton = (ImageView) findViewById(R.id.egame_back);
		backButton.setOnClickListener(this);
		
		lineView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_line, null);
		show_text=(TextView) lineView.findViewById(R.id.egame_playrenshu);
		
		
		// Must run before the list setup below, which adds myheadView as a header.
		this.initHeadView();
		this.initSpinner();
		
		allButton = (TextView) findViewById(R.id.egame_paihang_all);
		allButton.setOnClickListener(this);
		alllist = new ArrayList<Map<String,Object>>();
		allListView = (ListView) findViewById(R.id.egame_all_list);
		allFooter=(ProgressLinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_smalls, null);
		allFooter.initView();
		// The five flags toggle footer parts. This pattern is the loading state, (GONE, GONE,
		// VISIBLE, VISIBLE, GONE) the error state, and (GONE, GONE, VISIBLE, GONE, VISIBLE) the
		// empty-board state.
		allFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		
		allPrompt=(TextView) allFooter.findViewById(R.id.egame_reloadtexts);
		allShare = (ImageView) allFooter.findViewById(R.id.egame_alertInfo);
		 allReload = (Button)allFooter.findViewById(R.id.egame_reloads);
		allReload.setOnClickListener(this);
		allAdapter=new PaiHangAdapter(alllist);
		// Two headers come before the rows: myheadView at position 0 and lineView at 1. Data row i
		// is therefore list position i + 2, which is why the click handlers subtract 2.
		allListView.addHeaderView(myheadView);
		allListView.addFooterView(allFooter, null, false);
		allListView.addHeaderView(lineView, null,false);
		allListView.setAdapter(allAdapter);
		initAllListView();
		
		friendButton = (TextView) findViewById(R.id.egame_paihang_friend);
		friendButton.setOnClickListener(this);
		friendlist = new ArrayList<Map<String,Object>>();
		friendListView=(ListView) findViewById(R.id.egame_friend_list);
		friendAdapter = new PaiHangAdapter(friendlist);
		initFriendListView();
		friendFooter=(ProgressLinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_progress_smalls, null);
		friendFooter.initView();
		friendFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
		
		friendShare = (ImageView) friendFooter.findViewById(R.id.egame_alertInfo);
	     friendPrompt=(TextView) friendFooter.findViewById(R.id.egame_reloadtexts);
		 friendReload=(Button) friendFooter.findViewById(R.id.egame_reloads);
		 friendReload.setOnClickListener(this);
		friendListView.addHeaderView(myheadView);
		friendListView.addHeaderView(lineView,null,false);
		friendListView.addFooterView(friendFooter, null, false);
		friendListView.setAdapter(friendAdapter);
		
		
	}
	/**
	 * Returns the "tab" extra of the launching intent, or null when none was passed.
	 */
	public String getTab(){
		return getIntent().getStringExtra("tab");
	}
	/**
	 * 初始化Spinner界面，以及逻辑
	 */
	public void initSpinner() {
		spinner=(TextView) findViewById(R.id.egame_spinner);
		String[] strings=getResources().getStringArray(R.array.egame_sort_paihang);
		paisc=new SpinnerControl(strings, spinner, this, "paihang");
		paisc.setSpinnerDelListten(new SpinnerDelListen() {
			@Override
			public void spinnerDel(String spinnerName, int position) {
				boardtype=4-position;
				// Only the visible tab is reset. The footer is removed and added again so it comes
				// back after an earlier end-of-data removal.
				if(usertype==1){
					alllist.clear();
					allAdapter.notifyDataSetChanged();
					allListView.removeFooterView(allFooter);
					allFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
					allListView.addFooterView(allFooter, null, false);
					page=1;
					loadover=false;
				}else if(usertype==2){
					friendlist.clear();
					friendAdapter.notifyDataSetChanged();
					friendListView.removeFooterView(friendFooter);
					friendFooter.setVisibility(View.VISIBLE, View.VISIBLE,View.GONE, View.GONE, View.GONE);
					friendListView.addFooterView(friendFooter,null,false);
					page=1;
					loadover=false;
				}
				new AllPaiHangTask().execute("");
			}
		});
	}
	

	
	/**
	 * 初始化朋友列表视图
	 */
	private void initFriendListView() {
		friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// Ignores scrolling until the first page has delivered rows.
				if(page==1&&friendlist.size()<=0){
					return;
				}
				L.d("JK",view.getLastVisiblePosition()+"|"+view.getCount());
				L.d("JK",loadover+"");
				// getCount includes both headers and the footer. Example: page 1 with 10 rows
				// gives 13 ≥ 10, so reaching the footer loads page 2. With 5 rows the footer is
				// already gone and loadover is set.
				if((view.getLastVisiblePosition()==view.getCount()-1&&!loadover)&&view.getCount()>=page*10){
					L.d("JK",page+"");
					page+=1;
					new AllPaiHangTask().execute("");
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {}
		});
		
		friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					// Tapping your own row opens the "me" tab. Any other row opens FriendDetail in
					// the friend tab with that row's name and id.
					if(Integer.parseInt(friendlist.get(pos-2).get("id").toString())!=Integer.parseInt(Const.USERID)){
				Intent intent=new Intent(PaiHang.this,FriendDetail.class);
				try {
					Map<String,Object> row=friendlist.get(pos-2);
					Map<String,Object> extra=new HashMap<String, Object>();
					extra.put("name", row.get("name"));
					extra.put("id", row.get("id"));
					// The cast picks the putExtra overload for Serializable; HashMap implements
					// it.
					intent.putExtra("map",(Serializable) extra);
					intent.putExtra("tab", "paihang");
					Home.instance.switchTab("friend",intent);
				} catch (IndexOutOfBoundsException e) {
					Toast.makeText(PaiHang.this, "列表越界异常",Toast.LENGTH_SHORT);
				}
					}else{
						Home.instance.switchTab("me",MyInfoHome.class);
					}
			}
		});
	}
	/**
	 * 初始化排行榜所用的ListView
	 */
	private void initAllListView() {
		allListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					// Same position rule as the friend list: pos - 2 skips the two headers.
					if(Integer.parseInt(alllist.get(pos-2).get("id").toString())==Integer.parseInt(Const.USERID)){
						Intent intent=new Intent(PaiHang.this,MyInfoHome.class);
						Home.instance.switchTab("me",intent);
					}else{
				Intent intent=new Intent(PaiHang.this,FriendDetail.class);
				try {
					Map<String,Object> row=alllist.get(pos-2);
					Map<String,Object> extra=new HashMap<String, Object>();
					extra.put("name", row.get("name"));
					extra.put("id", row.get("id"));
					intent.putExtra("map",(Serializable) extra);
					intent.putExtra("tab", "paihang");
					Home.instance.switchTab("friend",intent);
				} catch (IndexOutOfBoundsException e) {
					Toast.makeText(PaiHang.this, "列表越界异常",Toast.LENGTH_SHORT);
				  }
			}
			}
		});
		allListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(page==1&&alllist.size()<=0){
					return;
				}
				if((view.getLastVisiblePosition()==view.getCount()-1&&!loadover)&&view.getCount()>=page*10){
					page+=1;
					// The URL argument is not used; the task builds the URL from usertype,
					// boardtype and page as they are when it is made.
					new AllPaiHangTask().execute(ServiceUrls.getGameRankUrl(Const.GAMEID, usertype, boardtype, page, 10));
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {}
		});
	}

	/**
	 * 排行榜首页我的排行
	 */
	public void initHeadView() {
		
		myheadView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.egame_paihangheaditem, null);
		myheadView.setBackgroundColor(Color.TRANSPARENT);
		myheadView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(PaiHang.this, "HI", Toast.LENGTH_SHORT);
			}
		});
		myIcon = (ImageView) myheadView.findViewById(R.id.egame_icon);
		myName = (TextView) myheadView.findViewById(R.id.egame_name);
		myScore = (TextView) myheadView.findViewById(R.id.egame_score);
		myPaimingscore = (TextView) myheadView.findViewById(R.id.egame_paimingscore);
		//设置文本内容myName;
		if(InterceptString.chineseNums(username)>=8)
		{
			myName.setText(InterceptString.newSubString(username,16)+"...");
		}
		else{
			myName.setText("我");
		}
		// Fetches the user's own avatar off the main thread.
		new BitmapTask().execute();
		//设置文本内容myScore
		myScore.setText("最近成绩："+score);
		myPaimingscore.setText(rank);
	}

	@Override
	public void  onClick(View v) {
		if(v==backButton){
			  // When the ranking screen was the direct target, back closes Home. Otherwise it pops
			  // one view, and the "current" flag goes back to true once the stack size is 1.
			  if(Consistance.DIRECTTARGET == Consistance.RANK){
				  Home.instance.finish();
			  }
			  else
			  {
				  boolean isTop=currentGame.sharedPreferences.getBoolean("current", true);
				  if(!isTop){
					  int size=currentGame.popView();
					  
					  if (size==1) {
							currentGame.sharedPreferences.edit().putBoolean("current", true).commit();
						}
				  }
				  
			  }
		}else if(v==allButton){
			if(!allTab){
				allTab=true;
				friendTab=false;
				alllist.clear();
				friendlist.clear();
				allListView.setVisibility(View.VISIBLE);
				friendListView.setVisibility(View.GONE);
				paisc.reInit();
				usertype=1;
				boardtype=4;
				page=1;
				show_text.setText("所有人");
				loadover=false;
				// removeFooterView followed by addFooterView leaves the footer attached once, even
				// if it was dropped at end of data.
				allListView.removeFooterView(allFooter);
			
				allListView.addFooterView(allFooter, null, false);
				allAdapter.notifyDataSetChanged();
				UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
				   // Reloading waits one second and goes through message 1, which clears the lists
				   // again before fetching.
				   Runnable updateThread =new Runnable(){
				      public void run(){
				           //获得Message对象
				           Message message =mHandler.obtainMessage();
				           message.what=1;
				           //发送Message对象
				           mHandler.sendMessage(message);
				      }
				    };
				    mHandler.postDelayed(updateThread, 1000);
			}
		}else if(v==friendButton){
			if(!friendTab){
				friendTab=true;
				allTab=false;
				
				alllist.clear();
				friendlist.clear();
				allListView.setVisibility(View.GONE);
				friendListView.setVisibility(View.VISIBLE);
				paisc.reInit();
				show_text.setText("好友");
			
				friendListView.removeFooterView(friendFooter);
				usertype=2;
				boardtype=4;
				page=1;
				loadover = false;
				friendListView.removeFooterView(friendFooter);
				friendFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
				friendListView.addFooterView(friendFooter, null, false);
				friendAdapter.notifyDataSetChanged();
				UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
				Runnable updateThread =new Runnable(){
				      public void run(){
				           //获得Message对象
				           Message message =mHandler.obtainMessage();
				           message.what=1;
				           //发送Message对象
				           mHandler.sendMessage(message);
				      }
				    };  
				 mHandler.postDelayed(updateThread, 1000);
			}
		}else if(v==friendReload){
			// The retry button restores the loading footer and refetches the current page for the
			// friends tab.
			friendFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			usertype=2;
			new AllPaiHangTask().execute("");
		}else if(v==allReload){
			allFooter.setVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
			usertype=1;
			new AllPaiHangTask().execute("");
		}
	}

	/**
	 * Must be created on the main thread after usertype, boardtype and page are set, because its
	 * fields copy them at construction.
	 */
	public class AllPaiHangTask extends AsyncTask<String, ObjBean, List<Map<String,Object>>>{
		List<Map<String,Object>> list=new ArrayList<Map<String,Object>>();
		private boolean isException=false;
		// The tab, board and page this task loads; its answer is dropped once the user has moved on.
		private int type=usertype, board=boardtype, pageNo=page;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected List<Map<String,Object>> doInBackground(String... url) {
			// Builds the URL from the captured type, board and page; the execute argument is not
			// read.
			String realurl=ServiceUrls.getGameRankUrl(Const.GAMEID, type, board, pageNo, 10);
			String listTag[];
			if(type==1){
				listTag=new String[]{"ClientGameScoreBoardBean"};
			}else{
				listTag=new String[]{"ClientUserRankInfoBean"};
			}
			try {
				XmlBean xmlBean=HttpConnect.getHttpData(realurl, 5000, listTag);
				Map<String,List<ObjBean>>map=xmlBean.getListBean();
				// The top-level bean carries the user's own score and rank for the header and is
				// published before the rows are parsed.
				publishProgress(xmlBean.getObjBean());
				List<ObjBean> objBeanList=map.get(listTag[0]);
				// If the expected tag is absent, objBeanList is null. The loop then throws and the
				// catch below marks the load as failed.
				for (ObjBean objBean:objBeanList) {
					Map<String,Object> m=new HashMap<String,Object>();
					m.put("id", objBean.get("userId"));//用户id
					m.put("score", "最近成绩："+objBean.get("score"));//用户成绩
					m.put("rank", objBean.get("rank"));//名次
					// Filled in later by GotGameIconTask; the adapter shows the default image
					// until then.
					m.put("icon", null);
					if(InterceptString.chineseNums(objBean.get("userName").toString())>=8){
						m.put("name", InterceptString.newSubString(objBean.get("userName").toString(),16)+"...");
					}else{
						m.put("name", objBean.get("userName"));
					}
					list.add(m);
				}
			} catch (Exception e) {
				e.printStackTrace();
				isException=true;
				// onPostExecute reads isException and the list field, not this return value.
				return null;
			} 
			return list;
		}
		@Override
		protected void onProgressUpdate(ObjBean... values) {
			super.onProgressUpdate(values);
			String score=values[0].get("score");
			// A score of "0" is shown as not yet uploaded, with no rank.
			if(!score.equals("0")){
				myScore.setText("最好成绩："+score);
				myPaimingscore.setText(values[0].get("rank"));
			}else{
				myScore.setText("暂未上传");
				myPaimingscore.setText("暂无");
			}
		}
		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			// The header update in onProgressUpdate has already run even when these rows are
			// dropped.
			if(type!=usertype||board!=boardtype||pageNo!=page){
				return;
			}
			if(isException){
				(usertype==1?allFooter:friendFooter).setVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
				return ;
			}
			if(usertype==1){
				// An empty first page shows the share prompt in place of the loading footer.
				if(page ==1 && list.size()==0){
					loadover = true;
					allFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
					allShare.setBackgroundResource(R.drawable.egame_fenxianggeihaoyou_selector);
					allPrompt.setText("您是第一个玩此游戏的人");
					allShare.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
					    	intent.setClass(PaiHang.this, ShowShareWay.class);
					    	bundle.putString("gameName", getIntent().getExtras().getString("gameName"));
					    	bundle.putString("picPath",  getIntent().getExtras().getString("picPath"));
					    	intent.putExtras(bundle);
							PaiHang.this.startActivity(intent);
						}
					});
				}else if(page !=1 && list.size()==0){
					allListView.removeFooterView(allFooter);
					loadover = true;
				}else{
					// If loadover is still set, the new rows replace the old ones instead of being
					// appended.
					if(loadover){
						alllist.clear();
					}
					alllist.addAll(list);
					// A short page ends paging. Example: 23 rows arrive as 10, 10 and 3; the third
					// page removes the footer.
					if(list.size()<10){
						allListView.removeFooterView(allFooter);
						loadover=true;
					}
					new GotGameIconTask().execute("");
					allAdapter.notifyDataSetChanged();
				}
			}else if(usertype==2){
				// An empty later page on this tab falls through to the else branch. There size 0 <
				// 10 removes the footer and sets loadover.
				if(page ==1 && list.size()==0){
					loadover = true;
					friendFooter.setVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE);
					friendShare.setBackgroundResource(R.drawable.egame_yaoqinghaoyou_play_selector);
					friendPrompt.setText("您是第一个玩此游戏的人");
					friendShare.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(PaiHang.this,ShareToFriend.class);
							 intent.putExtra("tab", "invite");
							Home.instance.switchTab("current",intent);
						}
					});
				}else{
					if(loadover){
						friendlist.clear();
						}
					friendlist.addAll(list);
				if(list.size()<10){
					friendListView.removeFooterView(friendFooter);
					loadover=true;
					}
				new GotGameIconTask().execute("");
				friendAdapter.notifyDataSetChanged();
			}
			}
		}
	}

	/**
	 * Downloads the avatar for Const.USERID. On any failure it returns null and the header keeps
	 * its layout image.
	 */
	class BitmapTask extends AsyncTask<String, Integer, Bitmap>{
		@Override
		protected Bitmap doInBackground(String... urlList) {
			String realUrl = ServiceUrls.getUserIconUrl(Const.USERID);
			Bitmap bitmap=null;
			try {
				bitmap =HttpConnect.getHttpBitmap(realUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if(result!=null){
				myIcon.setBackgroundDrawable(new BitmapDrawable(result));
			}
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	/**
	 * Walks a copy of the current tab's list. The copied maps are the same objects the adapter
	 * shows, so storing an icon in one updates its row.
	 */
	public class GotGameIconTask extends AsyncTask<String, Integer, String>{
		@Override
		protected String doInBackground(String... urlList) {
			long id=System.currentTimeMillis();
			taskId=id;
			List<Map<String,Object>> cacheList=new ArrayList<Map<String,Object>>();
			if(usertype==1){
				cacheList.addAll(alllist);
			}else{
				cacheList.addAll(friendlist);
			} 
			for(Map<String,Object> map:cacheList){
				// a newer icon task has started; stop this one
				if(id!=taskId){
					return null;
				}
				// Rows that already have an icon are skipped, so each run only downloads icons for
				// newly added rows.
				if(map.get("icon")==null){
					try {
						Bitmap bitmap=HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl(map.get("id").toString()));
						map.put("icon", new BitmapDrawable(bitmap));
						publishProgress(0);
					} catch (Exception e) {	}
				}else{
					L.d("PIC","NO USE");
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			// Refreshes whichever tab is current when the progress arrives, after each stored
			// icon.
			if(usertype==1){
				allAdapter.notifyDataSetChanged();
			}else{
				friendAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Wraps the live alllist or friendlist. Clearing or filling that list and then calling
	 * notifyDataSetChanged updates the view.
	 */
	class PaiHangAdapter extends BaseAdapter{
		List<Map<String,Object>> list;
		public PaiHangAdapter(List<Map<String,Object>> list) {
			this.list=list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself; the click handlers read rows from the lists directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			Map<String,Object> map=list.get(pos);
			// Each call inflates a fresh row and ignores convertView, so no icon is left over from
			// another row.
			LinearLayout view = (LinearLayout) LayoutInflater.from(PaiHang.this).inflate(R.layout.egame_listitem, null);
			ImageView icon = (ImageView) view.findViewById(R.id.egame_icon);
			TextView name = (TextView) view.findViewById(R.id.egame_name);
			TextView score = (TextView) view.findViewById(R.id.egame_score);
			TextView paiming = (TextView) view.findViewById(R.id.egame_paiming);
			name.setText(map.get("name").toString());
			score.setText(map.get("score").toString());
			paiming.setText(map.get("rank").toString());
			// A row whose icon is still null keeps the layout's default background.
			if(map.get("icon")!=null){
				icon.setBackgroundDrawable((Drawable)map.get("icon"));
			}
			return view;
		}
	}
}

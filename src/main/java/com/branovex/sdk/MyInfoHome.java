/*
 * Shows the signed-in user's "my info" page, a list of account sections under a header that holds
 * the name, balance, grade, score and avatar. onCreate builds the views, starts MyinfoTask to load
 * the profile and GetNewMsg to count new messages, and sends message 4 to MsgHandler, which starts
 * a thread that repeats the message count every 60 seconds until onDestroy interrupts it. Once the
 * profile has loaded, MyinfoTask writes it into the fields and Home.personalinfo.userId, then
 * starts CurrentBitmapTask, which fetches the avatar for that id. Other code can change the header
 * through the static mhandler, and the "tab" extra decides where tapped sections open.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class MyInfoHome extends Activity implements View.OnClickListener{
	/**
	 * Latest count parsed by GetNewMsg; any nonzero value sets hasNewMsg.
	 */
	private int msgnum = 0;
		
	private String nickName = "";
	private String userId = "";
	public String userPassword = "";
	public String userProvince = "";
	public String userCity = "";
	public String userGender = "";
	public String userHeadPortrait = "";
	private String userGade = "";
	private String experience = "";
	public String useritvacc = "";
	public String usersnsacc = "";
	public String userphoneacc = "";
	public String userOnlineStatus = "";
	public String newMessage = "";
	/**
	 * Shared between MyinfoTask's two phases: doInBackground sets it and onPostExecute uses
	 * listTag[0] as the key into the parsed list map.
	 */
	private String[] listTag = null;
	/**
	 * Read by MyAdapter.getView to show the badge on the "我的消息" row; set by GetNewMsg and cleared
	 * by MsgHandler message 10.
	 */
	private boolean hasNewMsg = false;
	
	
	public int salary;
	public TextView refresh_load;
	public ProgressBar refresh_loading;
	public ListView myInfoList;
	public LayoutInflater inflater;
	public MyAdapter adapter;
	/**
	 * Adapter positions 0 to 6 map straight to this array, but the list's click positions are one
	 * higher because the header view takes position 0.
	 */
	public String[] listItem = {"编辑账号信息", "我的消息", "我的账户", "我的游戏", "我的下载", "系统设置", "我参与的活动"};
	public String url = Const.SERVER + "/sns-client/user/homepage";
	/**
	 * Static so other classes can post codes 1 to 6 and 10 to this screen; each initView replaces
	 * it with a handler bound to the newest instance.
	 */
	public static Handler mhandler = null;
	private LinearLayout myinfo_icon;
	private TextView myinfo_name;
	private TextView myinfo_acct;
	private TextView myinfo_grade;
	private TextView myinfo_score;
	private LinearLayout getScore;
	private ProgressDialog progressDialog;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame_my_info_home);
		initView();
		// Both tasks run at once; GetNewMsg touches only the message badge, so it does not need to
		// wait for the profile.
		new MyinfoTask().execute(url);
		new GetNewMsg().execute();
		UIUtils.initFlipper(this);
	}
	
	/**
	 * Returns "" when there is no intent or no "tab" extra, so callers can compare with "current"
	 * without a null check.
	 */
	public String getTab(){
		Intent intent = getIntent();
		if (intent != null) {
			String tab = intent.getStringExtra("tab");
			if (tab != null) {
				return tab;
			}
		}
		
		return "";
	}
	public void initView(){
		mhandler = new MsgHandler();
		myInfoList =  (ListView)findViewById(R.id.egame_myInfoListView);
		inflater = getLayoutInflater();
		LinearLayout headview = (LinearLayout)inflater.inflate(R.layout.egame_myinfo_headview, null);
		// Returning true consumes touches that land on the header itself, so it does not react
		// like a list row; child views such as refresh_load still get their own touches first.
		headview.setOnTouchListener(new View.OnTouchListener(){@Override
		public boolean onTouch(View v, MotionEvent event) {			
			return true;
		}});
		
		refresh_loading = (ProgressBar)headview.findViewById(R.id.egame_refresh_loadings);
		refresh_load = (TextView)headview.findViewById(R.id.egame_refresh_loads);
		refresh_load.setVisibility(View.GONE);
		refresh_load.setOnClickListener(this);
		myInfoList.addHeaderView(headview);
		// 将填充的头局视图添加到ListView中
		
		myinfo_name = (TextView)findViewById(R.id.egame_myinfo_egamename);
		myinfo_acct = (TextView)findViewById(R.id.egame_myinfo_acct);
		myinfo_grade = (TextView)findViewById(R.id.egame_myinfo_grade);
		myinfo_score = (TextView)findViewById(R.id.egame_myinfo_score);
		myinfo_icon = (LinearLayout)findViewById(R.id.egame_myinfo_icon);

		getScore = (LinearLayout)findViewById(R.id.egame_getScore);
		getScore.setVisibility(View.GONE);
		
		adapter = new MyAdapter();
		myInfoList.setAdapter(adapter);
		myInfoList.setOnItemClickListener(getItemClickListener());
		getScore.setOnClickListener(this);
		// Built on the parent activity rather than on this one; the dialog is shown and dismissed
		// only by GetScoreAsy.
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍候");

		
		// The loop checks Const.RUNNING_APP, then sleeps for 60000 ms before each poll; an
		// interrupt during the sleep, as sent by onDestroy, ends the thread at once.
		getMsgRunnable = new Runnable(){
			public void run(){
				while (Const.RUNNING_APP) {
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						return;
					}
					try{
						new GetNewMsg().execute();
					}catch(Exception ex){ex.printStackTrace();}					
				}
			}
		};
		// The thread is started by MsgHandler case 4, which is also the point where msgThread is
		// assigned.
		mhandler.sendEmptyMessage(4);
	}
private Runnable getMsgRunnable;
	/** The 60 s poll of getMsgRunnable; onDestroy ends it. */
	Thread msgThread;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (msgThread != null) {
			msgThread.interrupt();
		}
	}
	/**
	 * Downloads the avatar for Home.personalinfo.userId and shows it on myinfo_icon; on a failed
	 * download it returns null, and the gender placeholder stays.
	 */
	public class CurrentBitmapTask extends AsyncTask<String, Integer, Bitmap>{
		@Override
		protected Bitmap doInBackground(String... params) {
			//当前游戏窗体的图标路径是指定的，所需path属性可以为null
			String serviceurl =  ServiceUrls.getUserIconUrl(Home.personalinfo.userId);
			Bitmap bmp = null;
			try {
				bmp = HttpConnect.getHttpBitmap(serviceurl);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			// Downloaded avatars are passed through ImageUtils.getRoundedCornerBitmap with 10; the
			// camera image in MsgHandler case 2 uses 5.
			bmp = ImageUtils.getRoundedCornerBitmap(bmp, 10);

			return bmp;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			if(result!=null){
				myinfo_icon.setBackgroundDrawable(new BitmapDrawable(result));
			}
		}
	}	
	@Override
	public void onClick(View v) {
		// Hides the retry link and shows the spinner before reloading; MyinfoTask.onPostExecute
		// hides the spinner again and shows the link only if the load fails.
		if (v == refresh_load) {
			refresh_loading.setVisibility(View.VISIBLE);
			refresh_load.setVisibility(View.GONE);
			new MyinfoTask().execute(url);
		}
		if (v == getScore) {
			new GetScoreAsy().execute();
		}
	}
	public class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listItem.length;
		}

		@Override
		public Object getItem(int position) {	
			return listItem[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {			
			// A new row is inflated on every call, so the badge, which this method only ever turns
			// visible, never carries over from a recycled row.
			convertView = inflater.inflate(R.layout.egame_myinfo_item, null);
			TextView txt = (TextView)convertView.findViewById(R.id.egame_mytxt);
			txt.setText(listItem[position]);
			if(position==1){
				try{
					if(hasNewMsg){
						ImageView img = (ImageView)convertView.findViewById(R.id.egame_newmessageicon);
						img.setImageResource(R.drawable.egame_newmsg);
						img.setVisibility(View.VISIBLE);
					}
				}catch(Exception ex){}
				}
			return convertView;
		}	
	}
	
	public AdapterView.OnItemClickListener getItemClickListener() {
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the header, so case 1 is listItem[0] ("编辑账号信息") and case 7 is
				// listItem[6]; position 0, the header, matches no case.
				switch (position) {
				case 1:		
					Intent changeAccount = new Intent(MyInfoHome.this, EditAccount.class);	
					// With tab "current" the intent is handed to CurrentGame.instance under
					// "current" and the method returns; otherwise it goes to MyInfo.instance under
					// "me" with tab "info".
					if(getTab().equals("current")){
						changeAccount.putExtra("tab","current");
						CurrentGame.instance.addView(changeAccount,"current");
						return;
					}
					changeAccount.putExtra("tab","info");
					MyInfo.instance.addView(changeAccount,"me");
					break;
				case 2:
//当前游戏窗体的情况、和顶级目录的情况后面的参数不同					
					Intent myMessage = new Intent(MyInfoHome.this, MyMessage.class);
					if(getTab().equals("current")){
						myMessage.putExtra("tab","current");
						// Only this branch adds the "sys" extra; the MyInfo branch sends tab
						// "info" alone.
						myMessage.putExtra("sys","friend");	
						CurrentGame.instance.addView(myMessage,"current");
						return;
					}
					myMessage.putExtra("tab","info");
					MyInfo.instance.addView(myMessage,"me");
					break;
				case 3:
					Intent myAccount = new Intent(MyInfoHome.this, MyAccount.class);
					if(getTab().equals("current")){
						myAccount.putExtra("tab","current");
						CurrentGame.instance.addView(myAccount,"current");
						return;
					}
					myAccount.putExtra("tab","info");
					MyInfo.instance.addView(myAccount,"me");
					break;
				case 4:
					Intent myGame = new Intent(MyInfoHome.this, MyGame.class);
					if(getTab().equals("current")){
						myGame.putExtra("tab","current");
						CurrentGame.instance.addView(myGame,"current");
						return;
					}
					myGame.putExtra("tab","info");
					MyInfo.instance.addView(myGame,"me");
					break;
				case 5:
					Intent myDownload = new Intent(MyInfoHome.this, MyDownload.class);
					if(getTab().equals("current")){
						myDownload.putExtra("tab","current");
						CurrentGame.instance.addView(myDownload,"current");
						return;
					}
					myDownload.putExtra("tab","info");
					MyInfo.instance.addView(myDownload,"me");
					break;
				case 6:
					Intent systemSetting = new Intent(MyInfoHome.this, SystemSetting.class);
					if("current".equals(getTab())){
						systemSetting.putExtra("tab", "current");
						CurrentGame.instance.addView(systemSetting,"current");
						return;
					}
					systemSetting.putExtra("tab", "info");
					MyInfo.instance.addView(systemSetting,"me");
					break;
				case 7:
					Intent myParcitipate = new Intent(MyInfoHome.this, MyParcitipate.class);
					if("current".equals(getTab())){
						myParcitipate.putExtra("tab", "current");
						CurrentGame.instance.addView(myParcitipate,"current");
						return;
					}
					myParcitipate.putExtra("tab", "info");
					MyInfo.instance.addView(myParcitipate,"me");
					break;
						
				}		
				}
			};
		return listener;
	}

	/**
	 * 获取个人账号信息
	 *
	 */
	class MyinfoTask extends AsyncTask<String, Integer, XmlBean> {
		private String leftBalance = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected XmlBean doInBackground(String... params) {
			// Only the "ClientUserBean" records are asked for as a list; balanceMoney and
			// experience come from the top-level object.
			listTag = new String[]{"ClientUserBean", };
			XmlBean xmlbean = null;
			try {
				xmlbean = HttpConnect.getHttpData(url, 20000, listTag);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return xmlbean;
		}

		@Override
		protected void onPostExecute(XmlBean result) {
			refresh_loading.setVisibility(View.GONE);
			if (result == null) {
				ToastUtils.show(MyInfoHome.this, "数据加载超时，请点击刷新图标再试一次!");
				refresh_load.setVisibility(View.VISIBLE);
			} else {
				// A missing balanceMoney or experience shows as "0" instead of an empty text.
				leftBalance = result.getObjBean().get("balanceMoney") == null ? "0" : result.getObjBean().get("balanceMoney");
				experience = result.getObjBean().get("experience") == null ? "0" : result.getObjBean().get("experience");
				myinfo_acct.setText(leftBalance);
				getScore.setVisibility(View.VISIBLE);
				Map<String, List<ObjBean>> map = result.getListBean();	
				List<ObjBean> list = map.get(listTag[0]);
				// Every record overwrites the same fields, so with several ClientUserBean entries
				// the last one wins; the profile fields keep their earlier values if the list is
				// empty.
				Iterator<ObjBean> it = list.iterator();
				while (it.hasNext()) {
					ObjBean obj = it.next();
					nickName = obj.get("nickName");
					userId = obj.get("userId");
					userPassword = obj.get("userPassword");
					userProvince = obj.get("userProvince");
					userCity = obj.get("userCity");
					userGender = obj.get("userGender");
					userHeadPortrait = obj.get("userHeadPortrait");
					userGade = obj.get("userGade");
					useritvacc = obj.get("useritvacc");
					usersnsacc = obj.get("usersnsacc");
					userphoneacc = obj.get("userphoneacc");
					userOnlineStatus = obj.get("userOnlineStatus");
					// Must be set before CurrentBitmapTask starts, because that task builds its
					// URL from Home.personalinfo.userId.
					Home.personalinfo.userId = userId;
				}
				// The task's onPostExecute can only run after this method returns, so the gender
				// placeholder set below shows first and is then replaced by the downloaded avatar.
				new CurrentBitmapTask().execute();//显示头像
				myinfo_name.setText(nickName);
				myinfo_grade.setText(userGade);
				myinfo_score.setText(experience);
				// The gender value "2" selects egame_takephoto_w; any other value, null included,
				// selects egame_takephoto_m.
				if("2".equals(userGender)){//显示性别
				myinfo_icon.setBackgroundResource(R.drawable.egame_takephoto_w);
				}else{
					myinfo_icon.setBackgroundResource(R.drawable.egame_takephoto_m);
				}
				adapter.notifyDataSetChanged();
			}
			super.onPostExecute(result);
			}
		}
	/**
	 * 领取工资
	 */
	class GetScoreAsy extends AsyncTask<String, String, ObjBean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			// A local array that hides the outer listTag field, so this request does not change
			// the key that MyinfoTask reads.
			String[] listTag = { "1" };
			String payUrl = ServiceUrls.getPayUrl();
			ObjBean objBean = null;
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(payUrl,
						20000, listTag);
				// If getHttpData returns null, this line throws, the catch leaves objBean null,
				// and onPostExecute shows the network error toast.
				objBean = xmlBean.getObjBean();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return objBean;
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null) {
				String status = result.get("status");
				//status表示信息的状态，值的范围是0、1、2，0表示成功
				String content = result.get("content");
				// Status "0" shows the server's content text and puts money in the score view; "1"
				// and "2" have fixed toasts, and any other value shows nothing.
				if (status.equals("0")) {
					// For example, money "50" sets salary to 50 and the score text to "50"; a
					// value that is not a number throws here before either happens.
					salary = Integer.parseInt(result.get("money"));
					ToastUtils.show(MyInfoHome.this,content);
					String money = result.get("money");
					myinfo_score.setText(money);//从接口中取数据
				} else if (status.equals("1")) {
					ToastUtils.show(MyInfoHome.this, "网络异常，请稍后再试!");
				} else if (status.equals("2")) {
					ToastUtils.show(MyInfoHome.this, "今天的工资已经领取过了，明天再来吧！");
				}
			} else {
				ToastUtils.show(MyInfoHome.this, "网络异常，请稍后再试!");
			}
		}
	}
	
class MsgHandler extends Handler{
	@Override
	public void dispatchMessage(Message msg) {
		// Codes: 10 clears the badge, 1 refetches the avatar, 2 shows the camera image from
		// SetHeadimg.cameraFile(), 3 shows Home.personalinfo.egamename, 4 starts the poll thread,
		// and 5 and 6 set the male and female placeholders.
		switch (msg.what) {
		case 10:
			hasNewMsg = false;
			adapter.notifyDataSetChanged();
			break;
		case 1:
			//更换头像
			ServiceUrls.getUserIconUrl(Home.personalinfo.userId);
			new CurrentBitmapTask().execute();
			break;
		case 2:
			FileInputStream fi = null;
			Bitmap bm = null;
			try{
				fi = new FileInputStream(SetHeadimg.cameraFile());
				bm = BitmapFactory.decodeStream(fi);
				bm = ImageUtils.getRoundedCornerBitmap(bm, 5);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}finally{
				if(fi != null) try {
					fi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			myinfo_icon.setBackgroundDrawable(new BitmapDrawable(bm));
			
			
			
			
			break;
		case 3:
			myinfo_name.setText(Home.personalinfo.egamename);
			break;
		case 4:
			// Runs on this handler's thread and assigns msgThread here, which is the thread that
			// onDestroy later interrupts.
			msgThread = new Thread(getMsgRunnable);
			msgThread.start();
			break;
		case 5:
			myinfo_icon.setBackgroundResource(R.drawable.egame_takephoto_m);
			break;
		case 6:
			myinfo_icon.setBackgroundResource(R.drawable.egame_takephoto_w);
			break;
			}
		super.dispatchMessage(msg);
	}
}

/// 消息通知
class MsgTask extends TimerTask{       
	@Override
	public void run() {
		// The URL is only printed; the request itself is built inside GetNewMsg.
		String url = Const.SERVER + "/sns-client/user/newmsgs";
		System.out.println("url=" + url);
		try{
			new GetNewMsg().execute();
		}catch(Exception ex){ex.printStackTrace();}
	}
}

  class GetNewMsg extends AsyncTask<String, Integer, String> {
	    @Override  
	    protected void onPreExecute() {  
	        super.onPreExecute();  	       
	    }
	    
	    @Override  
	    protected String doInBackground(String... params) {
	        String path = Const.SERVER + "/sns-client/user/newmsgs";
	        // If the request throws, s still holds the path, which fails Integer.parseInt in
	        // onPostExecute and so counts as zero messages.
	        String s = path;
	        try {
				s = HttpConnect.getHttpString(path, 20000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
	        return s;
	    }
	    
	    @Override  
	    protected void onPostExecute(String result) {
	    	int num = 0;
	    	try{
	    		// Any text that does not parse, including null, leaves num at 0: "3" gives
	    		// hasNewMsg true, and "0" or an error text gives false.
	    		num = Integer.parseInt(result);
	    	}catch(Exception ex){}
	    	msgnum = num;
	    	if(msgnum != 0){
	    		hasNewMsg = true;
			}else{
				hasNewMsg = false;				
			}
	    	adapter.notifyDataSetChanged();
	    }  
}	
}

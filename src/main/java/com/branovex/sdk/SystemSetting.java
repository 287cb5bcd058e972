/*
 * Shows a screen of privacy options as an expandable list and keeps it in step with the server.
 * onCreate builds four groups, each a map with a display name and the selected code under "seled",
 * and a parallel childData list of two option maps pairing a label ("key") with a code ("value").
 * The adapter reads both lists to draw rows. SystemSettingTask fetches the saved codes into values
 * and copies them into the groups. Tapping an option only rewrites "seled" locally until the
 * group's confirm button sends that one setting through SystemSettingModifyTask. Every list is
 * matched by index, so group i, childData i, keys i and values i must stay aligned.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemSetting extends Activity implements OnClickListener{
	
	private Button backButton;
	private ImageView okBtn;
	List<Map<String,String>> groupData = new ArrayList<Map<String,String>>();
	List<List<Map<String,String>>> childData = new ArrayList<List<Map<String,String>>>();
	ExAdapter adapter;
	ExpandableListView exList;
	/**
	 * Server field names, indexed by group position; keys[i] names group i's setting both when
	 * reading the fetched record and when building the modify request. The fifth entry has no
	 * group built in onCreate.
	 */
	String[] keys = new String[]{"visitHomePage","friendShip","message","greeting","sharing"};
	/**
	 * Default selected codes, one per key, used to seed each group's "seled" before the fetch;
	 * SystemSettingTask overwrites them in place with the server's values.
	 */
	String[] values = new String[]{"11","31","61","71","81"};
	/**
	 * Shown by a group's confirm button and dismissed in SystemSettingModifyTask.onPostExecute, so
	 * it must be assigned before a modify task finishes.
	 */
	ProgressDialog progressDialog;
	
	public String getTab(){
		return getIntent().getStringExtra("tab");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.egame_system_setting);
		
		backButton = (Button)findViewById(R.id.egame_back);
		backButton.setOnClickListener(this);
		// Each group gets exactly two options because getChildView reads indices 0 and 1 of its
		// childData list; fewer would throw there.
		Map<String, String> curGroupMap = new HashMap<String, String>();
		curGroupMap.put("name","谁能查看我的信息");
		curGroupMap.put("seled",values[0]);
		List<Map<String,String>> children = new ArrayList<Map<String,String>>();
		Map<String, String> curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "任何人");
		curChildMap.put("value", "11");
		children.add(curChildMap);
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "仅好友");
		curChildMap.put("value", "12");
		children.add(curChildMap);
		childData.add(children);
		groupData.add(curGroupMap);
		curGroupMap = new HashMap<String, String>();
		curGroupMap.put("name","谁能加我为好友");
		curGroupMap.put("seled",values[1]);
		children = new ArrayList<Map<String,String>>();
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "任何人");
		curChildMap.put("value", "31");
		children.add(curChildMap);
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "仅我好友的好友");
		curChildMap.put("value", "32");
		children.add(curChildMap);
		childData.add(children);
		groupData.add(curGroupMap);
		curGroupMap = new HashMap<String, String>();
		curGroupMap.put("name","谁能给我发送消息");
		curGroupMap.put("seled",values[2]);
		children = new ArrayList<Map<String,String>>();
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "任何人");
		curChildMap.put("value", "61");
		children.add(curChildMap);
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "仅好友");
		curChildMap.put("value", "62");
		children.add(curChildMap);
		childData.add(children);
		groupData.add(curGroupMap);
		curGroupMap = new HashMap<String, String>();
		curGroupMap.put("name","谁能给我打招呼");
		curGroupMap.put("seled",values[3]);
		children = new ArrayList<Map<String,String>>();
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "任何人");
		curChildMap.put("value", "71");
		children.add(curChildMap);
		curChildMap = new HashMap<String, String>();
		curChildMap.put("key", "仅好友");
		curChildMap.put("value", "72");
		children.add(curChildMap);
		childData.add(children);
		groupData.add(curGroupMap);
		adapter = new ExAdapter(this);
		exList = (ExpandableListView)findViewById(R.id.egame_list);
		exList.setAdapter(adapter);
		exList.setGroupIndicator(null);
		exList.setDivider(null);
		try {
			// The adapter is attached before the fetch starts, so onPostExecute can refresh it
			// when the stored settings arrive.
			new SystemSettingTask().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		UIUtils.initFlipper(this);
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(v==backButton){
			// The "tab" extra must be present, since getTab() is dereferenced directly.
			if(getTab().equals("info")){
				MyInfo.instance.popView();
			}else if(getTab().equals("current")){
				CurrentGame.instance.popView();
			}else{
				// popView returns a size here; when it is 1, true is stored under "me" in MyInfo's
				// shared preferences.
				int size = MyInfo.instance.popView();
				if(size==1){
					MyInfo.instance.sharedPreferences.edit().putBoolean("me", true).commit();
				}
			}
		}else if(v==okBtn){
			try {
				new SystemSettingModifyTask().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each group has one child row that holds both options side by side, which is why
	 * getChildrenCount returns 1 while each childData list holds two maps.
	 */
	class ExAdapter extends BaseExpandableListAdapter{  
	    SystemSetting activity;  
	    
	    
	  
	    /*通过构造函数传入所属的Activity*/  
	    public ExAdapter(SystemSetting activity){  
	    	this.activity = activity;  
	    }  
	  
	    
	    /*该函数返回分组的个数*/  
	    public int getGroupCount(){  
	        return groupData.size();  
	    }  
	    
	    
	    /*该函数返回第groupPosition组的子元素的个数*/  
	    public int getChildrenCount(int groupPosition){  
	        return 1;  
	    }  
	  
	    /*该函数返回分组组索引的数据*/  
	    public Object getGroup(int groupPosition){  
	        return groupData.get(groupPosition);  
	    }  
	  
	  /*该函数返回第groupPosition组中第childPosition的子元素*/  
	    public Object getChild(int groupPosition, int childPosition){  
	        return childData.get(groupPosition).get(childPosition);  
	    }  
	  
	  /*返回分组的ID*/  
	    public long getGroupId(int groupPosition){  
	        return groupPosition;  
	    }  
	    
	    
	   /*返回第groupPosition组childPosition的id*/  
	    public long getChildId(int groupPosition, int childPosition){  
	        return childPosition;  
	    }  
	  
	  /*分组和子选项是否持有稳定的ID,就是说底层数据的改变会不会影响到它们。*/  
	    public boolean hasStableIds(){  
	        // IDs are plain positions, and the groups built in onCreate are never added or
	        // removed, so a position keeps naming the same row.
	        return true;             
	    }  

	  /*每个分组的现实,需要重载这个函数*/  
	    public View getGroupView(final int groupPosition, boolean isExpanded,  
	            View convertView, ViewGroup parent){  
	        if(convertView==null){  
	        	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.egame_system_setting_listitem, null);  
	        }  
	        TextView name = (TextView) convertView  
	                .findViewById(R.id.egame_key);  
	        name.setText(groupData.get(groupPosition).get("name"));  
	        
	        TextView value = (TextView) convertView  
	                .findViewById(R.id.egame_value);  
	        // Shows the label whose code equals the selection. For example, seled "32" in the
	        // second group shows the label stored with "32". The text is set only when some option
	        // matches.
	        String seled = groupData.get(groupPosition).get("seled").toString();
	        List<Map<String,String>> list = childData.get(groupPosition);
	        for (Map<String, String> map : list) {
	        	if(map.get("value").equals(seled)){
	        		value.setText(map.get("key"));
	        	}
			}
	        
	        return convertView;  
	    }  
	  
	/* 每个分组下的子树现实, 需要重载这个函数*/
	    public View getChildView(final int groupPosition, final int childPosition,  
	            boolean isLastChild, View convertView, ViewGroup parent){  
	    	if(convertView==null){  
	    		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.egame_system_setting_childitem, null);   
	        }  
	  
	    	//**************get first seltext
	        TextView seltext1 = (TextView) convertView  
	                .findViewById(R.id.egame_key1);  
	        seltext1.setText(childData.get(groupPosition).get(0).get("key"));  
	        ImageView image1 = (ImageView) convertView  
	                .findViewById(R.id.egame_value1);
	        
	        //**************get second seltext
	       TextView seltext2 = (TextView) convertView  
	        .findViewById(R.id.egame_key2);  
	       seltext2.setText(childData.get(groupPosition).get(1).get("key"));  
	      ImageView image2 = (ImageView) convertView  
	        .findViewById(R.id.egame_value2);
	        // Any selection other than the first option's code lights the second image, so an
	        // unmatched code shows the second option as chosen.
	        String seled = groupData.get(groupPosition).get("seled").toString();
	        if(seled.equals(childData.get(groupPosition).get(0).get("value"))){
	        	image1.setBackgroundResource(R.drawable.egame_xuanzeon);
	        	image2.setBackgroundResource(R.drawable.egame_xuanzeoff);
	        }else{
	        	image1.setBackgroundResource(R.drawable.egame_xuanzeoff);
	        	image2.setBackgroundResource(R.drawable.egame_xuanzeon);
	        }
	        
	     View firstOption = convertView.findViewById(R.id.layout1);
	     firstOption.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the local selection changes; notifyDataSetChanged redraws the header
					// label and both indicator images from the new "seled".
					groupData.get(groupPosition).put("seled", childData.get(groupPosition).get(0).get("value"));	
					System.out.println("seled = "+ childData.get(groupPosition).get(0).get("value"));
					adapter.notifyDataSetChanged();
				}
			});
	     View secondOption = convertView.findViewById(R.id.layout2);
	     secondOption.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					groupData.get(groupPosition).put("seled", childData.get(groupPosition).get(1).get("value"));
					System.out.println("seled = "+ childData.get(groupPosition).get(1).get("value"));
					adapter.notifyDataSetChanged();
				}
			});
	     View ok =  convertView.findViewById(R.id.egame_ok);
	     ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the group's current selection. For example, group 1 with "32" selected
				// sends name friendShip and value 32.
				String name = keys[groupPosition];
				String value = groupData.get(groupPosition).get("seled");
				System.out.println("modify name ="+name+",value="+value);
				// The dialog uses Home.instance as its context rather than this activity.
				progressDialog = ProgressDialog.show(Home.instance, "请稍候", "数据提交中...", true);
				try {
					new SystemSettingModifyTask().execute(name,value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	        return convertView;  
	    }  
	  
	    /*子选项是否可选中*/  
	    public boolean isChildSelectable(int groupPosition, int childPosition){  
	        return true;               
	    }  
	  }  
	
	class SystemSettingTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String url = Const.SERVER + "/sns-client/user/queryprivacysetting";
			String[] listTag = new String[]{"ClientUserProvacy"};
			try {
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10000, listTag);
				if(xmlBean!=null){
					// Only a response with exactly one record is copied. Other counts leave values
					// as they were but still return an empty string, so the groups are reset to
					// those values. A null xmlBean or any exception yields null.
					List<ObjBean> objBeanList = xmlBean.getListBean().get("ClientUserProvacy");
					if(objBeanList.size()==1){
						for(int i=0;i<keys.length;i++){
							values[i] = objBeanList.get(0).get(keys[i]);
						}
					}
					return "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null){
				// Loops over groupData's four entries, so values[4] is fetched but drawn in no
				// group.
				for(int i=0;i<groupData.size();i++){
					groupData.get(i).put("seled", values[i]);
					System.out.println("SystemSettingTask seled = "+ values[i]);
				}
				adapter.notifyDataSetChanged();
			}else{
				// A null result means the fetch failed, and the groups keep their defaults.
				Toast.makeText(getApplicationContext(),"网络异常，无法读取数据",Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
		
	}

	class SystemSettingModifyTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Builds a GET query from the upper-cased key. For example, friendShip with 32 gives
			// /sns-client/user/modifyprivacy?FRIENDSHIP=32, so both params are required.
			String url = Const.SERVER + "/sns-client/user/modifyprivacy?" + params[0].toUpperCase() + "=" + params[1];
			System.out.println("url=" + url);
			try {
				String result = HttpConnect.getHttpString(url, 30000, null);
				// Only the exact body "true" counts as success. Any other body or a thrown error
				// gives null, and so does a null response, which throws on equals and is caught.
				if (result.equals("true")){
					return "";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismisses the dialog opened by the confirm button before the outcome toast is shown.
			progressDialog.dismiss();
			if (result == null) {
				Toast.makeText(getApplicationContext(),"设置失败，请重新尝试。", Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(getApplicationContext(),"设置成功", Toast.LENGTH_SHORT).show();
				// On success every group is collapsed, hiding the option rows; the local selection
				// already matches what was sent.
				for (int i = 0; i < adapter.getGroupCount(); i ++) {
					exList.collapseGroup(i);
				}
			}
			super.onPostExecute(result);
		}
		
	}
	
}

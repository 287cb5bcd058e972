/*
 * Lets the user pick an organisation from a grid and returns the choice to the calling activity.
 * ProvinceTask fetches the list from the server behind a progress dialog and converts each bean
 * into a map with id, name, pid and orgclass. The results are appended to the shared `list`, and
 * ProvinceAdapter draws that list. Tapping a cell finishes with RESULT_OK plus the chosen id and
 * name, while the back button finishes with no result.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Province extends Activity implements OnClickListener{
	private GridView gv;
	private ProvinceAdapter pa;
	/**
	 * The same list object is held by the adapter as provinceList, so adding to it followed by
	 * notifyDataSetChanged is what makes new cells appear.
	 */
	private List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
	private ImageButton back;
	private ProvinceTask task;
	@Override  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_school_province);
		back=(ImageButton) findViewById(R.id.egame_province_back_btns);
		back.setOnClickListener(this);
		gv=(GridView) findViewById(R.id.egame_province_gv);
		pa = new ProvinceAdapter(list);
		gv.setAdapter(pa);
		// Kept in a field so onDestroy can reach the task's dialog.
		task = new ProvinceTask();
		task.execute("");
		UIUtils.initFlipper(this);	
	}
	class ProvinceAdapter extends BaseAdapter{
		private List<Map<String,Object>> provinceList;

		public ProvinceAdapter(List<Map<String, Object>> list) {
			provinceList = list;
		}
		@Override
		public int getCount() {
			return provinceList.size();
		}
		@Override
		public Object getItem(int position) {
			return provinceList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {			
			RelativeLayout item = (RelativeLayout) LayoutInflater.from(Province.this)
					.inflate(R.layout.egame_select_letter_row, null);

			 ((TextView) item.findViewById(R.id.egame_letter)).setText(provinceList.get(position).get("name").toString());
			 final TextView icon = (TextView) item.findViewById(R.id.egame_select_letter_biaozhi);
			 icon.setTag(parent);
			 // Marks the cell as selected, then passes its id and name back through setResult and
			 // closes the screen.
			 item.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					icon.setBackgroundResource(R.drawable.egame_xuanzeniuon);
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("tab", "province");
					b.putString("provinceId", provinceList.get(position).get("id").toString());
					b.putString("provinceName", provinceList.get(position).get("name").toString());
					intent.putExtras(b);
					// The caller reads "tab", "provinceId" and "provinceName" from the extras.
					Province.this.setResult(Activity.RESULT_OK, intent);
					Province.this.finish();
				}
			});
			return item;
		}
	}
	class ProvinceTask extends AsyncTask<String,Integer,List<Map<String,Object>>> {
	 	ProgressDialog showDialog;

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {	 	
			String url = Const.SERVER + "/sns-client/basic/organeList";
			Log.i("cccc", url);
			String[] listTag=new String[] { "ClientOrganizationsBean" };
			List<ObjBean> objBeanList = null;
			List<Map<String, Object>> maplist = new ArrayList<Map<String, Object>>();
			try {
			    objBeanList=HttpConnect.getHttpData(url, 5000, listTag).getListBean().get(listTag[0]);
			    // If the bean list comes back null, this loop throws; the catch below swallows it
			    // and leaves maplist empty.
			    for (ObjBean objBean : objBeanList) {
			    	Map<String, Object> map = new HashMap<String, Object>();
			    	map.put("id", objBean.get("id"));
			    	map.put("name", objBean.get("name"));
			    	map.put("pid", objBean.get("pid"));
			    	map.put("orgclass", objBean.get("orgclass"));
			    	maplist.add(map);
				}
			} catch (Exception e) {
			    e.printStackTrace();
			}
	        // Always returns a non-null list: when a failure happens partway through, the entries
	        // converted before it are still returned.
	        return maplist;

		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			showDialog.dismiss();
			// An empty result covers both a failed request and a server list with no entries, and
			// both show the same toast.
			if(result ==null||result.size()==0){

				ToastUtils.show(Province.this,"搜索失败，请检查网络！");
			}else{	
				// Appends rather than replaces; the task is started once, in onCreate.
				list.addAll(result);
				pa.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog=ProgressDialog.show(Province.this, "省份", "请稍候，正在搜索...");
			showDialog.show();	
		}

	}
	@Override
	protected void onDestroy() {
		// A list still loading takes its dialog's window with the screen.
		task.showDialog.dismiss();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		// Finishing without setResult gives the caller RESULT_CANCELED and no extras.
		if (v == back) {
			Province.this.finish();
		}
		
	}
	
}

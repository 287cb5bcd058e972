/*
 * Lists a province's schools whose names start with a chosen letter and returns the picked school
 * to the caller. The province id arrives as an extra, and tapping the select label opens
 * SelectLetter for that province. When SelectLetter returns a letter, GetSchoolNameTask fetches
 * the matching schools into the shared list that SchoolNameAdapter draws. Tapping a row's icon
 * sets a RESULT_OK result carrying the school's id and name, then closes the screen.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolName extends Activity implements View.OnClickListener{

	private ImageButton back;
	private ListView listview;
	private TextView select;
	/**
	 * Read from the "provinceId" extra in getData, then passed on to SelectLetter and placed into
	 * the school-list URL.
	 */
	public String provinceId;
	private String letter;
	private SchoolNameAdapter adapter;
	
	/**
	 * The adapter holds this same list object, so changing it here and calling
	 * notifyDataSetChanged refreshes the ListView.
	 */
	private List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_school_name);
		back=(ImageButton) findViewById(R.id.egame_name_back_btns);
		back.setOnClickListener(this);
		select = (TextView) findViewById(R.id.egame_school_name_select);
		select.setOnClickListener(this);
		listview=(ListView) findViewById(R.id.egame_school_list);
		adapter=new SchoolNameAdapter(list);
		listview.setAdapter(adapter);
		getData();
		//动画
		UIUtils.initFlipper(this);
		
	}
	public void getData() {
		Intent intent=this.getIntent();
		// Needs the starting intent to carry a "provinceId" extra.
		provinceId=intent.getExtras().getString("provinceId");
	}
	@Override
	public void onClick(View v) {
		if (v==back) {
			finish();
		}
		else if (v==select) {	
			Intent gotoSelectLetter = new Intent(this,SelectLetter.class);
			Bundle bundle = new Bundle();
			bundle.putString("provinceId", provinceId);
			gotoSelectLetter.putExtras(bundle);
			// The label is cleared before SelectLetter opens and is filled again only if a letter
			// comes back.
			select.setText("");
			startActivityForResult(gotoSelectLetter, 0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK, which SelectLetter sets when a letter is tapped, starts a search.
		// Closing SelectLetter any other way leaves the label empty and the list as it was.
		switch (resultCode) {
		case RESULT_OK:
			Bundle b = data.getExtras();
			letter = b.getString("letter");
			Log.i("youchoose -- letter:", b.getString("letter"));
			select.setText("按字母选择：" + letter);
			new GetSchoolNameTask().execute("");
			break;

		default:
			break;
		}
	}
	
	class GetSchoolNameTask extends AsyncTask<String, Integer, List<Map<String, Object>>>{

		ProgressDialog showDialog;
		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			
			// Province and letter go straight into the query string: for example, provinceId 11
			// with letter B gives "...?provinceId=11&schoolInitial=B".
			String url = Const.SERVER + "/sns-client/basic/shcoolList?provinceId="
					+ provinceId + "&schoolInitial=" + letter;
			Log.i("cccc", url);
			String[] listTag = { "ClientSchoolBean" };
			List<Map<String, Object>> maplist = new ArrayList<Map<String, Object>>();
			try {
				// Waits up to 5 seconds and reads the ObjBean list under the ClientSchoolBean tag.
				// Each bean becomes a map whose "school" key holds schoolName, which is the key
				// the adapter reads.
				XmlBean bean = HttpConnect.getHttpData(url, 5 * 1000, listTag);
				List<ObjBean> objBeanList = bean.getListBean().get(listTag[0]);

				
				for (ObjBean objBean : objBeanList) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("id", objBean.get("id"));
					map.put("schoolId", objBean.get("schoolId"));
					map.put("school", objBean.get("schoolName"));
					map.put("schoolType", objBean.get("schoolType"));
					map.put("firstLetter", objBean.get("firstLetter"));
					maplist.add(map);
				}

				return maplist;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any exception during the fetch or the mapping returns null, which onPostExecute
			// reports as a network failure.
			return null;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			showDialog.dismiss();
			if (result == null) {
				ToastUtils.show(SchoolName.this,"搜索失败，请检查网络！");
			}else if (result.size() == 0) {
				ToastUtils.show(SchoolName.this,	"不好意思，没有你要找的学校！");
			} else {
				list.clear();
				list.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog = ProgressDialog.show(SchoolName.this, "学校",
					"请稍候，正在搜索...");
			showDialog.show();
		}
		
	}
	
	/**
	 * Draws the shared list. getView inflates a fresh row for every position and does not reuse
	 * convertView.
	 */
	class SchoolNameAdapter extends BaseAdapter{
		private List<Map<String, Object>> schoolList;
		
		public SchoolNameAdapter(List<Map<String, Object>> list) {
			this.schoolList = list;
		}
		
		@Override
		public int getCount() {
			return schoolList.size();
		}

		@Override
		public Object getItem(int position) {
			return schoolList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RelativeLayout item=(RelativeLayout) LayoutInflater.from(SchoolName.this).inflate(R.layout.egame_school_name_row, null);
			TextView school=(TextView) item.findViewById(R.id.egame_school_name_text);
			school.setText(schoolList.get(position).get("school").toString());
			final TextView icon=(TextView) item.findViewById(R.id.egame_icons);
			// Only the icon picks a school, not the whole row. The result carries tab "xuexiao"
			// plus schoolId and schoolName.
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					icon.setBackgroundResource(R.drawable.egame_xuanzeon);
					Intent intent=new Intent();
					Bundle b=new Bundle();
					b.putString("tab", "xuexiao");
					b.putString("schoolId", schoolList.get(position).get("schoolId").toString());
					b.putString("schoolName", schoolList.get(position).get("school").toString());
					intent.putExtras(b);
					SchoolName.this.setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});
			return item;
		}
		
	}

	
}

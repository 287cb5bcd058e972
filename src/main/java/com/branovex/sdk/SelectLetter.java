/*
 * Shows the first letters of a province's schools as a grid and returns the tapped letter to the
 * caller. onCreate reads the province id, binds LetterAdapter to the shared list and starts
 * GetLetterTask. That task fetches the letters and appends them to the list. Tapping a cell sets a
 * RESULT_OK result carrying the letter and closes the screen.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SelectLetter extends Activity implements View.OnClickListener {

	/**
	 * Shared with LetterAdapter and filled by GetLetterTask, which runs only from onCreate, so the
	 * letters are added once per screen.
	 */
	private List<String> list = new ArrayList<String>();

	private ImageButton back;
	private GridView gv;
	private LetterAdapter adapter;
	private String provinceId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_select_letter);
		// Must run before GetLetterTask starts, because the task builds its URL from provinceId.
		getData();
		back = (ImageButton) findViewById(R.id.egame_letter_back_btn0);
		back.setOnClickListener(this);
		adapter = new LetterAdapter(list);
		gv = (GridView) findViewById(R.id.egame_letter_gridview);
		gv.setAdapter(adapter);
		new GetLetterTask().execute("");
		// 动画
		UIUtils.initFlipper(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}

	}

	public void getData() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Needs the starting intent to carry a "provinceId" extra.
		provinceId = b.getString("provinceId");
		Log.i("provinceId from SchoolName:", b.get("provinceId").toString());
	}

	class LetterAdapter extends BaseAdapter {

		private List<String> letters;

		public LetterAdapter(List<String> list) {
			this.letters = list;
		}

		@Override
		public int getCount() {

			return letters.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RelativeLayout item = (RelativeLayout) LayoutInflater.from(SelectLetter.this).inflate(
					R.layout.egame_select_letter_row, null);
			TextView name = (TextView) item.findViewById(R.id.egame_letter);
			name.setText(letters.get(position));
			final TextView icon = (TextView) item.findViewById(R.id.egame_select_letter_biaozhi);
			icon.setTag(parent);
			// The whole cell is clickable. The result carries tab "name" and the letter, which
			// SchoolName reads under the "letter" key.
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					icon.setBackgroundResource(R.drawable.egame_xuanzeniuon);
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("tab", "name");
					b.putString("letter", letters.get(position));
					intent.putExtras(b);
					SelectLetter.this.setResult(Activity.RESULT_OK, intent);
					SelectLetter.this.finish();
				}
			});
			return item;
		}

	}

	class GetLetterTask extends AsyncTask<String, Integer, ObjBean> {

		ProgressDialog pd;

		@Override
		protected ObjBean doInBackground(String... params) {
			String url = Const.SERVER + "/sns-client/basic/schoolInitial?provinceId="
					+ provinceId;
			try {
				// Waits up to 10 seconds and uses the single ObjBean rather than a tagged list.
				// Any exception gives null, which onPostExecute reports as a search failure.
				XmlBean xmlBean = HttpConnect.getHttpData(url, 10000,
						new String[] { "1" });
				return xmlBean.getObjBean();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (result == null) {
				ToastUtils.show(SelectLetter.this, "搜索失败，请检查网络！");
			} else {
				// StringTokenizer treats the comma and the space each as a separate delimiter and
				// skips empty tokens, so "A, B,C" yields A, B and C. The letters are appended to
				// the shared list and the grid is refreshed.
				String str = result.get("shortName");
				if (str != null && !str.equals("")) {
					StringTokenizer tokenizer = new StringTokenizer(str, ", ");
					while (tokenizer.hasMoreTokens()) {
						list.add(tokenizer.nextToken());
					}
					adapter.notifyDataSetChanged();
				} else {
					ToastUtils.show(SelectLetter.this,	"不好意思，该省份还没有大学！");
				}
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pd = ProgressDialog.show(SelectLetter.this, "学校首字母",
					"请稍候，正在搜索...");
			pd.show();
		}

	}
}

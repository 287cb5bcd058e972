/*
 * Offers a grid of actions for greeting the user named by the "id" extra. The action texts come
 * from a string array, and actionImageId gives the picture at the same position. A tap marks one
 * cell as selected, and send posts its 1-based number with GreetTask behind a progress dialog. The
 * result toast either closes the screen or keeps it open for another try.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.DialogUtils;
import com.branovex.sdk.utils.ui.ToastUtils;

/**
 * Greets the user of the "id" extra with an action: one of egame_action_content with its picture,
 * sent as MyMessage returns an action (msg/sendmsg with FORWARDID and ACTIONID, counted from 1).
 */
public class GreetActivity extends Activity implements OnClickListener {
	/**
	 * Sent URL-encoded as FORWARDID.
	 */
	private String userId;
	private String[] actions;
	/** The picked action, an index into actions. */
	private int selected = 0;

	private GridView gridView;
	private GreetAdapter adapter;
	private Button send;
	private Button cancel;
	private ProgressDialog pdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_greety);

		userId = getIntent().getStringExtra("id");
		// Its length sets the grid size, and the same positions index actionImageId, so the array
		// must not hold more entries than that table (16).
		actions = getResources().getStringArray(R.array.egame_action_content);

		gridView = (GridView) findViewById(R.id.egame_greety);
		adapter = new GreetAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Redrawing the grid lets getView move the selected state to the tapped cell.
				selected = position;
				adapter.notifyDataSetChanged();
			}
		});
		send = (Button) findViewById(R.id.egame_greet_send_btn);
		send.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.egame_greet_cancel_btn);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == send) {
			pdialog = DialogUtils.showDialog(GreetActivity.this, "动作数据发送中...");
			// The index is shifted to count from 1: the third cell (index 2) sends ACTIONID=3.
			new GreetTask().execute(String.valueOf(selected + 1));
		} else if (v == cancel) {
			finish();
		}
	}

	class GreetTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// 5-second timeout; an exception falls through to "false".
			String url = Const.SERVER + "/sns-client/msg/sendmsg?FORWARDID=" + StringUtil.encode(userId) + "&ACTIONID=" + params[0];
			try {
				return HttpConnect.getHttpString(url, 5 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtils.closeDialog(pdialog);
			if ("true".equals(result)) {
				ToastUtils.show(GreetActivity.this, "发送动作成功。");
				finish();
			} else if (result == null || result.length() == 0 || "false".equals(result)) {
				ToastUtils.show(GreetActivity.this, "发送动作失败，请重新尝试。");
			} else {
				// the server's own reason, e.g. a privacy setting that takes greetings from friends only
				ToastUtils.show(GreetActivity.this, result);
			}
		}
	}

	class GreetAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return actions.length;
		}

		@Override
		public Object getItem(int position) {
			return actions[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when there is one, so each cell's picture, text and selected
			// state are set again on every call.
			View item = convertView != null ? convertView
					: LayoutInflater.from(GreetActivity.this).inflate(R.layout.egame_greety_gridview, parent, false);
			((ImageView) item.findViewById(R.id.egame_greety_icon)).setImageResource(actionImageId[position]);
			((TextView) item.findViewById(R.id.egame_greety_text)).setText(actions[position]);
			// Only the cell at selected is marked, and all others are cleared.
			item.setSelected(position == selected);
			return item;
		}
	}

	/** The pictures of egame_action_content, in its order (as in MyMessage). */
	private final int[] actionImageId = { R.drawable.egame_action_dongyixia, R.drawable.egame_action_nieyixia,
			R.drawable.egame_action_paomeiyan, R.drawable.egame_action_caiyicai, R.drawable.egame_action_wugeshou,
			R.drawable.egame_action_moyixia, R.drawable.egame_action_yongbao, R.drawable.egame_action_feiwen,
			R.drawable.egame_action_dazhaohu, R.drawable.egame_action_naoyangyang, R.drawable.egame_action_geiyiquan,
			R.drawable.egame_action_dianyixia, R.drawable.egame_action_weixiao, R.drawable.egame_action_nieniejiao,
			R.drawable.egame_action_yaoyikou, R.drawable.egame_action_yiwei };
}

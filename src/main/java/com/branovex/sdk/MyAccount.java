/*
 * Shows the account balance and a list of recharge or consumption records for a chosen period,
 * with tabs to switch between them. onCreate builds the views through init and handle and starts
 * the first load. Tab clicks, the reload button and the period spinner each set the shared type
 * and range fields and start a new getRechargeOrCost task. That task fetches and parses the
 * records off the UI thread and stores the top-up address and balance in activity fields. Its
 * onPostExecute then refills one of the two lists backing the adapters and switches between the
 * table, a tip and the reload view.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class MyAccount extends Activity implements View.OnClickListener {
	private static final String TAG = "MyAccount";
	private ListView rechargeListView; // 充值列表
	private ListView costListView;
	private RechargeListAdapter rechargeListAdapter = null;
	private CostListAdapter costListAdapter = null;
	private List<ObjBean> rechargeList = new ArrayList<ObjBean>();
	private List<ObjBean> costList = new ArrayList<ObjBean>();
	private ImageView backButton;
	private ImageView rechargButton;
	private TextView spinnerView;
	private TextView rechargeBtn;
	private TextView costBtn;
	private TextView leftAcct;
	private LinearLayout tablerowTitle;
	private LinearLayout progress_bar;// 进度条
	private TextView paixuTxt;
	private TextView fstTxt;
	private TextView sndTxt;
	private TextView trdTxt;
	private LayoutInflater inflater;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	private SpinnerControl sc;
	/**
	 * Both tag arrays hold the same single entry; the loader asks for this tag and then takes the
	 * parsed list stored under it.
	 */
	private String customListTag[] = { "ClientPayLogBean" };
	private String rechargelistTag[] = { "ClientPayLogBean" };
	private String balanceMoney;
	private List<View> tabButtons;
	private String rechargeUrl;
	private Button reload;

	/**
	 * type picks the record kind (1 recharge, 2 consumer) and range the period (spinner position
	 * plus one). The loader takes type when it is made and reads range when it runs, so both must
	 * be set before each execute.
	 */
	public int type = 1;
	public int range = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_account);
		inflater = MyAccount.this.getLayoutInflater();
		init();
		(new getRechargeOrCost()).execute("");
		tabButtons = new ArrayList<View>();
		tabButtons.add(rechargeBtn);
		tabButtons.add(costBtn);
		// The listener returned for the recharge tab is kept and passed to every later
		// buttonStateChange call when the tabs swap their look.
		this.preDrawListener = UIUtils.initButtonState(this.rechargeBtn);
		handle();
		UIUtils.initFlipper(MyAccount.this);
	}

	public void onClick(View v) {
		if (v == backButton) {
			// getTab can be null; "info".equals(null) is false, so a missing extra falls through
			// to the final branch, like any other value.
			if ("info".equals(getTab()))
				MyInfo.instance.popView();
			else if ("current".equals(getTab()))
				CurrentGame.instance.popView();
			else {
				int size = MyInfo.instance.popView();
				// When MyInfo's popView returns 1, the "me" flag is written to its shared
				// preferences.
				if (size == 1) {
					MyInfo.instance.sharedPreferences.edit()
							.putBoolean("me", true).commit();
				}
			}
			return;
		}
		if (v == rechargeBtn) {
			paixuTxt.setText("充值时间:");
			// Changing tab resets the spinner and sets range back to 1, so each new tab starts on
			// the first period. The old rows are cleared only when the new load finishes.
			sc.reInit();
			type = 1;
			range = 1;
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			fstTxt.setText("充值方式");
			sndTxt.setText("金额");
			trdTxt.setText("时间");
			rechargeListView.setVisibility(View.VISIBLE);
			costListView.setVisibility(View.GONE);
			progress_bar.setVisibility(View.VISIBLE);
			(new getRechargeOrCost()).execute();
		} else if (v == costBtn) {
			paixuTxt.setText("消费时间:");
			sc.reInit();
			type = 2;
			range = 1;
			fstTxt.setText("购买产品");
			sndTxt.setText("消费金额");
			trdTxt.setText("时间");
			UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
			rechargeListView.setVisibility(View.GONE);
			costListView.setVisibility(View.VISIBLE);
			progress_bar.setVisibility(View.VISIBLE);
			(new getRechargeOrCost()).execute();
		} else if (v == reload) {
			(new getRechargeOrCost()).execute();
		} else if (v == rechargButton && rechargeUrl != null) {
			// rechargeUrl is filled only by a recharge (type 1) response; until one comes, the tap waits.
			Uri uri = Uri.parse(rechargeUrl);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
	}

	private String getTab() {
		return getIntent().getStringExtra("tab");
	}

	// 初始化
	public void init() {
		rechargeListView = (ListView) this
				.findViewById(R.id.egame_recharge_list);
		costListView = (ListView) this.findViewById(R.id.egame_cost_list);
		leftAcct = (TextView) this.findViewById(R.id.egame_recharge_left_acct);

		this.tablerowTitle = (LinearLayout) this
				.findViewById(R.id.egame_myacct_tabletitle);
		paixuTxt = (TextView) this
				.findViewById(R.id.egame_myaccount_paixutxt);
		paixuTxt.setText("充值时间:");
		fstTxt = (TextView) this.findViewById(R.id.egame_myaccoout_fst);
		sndTxt = (TextView) this.findViewById(R.id.egame_myaccoout_snd);
		trdTxt = (TextView) this.findViewById(R.id.egame_myaccoout_trd);
		fstTxt.setText("充值方式");
		sndTxt.setText("金额");
		trdTxt.setText("时间");
		
		progress_bar = (LinearLayout) this
				.findViewById(R.id.egame_account_progress_bar);
		// The bar is hidden here but made visible again at the end of init, because onCreate
		// starts a load right after init returns.
		progress_bar.setVisibility(View.GONE);
		progress_bar.setGravity(Gravity.CENTER_HORIZONTAL);

		rechargeListAdapter = new RechargeListAdapter();
		costListAdapter = new CostListAdapter();
		rechargeListView.setAdapter(rechargeListAdapter);
		costListView.setAdapter(costListAdapter);
		backButton = (ImageView) findViewById(R.id.egame_back);
		rechargButton = (ImageView) findViewById(R.id.egame_rechargebtn);
		rechargeBtn = (TextView) this.findViewById(R.id.egame_recharge_text);
		costBtn = (TextView) this.findViewById(R.id.egame_cost_text);
		spinnerView = (TextView) this
				.findViewById(R.id.egame_my_account_spinner);
		// The spinner entries come from the egame_recharge_data array. A pick is reported through
		// the listener set below.
		sc = new SpinnerControl(this.getResources().getStringArray(
				R.array.egame_recharge_data), spinnerView, this, "account");

		sc.setSpinnerDelListten(new SpinnerDelListen() {
			public void spinnerDel(String spinnerName, int position) {
				// Spinner positions start at 0 and ranges at 1, so picking the third entry
				// (position 2) requests range 3.
				range = position + 1;
				// Both lists are emptied and both adapters told before the load, so no rows from
				// the old period stay on screen while it runs.
				if (!costList.isEmpty())
					costList.clear();
				if (!rechargeList.isEmpty())
					rechargeList.clear();
				rechargeListAdapter.notifyDataSetChanged();
				costListAdapter.notifyDataSetChanged();
				progress_bar.setVisibility(View.VISIBLE);
				(new getRechargeOrCost()).execute();
			}
		});
		progress_bar.setVisibility(View.VISIBLE);
		rechargeListView.setVisibility(View.VISIBLE);
		costListView.setVisibility(View.GONE);
		// The reload button lives inside the progress bar layout, so it can only be tapped while
		// that bar is visible.
		reload = (Button) progress_bar.findViewById(R.id.egame_reload);
		reload.setOnClickListener(this);
	}

	// 动作响应
	public void handle() {
		backButton.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		costBtn.setOnClickListener(this);
		rechargButton.setOnClickListener(this);
	}

	// 充值列表
	public class RechargeListAdapter extends BaseAdapter {
		public int getCount() {
			return rechargeList.size();
		}

		public Object getItem(int position) {
			return rechargeList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated on every call and convertView is never reused. A null field leaves
		 * that row's text at the layout default, while a null chargeType shows an empty string.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout linear = (LinearLayout) inflater.inflate(
					R.layout.egame_my_account_item, null);
			TextView firsttxt = (TextView) linear
					.findViewById(R.id.egame_first_txt);
			TextView centertxt = (TextView) linear
					.findViewById(R.id.egame_center_txt);
			TextView followtxt = (TextView) linear
					.findViewById(R.id.egame_follow_txt);
			ObjBean r = rechargeList.get(position);
			String chargeType = r.get("chargeType") == null ? "" : r.get("chargeType");
			Log.i("chargeType", chargeType);
			String money = r.get("money");
			String opTime = r.get("opTime");
			firsttxt.setText(chargeType);
			if (money != null)
				centertxt.setText(money);
			if (opTime != null)
				followtxt.setText(opTime);

			return linear;
		}
	}

	// 消费列表
	public class CostListAdapter extends BaseAdapter {

		public int getCount() {
			return costList.size();
		}

		public Object getItem(int position) {
			return costList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout linear = (LinearLayout) inflater.inflate(
					R.layout.egame_my_account_item, null);
			TextView firsttxt = (TextView) linear
					.findViewById(R.id.egame_first_txt);
			TextView centertxt = (TextView) linear
					.findViewById(R.id.egame_center_txt);
			TextView followtxt = (TextView) linear
					.findViewById(R.id.egame_follow_txt);
			ObjBean c = costList.get(position);
			String productName = c.get("productName");
			String money = c.get("money");
			String opTime = c.get("opTime");
			if (money != null)
				centertxt.setText(money);
			if (productName != null)
				firsttxt.setText(productName);
			if (opTime != null)
				followtxt.setText(opTime);
			return linear;
		}
	}

	/**
	 * 有关充值，消费的异步任务
	 */
	public class getRechargeOrCost extends
			AsyncTask<String, Object, List<ObjBean>> {
		/** The record kind this load was started for; its result is dropped once the other tab is chosen. */
		private final int type = MyAccount.this.type;

		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);
			// The bar shows the balanceMoney field that doInBackground stored, not the values
			// passed to publishProgress.
			leftAcct.setText(balanceMoney);
		}

		@Override
		protected List<ObjBean> doInBackground(String... params) {
			// The list starts empty, so a type other than 1 or 2 returns an empty list and gets no
			// error.
			List<ObjBean> list = new ArrayList<ObjBean>();
			String tp = "";
			if (type == 1) {
				tp = "recharge";
			} else if (type == 2) {
				tp = "consumer";
			}
			// The period goes in as text: type 2 with range 3 asks for ("consumer", "3").
			String url = ServiceUrls.getRechargeConsumerRecord(tp,
					range + "");
			Log.v(TAG, url);
			try {
				if (type == 1) {
					XmlBean xmlBean = HttpConnect.getHttpData(url, 20000,
							rechargelistTag);
					// These two fields are written on the background thread and read later on the
					// UI thread. Only recharge loads set them, so a consumer load keeps the
					// previous balance.
					rechargeUrl = xmlBean.getObjBean().get("FeeUrl");
					balanceMoney = xmlBean.getObjBean().get("balanceMoney");
					Map<String, List<ObjBean>> map = xmlBean.getListBean();
					// If the response has no list under this tag, Map.get gives null, and
					// onPostExecute handles that like a failed request.
					list = map.get(rechargelistTag[0]);
				} else if (type == 2) {
					XmlBean xmlBean = HttpConnect.getHttpData(url, 20000,
							customListTag);
					Map<String, List<ObjBean>> map = xmlBean.getListBean();
					list = map.get(customListTag[0]);
				}
			} catch (IOException e) {
				e.printStackTrace();
				list = null;
			} catch (HttpStateErrorException e) {
				e.printStackTrace();
				list = null;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				list = null;
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<ObjBean> result) {
			super.onPostExecute(result);
			// A load finishing after the user switched tabs is ignored, so it can't overwrite the
			// lists of the tab now shown.
			if (type != MyAccount.this.type)
				return;
			// Both lists are cleared, not just the one for this type, so the hidden tab keeps no
			// old rows.
			if (!costList.isEmpty())
				costList.clear();
			if (!rechargeList.isEmpty())
				rechargeList.clear();
			rechargeListAdapter.notifyDataSetChanged();
			costListAdapter.notifyDataSetChanged();
			// Called from onPostExecute, so the balance is set through onProgressUpdate on the UI
			// thread, and only when the load succeeded.
			if (result != null)
				publishProgress(balanceMoney);
			if (type == 1) {
				// A null result means the request or parsing failed. The table header is hidden
				// and the progress area turns into the reload view.
				if (result == null) {
					ToastUtils.show(MyAccount.this, "网络读取异常");
					tablerowTitle.setVisibility(View.GONE);
					UIUtils.showReload(progress_bar);
				} else if (result.size() == 0) {
					tablerowTitle.setVisibility(View.GONE);
					UIUtils.showRechargeTip(MyAccount.this, progress_bar, rechargeUrl);
				} else {
					rechargeList.addAll(result);
					tablerowTitle.setVisibility(View.VISIBLE);
					progress_bar.setVisibility(View.GONE);
					rechargeListView.setVisibility(View.VISIBLE);
					rechargeListAdapter.notifyDataSetChanged();
				}

			} else if (type == 2) {
				if (result == null) {
					ToastUtils.show(MyAccount.this, "网络读取异常");
					tablerowTitle.setVisibility(View.GONE);
					UIUtils.showReload(progress_bar);
				} else if (result.size() == 0) {
					// The consumer branch sets the balance directly as well, using the last
					// balance that a recharge load stored.
					leftAcct.setText(balanceMoney);
					tablerowTitle.setVisibility(View.GONE);
					// An empty consumer list gets its own tip inside the progress area, in place
					// of the table.
					UIUtils.showCustomTip(progress_bar);
				} else {
					leftAcct.setText(balanceMoney);
					// The list is refilled before notifyDataSetChanged, so the adapter reads the
					// new rows when it redraws.
					costList.addAll(result);
					tablerowTitle.setVisibility(View.VISIBLE);
					progress_bar.setVisibility(View.GONE);
					costListView.setVisibility(View.VISIBLE);
					costListAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

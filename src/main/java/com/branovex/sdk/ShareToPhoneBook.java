/*
 * Shows the device's contacts whose numbers match a mobile-number pattern as a checkable list and
 * texts a share message to each checked contact. onCreate wires the views and starts ContactsTask,
 * which reads contacts on a background thread and appends them to friendlist in onPostExecute.
 * Each entry's Boolean "select" value is the only selection state, shared by the adapter, the row
 * clicks and the select-all button; every change is followed by refreshing the select-all button,
 * the list and the count label. The send button runs SendMessageTask, which checks the SIM and
 * operator before sending one SMS per selected contact.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One onClick serves the three header buttons, matched by comparing the clicked view against the
 * stored references.
 */
public class ShareToPhoneBook extends Activity implements View.OnClickListener {
	private LinearLayout footer;
	private ListView lv_friends;
	/**
	 * The adapter holds this same list object, so contacts are appended to it and never replaced.
	 * Each entry maps "lianxiren" to the name, "haoma" to the number, "xuanzekuang" to a drawable
	 * id and "select" to a Boolean.
	 */
	private List<Map<String, Object>> friendlist;
	private PhonebookAdapter adapter;
	private ImageButton ibtn_back, ibtn_selectall, ibtn_sendShare;
	private TextView tv_selectNum;
	private ProgressDialog progressDialog;
	private TelephonyManager mTelephonyManager;
	private String gamename = "";
	private String gameid = "";
	private String simStateMessage = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_share_to_phone_book);
		mTelephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			gamename = getIntent().getStringExtra("gamename");
			gameid = getIntent().getStringExtra("gameid");
		} catch (Exception e) {

		}

		// init must run before handle, because handle attaches listeners to the views that init
		// looks up.
		init();
		handle();
		// The list and adapter are created before ContactsTask starts, because its onPostExecute
		// adds to friendlist and notifies adapter.
		friendlist = new ArrayList<Map<String, Object>>();
		adapter = new PhonebookAdapter(friendlist);
		// The footer is the small progress view shown while contacts load. It is added before
		// setAdapter, which older ListView versions require for footers.
		lv_friends.addFooterView(footer, null, false);
		lv_friends.setAdapter(adapter);
		new ContactsTask().execute("");
	}

	void init() {
		ibtn_back = (ImageButton) findViewById(R.id.egame_share_back);
		ibtn_selectall = (ImageButton) findViewById(R.id.egame_share_select);
		ibtn_sendShare = (ImageButton) findViewById(R.id.egame_share_sendshare);
		lv_friends = (ListView) findViewById(R.id.egame_share_phonebook_listview);
		tv_selectNum = (TextView) findViewById(R.id.egame_share_selectnumber);
		footer = (LinearLayout) (LayoutInflater.from(ShareToPhoneBook.this)
				.inflate(R.layout.egame_progress_small, null));
		footer.setGravity(Gravity.CENTER);
		// The dialog is built on getParent(), the activity this one is embedded in, not on this
		// activity.
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setMessage("请稍候...");
		progressDialog.setCancelable(false);
	}

	void handle() {
		ibtn_back.setOnClickListener(this);
		ibtn_selectall.setOnClickListener(this);
		ibtn_sendShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == ibtn_back) {
			// Back is handled by CurrentGame.instance.popView() instead of finish().
			CurrentGame.instance.popView();
		} else if (v == ibtn_sendShare) {
			if (getSelectedCount(friendlist) != 0) {
				new SendMessageTask().execute("");
			} else {
				ToastUtils.show(this, "没有要发送分享的联系人啊！");
			}
		} else if (v == ibtn_selectall) {
			// Select-all toggles. If every entry is already checked, all are cleared; otherwise
			// all are checked. An empty list counts as all selected, since 0 == 0.
			if (isAllSelected(friendlist)) {
				cancelAll(friendlist);
			} else {
				selectAll(friendlist);
			}
			refreshAllSelect();
			adapter.notifyDataSetChanged();
			refreshCount(friendlist);
		}

	}

	/**
	 * 获得被选中的
	 * 
	 * @param list
	 * @return
	 */
	private List<Map<String, Object>> getSelectedItem(
			List<Map<String, Object>> list) {
		List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
		// The flag is compared through toString(), so a Boolean true and a String "true" both
		// count as selected.
		for (Map<String, Object> map : list) {
			if (map.get("select") != null
					&& map.get("select").toString().equals("true")) {
				resultlist.add(map);
			}
		}
		return resultlist;
	}

	/**
	 * 获得已选个数
	 * 
	 * @param list
	 * @return
	 */
	private int getSelectedCount(List<Map<String, Object>> list) {
		int i = 0;
		for (Map<String, Object> map : list) {
			if (map.get("select") != null
					&& map.get("select").toString().equals("true")) {
				i++;
			}
		}
		L.d("JK", "SELECT:" + i);
		return i;
	}

	/**
	 * 是否全部被选中
	 * 
	 * @param list
	 * @return
	 */
	private Boolean isAllSelected(List<Map<String, Object>> list) {
		// Compares the list size with the number of checked entries. For example, 5 entries with 5
		// checked returns true, and 5 with 4 returns false.
		return list.size() == getSelectedCount(list);
	}

	/**
	 * 全部选择
	 * 
	 * @param list
	 */
	private void selectAll(List<Map<String, Object>> list) {
		for (Map<String, Object> map : list) {
			map.put("select", true);
		}
	}

	/**
	 * 全部取消
	 * 
	 * @param list
	 */
	private void cancelAll(List<Map<String, Object>> list) {
		for (Map<String, Object> map : list) {
			map.put("select", false);
		}
	}

	/**
	 * 刷新已选个数
	 * 
	 * @param list
	 */
	private void refreshCount(List<Map<String, Object>> list) {
		if (tv_selectNum != null) {
			tv_selectNum.setText("当前选择（" + getSelectedCount(list) + "）人");
		}
	}

	// 正则表达式找手机号码
	Pattern phoneVa = Pattern
			.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");

	private List<Map<String, Object>> getAllContactsFromLocal() {

		List<Map<String, Object>> phoneInfos = new ArrayList<Map<String, Object>>();
		// Every contact is read. Contacts flagged HAS_PHONE_NUMBER == 1 get a second query by
		// CONTACT_ID for their number.
		Cursor phoneCursor = getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		try {
			if (phoneCursor.getCount() > 0) {
				while (phoneCursor.moveToNext()) {
					Map<String, Object> map = new HashMap<String, Object>();
					String phoneNumber = "";
					String contactId = phoneCursor
							.getString(phoneCursor
									.getColumnIndex(ContactsContract.Contacts._ID));
					String name = phoneCursor
							.getString(phoneCursor
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					int phoneCount = phoneCursor
							.getInt(phoneCursor
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

					// Only the first phone row is read, so a contact's other numbers are ignored.
					// If the inner query throws, phoneNumber stays "" and fails the length check,
					// so the contact is dropped.
					if (phoneCount == 1) {
						Cursor phones = null;
						L.d("phoneInfos", phoneInfos.size() + "");
						try {
							phones = getContentResolver().query(
									ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = " + contactId, null, null);
							phones.moveToFirst();
							phoneNumber = phones
									.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							Log.i("phones", phoneNumber);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (phones != null) {
								phones.close();
							}
						}
					}

					// Only dashes are removed, so 138-1234-5678 becomes 13812345678. Numbers with
					// spaces or a country prefix keep a length other than 11 and are dropped.
					if (phoneNumber.contains("-")) {
						phoneNumber = phoneNumber.replaceAll("-", "");
					}

					// Only numbers that pass both checks produce a list entry, and each starts
					// unselected with the off drawable.
					if (phoneNumber.length() == 11
							&& phoneVa.matcher(phoneNumber).matches()) {
						map.put("lianxiren", name);
						map.put("haoma", phoneNumber);
						map.put("xuanzekuang", R.drawable.egame_xuanzeoff);
						map.put("select", false);
						phoneInfos.add(map);
					}
				}

			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} finally {
			phoneCursor.close();
		}

		return phoneInfos;
	}

	/***
	 * 查询状态
	 * 
	 * @return result
	 */
	private String readSimState() {
		// States not listed leave simStateMessage at its previous value, initially "". That is
		// not "良好", so no message is sent.
		int simState = mTelephonyManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_READY:
			// "良好" is the exact string doInBackground compares against to decide whether to
			// continue.
			simStateMessage = "良好";
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			simStateMessage = "未能正确读取SIM卡的信息，请确认SIM卡是否正确放入卡槽内。";
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
			simStateMessage = "未找到SIM卡，请确认插入了SIM卡，然后重试。";
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			simStateMessage = "需要PIN解锁";
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			simStateMessage = "需要PUN解锁";
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			simStateMessage = "需要NetworkPIN解锁";
			break;
		default:
			break;
		}

		return simStateMessage;
	}

	/***
	 * 查询运营商名称
	 * 
	 * @return
	 */
	private String getOperatorName() {
		// Codes matching none of the listed values return "" (length 0), which passes the length
		// check in doInBackground. A null operator returns a long message (more than 8
		// characters), which is shown as an error. The known names are 4 characters.
		String operatorName = "";
		String operator = mTelephonyManager.getSimOperator();
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				operatorName = "中国移动";
			} else if (operator.equals("46001")) {
				operatorName = "中国联通";
			} else if (operator.equals("46003")) {
				operatorName = "中国电信";
			}
		} else {
			operatorName = "无法读取运营商的信息，请确保手机已正常入网，然后重试。";
		}
		return operatorName;
	}

	/**
	 * Returns "sim" after attempting the sends, "none" when nothing is selected, or a SIM or
	 * operator message to display.
	 */
	class SendMessageTask extends AsyncTask<String, Integer, String> {
		/**
		 * Set when any single send throws. onPostExecute then shows the failure toast, even if
		 * other sends succeeded.
		 */
		private boolean isException = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			// SIM state is checked first; the operator is looked up only when the SIM reads "良好".
			String simState = readSimState();
			if ("良好".equals(simState)) {
				String operatorName = getOperatorName();
				// 运营商名称过长说明返回的是错误提示
				if (operatorName.length() > 8) {
					result = operatorName;
				} else {
					SmsManager sms = SmsManager.getDefault();
					List<Map<String, Object>> list = getSelectedItem(friendlist);
					if (list.size() != 0) {
						// Each selected contact gets the same text. An exception on one number is
						// caught, so the loop continues with the rest.
						for (Map<String, Object> map : list) {
							try {
								String num = map.get("haoma").toString();
								sms.sendTextMessage(num, null,
										getPhoneShareWord(gameid,gamename), null, null);
							} catch (Exception e) {
								e.printStackTrace();
								isException = true;
							}
							
						}
						result = "sim";
					} else {
						result = "none";
					}
				}
			} else {
				result = simState;
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A send failure takes priority over every other result.
			if (isException || result == null) {
				ToastUtils.show(ShareToPhoneBook.this,"信息发送失败，请检查网络是否正常。");
				return;
			}
			// Any result other than "sim" is a message string and is shown as a toast unchanged.
			if (!"sim".equals(result)) {
				ToastUtils.show(ShareToPhoneBook.this, result);
			} else {
				if (result.length() > 8) {
					ToastUtils.show(ShareToPhoneBook.this, result);
				} else {
					if ("none".equals(result)) {
						ToastUtils.show(ShareToPhoneBook.this, "请选择要发送分享的好友!");
					} else {
						// After sending, selections are cleared and the views refreshed in the
						// same order the select-all button uses.
						cancelAll(friendlist);
						refreshAllSelect();
						adapter.notifyDataSetChanged();
						refreshCount(friendlist);
						ToastUtils.show(ShareToPhoneBook.this, "发送完成");
					}
				}
			}

		}

	}

	public class ContactsTask extends
			AsyncTask<String, Integer, List<Map<String, Object>>> {

		@Override
		protected List<Map<String, Object>> doInBackground(String... params) {
			List<Map<String, Object>> list = getAllContactsFromLocal();
			cancelAll(list);
			return list;
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			super.onPostExecute(result);
			if (result != null) {
				// Appending into the adapter's own list means notifyDataSetChanged is enough to
				// show the contacts.
				friendlist.addAll(result);
				// With no contacts, the footer becomes a no-data tip and the send and select-all
				// buttons are hidden; otherwise the loading footer is removed.
				if (friendlist.size() < 1) {
					UIUtils.showNoDataTip(footer, "您的电话簿中，还没有联系人。");
					ibtn_sendShare.setVisibility(View.GONE);
					ibtn_selectall.setVisibility(View.GONE);
				} else {
					lv_friends.removeFooterView(footer);
				}
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * Reads entries by position from the list it was given. getItem returns the position, not the
	 * entry.
	 */
	private class PhonebookAdapter extends BaseAdapter {

		List<Map<String, Object>> list;

		public PhonebookAdapter(List<Map<String, Object>> list) {
			super();
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			RelativeLayout row = (RelativeLayout) (LayoutInflater.from(
					ShareToPhoneBook.this).inflate(R.layout.egame_phonebooklistitem,
					null));
			final Map<String, Object> map = list.get(position);
			ImageView checkBox = (ImageView) row
					.findViewById(R.id.egame_checkbox);
			TextView nameText = (TextView) row.findViewById(R.id.egame_name);
			TextView numberText = (TextView) row
					.findViewById(R.id.egame_phone_n);
			// Unboxing needs every entry to hold a Boolean "select"; entries from
			// getAllContactsFromLocal always do.
			Boolean isSelected = (Boolean) map.get("select");
			if (isSelected) {
				checkBox.setImageResource(R.drawable.egame_xuanzeon);
			} else {
				checkBox.setImageResource(R.drawable.egame_xuanzeoff);
			}
			nameText.setText("" + map.get("lianxiren"));
			numberText.setText("" + map.get("haoma"));

			// Tapping a row flips only this entry's flag, then redraws the list and updates the
			// select-all button and the count.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean isSelected = (Boolean) map.get("select");
					if (isSelected) {
						map.put("select", false);
						adapter.notifyDataSetChanged();
						refreshAllSelect();
						refreshCount(friendlist);
					} else {
						map.put("select", true);
						adapter.notifyDataSetChanged();
						refreshAllSelect();
						refreshCount(friendlist);
					}
				}

			});

			return row;
		}
	}

	/**
	 * Shows the cancel style when everything is checked (including an empty list) and the
	 * select-all style otherwise, matching what the next press will do.
	 */
	void refreshAllSelect() {
		if (isAllSelected(friendlist)) {
			ibtn_selectall
					.setBackgroundResource(R.drawable.egame_quxiao_selector);
		} else {
			ibtn_selectall
					.setBackgroundResource(R.drawable.egame_allselect_selector);
		}
	}
	
	/**
	 * Static, so it can be called without an activity. The gameid is placed inside the share link
	 * in the message body.
	 */
	public static String getPhoneShareWord(String gameid, String gameName) {
		return "我在爱游戏玩,好多精彩游戏,http://share.example/c/game/details/"+gameid+"，你也来试试吧~";
	}
}

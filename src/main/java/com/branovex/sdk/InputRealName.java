/*
 * A sign-up step that collects a real name and a gender. The name is cleaned and validated, then
 * sent with the gender to the modifyinfo endpoint on a background task. On a "true" reply the name
 * is saved as the nickname and the flow moves to SetHeadimg. Skip goes to SetHeadimg without
 * submitting anything. A failed submit shows a dialog whose button only dismisses it.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

/**
 * 填写真实姓名的界面
 * 
 */
public class InputRealName extends Activity implements View.OnClickListener {

	private ImageButton comfirm;
	private EditText realname;
	private TextView gender;
	/**
	 * matches() requires the whole name to be 2 to 8 characters in the range U+4E00 to U+9FA5. Two
	 * such characters pass, a single one fails, and any Latin letter fails.
	 */
	private Pattern usernameVa = Pattern.compile("[\u4e00-\u9fa5]{2,8}");
	private String name;
	private String userId;
	private String username;
	private String password;
	private Dialog dialog;
	private String gendervalue;
	private ProgressDialog progressDialog;
	private Button comfirmbtn;
	private SpinnerControl spinnerControl;
	private Button skbtn;
	private InputMethodManager inputMethodManager;

	@Override
	protected void onDestroy() {
		// Unregisters the receiver returned by spinnerControl, so init must have run in onCreate
		// before the activity is destroyed.
		unregisterReceiver(spinnerControl.getReceiver());
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_inputrealinfo);
		// Credentials are copied from Const when the activity is created and forwarded to
		// SetHeadimg on either path.
		userId = Const.USERID;
		username = Const.USERNAME;
		password = Const.PASSWORD;
		init();

	}

	@Override
	public void onClick(View v) {
		// 点击完成按钮
		if (v == comfirm) {

			name = realname.getEditableText().toString();
			// Spaces and newlines are removed before any check, so "a b\n" becomes "ab". The trim
			// then catches names made only of other whitespace.
			name = editString(name);
			if (name.trim().equals("")) {
				ToastUtils.show(this, "请输入您的真实姓名");
				return;
			}
			// The checks run in order: empty name, gender, then pattern. The first one that fails
			// shows a toast and stops the submit.
			if (spinnerControl.getSb().getCheck()) {
				ToastUtils.show(this, "请选择您的性别");
				return;
			}
			Matcher m = usernameVa.matcher(name);
			if (!m.matches()) {
				ToastUtils.show(this, "真实姓名请使用长度为2-8位的汉字");
				return;
			}
			// Shown before the task starts; onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(this, "请稍后", "正在提交");
			new UpdateBasicInfo().execute();

		}
		// 确认对话框

		if (v == comfirmbtn) {
			dialog.dismiss();
		}
		// 点击跳过按钮
		if (v == skbtn) {
			Intent intent = new Intent(this, SetHeadimg.class);
			intent.putExtra("userId", userId);
			intent.putExtra("username", username);
			intent.putExtra("password", password);
			startActivity(intent);
			finish();
		}
	}

	private void init() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Default gender is "1". The spinner listener sets position + 1, so the first option gives
		// "1" and the second gives "2".
		gendervalue = "1";
		// 提交失败时的提醒对话框
		dialog = new Dialog(this, R.style.egame_headDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.egame_regtipdialog, null);
		comfirmbtn = (Button) dialogView.findViewById(R.id.egame_regdialog_comfirm);
		dialog.setContentView(dialogView);
		realname = (EditText) findViewById(R.id.egame_inputreal_realname);
		gender = (TextView) this.findViewById(R.id.egame_inputreal_gender);
		comfirm = (ImageButton) findViewById(R.id.egame_inputrealinfo_button);

		spinnerControl = new SpinnerControl(getResources().getStringArray(R.array.egame_editacct_gender1), gender, this, "gender1");
		spinnerControl.setSpinnerDelListten(new SpinnerDelListen() {
			@Override
			public void spinnerDel(String spinnerName, int position) {
				gendervalue = String.valueOf(position + 1);

			}
		});

		skbtn = (Button) findViewById(R.id.egame_inputrealinfo_sk);

		handle();
	}

	private class UpdateBasicInfo extends AsyncTask<String, String, String> {

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Only a reply body exactly equal to "true" counts as success. doInBackground swallows
			// network errors and returns "", which leads to the dialog.
			if (!"true".equals(result)) {
				dialog.show();
			} else {
				SharedPreferences userInfoShares = getSharedPreferences("userinfo", MODE_PRIVATE);
				Const.NICKNAME = name;
				// The accepted name becomes the global nickname and is saved in the "userinfo"
				// preferences.
				userInfoShares.edit().putString("nickname", Const.NICKNAME).commit();
				Intent intent = new Intent(InputRealName.this, SetHeadimg.class);
				intent.putExtra("userId", userId);
				intent.putExtra("username", username);
				intent.putExtra("password", password);
				intent.putExtra("gendervalue", gendervalue);
				startActivity(intent);
				finish();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			// Name, gender and user id are encoded into the query string. The user id is also sent
			// as a USERID pair in the list passed to getHttpString.
			String url = Const.SERVER + "/sns-client/user/modifyinfo?NICKNAME=" + StringUtil.encode(name) + "&USERGENDER="
					+ StringUtil.encode(gendervalue) + "&USERID=" + StringUtil.encode(userId) + ServiceUrls.getFenXiaoUrl() + "&STEP=realname";

			// The anonymous pair reads userId each time getValue is called.
			NameValuePair pair = new NameValuePair() {

				@Override
				public String getValue() {

					return userId;
				}

				@Override
				public String getName() {

					return "USERID";
				}
			};
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(pair);
			String result = "";
			try {
				// Uses a 20-second timeout.
				result = HttpConnect.getHttpString(url, 20 * 1000, list);
			} catch (IOException e) {
			} catch (HttpStateErrorException e) {
			}
			return result;
		}

	}

	private void handle() {
		comfirm.setOnClickListener(this);
		skbtn.setOnClickListener(this);
		comfirmbtn.setOnClickListener(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs for both key-down and key-up. With focus it hides the keyboard, otherwise it
		// finishes. Either way the event still goes on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((getWindow() != null) && (getWindow().getCurrentFocus() != null)) {
				inputMethodManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			} else {
				finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	// 去掉字符串中的空格与换行
	public String editString(String s) {
		// Removes only ' ' and '\n'. Tabs and '\r' stay in the string.
		StringBuffer sb = new StringBuffer();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			if (s.charAt(i) != ' ' && s.charAt(i) != '\n') {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

}

/*
 * Collects an account name plus either a phone number or an email, chosen through SpinnerControl,
 * checks the chosen one against a regex, and requests a password reset from the URL that
 * ServiceUrls builds. type is set by the spinner listener and read both during validation and when
 * picking the result message. FindPwdTask shows a non-cancelable progress dialog, fetches a
 * response string in the background and maps it to a toast, finishing the activity on "0".
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.model.SpinnerControl;
import com.branovex.sdk.model.SpinnerDelListen;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPwd extends Activity implements View.OnClickListener {

	EditText userNameEditText;

	EditText inputEditText;

	TextView choiceTarget;

	ImageButton findPwdButton;

	SpinnerControl spinnerControl;

	LinearLayout choiceLayout;

	Button backButton;

	// 选择邮箱还是手机号的标志 0:手机 1:邮箱
	private int type = 0;

	/**
	 * Text of the second field, treated as a phone number or an email according to type, and sent
	 * with account and type in the request.
	 */
	private String value = "";

	private Pattern emailVa = Pattern
			.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

	/**
	 * Requires 11 digits: '1', a second digit from 3 to 9, then 9 more digits, except that after
	 * "15" the third digit cannot be 4. "13912345678" matches, while "15412345678" does not.
	 */
	Pattern phoneVa = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");

	private String account;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_findpwd);
		init();
		handle();
		UIUtils.initFlipper(this);
	}

	void init() {
		userNameEditText = (EditText) findViewById(R.id.egame_findpwd_username);
		inputEditText = (EditText) findViewById(R.id.egame_findpwd_input);
		findPwdButton = (ImageButton) findViewById(R.id.egame_findpwd_button);
		choiceLayout = (LinearLayout) findViewById(R.id.egame_findpwd_mainchoice);
		choiceTarget = (TextView) findViewById(R.id.egame_findpwd_choice);
		// Choices come from egame_findpwd_choice, so their order must match the meanings of type.
		spinnerControl = new SpinnerControl(getResources().getStringArray(R.array.egame_findpwd_choice),choiceTarget, this, "findpwd");
		spinnerControl.setSpinnerDelListten(new SpinnerDelListen() {

			@Override
			public void spinnerDel(String spinnerName, int position) {
				// The chosen position becomes type directly.
				type = position;
				if(type==1){
					choiceLayout.setBackgroundResource(R.drawable.egame_findpwd_youxiang_selector);
				}else if(type==0){
					choiceLayout.setBackgroundResource(R.drawable.egame_findpwd_shoujihaoma_selector);
				}
			}
		});
		backButton = (Button) findViewById(R.id.egame_back);
		progressDialog = new ProgressDialog(this);
		// The dialog cannot be cancelled by the user, so it stays up until onPostExecute dismisses
		// it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}

	void handle() {
		backButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == findPwdButton) {
			account = userNameEditText.getText().toString();
			value = inputEditText.getText().toString();
			// Both matchers are built up front, but only the one for the current type is checked.
			Matcher emailMatcher = emailVa.matcher(value);
			Matcher phoneMatcher = phoneVa.matcher(value);
			// Checks run in order: account empty, then empty value, then format for the current
			// type. Any failure returns before the task starts.
			if (account.length() < 1) {
				ToastUtils.show(FindPwd.this, "账号不能为空！请输入您的账号。");
				return;
			} else {
				if (type == 0) {
					if (value.length() < 1) {
						ToastUtils.show(FindPwd.this, "号码不能为空！请输入您绑定的手机号码。");
						return;
					} else if (!phoneMatcher.matches()) {
						ToastUtils.show(FindPwd.this, "手机号码格式不正确！请输入您绑定的手机号码。");
						return;
					}
				}
				if (type == 1) {
					if (value.length() < 1) {
						ToastUtils.show(FindPwd.this, "邮箱不能为空！请输入您绑定的邮箱。");
						return;
					} else if (!emailMatcher.matches()) {
						ToastUtils.show(FindPwd.this, "邮箱格式不正确！请输入您绑定的邮箱。");
						return;
					}
				}
				new FindPwdTask().execute();
			}
		} else if (v == backButton) {
			finish();
		}
	}

	class FindPwdTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}



		@Override
		protected String doInBackground(String... params) {
			// account, value and type are read on the background thread; onClick sets them just
			// before execute.
			String url = ServiceUrls.getFindPwdUrl(account, value,type);
			Log.i("FindPwd", url);
			String result = "";
			try {
				// On IOException or HttpStateErrorException, result stays "", which falls through
				// to the network-error toast.
				result = HttpConnect.getHttpString(url, 20000, null);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (HttpStateErrorException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Response mapping: "0" shows a success toast for phone or email and finishes; "1"
			// asks the user to retry; "2" reports an unverified phone or email; anything else,
			// including "", shows the network-error toast.
			if ("0".equals(result)) {
				if(type==0){
				   ToastUtils.show(FindPwd.this, "新密码已经通过短信方式下发到您的手机！请及时更改您的密码，妥善保存。");
				}else if(type==1){
					ToastUtils.show(FindPwd.this, "新密码已经通过邮件方式发送到您的邮箱！请及时更改您的密码，妥善保存。");
				}
				finish();
			} else if ("1".equals(result)) {
				ToastUtils.show(FindPwd.this, "找回密码失败,请重试");
				return;
			} else if ("2".equals(result)) {
				if(type==0){
					ToastUtils.show(FindPwd.this, "你的手机号码没有验证！");
				    return;
				}else if(type==1){
					ToastUtils.show(FindPwd.this, "你的邮箱没有验证！");
				}
				return;
			} else {
				ToastUtils.show(FindPwd.this, "网络异常，请稍后再试!");
			}
			super.onPostExecute(result);
		}

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered only when spinnerControl and its receiver both exist.
		if(spinnerControl!=null){
		if(spinnerControl.getReceiver()!=null){
		unregisterReceiver(spinnerControl.getReceiver());
		}
		}
		super.onDestroy();

	}
}

/*
 * Checks the typed user name and password against length and pattern rules and shows the first
 * rule that fails as a toast; only input that passes every rule reaches LoginTask. LoginTask holds
 * the progress dialog open while it calls the login URL. When the answer's "result" is "true", it
 * copies the name, password, userId and nickName into Const and the "userinfo" preferences, then
 * replaces this screen with Home. A failed request or any other answer only shows a toast, so the
 * user can edit the fields and try again.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.xml.ObjBean;

import java.util.regex.Pattern;

/** Logs in with a user name and password; on success saves the login as Register does and opens Home. */
public class Login extends Activity implements View.OnClickListener {
	private EditText userNameEditText;
	private EditText passWordEditText;
	private View loginButton;
	private View registerButton;
	private View findPwdButton;
	private ProgressDialog progressDialog;
	//用户名验证变量
	private Pattern usernameVa = Pattern.compile("^[a-zA-Z][0-9A-Za-z_]{5,24}");
	//密码验证变量
	private Pattern passwdVa = Pattern.compile("[0-9A-Za-z_]{6,25}");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		R.init(this);
		setContentView(R.layout.egame_login);
		userNameEditText = (EditText) findViewById(R.id.egame_userName);
		passWordEditText = (EditText) findViewById(R.id.egame_password);
		// The fields may be prefilled from extras; an absent extra is null, which leaves the field
		// empty.
		userNameEditText.setText(getIntent().getStringExtra("username"));
		passWordEditText.setText(getIntent().getStringExtra("password"));
		loginButton = findViewById(R.id.egame_login);
		registerButton = findViewById(R.id.egame_reg);
		findPwdButton = findViewById(R.id.egame_forgetpwd);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		findPwdButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		// Not cancelable, so the user cannot dismiss it while the request runs; only onPostExecute
		// dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}

	@Override
	public void onClick(View v) {
		if (v == registerButton) {
			startActivity(new Intent(this, Register.class));
		} else if (v == findPwdButton) {
			startActivity(new Intent(this, FindPwd.class));
		} else if (v == loginButton) {
			String username = userNameEditText.getText().toString();
			String password = passWordEditText.getText().toString();
			// The rules are checked in order, so the length check gives its own message before the
			// pattern is tried.
			if (username.length() == 0) {
				ToastUtils.show(this, "账号不能为空！请填写您要注册的账号。");
			} else if (username.length() < 6 || username.length() > 25) {
				ToastUtils.show(this, "账号长度不正确！账号长度为6-25位，必须由字母（不区分大小写）、数字、下划线组成。");
			} else if (!usernameVa.matcher(username).matches()) {
				ToastUtils.show(this, "账号格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。");
			} else if (password.length() == 0) {
				ToastUtils.show(this, "密码不能为空！请您输入密码。");
			} else if (password.length() < 6 || password.length() > 25) {
				ToastUtils.show(this, "密码长度不正确！密码长度为6-25位，建议使用字母加数字的组合密码。");
			} else if (!passwdVa.matcher(password).matches()) {
				ToastUtils.show(this, "密码格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。");
			} else {
				new LoginTask().execute(username, password);
			}
		}
	}

	class LoginTask extends AsyncTask<String, Integer, ObjBean> {
		/**
		 * These keep the exact values that were sent, so that onPostExecute stores the pair the
		 * server accepted.
		 */
		private String username;
		private String password;

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected ObjBean doInBackground(String... params) {
			username = params[0];
			password = params[1];
			try {
				// A thrown exception becomes null here, which onPostExecute reports as a network
				// failure.
				return HttpConnect.getHttpData(ServiceUrls.getLoginUrl(username, password), 20 * 1000, new String[] { "listtag" }).getObjBean();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(ObjBean result) {
			progressDialog.dismiss();
			if (result == null) {
				ToastUtils.show(Login.this, "网络读取失败,请重试！");
			} else if (!"true".equals(result.get("result"))) {
				ToastUtils.show(Login.this, "账号或密码错误，请重新输入！");
			} else {
				Const.USERNAME = username;
				Const.PASSWORD = password;
				Const.USERID = result.get("userId");
				Const.NICKNAME = result.get("nickName");
				// commit() writes the preferences before Home starts.
				getSharedPreferences("userinfo", MODE_PRIVATE).edit().putString("username", Const.USERNAME)
						.putString("nickname", Const.NICKNAME).putString("password", Const.PASSWORD)
						.putString("userid", Const.USERID).commit();
				startActivity(new Intent(Login.this, Home.class));
				// Finishing keeps Back in Home from returning to the login form.
				finish();
			}
		}
	}
}

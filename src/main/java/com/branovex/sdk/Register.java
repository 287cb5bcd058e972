/*
 * Collects a new account's username and password, checks them on the device, and registers them
 * with the server in a background task. A click on the register button runs the checks in order
 * and stops at the first failure with a toast. Only when every check passes does RegisterTask send
 * the request, which is built from the username, the password and the phone's subscriber id. On
 * success the credentials are written to Const and to the "userinfo" preferences. Then
 * SubmitScoreTask either runs first, or the real-name screen opens directly.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Register extends Activity implements View.OnClickListener{

	ImageButton registerButton;
	Button backButton;
	ProgressDialog progressDialog;

	EditText userNameEditText;
	EditText passWordEditText;
	EditText passWordRepeatEditText;
	EditText phoneNum;
	private ImageView chooseImg;

	/**
	 * Visibility state shared by both password fields: 0 hides the text and 1 shows it, and each
	 * click on chooseImg flips it.
	 */
	private int showpwd=0;

	/**
	 * Set by RegisterTask on its background thread and read afterwards in onPostExecute, where
	 * userId becomes Const.USERID.
	 */
	private String result;
	private String userId;
	//用户名验证变量
	private Pattern usernameVa = Pattern.compile("^[a-zA-Z][0-9A-Za-z_]{5,24}");
	//密码验证变量
	private Pattern passwdVa =Pattern.compile("[0-9A-Za-z_]{6,25}");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_register);
		init();
		handle();
		//设置动画
		UIUtils.initFlipper(this);
	}
	void init(){
		userNameEditText=(EditText) findViewById(R.id.egame_reg_username);
		passWordEditText=(EditText) findViewById(R.id.egame_reg_password);
		passWordRepeatEditText=(EditText) findViewById(R.id.egame_reg_compassword);
		registerButton=(ImageButton) findViewById(R.id.egame_reg_button);
		chooseImg=(ImageView) findViewById(R.id.egame_reg_imgchoose);
		backButton = (Button) findViewById(R.id.egame_back);
		progressDialog=new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}
	void handle(){
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		chooseImg.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if (v==registerButton) {
			String username=userNameEditText.getText().toString();
			String password=passWordEditText.getText().toString();
			String compassword=passWordRepeatEditText.getText().toString();
			// usernameVa needs a leading letter plus 5 to 24 letters, digits or underscores, so 6
			// to 25 characters in all: "a_1234" passes and "1abcde" fails. passwdVa takes 6 to 25
			// of the same characters with no first-letter rule, and matches() requires the whole
			// string to fit.
			Matcher m = usernameVa.matcher(username);
			Matcher mpwd=passwdVa.matcher(password);
			// Checks run in this order and only the first failing one shows a toast. The length
			// tests come before the patterns, so a too-short or too-long entry gets the length
			// message rather than the format one.
			if (username.length()==0) {
				ToastUtils.show(this, "账号不能为空！请填写您要注册的账号。");
			}
			else if(username.length()<6||username.length()>25){
				ToastUtils.show(this, "账号长度不正确！账号长度为6-25位，必须由字母（不区分大小写）、数字、下划线组成。");
			}
			else if (!m.matches()) {
				ToastUtils.show(this, "账号格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。");
			}
			else if (password.length()==0) {
				ToastUtils.show(this, "密码不能为空！请您输入密码。");
			}
			else if(password.length()<6||password.length()>25){
				ToastUtils.show(this, "密码长度不正确！密码长度为6-25位，建议使用字母加数字的组合密码。");
			}
			else if(!compassword.equals(password)){
				ToastUtils.show(this, "两次填写的密码不一致！请您重新填写。");
			}
			else if (!mpwd.matches()) {
				ToastUtils.show(this, "密码格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。");
			}
			else {
				// String.valueOf turns a null subscriber id into the text "null", so a URL is
				// always built.
				TelephonyManager telManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				String imsi=String.valueOf(telManager.getSubscriberId());
				String url=ServiceUrls.getRegisterUrl(username, password, imsi);
				new RegisterTask().execute(url);
			}
		}
		else if (v==backButton) {
			finish();
		}
		else if (v == chooseImg) {
			// Both password fields switch together, so they always show their text the same way.
			if(showpwd==0){
				chooseImg.setImageResource(R.drawable.egame_login_choose);
				showpwd=1;
				passWordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				passWordRepeatEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else if(showpwd==1){
				chooseImg.setImageResource(R.drawable.egame_login_nochoose);
				showpwd=0;
				passWordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passWordRepeatEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		}
	}
	/**
	 * Shows the activity's progressDialog before the request, dismisses it afterwards, and maps
	 * the server's result text to the next step.
	 */
	class RegisterTask extends AsyncTask<String, Integer, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String url=params[0];
			try {
				// Appends ServiceUrls.getFenXiaoUrl() to the given URL and waits up to 20 seconds.
				// Any exception during the fetch or while reading the fields ends in null.
				XmlBean bean=HttpConnect.getHttpData(url+ServiceUrls.getFenXiaoUrl(), 20*1000, new String[]{"listtag"});
				ObjBean objBean=bean.getObjBean();
				result=objBean.get("result");
				userId = objBean.get("userId");
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// "true" means the account was registered. The current contents of the fields, rather
			// than the values checked earlier, become the stored credentials.
			if ("true".equals(result)) {
				ToastUtils.show(Register.this, "恭喜您注册成功！开始您的游戏社区生活吧。");
				
				String et_username = userNameEditText.getText().toString();
				String et_pwd = passWordEditText.getText().toString();
				Const.PASSWORD = et_pwd;
				Const.USERNAME = et_username;
				Const.USERID = userId;
				Const.NICKNAME = "";

				// Each key is committed in its own edit, and commit writes synchronously, so every
				// value is stored before the next one is written.
				SharedPreferences userInfoShares = getSharedPreferences(
						"userinfo", MODE_PRIVATE);
				userInfoShares.edit().putString("username", Const.USERNAME)
						.commit();
				userInfoShares.edit().putString("nickname", Const.NICKNAME)
				.commit();
				userInfoShares.edit().putString("password", Const.PASSWORD)
				.commit();
				userInfoShares.edit().putString("userid", Const.USERID)
				.commit();
				
				// When the flow was started to submit a score, SubmitScoreTask uploads
				// Consistance.SCORE first and opens InputRealName itself once it finishes.
				// Otherwise the real-name screen opens here.
				if(Consistance.DIRECTTARGET == Consistance.SUBMIT_SCORE){
					new SubmitScoreTask().execute("");
				}else{
				Intent intent=new Intent();
				intent.setClass(Register.this, InputRealName.class);
				Register.this.startActivity(intent);
				Register.this.finish();
				}
			}
			else if ("false".equals(result)) {
				ToastUtils.show(Register.this, "网络读取失败,请重试！");
			}
			else if ("exist".equals(result)) {
				ToastUtils.show(Register.this, "该账号已被占用！请填写其他账号。");
			}
			else {
				ToastUtils.show(Register.this, "网络读取失败,请重试！");
			}
		}

	}
	/**
	 * 上传分数异步任务
	 */
	class SubmitScoreTask extends AsyncTask<String, Integer, String> {

		/**
		 * Set only when the request throws, so that onPostExecute can tell a network error apart
		 * from a "false" reply.
		 */
		private boolean isException = false;
		/**
		 * A separate dialog from the activity's progressDialog. The constructor creates and shows
		 * it, so it is already visible before execute() is called.
		 */
		private ProgressDialog progressDialog;
		/**
		 * Starts empty, so a request that throws returns "" rather than null.
		 */
		String res = "";

		public SubmitScoreTask() {
			progressDialog = new ProgressDialog(Register.this);
			progressDialog.setMessage("积分提交中，请稍后.. . ");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				String url = ServiceUrls.getSubmitScoreUrl(Consistance.SCORE);
				res = HttpConnect.getHttpString(url,
						15 * 1000, null);
			} catch (Exception e) {
				e.printStackTrace();
				isException = true;
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A reply other than "true" or "false" with no exception shows no toast. In every case
			// the flow moves on to InputRealName and this screen closes.
			if(isException){
				Toast.makeText(Register.this, "分数提交失败，网络异常！", Toast.LENGTH_SHORT).show();
			}else if("true".equals(result)){
				Toast.makeText(Register.this, "分数提交成功！", Toast.LENGTH_SHORT).show();
			}else if("false".equals(result)){
				Toast.makeText(Register.this, "分数提交失败！", Toast.LENGTH_SHORT).show();
			}
			Intent intent=new Intent();
			intent.setClass(Register.this, InputRealName.class);
			Register.this.startActivity(intent);
			Register.this.finish();
		}

	}
}

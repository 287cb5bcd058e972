/*
 * Lets the user manage a phone number (type 0) or an email (type 1), both passed in the intent.
 * From the extras, onCreate builds the title, the current value and the verified tip, and hides
 * the request button when there is nothing to verify. The request button asks the server to send a
 * code, and a reused dialog then collects that code for the verify call. Both calls go through
 * BindTask, and whether the dialog is showing tells the task which step a reply belongs to. The
 * change button hands the value to EditPersonalInfoPage and closes this screen.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;

/**
 * 绑定手机号码 (type 0) or 邮箱 (type 1) of EditAccount: shows the value and whether it is verified
 * ("va" 1), changes it (EditPersonalInfoPage), or verifies it with the code the server sends to it.
 */
public class BindPhoneNum extends Activity implements View.OnClickListener {

	/**
	 * Picks the label, the extra key passed to EditPersonalInfoPage, and which bind/verify URL
	 * ServiceUrls builds.
	 */
	private int type;
	private String value;
	private Button backButton;
	private Button changeButton;
	private Button requestButton;
	private Dialog dialog;
	private EditText codeEdit;
	private Button comfirmButton;
	/**
	 * Not cancellable; it is shown before each BindTask starts and dismissed first thing in
	 * onPostExecute.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_bindphonenum);
		// Requires the extras to be present: "type" falls back to 0 when missing, and value is
		// compared with "" as it stands.
		Bundle b = getIntent().getExtras();
		type = b.getInt("type");
		value = b.getString("value");
		String name = type == 0 ? "手机号码" : "邮箱";
		((TextView) findViewById(R.id.egame_bind_titletxt)).setText("绑定" + name);
		((TextView) findViewById(R.id.egame_bindphone_headtxt)).setText("".equals(value) ? "您还没有绑定" + name : value);
		((TextView) findViewById(R.id.egame_bindphone_tiptxt)).setText("1".equals(b.getString("va")) ? "已验证" : "未验证");
		backButton = (Button) findViewById(R.id.egame_back);
		changeButton = (Button) findViewById(R.id.egame_bindphone_btn);
		changeButton.setText("更换" + name);
		requestButton = (Button) findViewById(R.id.egame_request_bind);
		// No request is possible when there is no value yet or it is already verified ("va" is
		// "1").
		if ("".equals(value) || "1".equals(b.getString("va"))) {
			requestButton.setVisibility(View.GONE);
		}
		// Inflated and wrapped in a Dialog once, then shown and dismissed repeatedly, so the typed
		// code stays in codeEdit between attempts.
		View dialogView = getLayoutInflater().inflate(R.layout.egame_bindphone_dialog, null);
		codeEdit = (EditText) dialogView.findViewById(R.id.egame_bindphone_edit);
		comfirmButton = (Button) dialogView.findViewById(R.id.egame_bindphone_comfirm);
		dialog = new Dialog(this, R.style.egame_headDialog);
		dialog.setContentView(dialogView);
		backButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		requestButton.setOnClickListener(this);
		comfirmButton.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == changeButton) {
			Intent intent = new Intent(this, EditPersonalInfoPage.class);
			// EditPersonalInfoPage gets the field key "egamephoneno" or "egamemail" rather than
			// the number type.
			intent.putExtra("type", type == 0 ? "egamephoneno" : "egamemail");
			intent.putExtra("value", value);
			startActivity(intent);
			finish();
		} else if (v == requestButton) {
			progressDialog.show();
			new BindTask().execute(ServiceUrls.getBindUrl(type));
		} else if (v == comfirmButton) {
			progressDialog.show();
			// The code goes into the URL exactly as typed, with no trimming or check for empty.
			new BindTask().execute(ServiceUrls.getVerifyUrl(type, codeEdit.getText().toString()));
		}
	}

	/** Asks for a code, or, while the code dialog shows, checks the code entered. */
	class BindTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// 20-second timeout; any exception is turned into "", which onPostExecute treats
				// like any reply other than "true".
				return HttpConnect.getHttpString(params[0], 20000, null);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			// While the dialog is hidden, the reply is to the send-code request, and "true" opens
			// the dialog; while it is showing, the reply is to the verification, and "true" closes
			// both the dialog and this screen.
			if (!dialog.isShowing()) {
				if ("true".equals(result)) {
					dialog.show();
				} else {
					ToastUtils.show(BindPhoneNum.this, "验证码发送失败，请重新尝试。");
				}
			} else if ("true".equals(result)) {
				dialog.dismiss();
				ToastUtils.show(BindPhoneNum.this, "验证成功！");
				finish();
			} else {
				ToastUtils.show(BindPhoneNum.this, "验证码不正确，请重新输入！");
			}
		}
	}
}

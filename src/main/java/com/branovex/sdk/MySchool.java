/*
 * Edits the school through four values, provinceId, province, universityId and schoolname, taken
 * first from the extras. Tapping the province or school label opens a picker with request code 0;
 * onActivityResult tells the two answers apart by "tab", not by the code. Commit shows a blocking
 * dialog and SubmitSchoolTask sends all four values. Only the exact answer "true" closes the
 * screen; anything else leaves it open for another try.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;

/**
 * 我的学校: the school of EditAccount's profile. The province comes from Province, the school from
 * SchoolName (by its initial letter, SelectLetter); both answer with "tab" naming what they return.
 */
public class MySchool extends Activity implements View.OnClickListener {

	private Button backButton;
	private TextView provinceText;
	private TextView schoolText;
	private Button commit;
	private String provinceId;
	private String province;
	private String universityId;
	private String schoolname;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_my_school);
		// The extras bundle must be present; a missing key only yields null for that value.
		Bundle b = getIntent().getExtras();
		provinceId = b.getString("provinceId");
		province = b.getString("province");
		universityId = b.getString("universityId");
		schoolname = b.getString("schoolname");
		backButton = (Button) findViewById(R.id.egame_school_back_btns);
		provinceText = (TextView) findViewById(R.id.egame_sheng_fen);
		schoolText = (TextView) findViewById(R.id.egame_xue_xiao);
		commit = (Button) findViewById(R.id.egame_school_commit);
		provinceText.setText(province);
		schoolText.setText(schoolname);
		backButton.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		schoolText.setOnClickListener(this);
		commit.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == provinceText) {
			startActivityForResult(new Intent(this, Province.class), 0);
		} else if (v == schoolText) {
			// Passes the current provinceId so that SchoolName lists schools of that province.
			startActivityForResult(new Intent(this, SchoolName.class).putExtra("provinceId", provinceId), 0);
		} else if (v == commit) {
			progressDialog.show();
			new SubmitSchoolTask().execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing, and this return also keeps a null data from being
		// read.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bundle b = data.getExtras();
		if ("province".equals(b.getString("tab"))) {
			provinceId = b.getString("provinceId");
			province = b.getString("provinceName");
			provinceText.setText(province);
			// a school of the province before no longer fits
			universityId = "";
			schoolname = "";
			schoolText.setText("");
		} else if ("xuexiao".equals(b.getString("tab"))) {
			universityId = b.getString("schoolId");
			schoolname = b.getString("schoolName");
			schoolText.setText(schoolname);
		}
	}

	class SubmitSchoolTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// All four values are encoded, so names with spaces or non-ASCII characters stay
			// inside their parameters.
			String url = Const.SERVER + "/sns-client/user/modifyinfo?UNIVERSITY=" + StringUtil.encode(schoolname) + "&UNIVERSITYID="
					+ StringUtil.encode(universityId) + "&SCHOOLPROVINCEID=" + StringUtil.encode(provinceId) + "&SCHOOLPROVINCENAME="
					+ StringUtil.encode(province);
			try {
				return HttpConnect.getHttpString(url, 20000, null);
			} catch (Exception e) {
				e.printStackTrace();
				// "" is not "true", so a failed request shows the failure toast.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			if ("true".equals(result)) {
				ToastUtils.show(MySchool.this, "修改成功");
				finish();
			} else {
				ToastUtils.show(MySchool.this, "修改失败");
			}
		}
	}
}

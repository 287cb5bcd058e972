/*
 * Chooses a head picture and uploads it. The camera (request 3) writes camera.png through
 * EXTRA_OUTPUT, and the result handler decodes that same file. The gallery (request 2) is asked
 * for an 80×80 square crop returned in "data". Either picture becomes photo and is shown in the
 * preview. Confirm with a photo runs UploadHeadTask and opens Home only when the answer is "true";
 * confirm without a photo, or skip, opens Home at once.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设置头像, the last step of registering: shows the default head of the gender chosen in
 * InputRealName, takes a photo or a local picture, sends it to the server, then opens Home.
 */
public class SetHeadimg extends Activity implements View.OnClickListener {

	private ImageView headimg;
	private Button takePhoto;
	private Button local;
	private Button comfirm;
	private Button skip;
	private Bitmap photo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_takephoto);
		headimg = (ImageView) findViewById(R.id.egame_takephoto_headimg);
		// "2" selects the _w drawable; any other value, a missing extra included, selects _m.
		headimg.setImageResource("2".equals(getIntent().getStringExtra("gendervalue")) ? R.drawable.egame_takephoto_w
				: R.drawable.egame_takephoto_m);
		takePhoto = (Button) findViewById(R.id.egame_takephoto_tp);
		local = (Button) findViewById(R.id.egame_takephoto_lc);
		comfirm = (Button) findViewById(R.id.egame_takephoto_cm);
		skip = (Button) findViewById(R.id.egame_takephoto_sk);
		takePhoto.setOnClickListener(this);
		local.setOnClickListener(this);
		comfirm.setOnClickListener(this);
		skip.setOnClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("请稍后...");
	}

	@Override
	public void onClick(View v) {
		if (v == takePhoto) {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes to the file that onActivityResult later decodes, so both must use
			// cameraFile().
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile()));
			startActivityForResult(i, 3);
		} else if (v == local) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
			// The crop extras are only requests to the picker; UploadHeadTask scales to 80×80
			// whatever size comes back.
			intent.putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1).putExtra("outputX", 80)
					.putExtra("outputY", 80).putExtra("return-data", true);
			startActivityForResult(intent, 2);
		} else if (v == comfirm && photo != null) {
			progressDialog.show();
			// UploadHeadTask is static and cannot reach the activity, so this subclass adds the
			// dialog and navigation handling.
			new UploadHeadTask() {
				@Override
				protected void onPostExecute(String result) {
					progressDialog.dismiss();
					if ("true".equals(result)) {
						toHome();
					} else {
						ToastUtils.show(SetHeadimg.this, "头像上传失败，请重新尝试。");
					}
				}
			}.execute(photo);
		} else if (v == comfirm || v == skip) {
			toHome();
		}
	}

	/** The gallery returns the cropped picture (2); the camera wrote camera.png (3). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && (requestCode == 2 || requestCode == 3)) {
			// BitmapFactory.decodeFile returns null if camera.png cannot be decoded; photo is then
			// null and confirm behaves like skip.
			photo = requestCode == 2 ? (Bitmap) data.getParcelableExtra("data") : BitmapFactory.decodeFile(cameraFile().getPath());
			headimg.setImageBitmap(photo);
		}
	}

	private void toHome() {
		startActivity(new Intent(this, Home.class));
		// Finishing keeps Back in Home from returning to this step.
		finish();
	}

	static File cameraFile() {
		// Static, so the capture request and the result handler always resolve the same path.
		return new File(Environment.getExternalStorageDirectory(), "camera.png");
	}

	/** Sends a picture as the user's head: an 80×80 PNG, Base64 in the form field HEADIMG. Answers "true" when the server took it. */
	static class UploadHeadTask extends AsyncTask<Bitmap, Integer, String> {
		@Override
		protected String doInBackground(Bitmap... params) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// Every source is scaled to 80×80; PNG is lossless, so the quality of 100 has no
			// effect.
			Bitmap.createScaledBitmap(params[0], 80, 80, true).compress(Bitmap.CompressFormat.PNG, 100, png);
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("HEADIMG", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)));
			try {
				// Only an IOException is turned into "", which the caller treats as a failed
				// upload.
				return HttpConnect.postHttpDataByHttpClient(ServiceUrls.getUploadHeadUrl(), form);
			} catch (IOException e) {
				L.d("SetHeadimg", e.toString());
				return "";
			}
		}
	}
}

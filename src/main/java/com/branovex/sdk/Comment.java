/*
 * Lets the user write a comment on the game whose id arrives as the "id" intent extra. Publish
 * rejects empty text, otherwise shows a progress dialog and runs CommentTask. A "true" response
 * toasts success, broadcasts GameDetail.SDK_RECEIVER_STR and closes the screen. Any other response
 * toasts a message and leaves the text in place for another try.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.utils.MyTextWatcher;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.DialogUtils;
import com.branovex.sdk.utils.ui.ToastUtils;

import java.net.URLEncoder;

public class Comment extends Activity implements OnClickListener{
	private String gameId;
	
	private Button back;
	private EditText edit;
	private Button publish;
	
	private ProgressDialog pdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.egame_comment);
		
		gameId = getIntent().getStringExtra("id");
		edit = (EditText) findViewById(R.id.egame_edit_text);
		// Input is routed through MyTextWatcher with the value 100 and this activity.
		edit.addTextChangedListener(new MyTextWatcher(this, 100, edit));
		publish = (Button) findViewById(R.id.egame_comment_btn);
		publish.setOnClickListener(this);
		back = (Button) findViewById(R.id.egame_back);
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v==publish){
			String content = edit.getText().toString();
			// Only a zero-length string is rejected; whitespace-only text is sent.
			if(content.length()==0){
				ToastUtils.show(Comment.this, "请输入内容！");
			}else{
				System.out.println(content);
				pdialog = DialogUtils.showDialog(Comment.this, "正在提交评论内容，请稍后...");
				new CommentTask().execute(content);
			}
		}else if(v==back){
			finish();
		}
	}
	
	public class CommentTask extends AsyncTask<String, Integer, String>{

		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				// Both values are URL-encoded into the query string, with a 5000 timeout. If the
				// extra was missing, String.valueOf sends the text "null" as GAMEID.
				result = HttpConnect.getHttpString(Const.SERVER + "/sns-client/user/gameappraise?GAMEID="+URLEncoder.encode(String.valueOf(gameId),"UTF-8")+"&CONTENT="+URLEncoder.encode(params[0],"UTF-8"), 5000, null);
			} catch (Exception e) {
				// On any exception result stays "", which goes to replyOrNetworkError in
				// onPostExecute.
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			DialogUtils.closeDialog(pdialog);
			// Success requires the body to be exactly "true"; the broadcast lets GameDetail's
			// receiver react before this screen finishes.
			if("true".equals(result)){
				ToastUtils.show(Comment.this, StringUtil.replyOrNetworkError("评论成功"));
				Intent mIntent = new Intent(GameDetail.SDK_RECEIVER_STR);  
				//发送广播  
				sendBroadcast(mIntent); 
				finish();
			}else{
				ToastUtils.show(Comment.this, StringUtil.replyOrNetworkError(result));
			}
		}
	}
	
}

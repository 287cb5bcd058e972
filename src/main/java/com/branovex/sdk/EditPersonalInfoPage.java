/*
 * Edits one personal-profile field, chosen by the "type" extra and prefilled from the "value"
 * extra. onCreate looks up the views and calls init, which sets the title, the text and the hint.
 * onClick checks the input against that type's rules, writes it into the shared Home.personalinfo
 * object, hides the form and starts submitEdit. submitEdit reads the same field back on a
 * background thread and sends it to the server as a query parameter. On the UI thread it then
 * updates the cached nickname when needed, shows a toast and closes the page, so the field must be
 * stored before the task starts.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.utils.MyTextWatcher;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ToastUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPersonalInfoPage extends Activity implements OnClickListener {

    /**
     * Passed to MyTextWatcher for the signature field only; the check in onClick uses a separate
     * limit of 240 bytes.
     */
    private static final int MAX_TEXT_INPUT_LENGTH = 120;
    private Button publish;
    private String type;
    private TextView titletxt;
    private String value;
    LinearLayout mainBg = null;
    private String extraWorkid = "ddd";

    private String workid = "";
    private EditText edit;
    private LinearLayout progressBar = null;
    /**
     * Real names must be 2 to 8 characters, each in the CJK ideograph range U+4E00 to U+9FA5;
     * onClick calls matches(), so the whole string must fit.
     */
    private Pattern usernameVa = Pattern.compile("[\u4e00-\u9fa5]{2,8}");
    /**
     * Cities use the same character range but may have 2 to 16 characters.
     */
    private Pattern usercityVa = Pattern.compile("[\u4e00-\u9fa5]{2,16}");
    private Pattern useremailVa = Pattern
            .compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.egame_edit_page);

        Button backbtn = (Button) findViewById(R.id.egame_back);
        Intent intent = this.getIntent();
        // The starting intent must carry extras: "type" selects the branch in init, onClick and
        // submitEdit, and "value" is the current value offered for editing.
        type = intent.getExtras().getString("type");
        value = intent.getExtras().getString("value");

        edit = (EditText) findViewById(R.id.egame_edit_text);
        mainBg = (LinearLayout) findViewById(R.id.egame_maininterface);
        progressBar = (LinearLayout) findViewById(R.id.egame_edit_progress);
        // Stays hidden until a submit starts; onClick then swaps it with mainBg while the request
        // runs.
        progressBar.setVisibility(View.GONE);
        titletxt = (TextView) findViewById(R.id.egame_content_name);
        backbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EditPersonalInfoPage.this.finish();
            }
        });
        // Runs after edit and titletxt are looked up, because init writes to both.
        init(type);
        publish = (Button) findViewById(R.id.egame_comfirm_btn);
        publish.setOnClickListener(this);
    }

    /**
     * Returns the "workid" extra, or "" when the extra or the intent is absent, and overwrites
     * extraWorkid on each call; only the company request appends it as WORKID.
     */
    public String getData() {
        Intent intent = this.getIntent();
        if (null != intent) {
            extraWorkid = intent.getExtras().getString("workid");
            if (extraWorkid != null)
                return extraWorkid;
            else
                return "";
        } else {
            return "";
        }

    }

    /**
     * For each known type, sets the matching title and then either prefills the current value or
     * shows a hint. The hint appears only when value is null, so an empty value leaves the box
     * blank with no hint. An unknown type leaves the title and the text untouched.
     */
    public void init(String type) {
        if ("egamen".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editrealname));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editrealnametips));
            }
        }
        else if ("egamesign".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editsign));
            // Only the signature field gets this watcher, and it is built with the 120 limit.
            edit.addTextChangedListener(new MyTextWatcher(this,
                    MAX_TEXT_INPUT_LENGTH, edit));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editsigntips));
            }
        }else if ("egamephoneno".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editphoneno));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editphonenotips));
            }
        }else if ("egamecity".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editcity));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editcitytips));
            }
        }else if ("egamecompany".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editmsn));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editmsntips));
            }
        }else if ("egamemail".equals(type)){
            titletxt.setText(this.getResources().getString(R.string.egame_editemail));
            if (value != null) {
                if (!value.equals("")) {
                    edit.setText(value);
                }
            } else {
                edit.setHint(this.getResources().getString(R.string.egame_editemailtips));
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == publish){
            String result = edit.getText().toString();
            // The empty check runs on the raw text for every type, so blank input is rejected
            // before any type-specific rule.
            if (result.length() == 0) {
                ToastUtils.show(this,this.getResources().getString(R.string.egame_editblanktips));
            } else {
                if ("egamen".equals(type)){
                    // Spaces and newlines are removed first, so two ideographs separated by a
                    // space count as 2 characters and pass; the stripped form is what gets saved.
                    result = editString(result);
                    Matcher m = usernameVa.matcher(result);
                    if (!m.matches()) {
                        ToastUtils.show(this,"真实姓名请使用长度为2-8位的汉字");
                        return;
                    } else {
                        Home.personalinfo.egamename = result;

                    }
                }
                else if ("egamesign".equals(type)){
                    // Counts bytes in the platform charset, which is UTF-8 on Android. So 80
                    // ideographs at 3 bytes each give 240 and pass, while 81 give 243 and fail;
                    // plain ASCII text may have up to 240 characters.
                    if (result.getBytes().length > 240) {
                        ToastUtils.show(this,"签名长度请设置为120位字以内");
                        return;
                    } else {
                        Home.personalinfo.egamesign = result;

                    }
                }
                else if ("egamephoneno".equals(type)){
                    String phoneno = edit.getEditableText().toString();
                    Long phoneNumber = 0L;
                    // Requires exactly 11 characters; parsing to a long then rejects any input
                    // that is not a valid number.
                    if (phoneno.length() != 11){
                        ToastUtils.show(this,this.getResources().getString(R.string.egame_editphonenoerror));
                        return;
                    }
                    try{
                        phoneNumber = Long.parseLong(phoneno);
                    }catch(NumberFormatException ne){
                        ToastUtils.show(this,this.getResources().getString(R.string.egame_editphonenoerror));
                        return;
                    }
                    // The saved value is the parsed number turned back into text, so leading zeros
                    // are dropped: "01234567890" is stored as "1234567890".
                    Home.personalinfo.egamephoneno = phoneNumber + "";
                }
                else if ("egamecity".equals(type)){
                    String city = edit.getEditableText().toString();
                    Matcher cityMatch = usercityVa.matcher(city);
                    if (!cityMatch.matches()){
                        ToastUtils.show(this,"请输入正确的城市。");
                        return;
                    }
                    // Unlike the name, the city text is not stripped, so any space makes the match
                    // fail.
                    Home.personalinfo.egamecity = edit.getEditableText().toString();
                }
                else if ("egamecompany".equals(type)){
                    // Company text is stored as typed, with no validation.
                    Home.personalinfo.egamecompany = edit.getEditableText().toString();
                }
                else if ("egamemail".equals(type)){
                    String str = edit.getEditableText().toString();
                    Matcher m = useremailVa.matcher(str);
                    // The length check also rejects matching addresses of 32 characters or more: a
                    // 31-character address passes and a 32-character one fails.
                    if (!m.matches() || str.length() >= 32) {
                        ToastUtils.show(this,this.getResources().getString(R.string.egame_editemailerror));
                        return;
                    } else {
                        Home.personalinfo.egameemail = str;
                    }
                }
                // Reached only when the type's checks passed; the form is hidden and the progress
                // layout shown until onPostExecute.
                mainBg.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The type is passed as the task parameter so that doInBackground can choose the
                // query field.
                new submitEdit().execute(type);
            }

        }
    }

    /**
     * Copies every character except ' ' and '\n'; tabs and other whitespace are kept, and empty
     * input returns "".
     */
    public String editString(String str) {
        StringBuffer sb = new StringBuffer();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) != ' ' && str.charAt(i) != '\n') {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Runs the save request: params[0] is the field type, the value comes from Home.personalinfo,
     * and the returned string drives onPostExecute.
     */
    private class submitEdit extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            String httpurl = "";


            // Each branch encodes the value with StringUtil.encode and puts it into one query
            // parameter of the same modifyinfo endpoint.
            if ("egamen".equals(params[0])) {
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?NICKNAME="
                        + StringUtil.encode(Home.personalinfo.egamename);
            }else if ("egamesign".equals(params[0])){
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&USERPLATITUDE="
                        + StringUtil.encode(Home.personalinfo.egamesign);
            }else if ("egamephoneno".equals(params[0])){
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&USERPHONE="
                        + StringUtil.encode(Home.personalinfo.egamephoneno);
            }else if ("egamecity".equals(params[0])){
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&USERCITY="
                        + StringUtil.encode(Home.personalinfo.egamecity);
            }else if ("egamecompany".equals(params[0])){
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?COMPANY="
                        + StringUtil.encode(Home.personalinfo.egamecompany) + "&WORKID="
                        + getData();
                Log.i("UserId",Const.USERID);
                Log.i("workid",workid);
            }else if ("egamemail".equals(params[0])){
                httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&USERMAILBOX="
                        + StringUtil.encode(Home.personalinfo.egameemail);
            }

            try {
                // Waits up to 20000 ms; on IOException or HttpStateErrorException, result stays
                // null and the UI reports a network error.
                result = HttpConnect.getHttpString(httpurl, 20000, null);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (HttpStateErrorException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the progress view can be hidden here; mainBg stays hidden
            // because the page closes next.
            progressBar.setVisibility(View.GONE);

                Log.i("result", "result=" + result);
                // Three outcomes: null means the request failed, the exact text "true" means the
                // server accepted the change, and any other text is shown to the user as the
                // server's message.
                if (result == null) {
                    ToastUtils.show(Home.instance,"网络异常，请重新尝试。");
                } else if (result.equals("true")) {
                    // Only a name change updates Const.NICKNAME, saves it under "nickname" in the
                    // private "userinfo" preferences and sends empty message 3 to
                    // MyInfoHome.mhandler.
                    if(type.equals("egamen")){
                        Const.NICKNAME = Home.personalinfo.egamename;
                        SharedPreferences mysharepreferences = EditPersonalInfoPage.this
                                .getSharedPreferences("userinfo",
                                        Activity.MODE_PRIVATE);
                        mysharepreferences.edit().putString("nickname", Const.NICKNAME)
                                .commit();
                        MyInfoHome.mhandler.sendEmptyMessage(3);
                    }
                    ToastUtils.show(Home.instance,"修改成功。");
                    // Set after every successful save, whatever the field.
                    EditAccount.noModifyGender = true;
                    EditPersonalInfoPage.this.finish();
                } else {
                    ToastUtils.show(Home.instance,result);
                }
                // The page closes in all three cases, so after a failure the edit has to be
                // started again from the calling screen.
                EditPersonalInfoPage.this.finish();


        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}

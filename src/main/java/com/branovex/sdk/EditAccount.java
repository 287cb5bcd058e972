/*
 * Shows and edits the signed-in user's profile and password inside a parent activity, with two
 * tabs: personal info and account password. Each onResume starts EditPersonalInfoTask, which
 * fetches the profile XML, copies it into fields and Home.personalinfo, sets up a click listener
 * on each row, and then starts GetUserIconAsy to load the avatar and show a completeness
 * percentage. Birthday, gender and password edits each send their own HTTP request from an
 * AsyncTask. A gender change reloads the whole profile. Other screens can reach this instance
 * through the static mhandler to refresh the avatar.
 */
package com.branovex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.utils.MyPasswordWatcher;
import com.branovex.sdk.utils.StringUtil;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.ui.ImageUtils;
import com.branovex.sdk.utils.ui.ToastUtils;
import com.branovex.sdk.utils.ui.UIUtils;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.sdk.utils.xml.XmlBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Hosted activity: dialogs are built on getParent(), and image picks are started through
 * Home.instance, so the activity expects to run embedded in a parent activity.
 */
public class EditAccount extends Activity implements View.OnClickListener {

    /**
     * Static so other classes can post to this screen; init() replaces it each time an instance is
     * created, so the most recently created EditAccount receives the messages.
     */
    public static Handler mhandler;
    private ImageView backButton;

    private TextView personalinfoBtn;
    private TextView accountpwdBtn;
    private LinearLayout personalinfoLayout;
    private LinearLayout accountpwdLayout;
    private List<View> tabButtons;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    private ScrollView editAccMain;
    private LinearLayout editAcctProgressbar;
    private View progressSmall;
    private View progressTxt;
    private View reloadBtn;
    private View reloadTxt;
    private EditText oldpwd;
    private EditText newpwd;
    private EditText comfirmpwd;
    private Button subPwd;

    ProgressDialog progressDialog;
    LinearLayout namelayout;
    LinearLayout phonenolayout;
    LinearLayout emaillayout;
    LinearLayout citylayout;
    LinearLayout companylayout;
    LinearLayout schoollayout;
    LinearLayout birthlayout;
    LinearLayout signlayout;
    private Dialog headImgDialog;
    private View headImgDialogView;
    private Button changeidcm;
    private Button changeidcl;

    private Dialog changeidDialog;
    private View changidDialogView;
    private LinearLayout headimg;
    private Button changeAccountBtn;
    private ImageView chooseImg;
    private RelativeLayout percentbg;
    private TextView percenttxt;
    private TextView percentnum;
    private TextView egamename;
    private TextView egamephoneno;
    private TextView egamemail;
    private TextView egamecity;
    private TextView egamecompany;
    private TextView egamebirth;
    private TextView egamesign;
    private TextView egameschool;
    private String nickName = "";
    private String phoneNo = "";
    private String email = "";
    private String province = "";
    private String city = "";
    private String birthyear = "";
    private String birthmonth = "";
    private String birthday = "";
    private String sign = "";
    private String school = "";
    private String educationId = "";
    private String mycompany = "";
    private String schoolProvinceId = "";
    private String schoolProvinceName = "";
    private TextView egamephone_va;
    private TextView egamemail_va;
    private String phoneva = "";
    private String mailva = "";
    private String workid;
    private String universityId = "";
    private String myschool = "";
    /**
     * Password visibility toggle state: 0 means the three password fields are masked, 1 means they
     * show plain text; chooseImg flips between the two.
     */
    private int showpwd = 0;
    private String gender = "";
    private TextView spinnerView;
    /**
     * Sent unchanged as the USERGENDER query value by SubGender.
     */
    private String genderPos = "1";// 1 male, 2 female
    public static boolean noModifyGender = true;

    /**
     * Builds the birthday picker for showDialog(DATE_ID); the id is not checked, so any id gets
     * this picker. Each of the three birth strings must parse as an integer when this runs.
     */
    protected Dialog onCreateDialog(int id) {
        // Defaults apply only when all three parts are empty, for a profile with no birthday yet,
        // giving a start date of 1 January 1980.
        if (("".equals(birthday))
                && ("".equals(birthmonth))
                && ("".equals(birthyear))) {
            birthday = "1";
            birthmonth = "1";
            birthyear = "1980";
        }
        // DatePickerDialog months are zero-based, so a stored month of "3" opens the picker on
        // index 2, March.
        return new DatePickerDialog(getParent(), dateSetListener, Integer
                .parseInt(birthyear), Integer.parseInt(birthmonth) - 1, Integer
                .parseInt(birthday));
    }

    /**
     * Runs when the user confirms a date. It stores the new values, shows them right away, and
     * sends them to the server.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Converts the picker's zero-based month back to the one-based form the server and the
            // fields use: index 0 becomes "1".
            int month = monthOfYear + 1;
            String edit_year = String.valueOf(year);
            String edit_month = String.valueOf(month);
            String edit_day = String.valueOf(dayOfMonth);
            birthday = edit_day;
            birthmonth = edit_month;
            birthyear = edit_year;
            egamebirth.setText(edit_year + "-" + edit_month + "-" + edit_day);
            // A fresh blocking dialog is made here; SubmitBirthAsy dismisses whatever
            // progressDialog refers to when it finishes.
            progressDialog = new ProgressDialog(getParent());
            progressDialog.setMessage("请稍候");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new SubmitBirthAsy().execute();
        }
    };
    /**
     * Request id passed to showDialog from the birthday row; onCreateDialog ignores its value.
     */
    private final int DATE_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.egame_edit_account);
        // init must run before handle, because handle attaches listeners to views that init looks
        // up.
        init();
        handle();
        UIUtils.initFlipper(this);
    }

    /**
     * Reads the "tab" extra chosen by the caller; the back button uses it to pick which container
     * gets popped.
     */
    public String getTab() {
        return getIntent().getStringExtra("tab");
    }

    private void init() {
        // Publishing the handler here lets other code reach this instance as soon as it is
        // created.
        mhandler = new MsgHandler();
        backButton = (ImageView) findViewById(R.id.egame_back);
        tabButtons = new ArrayList<>();
        personalinfoBtn = (TextView) findViewById(R.id.egame_personal_account_text);
        accountpwdBtn = (TextView) findViewById(R.id.egame_account_pwd_text);
        tabButtons.add(personalinfoBtn);
        tabButtons.add(accountpwdBtn);
        // The listener returned here is handed back to UIUtils.buttonStateChange on every tab
        // switch.
        preDrawListener = UIUtils.initButtonState(personalinfoBtn);
        // Shared blocking dialog that EditPwdTask shows and dismisses; the birthday flow replaces
        // it with its own.
        progressDialog = new ProgressDialog(getParent());
        progressDialog.setMessage("请稍候");
        progressDialog.setCancelable(false);
        personalinfoLayout = (LinearLayout) findViewById(R.id.egame_personal_info_layout);
        accountpwdLayout = (LinearLayout) findViewById(R.id.egame_account_pwd_layout);
        editAcctProgressbar = (LinearLayout) findViewById(R.id.egame_myinfo_edit_progress);
        editAccMain = (ScrollView) findViewById(R.id.egame_myinfo_edit_main);


        // The form stays hidden behind the progress bar until EditPersonalInfoTask succeeds. The
        // password tab starts hidden so the personal-info tab is shown first.
        editAccMain.setVisibility(View.GONE);
        accountpwdLayout.setVisibility(View.GONE);
        chooseImg = (ImageView) findViewById(R.id.egame_modify_imgchoose);
        chooseImg.setOnClickListener(this);
        namelayout = (LinearLayout) this
                .findViewById(R.id.egame_egamen);
        phonenolayout = (LinearLayout) this
                .findViewById(R.id.egame_phoneno);
        emaillayout = (LinearLayout) this
                .findViewById(R.id.egame_email);
        citylayout = (LinearLayout) this
                .findViewById(R.id.egame_city);
        companylayout = (LinearLayout) this
                .findViewById(R.id.egame_company);
        schoollayout = (LinearLayout) this
                .findViewById(R.id.egame_school);
        birthlayout = (LinearLayout) this
                .findViewById(R.id.egame_birth);
        signlayout = (LinearLayout) this
                .findViewById(R.id.egame_sign);
        headimg = (LinearLayout) this
                .findViewById(R.id.egame_changeheadimg);
        headImgDialogView = getLayoutInflater().inflate(
                R.layout.egame_headimgdialog, null);
        changidDialogView = getLayoutInflater().inflate(
                R.layout.egame_changeuserid, null);
        changeidcm = (Button) changidDialogView
                .findViewById(R.id.egame_changeiddialog_cm);
        changeidcl = (Button) changidDialogView
                .findViewById(R.id.egame_changeiddialog_cl);
        // Both pop-up dialogs are built once here with custom content views and are reused on
        // every show().
        changeidDialog = new Dialog(getParent(), R.style.egame_headDialog);
        headImgDialog = new Dialog(getParent(), R.style.egame_headDialog);
        changeidDialog.setContentView(changidDialogView);
        headImgDialog.setContentView(headImgDialogView);
        percentbg = (RelativeLayout) this.findViewById(R.id.egame_edit_pctbg);
        percenttxt = (TextView) this.findViewById(R.id.egame_editpercenttxt);
        percentnum = (TextView) this.findViewById(R.id.egame_editpercentnum);
        egamephone_va = (TextView) this.findViewById(R.id.egame_editacct_phoneva);
        egamemail_va = (TextView) this.findViewById(R.id.egame_editacct_mailva);
        final Button fromCameraBtn = (Button) headImgDialogView
                .findViewById(R.id.egame_fromcamera);
        final Button fromPhotoBtn = (Button) headImgDialogView
                .findViewById(R.id.egame_fromphoto);
        final Button fromCancelBtn = (Button) headImgDialogView
                .findViewById(R.id.egame_fromcancel);
        fromCameraBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its output to camera.png in external storage. The result goes
                // to Home.instance under request code 3, not to this activity.
                File file = new File(Environment.getExternalStorageDirectory(),
                        "camera.png");
                Uri u = Uri.fromFile(file);
                i.putExtra(MediaStore.EXTRA_OUTPUT, u);
                Home.instance.startActivityForResult(i, 3);
                headImgDialog.dismiss();
            }
        });
        fromPhotoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Gallery pick with crop extras asking for an 80x80 square and the image data
                // returned in the result. Request code 2 also lands in Home.instance.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 80);
                intent.putExtra("outputY", 80);
                intent.putExtra("return-data", true);
                Home.instance.startActivityForResult(intent, 2);
                headImgDialog.dismiss();
            }
        });
        fromCancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                headImgDialog.dismiss();
            }
        });
        egamename = (TextView) this.findViewById(R.id.egame_egamename);
        egamephoneno = (TextView) this
                .findViewById(R.id.egame_egamephoneno);
        spinnerView = (TextView) this.findViewById(R.id.egame_edit_account_spinner);
        egamemail = (TextView) this.findViewById(R.id.egame_egamemail);
        egamecity = (TextView) this.findViewById(R.id.egame_egamecity);
        egamecompany = (TextView) this.findViewById(R.id.egame_egamecompany);
        egamebirth = (TextView) this.findViewById(R.id.egame_egamebirth);
        egamesign = (TextView) this.findViewById(R.id.egame_egamesign);
        egameschool = (TextView) schoollayout
                .findViewById(R.id.egame_egameschool);
        subPwd = (Button) this.findViewById(R.id.egame_editpwd_submit);
        oldpwd = (EditText) this.findViewById(R.id.egame_old_pwd_edt);
        // Each password field gets a watcher built with a limit of 25 and a field label, matching
        // the 25-character upper bound checked on submit.
        oldpwd.addTextChangedListener(new MyPasswordWatcher(Home.instance, 25, oldpwd, "旧密码"));
        newpwd = (EditText) this.findViewById(R.id.egame_new_pwd_edt);
        newpwd.addTextChangedListener(new MyPasswordWatcher(Home.instance, 25,
                newpwd, "新密码"));
        comfirmpwd = (EditText) this.findViewById(R.id.egame_comfirm_pwd_edt);
        comfirmpwd.addTextChangedListener(new MyPasswordWatcher(Home.instance,
                25, comfirmpwd, "确认密码"));
        changeAccountBtn = (Button) this
                .findViewById(R.id.egame_change_account_btn);
    }

    private void handle() {
        spinnerView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        personalinfoBtn.setOnClickListener(this);
        accountpwdBtn.setOnClickListener(this);
        subPwd.setOnClickListener(this);
        headimg.setOnClickListener(this);
        birthlayout.setOnClickListener(this);
        changeAccountBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The tab extra picks which container to pop: "info", "current" and "friend" each map
            // to a different container. Any other value falls back to MyInfo.
            if (getTab().equals("info")) {
                MyInfo.instance.popView();
            } else if (getTab().equals("current")) {
                CurrentGame.instance.popView();
            } else if (getTab().equals("friend")) {
                FriendInfo.instance.popView();
            } else {
                // When MyInfo's pop leaves a size of 1, the "me" flag is stored as true in
                // MyInfo's preferences.
                int size = MyInfo.instance.popView();
                if (size == 1) {
                    MyInfo.instance.sharedPreferences.edit().putBoolean("me", true).commit();
                }
            }
        } else if (v == personalinfoBtn) {
            // Tab switching toggles the button states and shows one of the two layouts, so exactly
            // one tab body is visible at a time.
            UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
            personalinfoLayout.setVisibility(View.VISIBLE);
            accountpwdLayout.setVisibility(View.GONE);
        } else if (v == accountpwdBtn) {
            UIUtils.buttonStateChange(tabButtons, v, preDrawListener);
            personalinfoLayout.setVisibility(View.GONE);
            accountpwdLayout.setVisibility(View.VISIBLE);

        } else if (v == subPwd) {
            String newstr = newpwd.getEditableText().toString();
            String oldstr = oldpwd.getEditableText().toString();
            String comfirmstr = comfirmpwd.getEditableText().toString();
            // Order of checks: all three fields must be non-empty, then the new password must be 6
            // to 25 characters, then it must match the confirmation. The old password is only
            // checked for non-emptiness here; the server verifies it.
            if (!"".equals(newstr) && !"".equals(oldstr) && !"".equals(comfirmstr)) {
                // Both bounds are inclusive: "abc12" (5 characters) is rejected and "abc123" (6)
                // passes on to the match check.
                if (newstr.length() > 25 || newstr.length() < 6) {
                    ToastUtils.show(this, "密码长度不正确,密码长度为6-25位，建议使用字母加数字的组合密码。");
                } else {
                    if (!newstr.equals(comfirmstr)) {
                        ToastUtils.show(this, "您两次输入的密码不一致，请重新输入。");
                    } else {
                        // Old and new passwords go to ServiceUrls to build the request URL;
                        // EditPwdTask only performs the GET and reads the reply code.
                        new EditPwdTask()
                                .execute(ServiceUrls.getChangePasswordUrl(oldstr, newstr));
                    }
                }
            } else {
                ToastUtils.show(this, "密码不能为空,请您填写密码。");
            }
        } else if (v == headimg) {
            headImgDialog.show();
        } else if (v == birthlayout) {
            showDialog(DATE_ID);
        } else if (v == changeAccountBtn) {
            // The confirm and cancel listeners are attached again on every click, each replacing
            // the previous one, so one click still runs one action.
            changeidDialog.show();
            changeidcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeidDialog.dismiss();
                }
            });
            changeidcm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeidDialog.dismiss();
                    // Confirming switching accounts opens Login with an empty username and
                    // password, then finishes this screen.
                    Intent intent = new Intent(EditAccount.this, Login.class);
                    intent.putExtra("username", "");
                    intent.putExtra("password", "");
                    EditAccount.this.startActivity(intent);
                    EditAccount.this.finish();
                }
            });
        } else if (v == chooseImg) {
            // Switching the transformation method on all three fields keeps them consistent, so
            // typed text in every field is either shown or masked together.
            if (showpwd == 0) {
                chooseImg.setImageResource(R.drawable.egame_login_choose);
                showpwd = 1;
                oldpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                comfirmpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else if (showpwd == 1) {
                chooseImg.setImageResource(R.drawable.egame_login_nochoose);
                showpwd = 0;
                oldpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                comfirmpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (v == spinnerView) {
            new AlertDialog.Builder(getParent()).setTitle("性别").setItems(
                    new String[]{"男", "女"},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // List index 0 maps to genderPos "1" and index 1 to "2", matching the
                            // values the profile loader reads back from userGender.
                            if (which == 0) {
                                genderPos = "1";
                                if (Home.personalinfo.headbmp == null) {
                                    // MyInfoHome is sent message 5 or 6 only while no avatar
                                    // bitmap is cached, that is, while the gender-based
                                    // placeholder image is in use.
                                    MyInfoHome.mhandler.sendEmptyMessage(5);
                                }
                            } else if (which == 1) {
                                if (Home.personalinfo.headbmp == null) {
                                    MyInfoHome.mhandler.sendEmptyMessage(6);
                                }
                                genderPos = "2";
                            }
                            // The argument is ignored; SubGender reads genderPos directly and
                            // reloads the profile when it finishes.
                            new SubGender().execute("");
                        }

                    }).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting percent before every reload is needed because EditPersonalInfoTask adds to it;
        // without the reset the score would grow on each resume.
        percent = 0;
        editAcctProgressbar.setVisibility(View.VISIBLE);
        editAccMain.setVisibility(View.GONE);
        // The profile is fetched again on every resume, so values changed on the sub-pages opened
        // from this screen show up after returning.
        String httpurl = ServiceUrls.getUserEditInfo()
                + "TARGETID=" + Const.USERID
                + "&IMSI=" + Const.imsi;
        new EditPersonalInfoTask().execute(httpurl);
    }

    /**
     * Listener for the school row. The type and value are fixed when the listener is made, but
     * educationId, universityId, myschool and the school province fields are read when clicked, so
     * the latest loaded values are sent.
     */
    public View.OnClickListener getMyOnclickListener(final String type, final String value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.instance, MySchool.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("value", value);
                // These extra keys let MySchool start from the user's current education and
                // university selection.
                bundle.putString("educationId", educationId);
                bundle.putString("universityId", universityId);
                bundle.putString("schoolname", myschool);
                bundle.putString("provinceId", schoolProvinceId);
                bundle.putString("province", schoolProvinceName);
                intent.putExtras(bundle);
                EditAccount.this.startActivity(intent);
            }
        };
    }

    public View.OnClickListener getOnClickListener(final String type,
                                                   final String value) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.instance, EditPersonalInfoPage.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("value", value);
                intent.putExtras(bundle);
                EditAccount.this.startActivity(intent);
            }
        };
    }

    public View.OnClickListener getCompanyOnClickListener(final String type,
                                                          final String value) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.instance, EditPersonalInfoPage.class);
                Bundle bundle = new Bundle();
                // Unlike type and value, workid is read from the field at click time rather than
                // captured when the listener is made.
                bundle.putString("workid", workid);
                bundle.putString("type", type);
                bundle.putString("value", value);
                intent.putExtras(bundle);
                EditAccount.this.startActivity(intent);
            }
        };
    }

    /**
     * Listener for a bindable contact row. Loading uses type 0 for the phone number and 1 for the
     * email, and bindva carries the matching verification status string.
     */
    public View.OnClickListener getBindOnClickListener(
            final int type, final String value, final String bindva) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Home.instance, BindPhoneNum.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("value", value);
                bundle.putString("va", bindva);
                intent.putExtras(bundle);
                EditAccount.this.startActivity(intent);
            }
        };
    }

    class EditPwdTask extends AsyncTask<String, Object, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the shared progressDialog created in init, which blocks input while the request
            // is in flight.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Any failure, such as a timeout after 15 seconds, becomes an empty string, which
                // onPostExecute treats as the generic failure case.
                return HttpConnect.getHttpString(params[0], 15000, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Server reply codes: "0" means changed, "2" means the old password was rejected, and
            // anything else, including the empty string from a failed request, is reported as a
            // network failure.
            if (result.equals("0")) {
                SharedPreferences sharedPreferences = getSharedPreferences(
                        "userinfo", Context.MODE_PRIVATE);
                // The new password is read from the field at this point, so the field must still
                // hold it; the fields are cleared only after it is saved under "password" in the
                // "userinfo" preferences.
                sharedPreferences.edit().putString("password",
                        newpwd.getEditableText().toString()).commit();
                ToastUtils.show(EditAccount.this, "新密码已生效,请妥善保管您的密码！");
                newpwd.setText("");
                oldpwd.setText("");
                comfirmpwd.setText("");
            } else if (result.equals("2")) {
                ToastUtils.show(EditAccount.this, "您输入的旧密码不正确，请重新输入！");

            } else {
                ToastUtils.show(EditAccount.this, "修改密码失败,请检查网络");
            }
        }
    }

    class SubmitBirthAsy extends
            AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Each birth part is passed through StringUtil.encode before going into the modifyinfo
            // query. A failed request leaves result as "", which counts as failure.
            String httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&"
                    + "BIRTHYEAR="
                    + StringUtil.encode(birthyear)
                    + "&BIRTHMONTH="
                    + StringUtil.encode(birthmonth)
                    + "&BIRTHDAY=" + StringUtil.encode(birthday);
            String result = "";
            try {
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
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The server signals success with the literal "true".
            if ("true".equals(result)) {
                // The completeness score gains 20 only when the cached birthday was empty before
                // this edit. For example, 30 becomes 50. setPercent gets a null bitmap, so no
                // avatar bonus is added to the displayed value.
                if (percent < 100) {
                    if(Home.personalinfo.egamebirthday.equals("")){
                        percent += 20;
                        setPercent(null, percent);
                    }
                }
                // The cache is updated only after the emptiness check above, because that check
                // needs the previous birthday value.
                Home.personalinfo.egamebirthday = birthday;
                Home.personalinfo.egamebirthmonth = birthmonth;
                Home.personalinfo.egamebirthyear = birthyear;
                ToastUtils.show(EditAccount.this, "修改成功");
            } else {
                ToastUtils.show(EditAccount.this, "修改失败");
            }
            super.onPostExecute(result);
        }
    }

    public class SubGender extends AsyncTask<String, Object, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // genderPos is appended as-is ("1" or "2"); the 20-second timeout matches the birthday
            // request.
            String httpurl = Const.SERVER + "/sns-client/user/modifyinfo?&USERGENDER="
                    + genderPos;
            String result = "";
            try {
                result = HttpConnect.getHttpString(httpurl, 20000, null);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (HttpStateErrorException e) {
                e.printStackTrace();
            }
            // Success is an exact "true" reply; a failed request leaves "" and yields false.
            return result.equals("true");
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                ToastUtils.show(EditAccount.this, "修改性别成功");
            } else {
                ToastUtils.show(EditAccount.this, "修改性别失败");
            }
            // Whatever the outcome, the whole profile is reloaded with the score reset, so the
            // screen shows what the server now holds.
            percent = 0;
            editAcctProgressbar.setVisibility(View.VISIBLE);
            editAccMain.setVisibility(View.GONE);
            String httpurl = ServiceUrls.getUserEditInfo()
                    + "TARGETID=" + Const.USERID
                    + "&IMSI=" + Const.imsi;
            new EditPersonalInfoTask().execute(httpurl);
        }
    }

    class EditPersonalInfoTask extends
            AsyncTask<String, Object, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(String... param) {
            // Only entries under the ClientRegUserBean tag are collected from the XML reply.
            String listTag[] = {"ClientRegUserBean"};
            try {
                HttpConnect httpConnect = new HttpConnect();
                XmlBean xmlBean = httpConnect.getHttpData(param[0], 20000,
                        listTag);
                Map<String, List<ObjBean>> listbean = xmlBean.getListBean();
                List<ObjBean> objbeanList = listbean.get(listTag[0]);
                // Each entry overwrites the same fields, so if several are returned the last one
                // wins. With an empty list, the fields keep their earlier values.
                for (ObjBean objBean : objbeanList) {
                    nickName = objBean.get("nickName");
                    phoneNo = objBean.get("userPhone");
                    gender = objBean.get("userGender");
                    email = objBean.get("userMailBox");
                    province = objBean.get("userProvince");
                    city = objBean.get("userCity");
                    birthday = objBean.get("birthDay");
                    birthmonth = objBean.get("birthMonth");
                    birthyear = objBean.get("birthYear");
                    sign = objBean.get("userPlatitude");
                    mycompany = objBean.get("company");
                    workid = objBean.get("workId");
                    educationId = objBean.get("educationId");
                    myschool = objBean.get("university");
                    phoneva = objBean.get("userPhoneStatus");
                    mailva = objBean.get("userMailBoxStatus");
                    universityId = objBean.get("universityId");
                    schoolProvinceId = objBean.get("schoolProvinceId");
                    schoolProvinceName = objBean.get("schoolProvinceName");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (HttpStateErrorException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }

            // Row listeners are rebuilt after every load so each sub-page opens with the freshly
            // fetched values.
            namelayout.setOnClickListener(getOnClickListener("egamen",
                    nickName));
            phonenolayout.setOnClickListener(getBindOnClickListener(0,
                    phoneNo, phoneva));
            citylayout.setOnClickListener(getOnClickListener("egamecity",
                    city));
            emaillayout.setOnClickListener(getBindOnClickListener(1,
                    email, mailva));
            companylayout.setOnClickListener(getCompanyOnClickListener(
                    "egamecompany", mycompany));
            signlayout.setOnClickListener(getOnClickListener("egamesign",
                    sign));
            schoollayout
                    .setOnClickListener(getMyOnclickListener(
                            "egameschool", school));
            // An empty non-null list is only a success marker; onPostExecute reads the data from
            // the fields, not from this list.
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            if (result != null) {
                // The verification label is set only when a number is present. Status "0" and "1"
                // pick one of two texts, and any other value hides the label. The email block
                // below follows the same rules.
                if (!phoneNo.equals("")) {
                    if (phoneva.equals("0")) {
                        egamephone_va.setText("未验证");
                    } else if (phoneva.equals("1")) {
                        egamephone_va.setText("已验证");
                    } else {
                        egamephone_va.setVisibility(View.GONE);
                    }
                }
                if (!email.equals("")) {
                    if (mailva.equals("0")) {
                        egamemail_va.setText("未验证");
                    } else if (mailva.equals("1")) {
                        egamemail_va.setText("已验证");
                    } else {
                        egamemail_va.setVisibility(View.GONE);
                    }
                }
                // Each of nine filled-in items adds 10, capped by the under-100 check, so text
                // data alone gives at most 90. The birthday counts only when all three parts are
                // set. For example, a nickname, phone and gender give 30.
                if (!nickName.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!phoneNo.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!gender.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!email.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!city.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!birthday.equals("") && !birthmonth.equals("") && !birthyear.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!sign.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!mycompany.equals("") && percent < 100) {
                    percent += 10;
                }
                if (!myschool.equals("") && percent < 100) {
                    percent += 10;
                }
                if ("2".equals(gender)) {
                    spinnerView.setText("女");
                } else if ("1".equals(gender)) {
                    spinnerView.setText("男");
                }
                // Loaded values go into the hints rather than the text, so each row shows them as
                // placeholder text.
                egamename.setHint(nickName);
                egamephoneno.setHint(phoneNo);
                egamemail.setHint(email);
                egamecity.setHint(province + " " + city);
                egamecompany.setHint(mycompany);
                egamebirth.setHint(birthyear + "-" + birthmonth + "-" + birthday);
                egamesign.setHint(sign);
                egameschool.setHint(myschool);

                // Copies the loaded profile into the shared Home.personalinfo. SubmitBirthAsy
                // compares against the cached birthday, and other screens can read these values.
                Home.personalinfo.egamebirthday = birthday;
                Home.personalinfo.egamebirthmonth = birthmonth;
                Home.personalinfo.egamebirthyear = birthyear;
                Home.personalinfo.egamecity = city;
                Home.personalinfo.egameprovince = province;
                Home.personalinfo.egameemail = email;
                Home.personalinfo.egamename = nickName;
                Home.personalinfo.egamesign = sign;
                Home.personalinfo.egamephoneno = phoneNo;
                Home.personalinfo.egamecompany = mycompany;

                // The avatar is fetched only after a successful load, so setPercent runs with the
                // finished text-based score.
                String httpurl = ServiceUrls.getUserIconUrl(Home.personalinfo.userId);
                new GetUserIconAsy().execute(httpurl);

                editAcctProgressbar.setVisibility(View.GONE);
                editAccMain.setVisibility(View.VISIBLE);
            } else {
                // Failure path: the spinner and loading text are hidden and the reload text and
                // button are shown inside the same progress container.
                progressSmall = editAcctProgressbar
                        .findViewById(R.id.egame_progress_small);
                progressSmall.setVisibility(View.GONE);

                progressTxt = editAcctProgressbar
                        .findViewById(R.id.egame_loadingtext);
                progressTxt.setVisibility(View.GONE);

                reloadTxt = editAcctProgressbar
                        .findViewById(R.id.egame_reloadtext);
                reloadTxt.setVisibility(View.VISIBLE);

                reloadBtn = editAcctProgressbar.findViewById(R.id.egame_reload);
                reloadBtn.setVisibility(View.VISIBLE);
                reloadBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Reload restores the loading state and starts a new task with the score
                        // reset, the same steps onResume takes.
                        percent = 0;

                        editAcctProgressbar.setVisibility(View.VISIBLE);
                        progressTxt.setVisibility(View.VISIBLE);
                        progressSmall.setVisibility(View.VISIBLE);
                        reloadTxt.setVisibility(View.GONE);
                        reloadBtn.setVisibility(View.GONE);
                        editAccMain.setVisibility(View.GONE);

                        String httpurl = ServiceUrls.getUserEditInfo()
                                + "TARGETID=" + Const.USERID + "&IMSI=" + Const.imsi;
                        new EditPersonalInfoTask().execute(httpurl);
                    }
                });

            }
            super.onPostExecute(result);
        }
    }

    /**
     * The percent parameter shadows the field, so the avatar bonus below changes only what is
     * displayed and never the stored score.
     */
    private void setPercent(Bitmap bmp, int percent) {
        Log.v("EditAccount", "---------------------" + percent);
        // A non-null avatar adds 10 to the shown value: a stored 30 is displayed as 40%.
        if (bmp != null && percent < 100) {
            percent += 10;
        }
        percentnum.setText(percent + "%");
        // Values below 50 get one label and 50 or above the other, so 40% and 50% fall on opposite
        // sides.
        if (percent < 50) {
            percenttxt.setText("完善度：低");
        } else {
            percenttxt.setText("完善度：高");
        }
        // Only exact multiples of 10 from 10 to 100 have a background; any other value, including
        // 0, leaves the current background unchanged.
        switch (percent) {
            case 10:
                percentbg.setBackgroundResource(R.drawable.egame_percent10);
                break;
            case 20:
                percentbg.setBackgroundResource(R.drawable.egame_percent20);
                break;
            case 30:
                percentbg.setBackgroundResource(R.drawable.egame_percent30);
                break;
            case 40:
                percentbg.setBackgroundResource(R.drawable.egame_percent40);
                break;
            case 50:
                percentbg.setBackgroundResource(R.drawable.egame_percent50);
                break;
            case 60:
                percentbg.setBackgroundResource(R.drawable.egame_percent60);
                break;
            case 70:
                percentbg.setBackgroundResource(R.drawable.egame_percent70);
                break;
            case 80:
                percentbg.setBackgroundResource(R.drawable.egame_percent80);
                break;
            case 90:
                percentbg.setBackgroundResource(R.drawable.egame_percent90);
                break;
            case 100:
                percentbg.setBackgroundResource(R.drawable.egame_percent100);
                break;
        }
    }

    /**
     * Stored completeness score; reset to 0 before every profile load and raised by the loader and
     * by a first-time birthday save.
     */
    private int percent = 0;

    /**
     * Loads the avatar from the user-icon URL, rounds its corners, caches it in
     * Home.personalinfo.headbmp, and then updates the score and the avatar view.
     */
    public class GetUserIconAsy extends AsyncTask<String, Object, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // headbmp is assigned only if both the download and the rounding finish without
                // throwing.
                bitmap = ImageUtils.getRoundedCornerBitmap(
                        HttpConnect.getHttpBitmap(params[0]), 5f);
                Home.personalinfo.headbmp = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When no avatar could be made, a bundled placeholder is used: gender "2" gets one
            // image and every other value gets the other. The result is therefore non-null, so
            // setPercent adds its avatar bonus.
            if (bitmap == null) {
                BitmapDrawable bd = null;
                if (gender.equals("2")) {
                    bd = (BitmapDrawable) getResources().getDrawable(
                            R.drawable.egame_takephoto_w);
                } else {
                    bd = (BitmapDrawable) getResources().getDrawable(
                            R.drawable.egame_takephoto_m);
                }
                bitmap = bd.getBitmap();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Uses the stored score from the last profile load plus the avatar bonus applied
            // inside setPercent.
            setPercent(result, percent);
            headimg.setBackgroundDrawable(new BitmapDrawable(result));
            super.onPostExecute(result);
        }

    }

    /**
     * Receives refresh requests sent through the static mhandler.
     */
    class MsgHandler extends Handler {
        /**
         * Overrides dispatchMessage rather than handleMessage, then calls super so any callback or
         * handleMessage still runs after the switch.
         */
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // Message 1 downloads the avatar again and recomputes the displayed score.
                case 1:
                    String httpurl = ServiceUrls.getUserIconUrl(Home.personalinfo.userId);
                    new GetUserIconAsy().execute(httpurl);
                    break;
                case 2:
                    FileInputStream fis = null;
                    try {
                        // Message 2 shows the picture SetHeadimg.cameraFile() points to, rounded
                        // with the same 5f radius, without touching the server or the score. The
                        // stream is closed only when decoding completes without an IOException.
                        fis = new FileInputStream(SetHeadimg.cameraFile());
                        Bitmap head = ImageUtils.getRoundedCornerBitmap(BitmapFactory.decodeStream(fis), 5f);
                        headimg.setBackgroundDrawable(new BitmapDrawable(head));
                        fis.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
            super.dispatchMessage(msg);
        }
    }

}

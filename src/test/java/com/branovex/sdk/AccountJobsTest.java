/*
 * Walks each account job through the real activities under Robolectric, then checks the result by
 * reading the server back over HttpConnect at the address in Const.SERVER. A test starts either at
 * Login, reached through Home, or at Home with a user already logged in. Screens are chained with
 * startNext, forResult and answer. Every click is followed by waitForTasks, so background requests
 * and the handler messages they post finish before anything is asserted. Const and Consistance
 * hold static fields, so each test sets the ones it relies on (SERVER, GAMEID, DIRECTTARGET,
 * SCORE). homeAsNew keeps the name it registered in userName.
 */
package com.branovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.config.ServiceUrls;
import com.branovex.sdk.control.Consistance;
import com.branovex.sdk.utils.http.HttpConnect;
import com.branovex.sdk.utils.xml.ObjBean;
import com.branovex.stub.CommunityServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;

/** The account jobs from Login or Home through the real screens, against the stand-in server. */
public class AccountJobsTest extends SdkTestBase {
	/**
	 * Set only by homeAsNew, so changedPasswordLogsIn can log in as that user after the change; it
	 * stays null in tests that never call homeAsNew.
	 */
	private String userName;

	// ---- the jobs

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void registerThenRealNameGenderAndHeadLeadIntoHome() throws Exception {
		// register leaves Register finishing, so the screen it started next is the real-name
		// screen.
		register(newName());
		InputRealName realName = startNext();
		// The name is typed with an inner space, and the asserts below expect "赵六", so the space
		// is dropped before the name reaches Const.NICKNAME and the server.
		type(realName, R.id.egame_inputreal_realname, "赵 六");
		click(realName, R.id.egame_inputreal_gender);
		// pick(1) takes the second entry of the gender SpinnerActivity, and the profile below
		// reads userGender "2" for it.
		pick(1);
		click(realName, R.id.egame_inputrealinfo_button);
		SetHeadimg head = startNext();
		// After that gender choice the head screen shows egame_takephoto_w; when the real-name
		// screen is skipped, as in the next test, it shows egame_takephoto_m.
		assertEquals(R.drawable.egame_takephoto_w, shadowOf(((ImageView) head.findViewById(R.id.egame_takephoto_headimg)).getDrawable())
				.getCreatedFromResId());
		click(head, R.id.egame_takephoto_lc);
		ShadowActivity.IntentForResult gallery = shadowOf(head).getNextStartedActivityForResult();
		// The gallery request is answered with an 80×80 bitmap in the "data" extra, and the head
		// screen uploads that picture when cm is clicked.
		shadowOf(head).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture(0xff22aa44)));
		click(head, R.id.egame_takephoto_cm);
		Home home = startNext();
		assertFalse(home.isFinishing());
		assertEquals("赵六", Const.NICKNAME);
		ObjBean profile = profile();
		assertEquals("赵六", profile.get("nickName"));
		assertEquals("2", profile.get("userGender"));
		// The pixel at (40, 40) is the centre of the uniform 80×80 picture, so it matches only if
		// the icon served for Const.USERID is the uploaded one.
		assertEquals(0xff22aa44, HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl(Const.USERID)).getPixel(40, 40));
	}

	@Test
	public void registeringWithAPendingScoreSubmitsItToTheRankings() throws Exception {
		Const.GAMEID = 104;
		// DIRECTTARGET set to SUBMIT_SCORE with a SCORE makes a successful registration also
		// submit 777 for GAMEID 104; the success toast appears straight after register.
		Consistance.DIRECTTARGET = Consistance.SUBMIT_SCORE;
		Consistance.SCORE = 777;
		String name = newName();
		register(name);
		assertEquals("分数提交成功！", ShadowToast.getTextOfLatestToast());
		// The real-name screen is skipped without entering anything.
		click(startNext(), R.id.egame_inputrealinfo_sk);
		SetHeadimg head = startNext();
		assertEquals(R.drawable.egame_takephoto_m, shadowOf(((ImageView) head.findViewById(R.id.egame_takephoto_headimg)).getDrawable())
				.getCreatedFromResId());
		click(head, R.id.egame_takephoto_sk);
		assertEquals(Home.class.getName(), shadowOf(head).getNextStartedActivity().getComponent().getClassName());
		// The arguments after the game id are passed to getGameRankUrl as they stand; the rows
		// come from the "ClientGameScoreBoardBean" list of the reply.
		List<ObjBean> rank = HttpConnect.getHttpData(ServiceUrls.getGameRankUrl(104, 1, 4, 1, 20), 0,
				new String[] { "ClientGameScoreBoardBean" }).getListBean().get("ClientGameScoreBoardBean");
		assertTrue(rank.stream().anyMatch(r -> r.get("userName").equals(name) && r.get("score").equals("777")));
	}

	@Test
	public void findPasswordByPhoneOrMailAsTheServerKnowsThem() throws Exception {
		// a server of its own: zhangsan's password changes
		CommunityServer fresh = CommunityServer.start(0);
		// Const.SERVER is static, so every request the screens make from here on goes to fresh.
		Const.SERVER = fresh.url();
		Login login = login();
		click(login, R.id.egame_forgetpwd);
		FindPwd byPhone = startNext();
		type(byPhone, R.id.egame_findpwd_username, "zhangsan");
		type(byPhone, R.id.egame_findpwd_input, "13800000001");
		click(byPhone, R.id.egame_findpwd_button);
		assertEquals("新密码已经通过短信方式下发到您的手机！请及时更改您的密码，妥善保存。", ShadowToast.getTextOfLatestToast());
		assertTrue(byPhone.isFinishing());
		// The new password is the code fresh records as sent to that number, and a successful
		// login with it shows the reset took effect on the server.
		assertEquals("true", HttpConnect.getHttpData(ServiceUrls.getLoginUrl("zhangsan", fresh.sentCode("13800000001")), 0,
				new String[] { "listtag" }).getObjBean().get("result"));

		// FindPwd has finished, so the same Login instance is clicked again.
		click(login, R.id.egame_forgetpwd);
		FindPwd byMail = startNext();
		// The choice control opens a SpinnerActivity, and position 1 switches the form from phone
		// to mail.
		click(byMail, R.id.egame_findpwd_choice);
		pick(1);
		type(byMail, R.id.egame_findpwd_username, "zhangsan");
		type(byMail, R.id.egame_findpwd_input, "zhangsan@example.com");
		click(byMail, R.id.egame_findpwd_button);
		assertEquals("你的邮箱没有验证！", ShadowToast.getTextOfLatestToast());
		// The mail on record is unverified, so the request is refused and the screen stays open.
		assertFalse(byMail.isFinishing());
		fresh.stop();
	}

	@Test
	public void accountShowsTheProfileAndItsCompleteness() {
		// User 1 has a verified phone, an unverified mail, male gender, and name, city and
		// birthday, which the account shows as hints.
		homeAs(1);
		EditAccount edit = editAccount();
		assertEquals("已验证", text(edit, R.id.egame_editacct_phoneva));
		assertEquals("未验证", text(edit, R.id.egame_editacct_mailva));
		assertEquals("男", text(edit, R.id.egame_edit_account_spinner));
		assertEquals("张三", hint(edit, R.id.egame_egamename));
		assertEquals("浙江 杭州", hint(edit, R.id.egame_egamecity));
		assertEquals("1990-5-12", hint(edit, R.id.egame_egamebirth));
		// seven of the nine fields and the head
		assertEquals("80%", text(edit, R.id.egame_editpercentnum));
		// The 80% figure gets the "高" label.
		assertEquals("完善度：高", text(edit, R.id.egame_editpercenttxt));
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		// homeAsNew registered the user with abc123, so abc124 below is a wrong old password.
		homeAsNew();
		EditAccount edit = editAccount();
		click(edit, R.id.egame_account_pwd_text);
		changePassword(edit, "abc124", "new_pw1", "new_pw1");
		assertEquals("您输入的旧密码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
		changePassword(edit, "abc123", "new_pw1", "new_pw1");
		assertEquals("新密码已生效,请妥善保管您的密码！", ShadowToast.getTextOfLatestToast());
		// A successful change also rewrites the password that homeAsNew stored in the "userinfo"
		// preferences.
		assertEquals("new_pw1", RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("password", null));
		// The server must accept the new password for the name homeAsNew registered.
		assertEquals("true", HttpConnect.getHttpData(ServiceUrls.getLoginUrl(userName, "new_pw1"), 0, new String[] { "listtag" })
				.getObjBean().get("result"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void genderBirthdayAndHeadPictureReachTheServer() throws Exception {
		Home home = homeAsNew();
		EditAccount edit = editAccount();
		click(edit, R.id.egame_edit_account_spinner);
		// Item 1 of the gender dialog is "女", and the spinner text shows it after the update
		// finishes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitForTasks();
		assertEquals("女", text(edit, R.id.egame_edit_account_spinner));

		click(edit, R.id.egame_birth);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at zero, so month 6 here is July, and the server stores
		// birthMonth 7, giving "1995-7-15".
		date.updateDate(1995, 6, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForTasks();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1995-7-15", profile().get("birthYear") + "-" + profile().get("birthMonth") + "-" + profile().get("birthDay"));

		// from the gallery (request 2), then by the camera, which writes camera.png itself (request 3)
		int[] colours = { 0xff22aa44, 0xffcc8800 };
		// At i = 0 the gallery path runs with request code 2 and the picture in "data". At i = 1
		// the camera path runs with request code 3, null data, and the picture read from
		// SetHeadimg.cameraFile().
		for (int i = 0; i < 2; i++) {
			click(edit, R.id.egame_changeheadimg);
			ShadowDialog.getLatestDialog().findViewById(i == 0 ? R.id.egame_fromphoto : R.id.egame_fromcamera).performClick();
			// The request is taken from Home's shadow, because the screens of the tab start their
			// activities for a result through Home.
			ShadowActivity.IntentForResult request = shadow(home).getNextStartedActivityForResult();
			assertEquals(2 + i, request.requestCode);
			Intent data = new Intent().putExtra("data", picture(colours[i]));
			if (i == 1) {
				try (FileOutputStream out = new FileOutputStream(SetHeadimg.cameraFile())) {
					picture(colours[i]).compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				// With data null the camera result carries nothing, so the upload has to come from
				// the PNG just written.
				data = null;
			}
			shadow(home).receiveResult(request.intent, Activity.RESULT_OK, data);
			waitForTasks();
			assertEquals(colours[i], HttpConnect.getHttpBitmap(ServiceUrls.getUserIconUrl(Const.USERID)).getPixel(40, 40));
			// the handler's message 1 shows it again as the server gives it
			assertEquals(colours[i], Home.personalinfo.headbmp.getPixel(40, 40));
		}
	}

	@Test
	public void profileFieldsAreSavedOnTheServer() throws Exception {
		homeAsNew();
		// rows and values pair by index; "孙 七" loses its space as in the first test and is saved
		// as "孙七".
		int[] rows = { R.id.egame_egamen, R.id.egame_city, R.id.egame_sign, R.id.egame_company };
		String[] values = { "孙 七", "杭州", "天天弹球", "星海科技" };
		EditAccount edit = editAccount();
		for (int i = 0; i < rows.length; i++) {
			click(edit, rows[i]);
			editField(values[i]);
		}
		click(edit, R.id.egame_email);
		// The email row opens a screen whose button leads to an EditPersonalInfoPage, which
		// editField fills and saves.
		click(startNext(), R.id.egame_bindphone_btn);
		editField("sun7@example.com");
		ObjBean profile = profile();
		assertEquals("孙七", profile.get("nickName"));
		assertEquals("孙七", Const.NICKNAME);
		assertEquals("杭州", profile.get("userCity"));
		assertEquals("天天弹球", profile.get("userPlatitude"));
		assertEquals("星海科技", profile.get("company"));
		assertEquals("sun7@example.com", profile.get("userMailBox"));

		// Nothing answers at this address, so the save below fails with the network error toast.
		Const.SERVER = "http://127.0.0.1:1";
		click(edit, R.id.egame_city);
		EditPersonalInfoPage page = startNext();
		type(page, R.id.egame_edit_text, "上海");
		click(page, R.id.egame_comfirm_btn);
		assertEquals("网络异常，请重新尝试。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void schoolChosenByProvinceLetterAndNameReadsBackInTheAccount() throws Exception {
		// a province list closed while it loads (from a server that holds the answer) takes its dialog with it
		try (ServerSocket silent = new ServerSocket(0)) {
			// The socket is bound but never accepts, so the province request gets no reply and the
			// loading dialog is still showing when the activity is destroyed.
			Const.SERVER = "http://127.0.0.1:" + silent.getLocalPort();
			ActivityController<Province> closed = Robolectric.buildActivity(Province.class).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			closed.destroy();
			assertFalse(loading.isShowing());
		}
		// Once the socket closes, the pending request ends; waitForTasks lets it finish before
		// Const.SERVER is pointed back at the shared server.
		waitForTasks();
		Const.SERVER = server.url();

		homeAsNew();
		click(editAccount(), R.id.egame_school);
		MySchool school = startNext();
		click(school, R.id.egame_sheng_fen);
		// forResult builds the screen MySchool asked for, passing its intent, and leaves the
		// request queued for answer.
		Province province = forResult(school);
		// item draws a fresh row, so performClick runs the listener the adapter set on it;
		// position 1 is "上海", as the next assert shows.
		item((AdapterView<?>) province.findViewById(R.id.egame_province_gv), 1).performClick();
		answer(school, province);
		assertEquals("上海", text(school, R.id.egame_sheng_fen));
		click(school, R.id.egame_xue_xiao);
		SchoolName names = forResult(school);
		click(names, R.id.egame_school_name_select);
		SelectLetter letters = forResult(names);
		item((AdapterView<?>) letters.findViewById(R.id.egame_letter_gridview), 1).performClick();
		answer(names, letters);
		// The click that chooses the school is on the icon inside row 0, not on the row itself.
		item((AdapterView<?>) names.findViewById(R.id.egame_school_list), 0).findViewById(R.id.egame_icons).performClick();
		answer(school, names);
		assertEquals("上海交通大学", text(school, R.id.egame_xue_xiao));
		click(school, R.id.egame_school_commit);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The account is reopened because an EditAccount that is already showing does not reload
		// the school.
		assertEquals("上海交通大学", hint(reopenEditAccount(), R.id.egame_egameschool));
	}

	@Test
	public void phoneIsBoundThenVerifiedWithTheCodeTheServerSent() throws Exception {
		homeAsNew();
		// The number is 139 followed by 10000000 plus nanoTime mod 90000000. For example, a
		// remainder of 1234567 gives 13911234567, which keeps numbers different between runs on
		// the same server.
		String phone = "139" + (10000000 + System.nanoTime() % 90000000);
		click(editAccount(), R.id.egame_phoneno);
		BindPhoneNum bind = startNext();
		// The verify button stays hidden while the account has no phone bound.
		assertEquals(View.GONE, bind.findViewById(R.id.egame_request_bind).getVisibility());
		click(bind, R.id.egame_bindphone_btn);
		editField(phone);
		EditAccount edit = reopenEditAccount();
		assertEquals("未验证", text(edit, R.id.egame_editacct_phoneva));

		click(edit, R.id.egame_phoneno);
		bind = startNext();
		click(bind, R.id.egame_request_bind);
		Dialog codeDialog = ShadowDialog.getLatestDialog();
		// The wrong code is 000000, unless that is the code the server sent, in which case it is
		// 000001.
		String code = server.sentCode(phone);
		((EditText) codeDialog.findViewById(R.id.egame_bindphone_edit)).setText(code.equals("000000") ? "000001" : "000000");
		click(codeDialog.findViewById(R.id.egame_bindphone_comfirm));
		assertEquals("验证码不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
		((EditText) codeDialog.findViewById(R.id.egame_bindphone_edit)).setText(code);
		click(codeDialog.findViewById(R.id.egame_bindphone_comfirm));
		assertEquals("验证成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(bind.isFinishing());
		assertEquals("已验证", text(reopenEditAccount(), R.id.egame_editacct_phoneva));
	}

	@Test
	public void switchAccountLeavesHomeForLoginAndInAsAnother() throws Exception {
		homeAs(1);
		EditAccount edit = editAccount();
		click(edit, R.id.egame_change_account_btn);
		// Confirming the switch dialog finishes EditAccount and starts Login.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.egame_changeiddialog_cm));
		// (on a device the finish goes on to the tab and Home)
		assertTrue(edit.isFinishing());
		Login login = startNext();
		// Login opens with an empty user name after the switch.
		assertEquals("", text(login, R.id.egame_userName));
		type(login, R.id.egame_userName, "wangwu01");
		type(login, R.id.egame_password, "abc123");
		click(login, R.id.egame_login);
		startNext();
		// wangwu01 logs in as user 3, "王五", and Const holds the new id and nickname.
		assertEquals("3", Const.USERID);
		assertEquals("王五", Const.NICKNAME);
	}

	// ---- the checks the jobs rest on

	@Test
	public void registerChecksItsFieldsAndRefusesATakenName() throws Exception {
		// Each case is a user name, a password, its repeat and the expected toast. The name checks
		// come before the password checks. "ZhangSan" is refused as taken while the stored name is
		// lower-case.
		String[][] cases = { { "", "abc123", "abc123", "账号不能为空！请填写您要注册的账号。" },
				{ "abc", "abc123", "abc123", "账号长度不正确！账号长度为6-25位，必须由字母（不区分大小写）、数字、下划线组成。" },
				{ "1abcdef", "abc123", "abc123", "账号格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。" },
				{ "abcdefg", "", "", "密码不能为空！请您输入密码。" },
				{ "abcdefg", "abc", "abc", "密码长度不正确！密码长度为6-25位，建议使用字母加数字的组合密码。" },
				{ "abcdefg", "abc123", "abc124", "两次填写的密码不一致！请您重新填写。" },
				{ "abcdefg", "abc-23", "abc-23", "密码格式不正确，必须由字母开头加字母（不区分大小写）、数字、下划线组成。" },
				{ "ZhangSan", "abc123", "abc123", "该账号已被占用！请填写其他账号。" } };
		// One Register screen takes every case in turn; none succeeds, so it never finishes.
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		for (String[] c : cases) {
			type(register, R.id.egame_reg_username, c[0]);
			type(register, R.id.egame_reg_password, c[1]);
			type(register, R.id.egame_reg_compassword, c[2]);
			click(register, R.id.egame_reg_button);
			assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(register.isFinishing());
	}

	@Test
	public void findPasswordChecksAccountPhoneAndMail() throws Exception {
		// Each case is an account, a phone or mail, and the expected toast. Well-formed numbers
		// other than zhangsan's bound one fail with the general failure toast.
		String[][] cases = { { "", "13800000001", "账号不能为空！请输入您的账号。" }, { "zhangsan", "", "号码不能为空！请输入您绑定的手机号码。" },
				{ "zhangsan", "12800000001", "手机号码格式不正确！请输入您绑定的手机号码。" }, { "zhangsan", "13800000002", "找回密码失败,请重试" },
				{ "zhangsan", "17700000001", "找回密码失败,请重试" },
				{ "zhangsan", "", "邮箱不能为空！请输入您绑定的邮箱。" }, { "zhangsan", "zhang:san@example.com", "邮箱格式不正确！请输入您绑定的邮箱。" } };
		FindPwd findPwd = Robolectric.buildActivity(FindPwd.class).setup().get();
		boolean mail = false;
		for (String[] c : cases) {
			// The form is switched to mail once, at the first case whose toast is about mail, and
			// every case after it runs in mail mode.
			if (c[2].startsWith("邮箱") && !mail) {
				click(findPwd, R.id.egame_findpwd_choice);
				pick(1);
				mail = true;
			}
			type(findPwd, R.id.egame_findpwd_username, c[0]);
			type(findPwd, R.id.egame_findpwd_input, c[1]);
			click(findPwd, R.id.egame_findpwd_button);
			assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(findPwd.isFinishing());
	}

	@Test
	public void passwordWatcherAndChangePasswordChecks() {
		homeAs(3);
		EditAccount edit = editAccount();
		// 26 letters are typed; the watcher keeps the first 25 and shows the too-long toast.
		type(edit, R.id.egame_new_pwd_edt, "abcdefghijklmnopqrstuvwxyz");
		assertEquals("abcdefghijklmnopqrstuvwxy", text(edit, R.id.egame_new_pwd_edt));
		assertEquals("新密码输入不正确，密码过长，密码长度应为6~25个字符，请重新输入！", ShadowToast.getTextOfLatestToast());
		// A character other than a letter or digit is removed as it is typed, and the toast names
		// the field.
		type(edit, R.id.egame_old_pwd_edt, "!");
		assertEquals("", text(edit, R.id.egame_old_pwd_edt));
		assertEquals("旧密码输入不正确，密码只可包含字母和数字,请重新输入！", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.egame_comfirm_pwd_edt, "ab!");
		assertEquals("ab", text(edit, R.id.egame_comfirm_pwd_edt));
		assertEquals("确认密码输入不正确，密码只可包含字母和数字，请重新输入！", ShadowToast.getTextOfLatestToast());

		// These cases fail on the empty, short or mismatched fields.
		String[][] cases = { { "", "abc123", "abc123", "密码不能为空,请您填写密码。" },
				{ "abc123", "abc", "abc", "密码长度不正确,密码长度为6-25位，建议使用字母加数字的组合密码。" },
				{ "abc123", "abc1234", "abc1235", "您两次输入的密码不一致，请重新输入。" } };
		for (String[] c : cases) {
			changePassword(edit, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void profileFieldPatterns() {
		// The blank, phone and mail messages come from the app's string resources, so the asserts
		// follow whatever the resources hold.
		String blank = RuntimeEnvironment.getApplication().getString(R.string.egame_editblanktips);
		String phone = RuntimeEnvironment.getApplication().getString(R.string.egame_editphonenoerror);
		String mail = RuntimeEnvironment.getApplication().getString(R.string.egame_editemailerror);
		String[][] cases = { { "egamen", "", blank }, { "egamen", "Tom", "真实姓名请使用长度为2-8位的汉字" },
				{ "egamesign", "好".repeat(81), "签名长度请设置为120位字以内" }, { "egamephoneno", "1391234567", phone },
				{ "egamephoneno", "1391234567a", phone }, { "egamecity", "Hangzhou", "请输入正确的城市。" },
				{ "egamemail", "sun:7@example.com", mail }, { "egamemail", "a".repeat(40), mail } };
		for (String[] c : cases) {
			// Each case gets a new page built only from its "type" extra and an empty "value".
			EditPersonalInfoPage page = Robolectric.buildActivity(EditPersonalInfoPage.class,
					new Intent().putExtra("type", c[0]).putExtra("value", "")).setup().get();
			type(page, R.id.egame_edit_text, c[1]);
			click(page, R.id.egame_comfirm_btn);
			assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
			assertFalse(page.isFinishing());
		}
	}

	// ---- helpers

	private static String newName() {
		// The name is "u" plus nanoTime in base 36; for example 1000000 gives "ulfls". It starts
		// with a letter, and at today's clock values it stays within the 6–25 length rule.
		return "u" + Long.toString(System.nanoTime(), 36);
	}

	/** A user registered on the server for this test alone, logged in, in Home. */
	private Home homeAsNew() throws Exception {
		userName = newName();
		// The new user is registered directly over HTTP, and its userId, name and abc123 go into
		// "userinfo", so Home starts logged in as that user.
		String id = HttpConnect.getHttpData(ServiceUrls.getRegisterUrl(userName, "abc123", "null"), 0, new String[] { "listtag" })
				.getObjBean().get("userId");
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userid", id)
				.putString("username", userName).putString("password", "abc123").putString("nickname", "").commit();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		waitForTasks();
		return home;
	}

	private Login login() throws Exception {
		// The Home started here hands over to Login, which startNext returns.
		Robolectric.buildActivity(Home.class).setup();
		return startNext();
	}

	/** From Login to Register, which registers the name with the password abc123. */
	private void register(String name) throws Exception {
		click(login(), R.id.egame_reg);
		Register register = startNext();
		type(register, R.id.egame_reg_username, name);
		type(register, R.id.egame_reg_password, "abc123");
		type(register, R.id.egame_reg_compassword, "abc123");
		click(register, R.id.egame_reg_button);
		assertTrue(register.isFinishing());
	}

	/** Picks an entry in the SpinnerActivity just opened. */
	private void pick(int position) throws Exception {
		// The SpinnerActivity's ListView is the only child of its content view; the position is
		// passed as the item id too.
		SpinnerActivity picker = startNext();
		((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, position);
		waitForTasks();
	}

	private EditAccount editAccount() {
		// Choosing the "me" tab and then row 1 of the info list opens EditAccount inside that tab,
		// which top("me") returns.
		Home.instance.getTabHost().setCurrentTabByTag("me");
		((ListView) top("me").findViewById(R.id.egame_myInfoListView)).performItemClick(null, 1, 1);
		waitForTasks();
		return top("me");
	}

	/** EditAccount opened again, so that it loads the profile again. */
	private EditAccount reopenEditAccount() {
		// popView takes EditAccount off the "me" tab, so editAccount builds a new one that fetches
		// the profile again.
		MyInfo.instance.popView();
		return editAccount();
	}

	/** Saves the text in the EditPersonalInfoPage just opened. */
	private void editField(String value) throws Exception {
		EditPersonalInfoPage page = startNext();
		type(page, R.id.egame_edit_text, value);
		click(page, R.id.egame_comfirm_btn);
		// The typed value is the failure message, so a failed save names the field that caused it.
		assertEquals(value, "修改成功。", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}

	private void changePassword(EditAccount edit, String old, String password, String again) {
		type(edit, R.id.egame_old_pwd_edt, old);
		type(edit, R.id.egame_new_pwd_edt, password);
		type(edit, R.id.egame_comfirm_pwd_edt, again);
		click(edit, R.id.egame_editpwd_submit);
	}

	private ObjBean profile() throws Exception {
		// The edit-info URL gets TARGETID appended for the current user, and the first
		// ClientRegUserBean is that user's profile.
		return HttpConnect.getHttpData(ServiceUrls.getUserEditInfo() + "TARGETID=" + Const.USERID, 0, new String[] { "ClientRegUserBean" })
				.getListBean().get("ClientRegUserBean").get(0);
	}

	/** Starts the screen the activity asked a result of. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T forResult(Activity from) throws Exception {
		// peek leaves the request queued, so answer can take it later with getNext.
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		T next = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		waitForTasks();
		return next;
	}

	/** Hands the finished screen's result to the one that asked for it. */
	private void answer(Activity to, Activity from) {
		// The finishing screen's result code and intent are delivered to the requester, so the
		// screen must have finished first.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
		waitForTasks();
	}

	private static View item(AdapterView<?> list, int position) {
		// A null convertView makes the adapter draw a new row with its own listeners.
		return list.getAdapter().getView(position, null, list);
	}

	/** Not shadowOf: for Home that expects a ShadowTabActivity, which EmbeddingShadows replaces. */
	private static ShadowActivity shadow(Activity activity) {
		return Shadow.extract(activity);
	}

	private static Bitmap picture(int colour) {
		// The bitmap is 80×80 and filled with a single colour, so the (40, 40) pixel the tests
		// read is that colour.
		Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		return bitmap;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String hint(Activity screen, int id) {
		// Reads the hint, where EditAccount shows the stored values.
		return ((TextView) screen.findViewById(id)).getHint().toString();
	}

	private static void click(View view) {
		view.performClick();
		// Waiting after the click lets the work it started finish before the caller asserts.
		waitForTasks();
	}
}

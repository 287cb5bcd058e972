package com.branovex.sdk;
import android.content.res.Resources;

public final class R {

	public static final class anim {
		public static int egame_push_up_in = 2130837504;
		public static int egame_push_up_out = 2130837504;
	}

	public static final class array {

		public static int egame_customer_data = 2130837504;
		public static int egame_editacct_gender = 2130837504;

		public static int egame_editacct_gender1 = 2130837504;
		public static int egame_findpwd_choice = 2130837504;

		public static int egame_recharge_data = 2130837504;
		public static int egame_setting = 2130837504;
		public static int egame_sort_fun = 2130837504;
		public static int egame_sort_paihang = 2130837504;
		public static int egame_action_content = 2130837504;

		public static int egame_top_charts_sort = 2130837504;

	}

	public static final class attr {
	}

	public static final class color {
		public static int egame_black = 2130837504;
		public static int egame_color1 = 2130837504;
		public static int egame_color2 = 2130837504;
		public static int egame_color3 = 2130837504;
		 public static int egame_white = 2130837504;
	}

	public static final class drawable {
		public static int egame_1 = 2130837504;

		public static int egame_action_caiyicai = 2130837504;
		public static int egame_action_caiyijiao = 2130837504;
		public static int egame_action_dazhaohu = 2130837504;
		public static int egame_action_dianyixia = 2130837504;
		public static int egame_action_dongyixia = 2130837504;
		public static int egame_action_feiwen = 2130837504;
		 public static int egame_account_itemtar = 2130837504;
		 public static int egame_account_amount = 2130837504;
		 public static int egame_accountitembg = 2130837504;
	}

	public static final class style {
		public static int egame_contentTextStyle = 2130837504;
		public static int egame_titleTextStyleBig = 2130837504;
		public static int egame_titleTextStyle = 2130837504;
		public static int egame_roomRatingBar = 2130837504;
		public static int egame_radioDialog = 2130837504;
		public static int egame_weibo_dialog = 2130837504;
		public static int egame_Theme_Comment = 2130837504;
		public static int egame_headDialog = 2130837504;
		public static int egame_Theme_MyMessageSend = 2130837504;
		public static int tabTextStyle = 2130837504;
		public static int egame_itemTextStyle = 2130837504;
		public static int egame_itemTextStyleLittle = 2130837504;
		public static int egame_contentTextStyle1 = 2130837504;
	}

	public static void layoutInit(Resources r, String packageName) {
		layout.egame_about_dialog = r.getIdentifier("egame_about_dialog",
				"layout", packageName);

		layout.egame_bindphone_dialog = r.getIdentifier(
				"egame_bindphone_dialog", "layout", packageName);
		layout.egame_bindphonenum = r.getIdentifier("egame_bindphonenum",
				"layout", packageName);

		layout.egame_changeuserid = r.getIdentifier("egame_changeuserid",
				"layout", packageName);

		layout.egame_chengjiu = r.getIdentifier("egame_chengjiu", "layout",
				packageName);

		layout.egame_chengjiu_listitem = r.getIdentifier(
				"egame_chengjiu_listitem", "layout", packageName);

		layout.egame_comment = r.getIdentifier("egame_comment", "layout",
				packageName);

		layout.egame_comment_item = r.getIdentifier("egame_comment_item",
				"layout", packageName);
		layout.egame_current_game = r.getIdentifier("egame_current_game",
				"layout", packageName);

		layout.egame_current_game_home = r.getIdentifier(
				"egame_current_game_home", "layout", packageName);

		layout.egame_dazhaohu = r.getIdentifier("egame_dazhaohu", "layout",
				packageName);

		layout.egame_edit_account = r.getIdentifier("egame_edit_account",
				"layout", packageName);

		layout.egame_edit_account_message = r.getIdentifier(
				"egame_edit_account_message", "layout", packageName);

		layout.egame_edit_page = r.getIdentifier("egame_edit_page", "layout",
				packageName);

		layout.egame_excit_active_row = r.getIdentifier(
				"egame_excit_active_row", "layout", packageName);

		layout.egame_excit_activity = r.getIdentifier("egame_excit_activity",
				"layout", packageName);

		layout.egame_find_friend = r.getIdentifier("egame_find_friend",
				"layout", packageName);

		layout.egame_findpwd = r.getIdentifier("egame_findpwd", "layout",
				packageName);

		layout.egame_friend_comments_item = r.getIdentifier(
				"egame_friend_comments_item", "layout", packageName);

		layout.egame_friend_detail = r.getIdentifier("egame_friend_detail",
				"layout", packageName);

		layout.egame_friend_info = r.getIdentifier("egame_friend_info",
				"layout", packageName);

		layout.egame_friend_info_button_gridview = r.getIdentifier(
				"egame_friend_info_button_gridview", "layout", packageName);

		layout.egame_friend_info_gridview = r.getIdentifier(
				"egame_friend_info_gridview", "layout", packageName);
		layout.egame_friend_info_home = r.getIdentifier(
				"egame_friend_info_home", "layout", packageName);
		layout.egame_friend_search = r.getIdentifier("egame_friend_search",
				"layout", packageName);

		layout.egame_friend_search_item = r.getIdentifier(
				"egame_friend_search_item", "layout", packageName);

		layout.egame_friend_status_item = r.getIdentifier(
				"egame_friend_status_item", "layout", packageName);
		layout.egame_friendplay_listitem = r.getIdentifier(
				"egame_friendplay_listitem", "layout", packageName);
		layout.egame_game_detail = r.getIdentifier("egame_game_detail",
				"layout", packageName);
		layout.egame_gamepingjialistitem = r.getIdentifier(
				"egame_gamepingjialistitem", "layout", packageName);

		layout.egame_getpay_toast = r.getIdentifier("egame_getpay_toast",
				"layout", packageName);
		layout.egame_greety = r.getIdentifier("egame_greety", "layout",
				packageName);
		layout.egame_greety_gridview = r.getIdentifier("egame_greety_gridview",
				"layout", packageName);

		layout.egame_gridview_item_footer = r.getIdentifier(
				"egame_gridview_item_footer", "layout", packageName);

		layout.egame_head_ad = r.getIdentifier("egame_head_ad", "layout",
				packageName);

		layout.egame_headimgdialog = r.getIdentifier("egame_headimgdialog",
				"layout", packageName);

		layout.egame_his_comments = r.getIdentifier("egame_his_comments",
				"layout", packageName);

		layout.egame_his_comments_item = r.getIdentifier(
				"egame_his_comments_item", "layout", packageName);

		layout.egame_his_g_f_c_h = r.getIdentifier("egame_his_g_f_c_h",
				"layout", packageName);

		layout.egame_his_status = r.getIdentifier("egame_his_status", "layout",
				packageName);

		layout.egame_home_main = r.getIdentifier("egame_home_main", "layout",
				packageName);

		layout.egame_inputrealinfo = r.getIdentifier("egame_inputrealinfo",
				"layout", packageName);

		layout.egame_line = r.getIdentifier("egame_line", "layout", packageName);

		layout.egame_listitem = r.getIdentifier("egame_listitem", "layout",
				packageName);

		layout.egame_load_more = r.getIdentifier("egame_load_more", "layout",
				packageName);

		layout.egame_local_contacts_item = r.getIdentifier(
				"egame_local_contacts_item", "layout", packageName);

		layout.egame_login = r.getIdentifier("egame_login", "layout",
				packageName);

		layout.egame_medal_item = r.getIdentifier("egame_medal_item", "layout",
				packageName);

		layout.egame_message_detail = r.getIdentifier("egame_message_detail",
				"layout", packageName);

		layout.egame_message_detail_friend_list_item = r.getIdentifier(
				"egame_message_detail_friend_list_item", "layout", packageName);

		layout.egame_message_detail_self_list_item = r.getIdentifier(
				"egame_message_detail_self_list_item", "layout", packageName);

		layout.egame_message_send = r.getIdentifier("egame_message_send",
				"layout", packageName);

		layout.egame_more = r.getIdentifier("egame_more", "layout", packageName);

		layout.egame_more_home = r.getIdentifier("egame_more_home", "layout",
				packageName);

		layout.egame_my_account = r.getIdentifier("egame_my_account", "layout",
				packageName);

		layout.egame_my_account_item = r.getIdentifier("egame_my_account_item",
				"layout", packageName);

		layout.egame_my_download = r.getIdentifier("egame_my_download",
				"layout", packageName);

		layout.egame_my_download_manage_list_item = r.getIdentifier(
				"egame_my_download_manage_list_item", "layout", packageName);

		layout.egame_my_downloading_list_item = r.getIdentifier(
				"egame_my_downloading_list_item", "layout", packageName);

		layout.egame_my_game = r.getIdentifier("egame_my_game", "layout",
				packageName);

		layout.egame_my_game_installed_list_item = r.getIdentifier(
				"egame_my_game_installed_list_item", "layout", packageName);

		layout.egame_my_game_make_gridview_item = r.getIdentifier(
				"egame_my_game_make_gridview_item", "layout", packageName);

		layout.egame_my_info = r.getIdentifier("egame_my_info", "layout",
				packageName);

		layout.egame_my_info_home = r.getIdentifier("egame_my_info_home",
				"layout", packageName);

		layout.egame_my_message = r.getIdentifier("egame_my_message", "layout",
				packageName);

		layout.egame_my_message_friend_list_item = r.getIdentifier(
				"egame_my_message_friend_list_item", "layout", packageName);

		layout.egame_my_message_system_list_action_item = r.getIdentifier(
				"egame_my_message_system_list_action_item", "layout",
				packageName);

		layout.egame_my_message_system_list_invite_item = r.getIdentifier(
				"egame_my_message_system_list_invite_item", "layout",
				packageName);

		layout.egame_my_message_system_list_share_game_item = r.getIdentifier(
				"egame_my_message_system_list_share_game_item", "layout",
				packageName);

		layout.egame_my_message_system_list_text_item = r.getIdentifier(
				"egame_my_message_system_list_text_item", "layout", packageName);

		layout.egame_my_participate = r.getIdentifier("egame_my_participate",
				"layout", packageName);

		layout.egame_my_school = r.getIdentifier("egame_my_school", "layout",
				packageName);

		layout.egame_myinfo_headview = r.getIdentifier(
				"egame_myinfo_headview", "layout", packageName);

		layout.egame_myinfo_item = r.getIdentifier("egame_myinfo_item",
				"layout", packageName);

		layout.egame_new_add = r.getIdentifier("egame_new_add", "layout",
				packageName);

		layout.egame_notification = r.getIdentifier("egame_notification",
				"layout", packageName);

		layout.egame_paihang = r.getIdentifier("egame_paihang", "layout",
				packageName);

		layout.egame_paihangheaditem = r.getIdentifier("egame_paihangheaditem",
				"layout", packageName);

		layout.egame_participate_item = r.getIdentifier(
				"egame_participate_item", "layout", packageName);

		layout.egame_personal_basic_info = r.getIdentifier(
				"egame_personal_basic_info", "layout", packageName);

		layout.egame_personal_detail_info = r.getIdentifier(
				"egame_personal_detail_info", "layout", packageName);

		layout.egame_personal_info = r.getIdentifier("egame_personal_info",
				"layout", packageName);

		layout.egame_phonebooklistitem = r.getIdentifier(
				"egame_phonebooklistitem", "layout", packageName);

		layout.egame_pingjia = r.getIdentifier("egame_pingjia", "layout",
				packageName);

		layout.egame_pingjia_star_dialog = r.getIdentifier(
				"egame_pingjia_star_dialog", "layout", packageName);

		layout.egame_pingtai_friend_gridview = r.getIdentifier(
				"egame_pingtai_friend_gridview", "layout", packageName);

		layout.egame_pop_game_row = r.getIdentifier("egame_pop_game_row",
				"layout", packageName);

		layout.egame_pop_topics = r.getIdentifier("egame_pop_topics", "layout",
				packageName);

		layout.egame_pop_topics_row = r.getIdentifier("egame_pop_topics_row",
				"layout", packageName);

		layout.egame_progress_small = r.getIdentifier("egame_progress_small",
				"layout", packageName);

		layout.egame_progress_smalls = r.getIdentifier("egame_progress_smalls",
				"layout", packageName);

		layout.egame_protocol = r.getIdentifier("egame_protocol", "layout",
				packageName);

		layout.egame_register = r.getIdentifier("egame_register", "layout",
				packageName);

		layout.egame_regtipdialog = r.getIdentifier("egame_regtipdialog",
				"layout", packageName);

		layout.egame_school_name = r.getIdentifier("egame_school_name",
				"layout", packageName);

		layout.egame_school_name_row = r.getIdentifier("egame_school_name_row",
				"layout", packageName);

		layout.egame_school_province = r.getIdentifier(
				"egame_school_province", "layout", packageName);

		layout.egame_select_letter = r.getIdentifier("egame_select_letter",
				"layout", packageName);

		layout.egame_select_letter_row = r.getIdentifier(
				"egame_select_letter_row", "layout", packageName);

		layout.egame_send_msg_weibo = r.getIdentifier("egame_send_msg_weibo",
				"layout", packageName);

		layout.egame_sendpinglun = r.getIdentifier("egame_sendpinglun",
				"layout", packageName);

		layout.egame_share = r.getIdentifier("egame_share", "layout",
				packageName);

		layout.egame_share_to_friend = r.getIdentifier(
				"egame_share_to_friend", "layout", packageName);

		layout.egame_share_to_phone_book = r.getIdentifier(
				"egame_share_to_phone_book", "layout", packageName);

		layout.egame_show_dialog = r.getIdentifier("egame_show_dialog",
				"layout", packageName);

		layout.egame_system_setting = r.getIdentifier("egame_system_setting",
				"layout", packageName);

		layout.egame_system_setting_childitem = r.getIdentifier(
				"egame_system_setting_childitem", "layout", packageName);

		layout.egame_system_setting_listitem = r.getIdentifier(
				"egame_system_setting_listitem", "layout", packageName);

		layout.egame_takephoto = r.getIdentifier("egame_takephoto", "layout",
				packageName);

		layout.egame_top_charts_row = r.getIdentifier("egame_top_charts_row",
				"layout", packageName);

		layout.egame_user_pic_show = r.getIdentifier("egame_user_pic_show",
				"layout", packageName);

		layout.egame_weibo = r.getIdentifier("egame_weibo", "layout",
				packageName);

		layout.egame_who_play_all_list = r.getIdentifier(
				"egame_who_play_all_list", "layout", packageName);

		layout.egame_whoplay = r.getIdentifier("egame_whoplay", "layout",
				packageName);

		layout.egame_whoplaylistitem = r.getIdentifier("egame_whoplaylistitem",
				"layout", packageName);

		layout.egame_xauth_bind_sina_dialog = r.getIdentifier(
				"egame_xauth_bind_sina_dialog", "layout", packageName);

	}

	public static void stringInit(Resources r, String packageName) {
		string.egame_all_select = r.getIdentifier("egame_all_select", "string",
				packageName);

		string.egame_app_name = r.getIdentifier("egame_app_name", "string",
				packageName);

		string.egame_back = r.getIdentifier("egame_back", "string",
				packageName);

		string.egame_charges_tip = r.getIdentifier("egame_charges_tip",
				"string", packageName);

		string.egame_comment = r.getIdentifier("egame_comment", "string",
				packageName);

		string.egame_commenttip = r.getIdentifier("egame_commenttip", "string",
				packageName);

		string.egame_cp = r.getIdentifier("egame_cp", "string", packageName);

		string.egame_current_select = r.getIdentifier("egame_current_select",
				"string", packageName);

		string.egame_downloadcount = r.getIdentifier("egame_downloadcount",
				"string", packageName);

		string.egame_editbirthday = r.getIdentifier("egame_editbirthday",
				"string", packageName);

		string.egame_editbirthdaytips = r.getIdentifier(
				"egame_editbirthdaytips", "string", packageName);

		string.egame_editblanktips = r.getIdentifier("egame_editblanktips",
				"string", packageName);

		string.egame_editcity = r.getIdentifier("egame_editcity", "string",
				packageName);

		string.egame_editcitytips = r.getIdentifier("egame_editcitytips",
				"string", packageName);

		string.egame_editemail = r.getIdentifier("egame_editemail", "string",
				packageName);

		string.egame_editemailerror = r.getIdentifier("egame_editemailerror",
				"string", packageName);

		string.egame_editemailtips = r.getIdentifier("egame_editemailtips",
				"string", packageName);

		string.egame_editmsn = r.getIdentifier("egame_editmsn", "string",
				packageName);

		string.egame_editmsntips = r.getIdentifier("egame_editmsntips",
				"string", packageName);

		string.egame_editphoneno = r.getIdentifier("egame_editphoneno",
				"string", packageName);

		string.egame_editphonenoerror = r.getIdentifier(
				"egame_editphonenoerror", "string", packageName);

		string.egame_editphonenotips = r.getIdentifier("egame_editphonenotips",
				"string", packageName);

		string.egame_editqq = r.getIdentifier("egame_editqq", "string",
				packageName);

		string.egame_editqqtips = r.getIdentifier("egame_editqqtips",
				"string", packageName);

		string.egame_editrealname = r.getIdentifier("egame_editrealname",
				"string", packageName);

		string.egame_editrealnameerror = r.getIdentifier(
				"egame_editrealnameerror", "string", packageName);

		string.egame_editrealnametips = r.getIdentifier("egame_editrealnametips",
				"string", packageName);

		string.egame_editsign = r.getIdentifier("egame_editsign", "string",
				packageName);

		string.egame_editsigntips = r.getIdentifier("egame_editsigntips",
				"string", packageName);

		string.egame_find_friend = r.getIdentifier("egame_find_friend",
				"string", packageName);

		string.egame_friend_maybe_num = r.getIdentifier(
				"egame_friend_maybe_num", "string", packageName);

		string.egame_friend_num = r.getIdentifier("egame_friend_num", "string",
				packageName);

		string.egame_friend_status_num = r.getIdentifier(
				"egame_friend_status_num", "string", packageName);

		string.egame_game_detail = r.getIdentifier("egame_game_detail",
				"string", packageName);

		string.egame_gameintroduce = r.getIdentifier("egame_gameintroduce",
				"string", packageName);

		string.egame_gamesize = r.getIdentifier("egame_gamesize", "string",
				packageName);

		string.egame_gametype = r.getIdentifier("egame_gametype", "string",
				packageName);

		string.egame_getscorefailed = r.getIdentifier("egame_getscorefailed",
				"string", packageName);

		string.egame_getscoreover = r.getIdentifier("egame_getscoreover",
				"string", packageName);

		string.egame_getscoresuccess = r.getIdentifier("egame_getscoresuccess",
				"string", packageName);

		string.egame_hello = r.getIdentifier("egame_hello", "string",
				packageName);

		string.egame_hight_score = r.getIdentifier("egame_hight_score",
				"string", packageName);

		string.egame_platform = r.getIdentifier("egame_platform", "string",
				packageName);

		string.egame_publis_tip = r.getIdentifier("egame_publis_tip",
				"string", packageName);

		string.egame_publish = r.getIdentifier("egame_publish", "string",
				packageName);

		string.egame_publish_comment = r.getIdentifier(
				"egame_publish_comment", "string", packageName);

		string.egame_search_hint = r.getIdentifier("egame_search_hint",
				"string", packageName);

		string.egame_search_tip = r.getIdentifier("egame_search_tip",
				"string", packageName);

		string.egame_select_more = r.getIdentifier("egame_select_more",
				"string", packageName);

		string.egame_send = r.getIdentifier("egame_send", "string",
				packageName);

		string.egame_send_message = r.getIdentifier("egame_send_message",
				"string", packageName);

		string.egame_send_tip = r.getIdentifier("egame_send_tip", "string",
				packageName);

		string.egame_str_ctwapalertdialog_body = r.getIdentifier(
				"egame_str_ctwapalertdialog_body", "string", packageName);

		string.egame_telephone = r.getIdentifier("egame_telephone", "string",
				packageName);

		string.egame_user_comment = r.getIdentifier("egame_user_comment",
				"string", packageName);

		string.message_content = r.getIdentifier("message_content", "string",
				packageName);

		string.mymessage_mqmyhyxx = r.getIdentifier("mymessage_mqmyhyxx",
				"string", packageName);

		string.mymessage_mqmyxtxx = r.getIdentifier("mymessage_mqmyxtxx",
				"string", packageName);

		string.progress_hqsjsb = r.getIdentifier("progress_hqsjsb", "string",
				packageName);

	}

	public static void styleInit(Resources r, String packageName) {
		style.egame_Theme_Comment = r.getIdentifier("egame_Theme_Comment",
				"style", packageName);

		style.egame_Theme_MyMessageSend = r.getIdentifier(
				"egame_Theme_MyMessageSend", "style", packageName);

		style.egame_contentTextStyle = r.getIdentifier(
				"egame_contentTextStyle", "style", packageName);

		style.egame_contentTextStyle1 = r.getIdentifier(
				"egame_contentTextStyle1", "style", packageName);

		style.egame_headDialog = r.getIdentifier("egame_headDialog", "style",
				packageName);

		style.egame_itemTextStyle = r.getIdentifier("egame_itemTextStyle",
				"style", packageName);

		style.egame_itemTextStyleLittle = r.getIdentifier(
				"egame_itemTextStyleLittle", "style", packageName);

		style.egame_radioDialog = r.getIdentifier("egame_radioDialog", "style",
				packageName);

		style.egame_roomRatingBar = r.getIdentifier("egame_roomRatingBar",
				"style", packageName);

		style.egame_titleTextStyle = r.getIdentifier("egame_titleTextStyle",
				"style", packageName);

		style.egame_titleTextStyleBig = r.getIdentifier(
				"egame_titleTextStyleBig", "style", packageName);

		style.egame_weibo_dialog = r.getIdentifier("egame_weibo_dialog",
				"style", packageName);

		style.tabTextStyle = r.getIdentifier("tabTextStyle", "style",
				packageName);

	}

}

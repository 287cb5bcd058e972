package com.branovex.sdk;

import android.content.Context;
import android.content.res.Resources;

public final class R
{
	public static final class anim{public static int egame_push_up_in=0x7f020000,egame_push_up_out=0x7f020000;}
	public static final class array{public static int egame_action_content=0x7f020000,egame_customer_data=0x7f020000,egame_editacct_gender=0x7f020000,egame_editacct_gender1=0x7f020000,egame_findpwd_choice=0x7f020000,egame_recharge_data=0x7f020000,egame_setting=0x7f020000,egame_sort_fun=0x7f020000,egame_sort_paihang=0x7f020000,egame_top_charts_sort=0x7f020000;}
	// Resolves every resource id by name against the host application's package.
	public static void init(Context ctx){
		Resources localResources=ctx.getResources();
		String packageName=ctx.getPackageName();
		animInit(localResources,packageName);
		arrayInit(localResources,packageName);
		colorInit(localResources,packageName);
		drawableInit(localResources,packageName);
		attrInit(localResources,packageName);
		idInit(localResources,packageName);
		stringInit(localResources,packageName);
		layoutInit(localResources,packageName);
		styleInit(localResources,packageName);
	}
	public static void animInit(Resources localResources, String packageName){
		anim.egame_push_up_in=localResources.getIdentifier("egame_push_up_in", "anim",packageName);
		anim.egame_push_up_out=localResources.getIdentifier("egame_push_up_out", "anim",packageName);}
	public static void arrayInit(Resources localResources, String packageName){
			array.egame_action_content=localResources.getIdentifier("egame_action_content", "array",packageName);
			array.egame_customer_data=localResources.getIdentifier("egame_customer_data", "array",packageName);
			array.egame_editacct_gender=localResources.getIdentifier("egame_editacct_gender", "array",packageName);
			array.egame_editacct_gender1=localResources.getIdentifier("egame_editacct_gender1", "array",packageName);
			array.egame_findpwd_choice=localResources.getIdentifier("egame_findpwd_choice", "array",packageName);
			array.egame_recharge_data=localResources.getIdentifier("egame_recharge_data", "array",packageName);
			array.egame_setting=localResources.getIdentifier("egame_setting", "array",packageName);
			array.egame_sort_fun=localResources.getIdentifier("egame_sort_fun", "array",packageName);
			array.egame_sort_paihang=localResources.getIdentifier("egame_sort_paihang", "array",packageName);
			array.egame_top_charts_sort=localResources.getIdentifier("egame_top_charts_sort", "array",packageName);
	}
	public static void attrInit(Resources localResources, String packageName){}
	public final static class color {
    	  public static int egame_black   =0x7f020000,egame_color1=0x7f020000,egame_color2=0x7f020000,egame_color3=0x7f020000,egame_white=0x7f020000;
      }
	public static void colorInit(Resources localResources, String packageName){
		color.egame_black=localResources.getIdentifier("egame_black", "color",packageName);
		color.egame_color1=localResources.getIdentifier("egame_color1", "color",packageName);
		color.egame_color2=localResources.getIdentifier("egame_color2", "color",packageName);
		color.egame_color3=localResources.getIdentifier("egame_color3", "color",packageName);
		color.egame_white=localResources.getIdentifier("egame_white", "color",packageName);
	}
	public static void drawableInit(Resources localResources, String packageName){
		drawable.egame_1=localResources.getIdentifier("egame_1", "drawable",packageName);
		drawable.egame_account_amount=localResources.getIdentifier("egame_account_amount", "drawable",packageName);
		drawable.egame_account_itemtar=localResources.getIdentifier("egame_account_itemtar", "drawable",packageName);
		drawable.egame_accountitembg=localResources.getIdentifier("egame_accountitembg", "drawable",packageName);
		drawable.egame_action_caiyicai=localResources.getIdentifier("egame_action_caiyicai", "drawable",packageName);
		drawable.egame_action_caiyijiao=localResources.getIdentifier("egame_action_caiyijiao", "drawable",packageName);
		drawable.egame_action_dazhaohu=localResources.getIdentifier("egame_action_dazhaohu", "drawable",packageName);
		drawable.egame_action_dianyixia=localResources.getIdentifier("egame_action_dianyixia", "drawable",packageName);
		drawable.egame_action_dongyixia=localResources.getIdentifier("egame_action_dongyixia", "drawable",packageName);
		drawable.egame_action_feiwen=localResources.getIdentifier("egame_action_feiwen", "drawable",packageName);
		drawable.egame_action_geiyiquan=localResources.getIdentifier("egame_action_geiyiquan", "drawable",packageName);
		drawable.egame_action_moyixia=localResources.getIdentifier("egame_action_moyixia", "drawable",packageName);
		drawable.egame_action_naoyangyang=localResources.getIdentifier("egame_action_naoyangyang", "drawable",packageName);
		drawable.egame_action_nieniejiao=localResources.getIdentifier("egame_action_nieniejiao", "drawable",packageName);
		drawable.egame_action_nieyixia=localResources.getIdentifier("egame_action_nieyixia", "drawable",packageName);
		drawable.egame_action_paomeiyan=localResources.getIdentifier("egame_action_paomeiyan", "drawable",packageName);
		drawable.egame_action_weixiao=localResources.getIdentifier("egame_action_weixiao", "drawable",packageName);
		drawable.egame_action_wugeshou=localResources.getIdentifier("egame_action_wugeshou", "drawable",packageName);
		drawable.egame_action_yaoyikou=localResources.getIdentifier("egame_action_yaoyikou", "drawable",packageName);
		drawable.egame_action_yiwei=localResources.getIdentifier("egame_action_yiwei", "drawable",packageName);
		drawable.egame_action_yongbao=localResources.getIdentifier("egame_action_yongbao", "drawable",packageName);
		drawable.egame_activity_moren_bitmap=localResources.getIdentifier("egame_activity_moren_bitmap", "drawable",packageName);
		drawable.egame_add_ceshi_out=localResources.getIdentifier("egame_add_ceshi_out", "drawable",packageName);
		drawable.egame_add_selector=localResources.getIdentifier("egame_add_selector", "drawable",packageName);
		drawable.egame_addfriend_selector=localResources.getIdentifier("egame_addfriend_selector", "drawable",packageName);
		drawable.egame_addoff=localResources.getIdentifier("egame_addoff", "drawable",packageName);
		drawable.egame_addon=localResources.getIdentifier("egame_addon", "drawable",packageName);
		drawable.egame_all_selector=localResources.getIdentifier("egame_all_selector", "drawable",packageName);
		drawable.egame_alloff=localResources.getIdentifier("egame_alloff", "drawable",packageName);
		drawable.egame_allon=localResources.getIdentifier("egame_allon", "drawable",packageName);
		drawable.egame_allselect_selector=localResources.getIdentifier("egame_allselect_selector", "drawable",packageName);
		drawable.egame_an=localResources.getIdentifier("egame_an", "drawable",packageName);
		drawable.egame_background=localResources.getIdentifier("egame_background", "drawable",packageName);
		drawable.egame_background_game=localResources.getIdentifier("egame_background_game", "drawable",packageName);
		drawable.egame_backoff=localResources.getIdentifier("egame_backoff", "drawable",packageName);
		drawable.egame_backon=localResources.getIdentifier("egame_backon", "drawable",packageName);
		drawable.egame_biaoqiandikuang=localResources.getIdentifier("egame_biaoqiandikuang", "drawable",packageName);
		drawable.egame_biaoqianleftoff=localResources.getIdentifier("egame_biaoqianleftoff", "drawable",packageName);
		drawable.egame_biaoqianlefton=localResources.getIdentifier("egame_biaoqianlefton", "drawable",packageName);
		drawable.egame_biaoqianrighton=localResources.getIdentifier("egame_biaoqianrighton", "drawable",packageName);
		drawable.egame_biaoqianrigntoff=localResources.getIdentifier("egame_biaoqianrigntoff", "drawable",packageName);
		drawable.egame_biaoqiansmallleftoff=localResources.getIdentifier("egame_biaoqiansmallleftoff", "drawable",packageName);
		drawable.egame_biaoqiansmalllefton=localResources.getIdentifier("egame_biaoqiansmalllefton", "drawable",packageName);
		drawable.egame_biaoqiansmallmiddleoff=localResources.getIdentifier("egame_biaoqiansmallmiddleoff", "drawable",packageName);
		drawable.egame_biaoqiansmallmiddleon=localResources.getIdentifier("egame_biaoqiansmallmiddleon", "drawable",packageName);
		drawable.egame_biaoqiansmallrightoff=localResources.getIdentifier("egame_biaoqiansmallrightoff", "drawable",packageName);
		drawable.egame_biaoqiansmallrighton=localResources.getIdentifier("egame_biaoqiansmallrighton", "drawable",packageName);
		drawable.egame_biaoqiansmallwhiteleft=localResources.getIdentifier("egame_biaoqiansmallwhiteleft", "drawable",packageName);
		drawable.egame_biaoqiansmallwhitemiddle=localResources.getIdentifier("egame_biaoqiansmallwhitemiddle", "drawable",packageName);
		drawable.egame_biaoqiansmallwhiteright=localResources.getIdentifier("egame_biaoqiansmallwhiteright", "drawable",packageName);
		drawable.egame_biaoqianwhiteleft=localResources.getIdentifier("egame_biaoqianwhiteleft", "drawable",packageName);
		drawable.egame_biaoqianwhiteright=localResources.getIdentifier("egame_biaoqianwhiteright", "drawable",packageName);
		drawable.egame_bindmail_send_selector=localResources.getIdentifier("egame_bindmail_send_selector", "drawable",packageName);
		drawable.egame_bindmail_sendoff=localResources.getIdentifier("egame_bindmail_sendoff", "drawable",packageName);
		drawable.egame_bindmail_sendon=localResources.getIdentifier("egame_bindmail_sendon", "drawable",packageName);
		drawable.egame_bindphone_bg=localResources.getIdentifier("egame_bindphone_bg", "drawable",packageName);
		drawable.egame_bindphone_comfirm_selector=localResources.getIdentifier("egame_bindphone_comfirm_selector", "drawable",packageName);
		drawable.egame_bindphone_comfirmoff=localResources.getIdentifier("egame_bindphone_comfirmoff", "drawable",packageName);
		drawable.egame_bindphone_comfirmon=localResources.getIdentifier("egame_bindphone_comfirmon", "drawable",packageName);
		drawable.egame_bindphone_dialogbg=localResources.getIdentifier("egame_bindphone_dialogbg", "drawable",packageName);
		drawable.egame_bindphone_input=localResources.getIdentifier("egame_bindphone_input", "drawable",packageName);
		drawable.egame_bindphone_send_selector=localResources.getIdentifier("egame_bindphone_send_selector", "drawable",packageName);
		drawable.egame_bindphone_sendoff=localResources.getIdentifier("egame_bindphone_sendoff", "drawable",packageName);
		drawable.egame_bindphone_sendon=localResources.getIdentifier("egame_bindphone_sendon", "drawable",packageName);
		drawable.egame_btn_off=localResources.getIdentifier("egame_btn_off", "drawable",packageName);
		drawable.egame_btn_on=localResources.getIdentifier("egame_btn_on", "drawable",packageName);
		drawable.egame_btn_selector=localResources.getIdentifier("egame_btn_selector", "drawable",packageName);
		drawable.egame_button_selector=localResources.getIdentifier("egame_button_selector", "drawable",packageName);
		drawable.egame_buttonoff=localResources.getIdentifier("egame_buttonoff", "drawable",packageName);
		drawable.egame_buttonon=localResources.getIdentifier("egame_buttonon", "drawable",packageName);
		drawable.egame_buzaixian=localResources.getIdentifier("egame_buzaixian", "drawable",packageName);
		drawable.egame_cancel_all_selector=localResources.getIdentifier("egame_cancel_all_selector", "drawable",packageName);
		drawable.egame_cancel_selector=localResources.getIdentifier("egame_cancel_selector", "drawable",packageName);
		drawable.egame_canceloff=localResources.getIdentifier("egame_canceloff", "drawable",packageName);
		drawable.egame_cancelon=localResources.getIdentifier("egame_cancelon", "drawable",packageName);
		drawable.egame_cbg=localResources.getIdentifier("egame_cbg", "drawable",packageName);
		drawable.egame_changeid_cl_selector=localResources.getIdentifier("egame_changeid_cl_selector", "drawable",packageName);
		drawable.egame_changeid_cloff=localResources.getIdentifier("egame_changeid_cloff", "drawable",packageName);
		drawable.egame_changeid_clon=localResources.getIdentifier("egame_changeid_clon", "drawable",packageName);
		drawable.egame_changeid_cm_selector=localResources.getIdentifier("egame_changeid_cm_selector", "drawable",packageName);
		drawable.egame_changeid_cmoff=localResources.getIdentifier("egame_changeid_cmoff", "drawable",packageName);
		drawable.egame_changeid_cmon=localResources.getIdentifier("egame_changeid_cmon", "drawable",packageName);
		drawable.egame_checkmore_selector=localResources.getIdentifier("egame_checkmore_selector", "drawable",packageName);
		drawable.egame_chengjiubtnoff=localResources.getIdentifier("egame_chengjiubtnoff", "drawable",packageName);
		drawable.egame_chengjiubtnon=localResources.getIdentifier("egame_chengjiubtnon", "drawable",packageName);
		drawable.egame_chengjiuoff=localResources.getIdentifier("egame_chengjiuoff", "drawable",packageName);
		drawable.egame_chengjiuon=localResources.getIdentifier("egame_chengjiuon", "drawable",packageName);
		drawable.egame_chongzhi=localResources.getIdentifier("egame_chongzhi", "drawable",packageName);
		drawable.egame_chongzhioff=localResources.getIdentifier("egame_chongzhioff", "drawable",packageName);
		drawable.egame_chongzhion=localResources.getIdentifier("egame_chongzhion", "drawable",packageName);
		drawable.egame_chooseitem=localResources.getIdentifier("egame_chooseitem", "drawable",packageName);
		drawable.egame_clickbtn=localResources.getIdentifier("egame_clickbtn", "drawable",packageName);
		drawable.egame_collect_select=localResources.getIdentifier("egame_collect_select", "drawable",packageName);
		drawable.egame_comfirm=localResources.getIdentifier("egame_comfirm", "drawable",packageName);
		drawable.egame_comfirmedit_selector=localResources.getIdentifier("egame_comfirmedit_selector", "drawable",packageName);
		drawable.egame_comfirmeditoff=localResources.getIdentifier("egame_comfirmeditoff", "drawable",packageName);
		drawable.egame_comfirmediton=localResources.getIdentifier("egame_comfirmediton", "drawable",packageName);
		drawable.egame_comfirmpwdtarget=localResources.getIdentifier("egame_comfirmpwdtarget", "drawable",packageName);
		drawable.egame_comment_back_selector=localResources.getIdentifier("egame_comment_back_selector", "drawable",packageName);
		drawable.egame_comment_commit_selector=localResources.getIdentifier("egame_comment_commit_selector", "drawable",packageName);
		drawable.egame_comment_item=localResources.getIdentifier("egame_comment_item", "drawable",packageName);
		drawable.egame_comment_ok_selector=localResources.getIdentifier("egame_comment_ok_selector", "drawable",packageName);
		drawable.egame_comment_selector=localResources.getIdentifier("egame_comment_selector", "drawable",packageName);
		drawable.egame_currentgame_chengjiu_selector=localResources.getIdentifier("egame_currentgame_chengjiu_selector", "drawable",packageName);
		drawable.egame_currentgame_fenxiang_selector=localResources.getIdentifier("egame_currentgame_fenxiang_selector", "drawable",packageName);
		drawable.egame_currentgame_paihang_selector=localResources.getIdentifier("egame_currentgame_paihang_selector", "drawable",packageName);
		drawable.egame_currentgame_pingjia_selector=localResources.getIdentifier("egame_currentgame_pingjia_selector", "drawable",packageName);
		drawable.egame_currentgame_selector=localResources.getIdentifier("egame_currentgame_selector", "drawable",packageName);
		drawable.egame_currentgame_shoucang_selector=localResources.getIdentifier("egame_currentgame_shoucang_selector", "drawable",packageName);
		drawable.egame_currentgame_whoplay_selector=localResources.getIdentifier("egame_currentgame_whoplay_selector", "drawable",packageName);
		drawable.egame_dangqian=localResources.getIdentifier("egame_dangqian", "drawable",packageName);
		drawable.egame_dangqianyouximokuai=localResources.getIdentifier("egame_dangqianyouximokuai", "drawable",packageName);
		drawable.egame_dangqianyouxioff=localResources.getIdentifier("egame_dangqianyouxioff", "drawable",packageName);
		drawable.egame_dangqianyouxion=localResources.getIdentifier("egame_dangqianyouxion", "drawable",packageName);
		drawable.egame_dazhaohubackground=localResources.getIdentifier("egame_dazhaohubackground", "drawable",packageName);
		drawable.egame_dazhaohuoff=localResources.getIdentifier("egame_dazhaohuoff", "drawable",packageName);
		drawable.egame_dazhaohuon=localResources.getIdentifier("egame_dazhaohuon", "drawable",packageName);
		drawable.egame_defaultgamepic=localResources.getIdentifier("egame_defaultgamepic", "drawable",packageName);
		drawable.egame_deletefriend_selector=localResources.getIdentifier("egame_deletefriend_selector", "drawable",packageName);
		drawable.egame_deleteoff=localResources.getIdentifier("egame_deleteoff", "drawable",packageName);
		drawable.egame_deleteon=localResources.getIdentifier("egame_deleteon", "drawable",packageName);
		drawable.egame_deloff=localResources.getIdentifier("egame_deloff", "drawable",packageName);
		drawable.egame_delon=localResources.getIdentifier("egame_delon", "drawable",packageName);
		drawable.egame_denglu=localResources.getIdentifier("egame_denglu", "drawable",packageName);
		drawable.egame_denglu_selector=localResources.getIdentifier("egame_denglu_selector", "drawable",packageName);
		drawable.egame_denglubackground=localResources.getIdentifier("egame_denglubackground", "drawable",packageName);
		drawable.egame_dengluon=localResources.getIdentifier("egame_dengluon", "drawable",packageName);
		drawable.egame_dengluxian=localResources.getIdentifier("egame_dengluxian", "drawable",packageName);
		drawable.egame_detail_st=localResources.getIdentifier("egame_detail_st", "drawable",packageName);
		drawable.egame_di=localResources.getIdentifier("egame_di", "drawable",packageName);
		drawable.egame_dianjichakangengduooff=localResources.getIdentifier("egame_dianjichakangengduooff", "drawable",packageName);
		drawable.egame_dianjichakangengduoon=localResources.getIdentifier("egame_dianjichakangengduoon", "drawable",packageName);
		drawable.egame_dikuang=localResources.getIdentifier("egame_dikuang", "drawable",packageName);
		drawable.egame_download_select=localResources.getIdentifier("egame_download_select", "drawable",packageName);
		drawable.egame_edit_company=localResources.getIdentifier("egame_edit_company", "drawable",packageName);
		drawable.egame_edit_name=localResources.getIdentifier("egame_edit_name", "drawable",packageName);
		drawable.egame_edit_qianming=localResources.getIdentifier("egame_edit_qianming", "drawable",packageName);
		drawable.egame_edit_shengri=localResources.getIdentifier("egame_edit_shengri", "drawable",packageName);
		drawable.egame_edit_shoujihaoma=localResources.getIdentifier("egame_edit_shoujihaoma", "drawable",packageName);
		drawable.egame_edit_suozaidi=localResources.getIdentifier("egame_edit_suozaidi", "drawable",packageName);
		drawable.egame_edit_xingbieoff=localResources.getIdentifier("egame_edit_xingbieoff", "drawable",packageName);
		drawable.egame_edit_xingbieon=localResources.getIdentifier("egame_edit_xingbieon", "drawable",packageName);
		drawable.egame_edit_xuexiao=localResources.getIdentifier("egame_edit_xuexiao", "drawable",packageName);
		drawable.egame_edit_youxiang=localResources.getIdentifier("egame_edit_youxiang", "drawable",packageName);
		drawable.egame_editacct_changeuid=localResources.getIdentifier("egame_editacct_changeuid", "drawable",packageName);
		drawable.egame_editcomfirm=localResources.getIdentifier("egame_editcomfirm", "drawable",packageName);
		drawable.egame_editcomfirmoff=localResources.getIdentifier("egame_editcomfirmoff", "drawable",packageName);
		drawable.egame_editcomfirmon=localResources.getIdentifier("egame_editcomfirmon", "drawable",packageName);
		drawable.egame_editpercentbackground=localResources.getIdentifier("egame_editpercentbackground", "drawable",packageName);
		drawable.egame_editpwd_title_bg=localResources.getIdentifier("egame_editpwd_title_bg", "drawable",packageName);
		drawable.egame_editpwdbg=localResources.getIdentifier("egame_editpwdbg", "drawable",packageName);
		drawable.egame_edittijiao_selector=localResources.getIdentifier("egame_edittijiao_selector", "drawable",packageName);
		drawable.egame_edittijiaooff=localResources.getIdentifier("egame_edittijiaooff", "drawable",packageName);
		drawable.egame_edittijiaoon=localResources.getIdentifier("egame_edittijiaoon", "drawable",packageName);
		drawable.egame_exciting_bg=localResources.getIdentifier("egame_exciting_bg", "drawable",packageName);
		drawable.egame_exict_bg=localResources.getIdentifier("egame_exict_bg", "drawable",packageName);
		drawable.egame_fasongfenxiang_selector=localResources.getIdentifier("egame_fasongfenxiang_selector", "drawable",packageName);
		drawable.egame_fasongfenxiangoff=localResources.getIdentifier("egame_fasongfenxiangoff", "drawable",packageName);
		drawable.egame_fasongfenxiangon=localResources.getIdentifier("egame_fasongfenxiangon", "drawable",packageName);
		drawable.egame_fasongoff=localResources.getIdentifier("egame_fasongoff", "drawable",packageName);
		drawable.egame_fasongon=localResources.getIdentifier("egame_fasongon", "drawable",packageName);
		drawable.egame_fasongxiaoxi_selector=localResources.getIdentifier("egame_fasongxiaoxi_selector", "drawable",packageName);
		drawable.egame_fasongyaoqing_selector=localResources.getIdentifier("egame_fasongyaoqing_selector", "drawable",packageName);
		drawable.egame_fasongyaoqingoff=localResources.getIdentifier("egame_fasongyaoqingoff", "drawable",packageName);
		drawable.egame_fasongyaoqingon=localResources.getIdentifier("egame_fasongyaoqingon", "drawable",packageName);
		drawable.egame_faxiaoxi1_selector=localResources.getIdentifier("egame_faxiaoxi1_selector", "drawable",packageName);
		drawable.egame_faxiaoxi1off=localResources.getIdentifier("egame_faxiaoxi1off", "drawable",packageName);
		drawable.egame_faxiaoxi1on=localResources.getIdentifier("egame_faxiaoxi1on", "drawable",packageName);
		drawable.egame_faxiaoxibackground=localResources.getIdentifier("egame_faxiaoxibackground", "drawable",packageName);
		drawable.egame_faxiaoxioff=localResources.getIdentifier("egame_faxiaoxioff", "drawable",packageName);
		drawable.egame_faxiaoxion=localResources.getIdentifier("egame_faxiaoxion", "drawable",packageName);
		drawable.egame_fee=localResources.getIdentifier("egame_fee", "drawable",packageName);
		drawable.egame_feiwen=localResources.getIdentifier("egame_feiwen", "drawable",packageName);
		drawable.egame_fenxianggeihaoyou_selector=localResources.getIdentifier("egame_fenxianggeihaoyou_selector", "drawable",packageName);
		drawable.egame_fenxianggeihaoyouoff=localResources.getIdentifier("egame_fenxianggeihaoyouoff", "drawable",packageName);
		drawable.egame_fenxianggeihaoyouon=localResources.getIdentifier("egame_fenxianggeihaoyouon", "drawable",packageName);
		drawable.egame_fenxiangoff=localResources.getIdentifier("egame_fenxiangoff", "drawable",packageName);
		drawable.egame_fenxiangoffs=localResources.getIdentifier("egame_fenxiangoffs", "drawable",packageName);
		drawable.egame_fenxiangon=localResources.getIdentifier("egame_fenxiangon", "drawable",packageName);
		drawable.egame_fenxiangons=localResources.getIdentifier("egame_fenxiangons", "drawable",packageName);
		drawable.egame_fillbox=localResources.getIdentifier("egame_fillbox", "drawable",packageName);
		drawable.egame_find_friend_selector=localResources.getIdentifier("egame_find_friend_selector", "drawable",packageName);
		drawable.egame_find_game_selector=localResources.getIdentifier("egame_find_game_selector", "drawable",packageName);
		drawable.egame_findpwd_choicebg=localResources.getIdentifier("egame_findpwd_choicebg", "drawable",packageName);
		drawable.egame_findpwd_editbg=localResources.getIdentifier("egame_findpwd_editbg", "drawable",packageName);
		drawable.egame_findpwd_shoujihaoma_selector=localResources.getIdentifier("egame_findpwd_shoujihaoma_selector", "drawable",packageName);
		drawable.egame_findpwd_shoujihaomaoff=localResources.getIdentifier("egame_findpwd_shoujihaomaoff", "drawable",packageName);
		drawable.egame_findpwd_shoujihaomaon=localResources.getIdentifier("egame_findpwd_shoujihaomaon", "drawable",packageName);
		drawable.egame_findpwd_youxiang_selector=localResources.getIdentifier("egame_findpwd_youxiang_selector", "drawable",packageName);
		drawable.egame_findpwd_youxiangoff=localResources.getIdentifier("egame_findpwd_youxiangoff", "drawable",packageName);
		drawable.egame_findpwd_youxiangon=localResources.getIdentifier("egame_findpwd_youxiangon", "drawable",packageName);
		drawable.egame_float_box=localResources.getIdentifier("egame_float_box", "drawable",packageName);
		drawable.egame_friend_detail_dikuang=localResources.getIdentifier("egame_friend_detail_dikuang", "drawable",packageName);
		drawable.egame_friend_info_dikuang=localResources.getIdentifier("egame_friend_info_dikuang", "drawable",packageName);
		drawable.egame_friend_know_selector=localResources.getIdentifier("egame_friend_know_selector", "drawable",packageName);
		drawable.egame_friend_list_selector=localResources.getIdentifier("egame_friend_list_selector", "drawable",packageName);
		drawable.egame_friend_num_tag=localResources.getIdentifier("egame_friend_num_tag", "drawable",packageName);
		drawable.egame_friend_selector=localResources.getIdentifier("egame_friend_selector", "drawable",packageName);
		drawable.egame_friend_status_bg=localResources.getIdentifier("egame_friend_status_bg", "drawable",packageName);
		drawable.egame_friend_status_item=localResources.getIdentifier("egame_friend_status_item", "drawable",packageName);
		drawable.egame_friend_status_selector=localResources.getIdentifier("egame_friend_status_selector", "drawable",packageName);
		drawable.egame_game_default=localResources.getIdentifier("egame_game_default", "drawable",packageName);
		drawable.egame_game_detail_dikuang=localResources.getIdentifier("egame_game_detail_dikuang", "drawable",packageName);
		drawable.egame_gameiconmasks=localResources.getIdentifier("egame_gameiconmasks", "drawable",packageName);
		drawable.egame_gender_radio_bg=localResources.getIdentifier("egame_gender_radio_bg", "drawable",packageName);
		drawable.egame_gengduooff=localResources.getIdentifier("egame_gengduooff", "drawable",packageName);
		drawable.egame_gengduoon=localResources.getIdentifier("egame_gengduoon", "drawable",packageName);
		drawable.egame_genghuantouxiang=localResources.getIdentifier("egame_genghuantouxiang", "drawable",packageName);
		drawable.egame_get=localResources.getIdentifier("egame_get", "drawable",packageName);
		drawable.egame_gonggao=localResources.getIdentifier("egame_gonggao", "drawable",packageName);
		drawable.egame_gongsi=localResources.getIdentifier("egame_gongsi", "drawable",packageName);
		drawable.egame_greet_bg1=localResources.getIdentifier("egame_greet_bg1", "drawable",packageName);
		drawable.egame_greet_bg2=localResources.getIdentifier("egame_greet_bg2", "drawable",packageName);
		drawable.egame_greet_box=localResources.getIdentifier("egame_greet_box", "drawable",packageName);
		drawable.egame_greety_box=localResources.getIdentifier("egame_greety_box", "drawable",packageName);
		drawable.egame_guanli_selector=localResources.getIdentifier("egame_guanli_selector", "drawable",packageName);
		drawable.egame_guanlioff=localResources.getIdentifier("egame_guanlioff", "drawable",packageName);
		drawable.egame_guanlion=localResources.getIdentifier("egame_guanlion", "drawable",packageName);
		drawable.egame_haoyouoff=localResources.getIdentifier("egame_haoyouoff", "drawable",packageName);
		drawable.egame_haoyouon=localResources.getIdentifier("egame_haoyouon", "drawable",packageName);
		drawable.egame_headimg=localResources.getIdentifier("egame_headimg", "drawable",packageName);
		drawable.egame_his_collect_selector=localResources.getIdentifier("egame_his_collect_selector", "drawable",packageName);
		drawable.egame_his_comment_selector=localResources.getIdentifier("egame_his_comment_selector", "drawable",packageName);
		drawable.egame_his_comments_item=localResources.getIdentifier("egame_his_comments_item", "drawable",packageName);
		drawable.egame_his_friend_selector=localResources.getIdentifier("egame_his_friend_selector", "drawable",packageName);
		drawable.egame_his_game_selector=localResources.getIdentifier("egame_his_game_selector", "drawable",packageName);
		drawable.egame_his_honor_selector=localResources.getIdentifier("egame_his_honor_selector", "drawable",packageName);
		drawable.egame_his_status_selector=localResources.getIdentifier("egame_his_status_selector", "drawable",packageName);
		drawable.egame_huidongta=localResources.getIdentifier("egame_huidongta", "drawable",packageName);
		drawable.egame_huidongtaon=localResources.getIdentifier("egame_huidongtaon", "drawable",packageName);
		drawable.egame_icon=localResources.getIdentifier("egame_icon", "drawable",packageName);
		drawable.egame_icon_refresh=localResources.getIdentifier("egame_icon_refresh", "drawable",packageName);
		drawable.egame_info=localResources.getIdentifier("egame_info", "drawable",packageName);
		drawable.egame_inputrealinfo_btnoff=localResources.getIdentifier("egame_inputrealinfo_btnoff", "drawable",packageName);
		drawable.egame_inputrealinfo_btnon=localResources.getIdentifier("egame_inputrealinfo_btnon", "drawable",packageName);
		drawable.egame_inputrealinfo_gender=localResources.getIdentifier("egame_inputrealinfo_gender", "drawable",packageName);
		drawable.egame_inputrealinfo_name=localResources.getIdentifier("egame_inputrealinfo_name", "drawable",packageName);
		drawable.egame_inputrealinfo_selector=localResources.getIdentifier("egame_inputrealinfo_selector", "drawable",packageName);
		drawable.egame_installoff=localResources.getIdentifier("egame_installoff", "drawable",packageName);
		drawable.egame_installon=localResources.getIdentifier("egame_installon", "drawable",packageName);
		drawable.egame_introduce_selector=localResources.getIdentifier("egame_introduce_selector", "drawable",packageName);
		drawable.egame_itembg=localResources.getIdentifier("egame_itembg", "drawable",packageName);
		drawable.egame_itemclick=localResources.getIdentifier("egame_itemclick", "drawable",packageName);
		drawable.egame_jiantouheng=localResources.getIdentifier("egame_jiantouheng", "drawable",packageName);
		drawable.egame_jiantoushu=localResources.getIdentifier("egame_jiantoushu", "drawable",packageName);
		drawable.egame_jiaweihaoyouoff=localResources.getIdentifier("egame_jiaweihaoyouoff", "drawable",packageName);
		drawable.egame_jiaweihaoyouon=localResources.getIdentifier("egame_jiaweihaoyouon", "drawable",packageName);
		drawable.egame_jie_zhaopengyou1off=localResources.getIdentifier("egame_jie_zhaopengyou1off", "drawable",packageName);
		drawable.egame_jie_zhaopengyou1on=localResources.getIdentifier("egame_jie_zhaopengyou1on", "drawable",packageName);
		drawable.egame_jieshaobtnoff=localResources.getIdentifier("egame_jieshaobtnoff", "drawable",packageName);
		drawable.egame_jieshaobtnon=localResources.getIdentifier("egame_jieshaobtnon", "drawable",packageName);
		drawable.egame_jingcaihuodong_selector=localResources.getIdentifier("egame_jingcaihuodong_selector", "drawable",packageName);
		drawable.egame_jingcaihuodongoff=localResources.getIdentifier("egame_jingcaihuodongoff", "drawable",packageName);
		drawable.egame_jingcaihuodongon=localResources.getIdentifier("egame_jingcaihuodongon", "drawable",packageName);
		drawable.egame_jujueoff=localResources.getIdentifier("egame_jujueoff", "drawable",packageName);
		drawable.egame_jujueon=localResources.getIdentifier("egame_jujueon", "drawable",packageName);
		drawable.egame_kankansheizaiwanoff=localResources.getIdentifier("egame_kankansheizaiwanoff", "drawable",packageName);
		drawable.egame_kankansheizaiwanon=localResources.getIdentifier("egame_kankansheizaiwanon", "drawable",packageName);
		drawable.egame_kuang=localResources.getIdentifier("egame_kuang", "drawable",packageName);
		drawable.egame_kuangsmall=localResources.getIdentifier("egame_kuangsmall", "drawable",packageName);
		drawable.egame_lijizhaoyouxioff=localResources.getIdentifier("egame_lijizhaoyouxioff", "drawable",packageName);
		drawable.egame_lijizhaoyouxion=localResources.getIdentifier("egame_lijizhaoyouxion", "drawable",packageName);
		drawable.egame_linggongzi=localResources.getIdentifier("egame_linggongzi", "drawable",packageName);
		drawable.egame_linggongzioff=localResources.getIdentifier("egame_linggongzioff", "drawable",packageName);
		drawable.egame_linggongzion=localResources.getIdentifier("egame_linggongzion", "drawable",packageName);
		drawable.egame_login_background=localResources.getIdentifier("egame_login_background", "drawable",packageName);
		drawable.egame_login_choose=localResources.getIdentifier("egame_login_choose", "drawable",packageName);
		drawable.egame_login_newuseroff=localResources.getIdentifier("egame_login_newuseroff", "drawable",packageName);
		drawable.egame_login_newuseron=localResources.getIdentifier("egame_login_newuseron", "drawable",packageName);
		drawable.egame_login_nochoose=localResources.getIdentifier("egame_login_nochoose", "drawable",packageName);
		drawable.egame_loginzhaohuimima_selector=localResources.getIdentifier("egame_loginzhaohuimima_selector", "drawable",packageName);
		drawable.egame_loginzhaohuimimaoff=localResources.getIdentifier("egame_loginzhaohuimimaoff", "drawable",packageName);
		drawable.egame_loginzhaohuimimaon=localResources.getIdentifier("egame_loginzhaohuimimaon", "drawable",packageName);
		drawable.egame_loginzhuce_selector=localResources.getIdentifier("egame_loginzhuce_selector", "drawable",packageName);
		drawable.egame_loginzhuceoff=localResources.getIdentifier("egame_loginzhuceoff", "drawable",packageName);
		drawable.egame_loginzhuceon=localResources.getIdentifier("egame_loginzhuceon", "drawable",packageName);
		drawable.egame_logo=localResources.getIdentifier("egame_logo", "drawable",packageName);
		drawable.egame_longbg=localResources.getIdentifier("egame_longbg", "drawable",packageName);
		drawable.egame_longcomfirm=localResources.getIdentifier("egame_longcomfirm", "drawable",packageName);
		drawable.egame_longline=localResources.getIdentifier("egame_longline", "drawable",packageName);
		drawable.egame_longvecl=localResources.getIdentifier("egame_longvecl", "drawable",packageName);
		drawable.egame_look_who_play_selector=localResources.getIdentifier("egame_look_who_play_selector", "drawable",packageName);
		drawable.egame_m_more=localResources.getIdentifier("egame_m_more", "drawable",packageName);
		drawable.egame_mainbg=localResources.getIdentifier("egame_mainbg", "drawable",packageName);
		drawable.egame_maindenglu_selector=localResources.getIdentifier("egame_maindenglu_selector", "drawable",packageName);
		drawable.egame_maindengluoff=localResources.getIdentifier("egame_maindengluoff", "drawable",packageName);
		drawable.egame_maindengluon=localResources.getIdentifier("egame_maindengluon", "drawable",packageName);
		drawable.egame_mainzhuce_selector=localResources.getIdentifier("egame_mainzhuce_selector", "drawable",packageName);
		drawable.egame_mainzhuceoff=localResources.getIdentifier("egame_mainzhuceoff", "drawable",packageName);
		drawable.egame_mainzhuceon=localResources.getIdentifier("egame_mainzhuceon", "drawable",packageName);
		drawable.egame_me_selector=localResources.getIdentifier("egame_me_selector", "drawable",packageName);
		drawable.egame_medal_item=localResources.getIdentifier("egame_medal_item", "drawable",packageName);
		drawable.egame_medal_selector=localResources.getIdentifier("egame_medal_selector", "drawable",packageName);
		drawable.egame_message_progress_drawables=localResources.getIdentifier("egame_message_progress_drawables", "drawable",packageName);
		drawable.egame_mianfei=localResources.getIdentifier("egame_mianfei", "drawable",packageName);
		drawable.egame_midbg=localResources.getIdentifier("egame_midbg", "drawable",packageName);
		drawable.egame_middlee=localResources.getIdentifier("egame_middlee", "drawable",packageName);
		drawable.egame_modify_pwd_bg=localResources.getIdentifier("egame_modify_pwd_bg", "drawable",packageName);
		drawable.egame_more_added_selector=localResources.getIdentifier("egame_more_added_selector", "drawable",packageName);
		drawable.egame_more_btn_1=localResources.getIdentifier("egame_more_btn_1", "drawable",packageName);
		drawable.egame_more_btn_2=localResources.getIdentifier("egame_more_btn_2", "drawable",packageName);
		drawable.egame_more_btn_selector=localResources.getIdentifier("egame_more_btn_selector", "drawable",packageName);
		drawable.egame_more_off=localResources.getIdentifier("egame_more_off", "drawable",packageName);
		drawable.egame_more_on=localResources.getIdentifier("egame_more_on", "drawable",packageName);
		drawable.egame_more_selector=localResources.getIdentifier("egame_more_selector", "drawable",packageName);
		drawable.egame_my_download_cancelbtn_selector=localResources.getIdentifier("egame_my_download_cancelbtn_selector", "drawable",packageName);
		drawable.egame_my_download_installbtn_selector=localResources.getIdentifier("egame_my_download_installbtn_selector", "drawable",packageName);
		drawable.egame_my_download_retrybtn_selector=localResources.getIdentifier("egame_my_download_retrybtn_selector", "drawable",packageName);
		drawable.egame_my_download_uninstallbtn_selector=localResources.getIdentifier("egame_my_download_uninstallbtn_selector", "drawable",packageName);
		drawable.egame_my_message_active_qtdz_selector=localResources.getIdentifier("egame_my_message_active_qtdz_selector", "drawable",packageName);
		drawable.egame_my_message_active_xtdz_selector=localResources.getIdentifier("egame_my_message_active_xtdz_selector", "drawable",packageName);
		drawable.egame_my_message_friend_agreebtn_selector=localResources.getIdentifier("egame_my_message_friend_agreebtn_selector", "drawable",packageName);
		drawable.egame_my_message_friend_refusebtn_selector=localResources.getIdentifier("egame_my_message_friend_refusebtn_selector", "drawable",packageName);
		drawable.egame_my_pic=localResources.getIdentifier("egame_my_pic", "drawable",packageName);
		drawable.egame_my_top=localResources.getIdentifier("egame_my_top", "drawable",packageName);
		drawable.egame_myacct_table_row=localResources.getIdentifier("egame_myacct_table_row", "drawable",packageName);
		drawable.egame_myinfoitem=localResources.getIdentifier("egame_myinfoitem", "drawable",packageName);
		drawable.egame_myinfoitemoff=localResources.getIdentifier("egame_myinfoitemoff", "drawable",packageName);
		drawable.egame_myinfoitemon=localResources.getIdentifier("egame_myinfoitemon", "drawable",packageName);
		drawable.egame_newmsg=localResources.getIdentifier("egame_newmsg", "drawable",packageName);
		drawable.egame_online=localResources.getIdentifier("egame_online", "drawable",packageName);
		drawable.egame_orderbydate_radio_bg=localResources.getIdentifier("egame_orderbydate_radio_bg", "drawable",packageName);
		drawable.egame_orderbysearch_radio_bg=localResources.getIdentifier("egame_orderbysearch_radio_bg", "drawable",packageName);
		drawable.egame_paihang_plum_selector=localResources.getIdentifier("egame_paihang_plum_selector", "drawable",packageName);
		drawable.egame_paihangbangoff1=localResources.getIdentifier("egame_paihangbangoff1", "drawable",packageName);
		drawable.egame_paihangbangon1=localResources.getIdentifier("egame_paihangbangon1", "drawable",packageName);
		drawable.egame_paomeiyan=localResources.getIdentifier("egame_paomeiyan", "drawable",packageName);
		drawable.egame_participate_dir=localResources.getIdentifier("egame_participate_dir", "drawable",packageName);
		drawable.egame_participateline=localResources.getIdentifier("egame_participateline", "drawable",packageName);
		drawable.egame_percent10=localResources.getIdentifier("egame_percent10", "drawable",packageName);
		drawable.egame_percent100=localResources.getIdentifier("egame_percent100", "drawable",packageName);
		drawable.egame_percent20=localResources.getIdentifier("egame_percent20", "drawable",packageName);
		drawable.egame_percent30=localResources.getIdentifier("egame_percent30", "drawable",packageName);
		drawable.egame_percent40=localResources.getIdentifier("egame_percent40", "drawable",packageName);
		drawable.egame_percent50=localResources.getIdentifier("egame_percent50", "drawable",packageName);
		drawable.egame_percent60=localResources.getIdentifier("egame_percent60", "drawable",packageName);
		drawable.egame_percent70=localResources.getIdentifier("egame_percent70", "drawable",packageName);
		drawable.egame_percent80=localResources.getIdentifier("egame_percent80", "drawable",packageName);
		drawable.egame_percent90=localResources.getIdentifier("egame_percent90", "drawable",packageName);
		drawable.egame_phonenumtarget=localResources.getIdentifier("egame_phonenumtarget", "drawable",packageName);
		drawable.egame_phonetarget=localResources.getIdentifier("egame_phonetarget", "drawable",packageName);
		drawable.egame_photo=localResources.getIdentifier("egame_photo", "drawable",packageName);
		drawable.egame_pi=localResources.getIdentifier("egame_pi", "drawable",packageName);
		drawable.egame_pingjiabg=localResources.getIdentifier("egame_pingjiabg", "drawable",packageName);
		drawable.egame_pingjiaoff=localResources.getIdentifier("egame_pingjiaoff", "drawable",packageName);
		drawable.egame_pingjiaon=localResources.getIdentifier("egame_pingjiaon", "drawable",packageName);
		drawable.egame_pinglun_selector=localResources.getIdentifier("egame_pinglun_selector", "drawable",packageName);
		drawable.egame_pinglunbtnoff=localResources.getIdentifier("egame_pinglunbtnoff", "drawable",packageName);
		drawable.egame_pinglunbtnon=localResources.getIdentifier("egame_pinglunbtnon", "drawable",packageName);
		drawable.egame_pinglunoff=localResources.getIdentifier("egame_pinglunoff", "drawable",packageName);
		drawable.egame_pinglunon=localResources.getIdentifier("egame_pinglunon", "drawable",packageName);
		drawable.egame_play_dazhaohuoff=localResources.getIdentifier("egame_play_dazhaohuoff", "drawable",packageName);
		drawable.egame_play_dazhaohuon=localResources.getIdentifier("egame_play_dazhaohuon", "drawable",packageName);
		drawable.egame_plum_cancel_selector=localResources.getIdentifier("egame_plum_cancel_selector", "drawable",packageName);
		drawable.egame_plum_exict=localResources.getIdentifier("egame_plum_exict", "drawable",packageName);
		drawable.egame_plum_fenxiang1=localResources.getIdentifier("egame_plum_fenxiang1", "drawable",packageName);
		drawable.egame_plum_paihang_selector=localResources.getIdentifier("egame_plum_paihang_selector", "drawable",packageName);
		drawable.egame_plum_quxiaooff=localResources.getIdentifier("egame_plum_quxiaooff", "drawable",packageName);
		drawable.egame_plum_quxiaoon=localResources.getIdentifier("egame_plum_quxiaoon", "drawable",packageName);
		drawable.egame_plum_shuruoff=localResources.getIdentifier("egame_plum_shuruoff", "drawable",packageName);
		drawable.egame_plum_shuruon=localResources.getIdentifier("egame_plum_shuruon", "drawable",packageName);
		drawable.egame_plum_spinner1=localResources.getIdentifier("egame_plum_spinner1", "drawable",packageName);
		drawable.egame_plum_spinner2=localResources.getIdentifier("egame_plum_spinner2", "drawable",packageName);
		drawable.egame_point=localResources.getIdentifier("egame_point", "drawable",packageName);
		drawable.egame_pop_123=localResources.getIdentifier("egame_pop_123", "drawable",packageName);
		drawable.egame_pop_line=localResources.getIdentifier("egame_pop_line", "drawable",packageName);
		drawable.egame_progress_drawable=localResources.getIdentifier("egame_progress_drawable", "drawable",packageName);
		drawable.egame_protocol_back_selector=localResources.getIdentifier("egame_protocol_back_selector", "drawable",packageName);
		drawable.egame_protocol_backoff=localResources.getIdentifier("egame_protocol_backoff", "drawable",packageName);
		drawable.egame_protocol_backon=localResources.getIdentifier("egame_protocol_backon", "drawable",packageName);
		drawable.egame_protocol_next_selector=localResources.getIdentifier("egame_protocol_next_selector", "drawable",packageName);
		drawable.egame_protocol_nextoff=localResources.getIdentifier("egame_protocol_nextoff", "drawable",packageName);
		drawable.egame_protocol_nexton=localResources.getIdentifier("egame_protocol_nexton", "drawable",packageName);
		drawable.egame_pwdtarget=localResources.getIdentifier("egame_pwdtarget", "drawable",packageName);
		drawable.egame_qiehuandengluzhanghao_selector=localResources.getIdentifier("egame_qiehuandengluzhanghao_selector", "drawable",packageName);
		drawable.egame_qiehuandengluzhanghaooff=localResources.getIdentifier("egame_qiehuandengluzhanghaooff", "drawable",packageName);
		drawable.egame_qiehuandengluzhanghaoon=localResources.getIdentifier("egame_qiehuandengluzhanghaoon", "drawable",packageName);
		drawable.egame_qitadongzuo=localResources.getIdentifier("egame_qitadongzuo", "drawable",packageName);
		drawable.egame_qitadongzuohuiying=localResources.getIdentifier("egame_qitadongzuohuiying", "drawable",packageName);
		drawable.egame_qitadongzuoon=localResources.getIdentifier("egame_qitadongzuoon", "drawable",packageName);
		drawable.egame_queding=localResources.getIdentifier("egame_queding", "drawable",packageName);
		drawable.egame_quedingon=localResources.getIdentifier("egame_quedingon", "drawable",packageName);
		drawable.egame_quxiao_selector=localResources.getIdentifier("egame_quxiao_selector", "drawable",packageName);
		drawable.egame_quxiaooff=localResources.getIdentifier("egame_quxiaooff", "drawable",packageName);
		drawable.egame_quxiaooff2=localResources.getIdentifier("egame_quxiaooff2", "drawable",packageName);
		drawable.egame_quxiaoon=localResources.getIdentifier("egame_quxiaoon", "drawable",packageName);
		drawable.egame_quxiaoon2=localResources.getIdentifier("egame_quxiaoon2", "drawable",packageName);
		drawable.egame_quxiaoshoucangoff=localResources.getIdentifier("egame_quxiaoshoucangoff", "drawable",packageName);
		drawable.egame_quxiaoshoucangon=localResources.getIdentifier("egame_quxiaoshoucangon", "drawable",packageName);
		drawable.egame_rechargebtn=localResources.getIdentifier("egame_rechargebtn", "drawable",packageName);
		drawable.egame_reg_zhuce1off=localResources.getIdentifier("egame_reg_zhuce1off", "drawable",packageName);
		drawable.egame_reg_zhuce1off_selector=localResources.getIdentifier("egame_reg_zhuce1off_selector", "drawable",packageName);
		drawable.egame_reg_zhuce1on=localResources.getIdentifier("egame_reg_zhuce1on", "drawable",packageName);
		drawable.egame_retryoff=localResources.getIdentifier("egame_retryoff", "drawable",packageName);
		drawable.egame_retryon=localResources.getIdentifier("egame_retryon", "drawable",packageName);
		drawable.egame_room_rating_bar=localResources.getIdentifier("egame_room_rating_bar", "drawable",packageName);
		drawable.egame_sayhello_selector=localResources.getIdentifier("egame_sayhello_selector", "drawable",packageName);
		drawable.egame_school_commit_selector=localResources.getIdentifier("egame_school_commit_selector", "drawable",packageName);
		drawable.egame_school_name_selector=localResources.getIdentifier("egame_school_name_selector", "drawable",packageName);
		drawable.egame_school_selector=localResources.getIdentifier("egame_school_selector", "drawable",packageName);
		drawable.egame_sdknotification_icon=localResources.getIdentifier("egame_sdknotification_icon", "drawable",packageName);
		drawable.egame_search_selector=localResources.getIdentifier("egame_search_selector", "drawable",packageName);
		drawable.egame_searchoff=localResources.getIdentifier("egame_searchoff", "drawable",packageName);
		drawable.egame_searchon=localResources.getIdentifier("egame_searchon", "drawable",packageName);
		drawable.egame_searchxiakuang=localResources.getIdentifier("egame_searchxiakuang", "drawable",packageName);
		drawable.egame_sedmessageoff=localResources.getIdentifier("egame_sedmessageoff", "drawable",packageName);
		drawable.egame_sedmessageon=localResources.getIdentifier("egame_sedmessageon", "drawable",packageName);
		drawable.egame_select_letter_selector=localResources.getIdentifier("egame_select_letter_selector", "drawable",packageName);
		drawable.egame_sendgreetybg=localResources.getIdentifier("egame_sendgreetybg", "drawable",packageName);
		drawable.egame_sendgreetycanceloff=localResources.getIdentifier("egame_sendgreetycanceloff", "drawable",packageName);
		drawable.egame_sendgreetycancelon=localResources.getIdentifier("egame_sendgreetycancelon", "drawable",packageName);
		drawable.egame_sendgreetyoff=localResources.getIdentifier("egame_sendgreetyoff", "drawable",packageName);
		drawable.egame_sendgreetyon=localResources.getIdentifier("egame_sendgreetyon", "drawable",packageName);
		drawable.egame_sendmsg_cancel_selector=localResources.getIdentifier("egame_sendmsg_cancel_selector", "drawable",packageName);
		drawable.egame_sendmsg_selector=localResources.getIdentifier("egame_sendmsg_selector", "drawable",packageName);
		drawable.egame_sendmsg_send_selector=localResources.getIdentifier("egame_sendmsg_send_selector", "drawable",packageName);
		drawable.egame_share_btn_selector=localResources.getIdentifier("egame_share_btn_selector", "drawable",packageName);
		drawable.egame_share_select=localResources.getIdentifier("egame_share_select", "drawable",packageName);
		drawable.egame_share_send_selector=localResources.getIdentifier("egame_share_send_selector", "drawable",packageName);
		drawable.egame_shezhi_selector=localResources.getIdentifier("egame_shezhi_selector", "drawable",packageName);
		drawable.egame_shezhibackground=localResources.getIdentifier("egame_shezhibackground", "drawable",packageName);
		drawable.egame_shezhibackground1=localResources.getIdentifier("egame_shezhibackground1", "drawable",packageName);
		drawable.egame_shezhioff=localResources.getIdentifier("egame_shezhioff", "drawable",packageName);
		drawable.egame_shezhion=localResources.getIdentifier("egame_shezhion", "drawable",packageName);
		drawable.egame_shortbg=localResources.getIdentifier("egame_shortbg", "drawable",packageName);
		drawable.egame_shortedittxt=localResources.getIdentifier("egame_shortedittxt", "drawable",packageName);
		drawable.egame_shortline=localResources.getIdentifier("egame_shortline", "drawable",packageName);
		drawable.egame_shoucangoff=localResources.getIdentifier("egame_shoucangoff", "drawable",packageName);
		drawable.egame_shoucangon=localResources.getIdentifier("egame_shoucangon", "drawable",packageName);
		drawable.egame_shuaxing=localResources.getIdentifier("egame_shuaxing", "drawable",packageName);
		drawable.egame_shuaxing_selector=localResources.getIdentifier("egame_shuaxing_selector", "drawable",packageName);
		drawable.egame_shuaxingoff=localResources.getIdentifier("egame_shuaxingoff", "drawable",packageName);
		drawable.egame_shuru1off=localResources.getIdentifier("egame_shuru1off", "drawable",packageName);
		drawable.egame_shuru1on=localResources.getIdentifier("egame_shuru1on", "drawable",packageName);
		drawable.egame_shurukuang=localResources.getIdentifier("egame_shurukuang", "drawable",packageName);
		drawable.egame_shuruoff=localResources.getIdentifier("egame_shuruoff", "drawable",packageName);
		drawable.egame_shuruon=localResources.getIdentifier("egame_shuruon", "drawable",packageName);
		drawable.egame_small_star=localResources.getIdentifier("egame_small_star", "drawable",packageName);
		drawable.egame_small_star1=localResources.getIdentifier("egame_small_star1", "drawable",packageName);
		drawable.egame_small_star2=localResources.getIdentifier("egame_small_star2", "drawable",packageName);
		drawable.egame_small_star3=localResources.getIdentifier("egame_small_star3", "drawable",packageName);
		drawable.egame_small_star4=localResources.getIdentifier("egame_small_star4", "drawable",packageName);
		drawable.egame_small_star5=localResources.getIdentifier("egame_small_star5", "drawable",packageName);
		drawable.egame_sousuobackground=localResources.getIdentifier("egame_sousuobackground", "drawable",packageName);
		drawable.egame_sousuokuang=localResources.getIdentifier("egame_sousuokuang", "drawable",packageName);
		drawable.egame_sousuoniu=localResources.getIdentifier("egame_sousuoniu", "drawable",packageName);
		drawable.egame_sousuoniuon=localResources.getIdentifier("egame_sousuoniuon", "drawable",packageName);
		drawable.egame_spinner_selector=localResources.getIdentifier("egame_spinner_selector", "drawable",packageName);
		drawable.egame_spinnerbg=localResources.getIdentifier("egame_spinnerbg", "drawable",packageName);
		drawable.egame_spinnerbgon=localResources.getIdentifier("egame_spinnerbgon", "drawable",packageName);
		drawable.egame_star=localResources.getIdentifier("egame_star", "drawable",packageName);
		drawable.egame_star1=localResources.getIdentifier("egame_star1", "drawable",packageName);
		drawable.egame_star2=localResources.getIdentifier("egame_star2", "drawable",packageName);
		drawable.egame_star3=localResources.getIdentifier("egame_star3", "drawable",packageName);
		drawable.egame_star4=localResources.getIdentifier("egame_star4", "drawable",packageName);
		drawable.egame_star5=localResources.getIdentifier("egame_star5", "drawable",packageName);
		drawable.egame_star_selected=localResources.getIdentifier("egame_star_selected", "drawable",packageName);
		drawable.egame_star_unselected=localResources.getIdentifier("egame_star_unselected", "drawable",packageName);
		drawable.egame_su25_line=localResources.getIdentifier("egame_su25_line", "drawable",packageName);
		drawable.egame_submitbtn=localResources.getIdentifier("egame_submitbtn", "drawable",packageName);
		drawable.egame_system_setting_btn_selector=localResources.getIdentifier("egame_system_setting_btn_selector", "drawable",packageName);
		drawable.egame_systemsetting_item=localResources.getIdentifier("egame_systemsetting_item", "drawable",packageName);
		drawable.egame_tadechengjiu=localResources.getIdentifier("egame_tadechengjiu", "drawable",packageName);
		drawable.egame_tadechengjiuon=localResources.getIdentifier("egame_tadechengjiuon", "drawable",packageName);
		drawable.egame_tadedongtai=localResources.getIdentifier("egame_tadedongtai", "drawable",packageName);
		drawable.egame_tadedongtaion=localResources.getIdentifier("egame_tadedongtaion", "drawable",packageName);
		drawable.egame_tadehaoyou=localResources.getIdentifier("egame_tadehaoyou", "drawable",packageName);
		drawable.egame_tadehaoyouon=localResources.getIdentifier("egame_tadehaoyouon", "drawable",packageName);
		drawable.egame_tadepinglun=localResources.getIdentifier("egame_tadepinglun", "drawable",packageName);
		drawable.egame_tadepinglunon=localResources.getIdentifier("egame_tadepinglunon", "drawable",packageName);
		drawable.egame_tadeshoucang=localResources.getIdentifier("egame_tadeshoucang", "drawable",packageName);
		drawable.egame_tadeshoucangon=localResources.getIdentifier("egame_tadeshoucangon", "drawable",packageName);
		drawable.egame_tadetop=localResources.getIdentifier("egame_tadetop", "drawable",packageName);
		drawable.egame_tadewaikuang=localResources.getIdentifier("egame_tadewaikuang", "drawable",packageName);
		drawable.egame_tadeyouxi=localResources.getIdentifier("egame_tadeyouxi", "drawable",packageName);
		drawable.egame_tadeyouxion=localResources.getIdentifier("egame_tadeyouxion", "drawable",packageName);
		drawable.egame_takephoto_btn_selector=localResources.getIdentifier("egame_takephoto_btn_selector", "drawable",packageName);
		drawable.egame_takephoto_btnoff=localResources.getIdentifier("egame_takephoto_btnoff", "drawable",packageName);
		drawable.egame_takephoto_btnon=localResources.getIdentifier("egame_takephoto_btnon", "drawable",packageName);
		drawable.egame_takephoto_comfirm_selector=localResources.getIdentifier("egame_takephoto_comfirm_selector", "drawable",packageName);
		drawable.egame_takephoto_comfirmoff=localResources.getIdentifier("egame_takephoto_comfirmoff", "drawable",packageName);
		drawable.egame_takephoto_comfirmon=localResources.getIdentifier("egame_takephoto_comfirmon", "drawable",packageName);
		drawable.egame_takephoto_local_selector=localResources.getIdentifier("egame_takephoto_local_selector", "drawable",packageName);
		drawable.egame_takephoto_localoff=localResources.getIdentifier("egame_takephoto_localoff", "drawable",packageName);
		drawable.egame_takephoto_localon=localResources.getIdentifier("egame_takephoto_localon", "drawable",packageName);
		drawable.egame_takephoto_m=localResources.getIdentifier("egame_takephoto_m", "drawable",packageName);
		drawable.egame_takephoto_skip_selector=localResources.getIdentifier("egame_takephoto_skip_selector", "drawable",packageName);
		drawable.egame_takephoto_skipoff=localResources.getIdentifier("egame_takephoto_skipoff", "drawable",packageName);
		drawable.egame_takephoto_skipon=localResources.getIdentifier("egame_takephoto_skipon", "drawable",packageName);
		drawable.egame_takephoto_w=localResources.getIdentifier("egame_takephoto_w", "drawable",packageName);
		drawable.egame_textbg=localResources.getIdentifier("egame_textbg", "drawable",packageName);
		drawable.egame_tijiao_pinglun_selector=localResources.getIdentifier("egame_tijiao_pinglun_selector", "drawable",packageName);
		drawable.egame_tijiaooff=localResources.getIdentifier("egame_tijiaooff", "drawable",packageName);
		drawable.egame_tijiaoon=localResources.getIdentifier("egame_tijiaoon", "drawable",packageName);
		drawable.egame_tijiaoxiugai_selector=localResources.getIdentifier("egame_tijiaoxiugai_selector", "drawable",packageName);
		drawable.egame_tijiaoxiugaioff=localResources.getIdentifier("egame_tijiaoxiugaioff", "drawable",packageName);
		drawable.egame_tijiaoxiugaion=localResources.getIdentifier("egame_tijiaoxiugaion", "drawable",packageName);
		drawable.egame_titlebar=localResources.getIdentifier("egame_titlebar", "drawable",packageName);
		drawable.egame_tongyioff=localResources.getIdentifier("egame_tongyioff", "drawable",packageName);
		drawable.egame_tongyion=localResources.getIdentifier("egame_tongyion", "drawable",packageName);
		drawable.egame_top=localResources.getIdentifier("egame_top", "drawable",packageName);
		drawable.egame_top1=localResources.getIdentifier("egame_top1", "drawable",packageName);
		drawable.egame_top_back_selector=localResources.getIdentifier("egame_top_back_selector", "drawable",packageName);
		drawable.egame_top_free=localResources.getIdentifier("egame_top_free", "drawable",packageName);
		drawable.egame_top_free_selector=localResources.getIdentifier("egame_top_free_selector", "drawable",packageName);
		drawable.egame_top_freeoff_selector=localResources.getIdentifier("egame_top_freeoff_selector", "drawable",packageName);
		drawable.egame_top_send_message_selector=localResources.getIdentifier("egame_top_send_message_selector", "drawable",packageName);
		drawable.egame_topbarbg=localResources.getIdentifier("egame_topbarbg", "drawable",packageName);
		drawable.egame_topbutton_left_selector=localResources.getIdentifier("egame_topbutton_left_selector", "drawable",packageName);
		drawable.egame_topbutton_right_selector=localResources.getIdentifier("egame_topbutton_right_selector", "drawable",packageName);
		drawable.egame_tops=localResources.getIdentifier("egame_tops", "drawable",packageName);
		drawable.egame_touxiang=localResources.getIdentifier("egame_touxiang", "drawable",packageName);
		drawable.egame_touxiangkuang=localResources.getIdentifier("egame_touxiangkuang", "drawable",packageName);
		drawable.egame_touxiangxuanze=localResources.getIdentifier("egame_touxiangxuanze", "drawable",packageName);
		drawable.egame_touxiangxuanze1=localResources.getIdentifier("egame_touxiangxuanze1", "drawable",packageName);
		drawable.egame_touxiangxuanze_selector=localResources.getIdentifier("egame_touxiangxuanze_selector", "drawable",packageName);
		drawable.egame_uncollect_select=localResources.getIdentifier("egame_uncollect_select", "drawable",packageName);
		drawable.egame_uninstalloff=localResources.getIdentifier("egame_uninstalloff", "drawable",packageName);
		drawable.egame_uninstallon=localResources.getIdentifier("egame_uninstallon", "drawable",packageName);
		drawable.egame_usernametarget=localResources.getIdentifier("egame_usernametarget", "drawable",packageName);
		drawable.egame_veegame_rcline=localResources.getIdentifier("egame_veegame_rcline", "drawable",packageName);
		drawable.egame_vercline=localResources.getIdentifier("egame_vercline", "drawable",packageName);
		drawable.egame_waikuang=localResources.getIdentifier("egame_waikuang", "drawable",packageName);
		drawable.egame_wangjimima_selector=localResources.getIdentifier("egame_wangjimima_selector", "drawable",packageName);
		drawable.egame_wangjimimaoff=localResources.getIdentifier("egame_wangjimimaoff", "drawable",packageName);
		drawable.egame_wangjimimaon=localResources.getIdentifier("egame_wangjimimaon", "drawable",packageName);
		drawable.egame_wenxingtishioff=localResources.getIdentifier("egame_wenxingtishioff", "drawable",packageName);
		drawable.egame_wodechengjiutop=localResources.getIdentifier("egame_wodechengjiutop", "drawable",packageName);
		drawable.egame_wooff=localResources.getIdentifier("egame_wooff", "drawable",packageName);
		drawable.egame_woon=localResources.getIdentifier("egame_woon", "drawable",packageName);
		drawable.egame_xian=localResources.getIdentifier("egame_xian", "drawable",packageName);
		drawable.egame_xiangtonghuiying=localResources.getIdentifier("egame_xiangtonghuiying", "drawable",packageName);
		drawable.egame_xianzaijiuqu=localResources.getIdentifier("egame_xianzaijiuqu", "drawable",packageName);
		drawable.egame_xianzaijiuquoff=localResources.getIdentifier("egame_xianzaijiuquoff", "drawable",packageName);
		drawable.egame_xianzaijiuquon=localResources.getIdentifier("egame_xianzaijiuquon", "drawable",packageName);
		drawable.egame_xiaoxitop=localResources.getIdentifier("egame_xiaoxitop", "drawable",packageName);
		drawable.egame_xiaoxixiangqing=localResources.getIdentifier("egame_xiaoxixiangqing", "drawable",packageName);
		drawable.egame_xiaoxixiangqing1=localResources.getIdentifier("egame_xiaoxixiangqing1", "drawable",packageName);
		drawable.egame_xiazaioff=localResources.getIdentifier("egame_xiazaioff", "drawable",packageName);
		drawable.egame_xiazaion=localResources.getIdentifier("egame_xiazaion", "drawable",packageName);
		drawable.egame_xinbie=localResources.getIdentifier("egame_xinbie", "drawable",packageName);
		drawable.egame_xinbieoff=localResources.getIdentifier("egame_xinbieoff", "drawable",packageName);
		drawable.egame_xinbieon=localResources.getIdentifier("egame_xinbieon", "drawable",packageName);
		drawable.egame_xitong_selector=localResources.getIdentifier("egame_xitong_selector", "drawable",packageName);
		drawable.egame_xitongoff=localResources.getIdentifier("egame_xitongoff", "drawable",packageName);
		drawable.egame_xitongon=localResources.getIdentifier("egame_xitongon", "drawable",packageName);
		drawable.egame_xitongshezhi=localResources.getIdentifier("egame_xitongshezhi", "drawable",packageName);
		drawable.egame_xuanchuang=localResources.getIdentifier("egame_xuanchuang", "drawable",packageName);
		drawable.egame_xuanze=localResources.getIdentifier("egame_xuanze", "drawable",packageName);
		drawable.egame_xuanzekuang=localResources.getIdentifier("egame_xuanzekuang", "drawable",packageName);
		drawable.egame_xuanzekuangtiao=localResources.getIdentifier("egame_xuanzekuangtiao", "drawable",packageName);
		drawable.egame_xuanzekuangtiaoon=localResources.getIdentifier("egame_xuanzekuangtiaoon", "drawable",packageName);
		drawable.egame_xuanzeniu=localResources.getIdentifier("egame_xuanzeniu", "drawable",packageName);
		drawable.egame_xuanzeniuoff=localResources.getIdentifier("egame_xuanzeniuoff", "drawable",packageName);
		drawable.egame_xuanzeniuon=localResources.getIdentifier("egame_xuanzeniuon", "drawable",packageName);
		drawable.egame_xuanzeoff=localResources.getIdentifier("egame_xuanzeoff", "drawable",packageName);
		drawable.egame_xuanzeon=localResources.getIdentifier("egame_xuanzeon", "drawable",packageName);
		drawable.egame_xuexiao=localResources.getIdentifier("egame_xuexiao", "drawable",packageName);
		drawable.egame_xuxian=localResources.getIdentifier("egame_xuxian", "drawable",packageName);
		drawable.egame_yaoqinghaoyou_play_selector=localResources.getIdentifier("egame_yaoqinghaoyou_play_selector", "drawable",packageName);
		drawable.egame_yaoqinghaoyou_selector=localResources.getIdentifier("egame_yaoqinghaoyou_selector", "drawable",packageName);
		drawable.egame_yaoqinghaoyou_wen_selector=localResources.getIdentifier("egame_yaoqinghaoyou_wen_selector", "drawable",packageName);
		drawable.egame_yaoqinghaoyouoff=localResources.getIdentifier("egame_yaoqinghaoyouoff", "drawable",packageName);
		drawable.egame_yaoqinghaoyouoff_wen=localResources.getIdentifier("egame_yaoqinghaoyouoff_wen", "drawable",packageName);
		drawable.egame_yaoqinghaoyouon=localResources.getIdentifier("egame_yaoqinghaoyouon", "drawable",packageName);
		drawable.egame_yaoqinghaoyouon_wen=localResources.getIdentifier("egame_yaoqinghaoyouon_wen", "drawable",packageName);
		drawable.egame_yijujue=localResources.getIdentifier("egame_yijujue", "drawable",packageName);
		drawable.egame_yitongyi=localResources.getIdentifier("egame_yitongyi", "drawable",packageName);
		drawable.egame_yunxing_selector=localResources.getIdentifier("egame_yunxing_selector", "drawable",packageName);
		drawable.egame_yunxingoff=localResources.getIdentifier("egame_yunxingoff", "drawable",packageName);
		drawable.egame_yunxingon=localResources.getIdentifier("egame_yunxingon", "drawable",packageName);
		drawable.egame_zaixian=localResources.getIdentifier("egame_zaixian", "drawable",packageName);
		drawable.egame_zhaohuimima_selector=localResources.getIdentifier("egame_zhaohuimima_selector", "drawable",packageName);
		drawable.egame_zhaohuimimaoff=localResources.getIdentifier("egame_zhaohuimimaoff", "drawable",packageName);
		drawable.egame_zhaohuimimaon=localResources.getIdentifier("egame_zhaohuimimaon", "drawable",packageName);
		drawable.egame_zhaopengyou_jie_selector=localResources.getIdentifier("egame_zhaopengyou_jie_selector", "drawable",packageName);
		drawable.egame_zhaopengyou_selector=localResources.getIdentifier("egame_zhaopengyou_selector", "drawable",packageName);
		drawable.egame_zhaopengyouoff=localResources.getIdentifier("egame_zhaopengyouoff", "drawable",packageName);
		drawable.egame_zhaopengyouon=localResources.getIdentifier("egame_zhaopengyouon", "drawable",packageName);
		drawable.egame_zhuce_selector=localResources.getIdentifier("egame_zhuce_selector", "drawable",packageName);
		drawable.egame_zhuceoff=localResources.getIdentifier("egame_zhuceoff", "drawable",packageName);
		drawable.egame_zhuceon=localResources.getIdentifier("egame_zhuceon", "drawable",packageName);
		drawable.xuxian=localResources.getIdentifier("xuxian", "drawable",packageName);
	}
	public static final class attr {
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
		public static int egame_action_geiyiquan = 0x7f020000;
		public static int egame_action_moyixia = 0x7f020000;
		public static int egame_action_naoyangyang = 0x7f020000;
		public static int egame_action_nieniejiao = 0x7f020000;
		public static int egame_action_nieyixia = 0x7f020000;
		public static int egame_action_paomeiyan = 0x7f020000;
		public static int egame_action_weixiao = 0x7f020000;
		public static int egame_action_wugeshou = 0x7f020000;
		public static int egame_action_yaoyikou = 0x7f020000;
		public static int egame_action_yiwei = 0x7f020000;
		public static int egame_action_yongbao = 0x7f020000;
		public static int egame_activity_moren_bitmap = 0x7f020000;
		public static int egame_add_ceshi_out = 0x7f020000;
		public static int egame_add_selector = 0x7f020000;
		public static int egame_addfriend_selector = 0x7f020000;
		public static int egame_addoff = 0x7f020000;
		public static int egame_addon = 0x7f020000;
		public static int egame_all_selector = 0x7f020000;
		public static int egame_alloff = 0x7f020000;
		public static int egame_allon = 0x7f020000;
		public static int egame_allselect_selector = 0x7f020000;
		public static int egame_an = 0x7f020000;
		public static int egame_background = 0x7f020000;
		public static int egame_background_game = 0x7f020000;
		public static int egame_backoff = 0x7f020000;
		public static int egame_backon = 0x7f020000;
		public static int egame_biaoqiandikuang = 0x7f020000;
		public static int egame_biaoqianleftoff = 0x7f020000;
		public static int egame_biaoqianlefton = 0x7f020000;
		public static int egame_biaoqianrighton = 0x7f020000;
		public static int egame_biaoqianrigntoff = 0x7f020000;
		public static int egame_biaoqiansmallleftoff = 0x7f020000;
		public static int egame_biaoqiansmalllefton = 0x7f020000;
		public static int egame_biaoqiansmallmiddleoff = 0x7f020000;
		public static int egame_biaoqiansmallmiddleon = 0x7f020000;
		public static int egame_biaoqiansmallrightoff = 0x7f020000;
		public static int egame_biaoqiansmallrighton = 0x7f020000;
		public static int egame_biaoqiansmallwhiteleft = 0x7f020000;
		public static int egame_biaoqiansmallwhitemiddle = 0x7f020000;
		public static int egame_biaoqiansmallwhiteright = 0x7f020000;
		public static int egame_biaoqianwhiteleft = 0x7f020000;
		public static int egame_biaoqianwhiteright = 0x7f020000;
		public static int egame_bindmail_send_selector = 0x7f020000;
		public static int egame_bindmail_sendoff = 0x7f020000;
		public static int egame_bindmail_sendon = 0x7f020000;
		public static int egame_bindphone_bg = 0x7f020000;
		public static int egame_bindphone_comfirm_selector = 0x7f020000;
		public static int egame_bindphone_comfirmoff = 0x7f020000;
		public static int egame_bindphone_comfirmon = 0x7f020000;
		public static int egame_bindphone_dialogbg = 0x7f020000;
		public static int egame_bindphone_input = 0x7f020000;
		public static int egame_bindphone_send_selector = 0x7f020000;
		public static int egame_bindphone_sendoff = 0x7f020000;
		public static int egame_bindphone_sendon = 0x7f020000;
		public static int egame_btn_off = 0x7f020000;
		public static int egame_btn_on = 0x7f020000;
		public static int egame_btn_selector = 0x7f020000;
		public static int egame_button_selector = 0x7f020000;
		public static int egame_buttonoff = 0x7f020000;
		public static int egame_buttonon = 0x7f020000;
		public static int egame_buzaixian = 0x7f020000;
		public static int egame_cancel_all_selector = 0x7f020000;
		public static int egame_cancel_selector = 0x7f020000;
		public static int egame_canceloff = 0x7f020000;
		public static int egame_cancelon = 0x7f020000;
		public static int egame_cbg = 0x7f020000;
		public static int egame_changeid_cl_selector = 0x7f020000;
		public static int egame_changeid_cloff = 0x7f020000;
		public static int egame_changeid_clon = 0x7f020000;
		public static int egame_changeid_cm_selector = 0x7f020000;
		public static int egame_changeid_cmoff = 0x7f020000;
		public static int egame_changeid_cmon = 0x7f020000;
		public static int egame_checkmore_selector = 0x7f020000;
		public static int egame_chengjiubtnoff = 0x7f020000;
		public static int egame_chengjiubtnon = 0x7f020000;
		public static int egame_chengjiuoff = 0x7f020000;
		public static int egame_chengjiuon = 0x7f020000;
		public static int egame_chongzhi = 0x7f020000;
		public static int egame_chongzhioff = 0x7f020000;
		public static int egame_chongzhion = 0x7f020000;
		public static int egame_chooseitem = 0x7f020000;
		public static int egame_clickbtn = 0x7f020000;

		public static int egame_collect_select = 0x7f020000;
		public static int egame_comfirm = 0x7f020000;
		public static int egame_comfirmedit_selector = 0x7f020000;
		public static int egame_comfirmeditoff = 0x7f020000;
		public static int egame_comfirmediton = 0x7f020000;
		public static int egame_comfirmpwdtarget = 0x7f020000;
		public static int egame_comment_back_selector = 0x7f020000;
		public static int egame_comment_commit_selector = 0x7f020000;
		public static int egame_comment_item = 0x7f020000;
		public static int egame_comment_ok_selector = 0x7f020000;
		public static int egame_comment_selector = 0x7f020000;
		public static int egame_currentgame_chengjiu_selector = 0x7f020000;
		public static int egame_currentgame_fenxiang_selector = 0x7f020000;
		public static int egame_currentgame_paihang_selector = 0x7f020000;
		public static int egame_currentgame_pingjia_selector = 0x7f020000;
		public static int egame_currentgame_selector = 0x7f020000;
		public static int egame_currentgame_shoucang_selector = 0x7f020000;
		public static int egame_currentgame_whoplay_selector = 0x7f020000;
		public static int egame_dangqian = 0x7f020000;
		public static int egame_dangqianyouximokuai = 0x7f020000;
		public static int egame_dangqianyouxioff = 0x7f020000;
		public static int egame_dangqianyouxion = 0x7f020000;
		public static int egame_dazhaohubackground = 0x7f020000;
		public static int egame_dazhaohuoff = 0x7f020000;
		public static int egame_dazhaohuon = 0x7f020000;
		public static int egame_defaultgamepic = 0x7f020000;
		public static int egame_deletefriend_selector = 0x7f020000;
		public static int egame_deleteoff = 0x7f020000;
		public static int egame_deleteon = 0x7f020000;
		public static int egame_deloff = 0x7f020000;
		public static int egame_delon = 0x7f020000;
		public static int egame_denglu = 0x7f020000;
		public static int egame_denglu_selector = 0x7f020000;
		public static int egame_denglubackground = 0x7f020000;
		public static int egame_dengluon = 0x7f020000;
		public static int egame_dengluxian = 0x7f020000;
		public static int egame_detail_st = 0x7f020000;
		public static int egame_di = 0x7f020000;
		public static int egame_dianjichakangengduooff = 0x7f020000;
		public static int egame_dianjichakangengduoon = 0x7f020000;
		public static int egame_dikuang = 0x7f020000;
		public static int egame_download_select = 0x7f020000;
		public static int egame_edit_company = 0x7f020000;
		public static int egame_edit_name = 0x7f020000;
		public static int egame_edit_qianming = 0x7f020000;
		public static int egame_edit_shengri = 0x7f020000;
		public static int egame_edit_shoujihaoma = 0x7f020000;
		public static int egame_edit_suozaidi = 0x7f020000;
		public static int egame_edit_xingbieoff = 0x7f020000;
		public static int egame_edit_xingbieon = 0x7f020000;
		public static int egame_edit_xuexiao = 0x7f020000;
		public static int egame_edit_youxiang = 0x7f020000;
		public static int egame_editacct_changeuid = 0x7f020000;
		public static int egame_editcomfirm = 0x7f020000;
		public static int egame_editcomfirmoff = 0x7f020000;
		public static int egame_editcomfirmon = 0x7f020000;
		public static int egame_editpercentbackground = 0x7f020000;
		public static int egame_editpwd_title_bg = 0x7f020000;
		public static int egame_editpwdbg = 0x7f020000;
		public static int egame_edittijiao_selector = 0x7f020000;
		public static int egame_edittijiaooff = 0x7f020000;
		public static int egame_edittijiaoon = 0x7f020000;
		public static int egame_exciting_bg = 0x7f020000;
		public static int egame_exict_bg = 0x7f020000;
		public static int egame_fasongfenxiang_selector = 0x7f020000;
		public static int egame_fasongfenxiangoff = 0x7f020000;
		public static int egame_fasongfenxiangon = 0x7f020000;
		public static int egame_fasongoff = 0x7f020000;
		public static int egame_fasongon = 0x7f020000;
		public static int egame_fasongxiaoxi_selector = 0x7f020000;
		public static int egame_fasongyaoqing_selector = 0x7f020000;
		public static int egame_fasongyaoqingoff = 0x7f020000;
		public static int egame_fasongyaoqingon = 0x7f020000;
		public static int egame_faxiaoxi1_selector = 0x7f020000;
		public static int egame_faxiaoxi1off = 0x7f020000;
		public static int egame_faxiaoxi1on = 0x7f020000;
		public static int egame_faxiaoxibackground = 0x7f020000;
		public static int egame_faxiaoxioff = 0x7f020000;
		public static int egame_faxiaoxion = 0x7f020000;
		public static int egame_fee = 0x7f020000;
		public static int egame_feiwen = 0x7f020000;
		public static int egame_fenxianggeihaoyou_selector = 0x7f020000;
		public static int egame_fenxianggeihaoyouoff = 0x7f020000;
		public static int egame_fenxianggeihaoyouon = 0x7f020000;
		public static int egame_fenxiangoff = 0x7f020000;
		public static int egame_fenxiangoffs = 0x7f020000;
		public static int egame_fenxiangon = 0x7f020000;
		public static int egame_fenxiangons = 0x7f020000;
		public static int egame_fillbox = 0x7f020000;
		public static int egame_find_friend_selector = 0x7f020000;
		public static int egame_find_game_selector = 0x7f020000;
		public static int egame_findpwd_choicebg = 0x7f020000;
		public static int egame_findpwd_editbg = 0x7f020000;
		public static int egame_findpwd_shoujihaoma_selector = 0x7f020000;
		public static int egame_findpwd_shoujihaomaoff = 0x7f020000;
		public static int egame_findpwd_shoujihaomaon = 0x7f020000;
		public static int egame_findpwd_youxiang_selector = 0x7f020000;
		public static int egame_findpwd_youxiangoff = 0x7f020000;
		public static int egame_findpwd_youxiangon = 0x7f020000;
		public static int egame_float_box = 0x7f020000;
		public static int egame_friend_detail_dikuang = 0x7f020000;
		public static int egame_friend_info_dikuang = 0x7f020000;
		public static int egame_friend_know_selector = 0x7f020000;
		public static int egame_friend_list_selector = 0x7f020000;
		public static int egame_friend_num_tag = 0x7f020000;
		public static int egame_friend_selector = 0x7f020000;
		public static int egame_friend_status_bg = 0x7f020000;
		public static int egame_friend_status_item = 0x7f020000;
		public static int egame_friend_status_selector = 0x7f020000;
		public static int egame_game_default = 0x7f020000;
		public static int egame_game_detail_dikuang = 0x7f020000;
		public static int egame_gameiconmasks = 0x7f020000;
		public static int egame_gender_radio_bg = 0x7f020000;
		public static int egame_gengduooff = 0x7f020000;
		public static int egame_gengduoon = 0x7f020000;
		public static int egame_genghuantouxiang = 0x7f020000;
		public static int egame_get = 0x7f020000;
		public static int egame_gonggao = 0x7f020000;
		public static int egame_gongsi = 0x7f020000;
		public static int egame_greet_bg1 = 0x7f020000;
		public static int egame_greet_bg2 = 0x7f020000;
		public static int egame_greet_box = 0x7f020000;
		public static int egame_greety_box = 0x7f020000;
		public static int egame_guanli_selector = 0x7f020000;
		public static int egame_guanlioff = 0x7f020000;
		public static int egame_guanlion = 0x7f020000;
		public static int egame_haoyouoff = 0x7f020000;
		public static int egame_haoyouon = 0x7f020000;
		public static int egame_headimg = 0x7f020000;
		public static int egame_his_collect_selector = 0x7f020000;
		public static int egame_his_comment_selector = 0x7f020000;
		public static int egame_his_comments_item = 0x7f020000;
		public static int egame_his_friend_selector = 0x7f020000;
		public static int egame_his_game_selector = 0x7f020000;
		public static int egame_his_honor_selector = 0x7f020000;
		public static int egame_his_status_selector = 0x7f020000;
		public static int egame_huidongta = 0x7f020000;
		public static int egame_huidongtaon = 0x7f020000;
		public static int egame_icon = 0x7f020000;
		public static int egame_icon_refresh = 0x7f020000;
		public static int egame_info = 0x7f020000;
		public static int egame_inputrealinfo_btnoff = 0x7f020000;
		public static int egame_inputrealinfo_btnon = 0x7f020000;
		public static int egame_inputrealinfo_gender = 0x7f020000;
		public static int egame_inputrealinfo_name = 0x7f020000;
		public static int egame_inputrealinfo_selector = 0x7f020000;
		public static int egame_installoff = 0x7f020000;
		public static int egame_installon = 0x7f020000;
		public static int egame_introduce_selector = 0x7f020000;
		public static int egame_itembg = 0x7f020000;
		public static int egame_itemclick = 0x7f020000;
		public static int egame_jiantouheng = 0x7f020000;
		public static int egame_jiantoushu = 0x7f020000;
		public static int egame_jiaweihaoyouoff = 0x7f020000;
		public static int egame_jiaweihaoyouon = 0x7f020000;
		public static int egame_jie_zhaopengyou1off = 0x7f020000;
		public static int egame_jie_zhaopengyou1on = 0x7f020000;
		public static int egame_jieshaobtnoff = 0x7f020000;
		public static int egame_jieshaobtnon = 0x7f020000;
		public static int egame_jingcaihuodong_selector = 0x7f020000;
		public static int egame_jingcaihuodongoff = 0x7f020000;
		public static int egame_jingcaihuodongon = 0x7f020000;
		public static int egame_jujueoff = 0x7f020000;
		public static int egame_jujueon = 0x7f020000;
		public static int egame_kankansheizaiwanoff = 0x7f020000;
		public static int egame_kankansheizaiwanon = 0x7f020000;
		public static int egame_kuang = 0x7f020000;
		public static int egame_kuangsmall = 0x7f020000;
		public static int egame_lijizhaoyouxioff = 0x7f020000;
		public static int egame_lijizhaoyouxion = 0x7f020000;
		public static int egame_linggongzi = 0x7f020000;
		public static int egame_linggongzioff = 0x7f020000;
		public static int egame_linggongzion = 0x7f020000;
		public static int egame_login_background = 0x7f020000;
		public static int egame_login_choose = 0x7f020000;
		public static int egame_login_newuseroff = 0x7f020000;
		public static int egame_login_newuseron = 0x7f020000;
		public static int egame_login_nochoose = 0x7f020000;
		public static int egame_loginzhaohuimima_selector = 0x7f020000;
		public static int egame_loginzhaohuimimaoff = 0x7f020000;
		public static int egame_loginzhaohuimimaon = 0x7f020000;
		public static int egame_loginzhuce_selector = 0x7f020000;
		public static int egame_loginzhuceoff = 0x7f020000;
		public static int egame_loginzhuceon = 0x7f020000;
		public static int egame_logo = 0x7f020000;
		public static int egame_longbg = 0x7f020000;
		public static int egame_longcomfirm = 0x7f020000;
		public static int egame_longline = 0x7f020000;
		public static int egame_longvecl = 0x7f020000;
		public static int egame_look_who_play_selector = 0x7f020000;
		public static int egame_m_more = 0x7f020000;
		public static int egame_mainbg = 0x7f020000;
		public static int egame_maindenglu_selector = 0x7f020000;
		public static int egame_maindengluoff = 0x7f020000;
		public static int egame_maindengluon = 0x7f020000;
		public static int egame_mainzhuce_selector = 0x7f020000;
		public static int egame_mainzhuceoff = 0x7f020000;
		public static int egame_mainzhuceon = 0x7f020000;
		public static int egame_me_selector = 0x7f020000;
		public static int egame_medal_item = 0x7f020000;
		public static int egame_medal_selector = 0x7f020000;
		public static int egame_message_progress_drawables = 0x7f020000;
		public static int egame_mianfei = 0x7f020000;
		public static int egame_midbg = 0x7f020000;
		public static int egame_middlee = 0x7f020000;
		public static int egame_modify_pwd_bg = 0x7f020000;
		public static int egame_more_added_selector = 0x7f020000;
		public static int egame_more_btn_1 = 0x7f020000;
		public static int egame_more_btn_2 = 0x7f020000;
		public static int egame_more_btn_selector = 0x7f020000;
		public static int egame_more_off = 0x7f020000;
		public static int egame_more_on = 0x7f020000;
		public static int egame_more_selector = 0x7f020000;
		public static int egame_my_download_cancelbtn_selector = 0x7f020000;
		public static int egame_my_download_installbtn_selector = 0x7f020000;
		public static int egame_my_download_retrybtn_selector = 0x7f020000;
		public static int egame_my_download_uninstallbtn_selector = 0x7f020000;
		public static int egame_my_message_active_qtdz_selector = 0x7f020000;
		public static int egame_my_message_active_xtdz_selector = 0x7f020000;
		public static int egame_my_message_friend_agreebtn_selector = 0x7f020000;
		public static int egame_my_message_friend_refusebtn_selector = 0x7f020000;
		public static int egame_my_pic = 0x7f020000;
		public static int egame_my_top = 0x7f020000;
		public static int egame_myacct_table_row = 0x7f020000;
		public static int egame_myinfoitem = 0x7f020000;
		public static int egame_myinfoitemoff = 0x7f020000;
		public static int egame_myinfoitemon = 0x7f020000;
		public static int egame_newmsg = 0x7f020000;
		public static int egame_online = 0x7f020000;
		public static int egame_orderbydate_radio_bg = 0x7f020000;
		public static int egame_orderbysearch_radio_bg = 0x7f020000;
		public static int egame_paihang_plum_selector = 0x7f020000;
		public static int egame_paihangbangoff1 = 0x7f020000;
		public static int egame_paihangbangon1 = 0x7f020000;
		public static int egame_paomeiyan = 0x7f020000;
		public static int egame_participate_dir = 0x7f020000;
		public static int egame_participateline = 0x7f020000;
		public static int egame_percent10 = 0x7f020000;
		public static int egame_percent100 = 0x7f020000;
		public static int egame_percent20 = 0x7f020000;
		public static int egame_percent30 = 0x7f020000;
		public static int egame_percent40 = 0x7f020000;
		public static int egame_percent50 = 0x7f020000;
		public static int egame_percent60 = 0x7f020000;
		public static int egame_percent70 = 0x7f020000;
		public static int egame_percent80 = 0x7f020000;
		public static int egame_percent90 = 0x7f020000;
		public static int egame_phonenumtarget = 0x7f020000;
		public static int egame_phonetarget = 0x7f020000;
		public static int egame_photo = 0x7f020000;
		public static int egame_pi = 0x7f020000;
		public static int egame_pingjiabg = 0x7f020000;
		public static int egame_pingjiaoff = 0x7f020000;
		public static int egame_pingjiaon = 0x7f020000;
		public static int egame_pinglun_selector = 0x7f020000;
		public static int egame_pinglunbtnoff = 0x7f020000;
		public static int egame_pinglunbtnon = 0x7f020000;
		public static int egame_pinglunoff = 0x7f020000;
		public static int egame_pinglunon = 0x7f020000;
		public static int egame_play_dazhaohuoff = 0x7f020000;
		public static int egame_play_dazhaohuon = 0x7f020000;
		public static int egame_plum_cancel_selector = 0x7f020000;
		public static int egame_plum_exict = 0x7f020000;
		public static int egame_plum_fenxiang1 = 0x7f020000;
		public static int egame_plum_paihang_selector = 0x7f020000;
		public static int egame_plum_quxiaooff = 0x7f020000;
		public static int egame_plum_quxiaoon = 0x7f020000;
		public static int egame_plum_shuruoff = 0x7f020000;
		public static int egame_plum_shuruon = 0x7f020000;
		public static int egame_plum_spinner1 = 0x7f020000;
		public static int egame_plum_spinner2 = 0x7f020000;
		public static int egame_point = 0x7f020000;
		public static int egame_pop_123 = 0x7f020000;
		public static int egame_pop_line = 0x7f020000;
		public static int egame_progress_drawable = 0x7f020000;
		public static int egame_protocol_back_selector = 0x7f020000;
		public static int egame_protocol_backoff = 0x7f020000;
		public static int egame_protocol_backon = 0x7f020000;
		public static int egame_protocol_next_selector = 0x7f020000;
		public static int egame_protocol_nextoff = 0x7f020000;
		public static int egame_protocol_nexton = 0x7f020000;
		public static int egame_pwdtarget = 0x7f020000;
		public static int egame_qiehuandengluzhanghao_selector = 0x7f020000;
		public static int egame_qiehuandengluzhanghaooff = 0x7f020000;
		public static int egame_qiehuandengluzhanghaoon = 0x7f020000;
		public static int egame_qitadongzuo = 0x7f020000;
		public static int egame_qitadongzuohuiying = 0x7f020000;
		public static int egame_qitadongzuoon = 0x7f020000;
		public static int egame_queding = 0x7f020000;
		public static int egame_quedingon = 0x7f020000;
		public static int egame_quxiao_selector = 0x7f020000;
		public static int egame_quxiaooff = 0x7f020000;
		public static int egame_quxiaooff2 = 0x7f020000;
		public static int egame_quxiaoon = 0x7f020000;
		public static int egame_quxiaoon2 = 0x7f020000;
		public static int egame_quxiaoshoucangoff = 0x7f020000;
		public static int egame_quxiaoshoucangon = 0x7f020000;
		public static int egame_rechargebtn = 0x7f020000;
		public static int egame_reg_zhuce1off = 0x7f020000;
		public static int egame_reg_zhuce1off_selector = 0x7f020000;
		public static int egame_reg_zhuce1on = 0x7f020000;
		public static int egame_retryoff = 0x7f020000;
		public static int egame_retryon = 0x7f020000;
		public static int egame_room_rating_bar = 0x7f020000;
		public static int egame_sayhello_selector = 0x7f020000;
		public static int egame_school_commit_selector = 0x7f020000;
		public static int egame_school_name_selector = 0x7f020000;
		public static int egame_school_selector = 0x7f020000;
		public static int egame_sdknotification_icon = 0x7f020000;
		public static int egame_search_selector = 0x7f020000;
		public static int egame_searchoff = 0x7f020000;
		public static int egame_searchon = 0x7f020000;
		public static int egame_searchxiakuang = 0x7f020000;
		public static int egame_sedmessageoff = 0x7f020000;
		public static int egame_sedmessageon = 0x7f020000;
		public static int egame_select_letter_selector = 0x7f020000;
		public static int egame_sendgreetybg = 0x7f020000;
		public static int egame_sendgreetycanceloff = 0x7f020000;
		public static int egame_sendgreetycancelon = 0x7f020000;
		public static int egame_sendgreetyoff = 0x7f020000;
		public static int egame_sendgreetyon = 0x7f020000;
		public static int egame_sendmsg_cancel_selector = 0x7f020000;
		public static int egame_sendmsg_selector = 0x7f020000;
        public static int egame_sendmsg_send_selector = 0x7f020000;
        public static int egame_share_btn_selector = 0x7f020000;
        public static int egame_share_select = 0x7f020000;
        public static int egame_share_send_selector = 0x7f020000;
        public static int egame_shezhi_selector = 0x7f020000;
        public static int egame_shezhibackground = 0x7f020000;
        public static int egame_shezhibackground1 = 0x7f020000;
        public static int egame_shezhioff = 0x7f020000;
        public static int egame_shezhion = 0x7f020000;
        public static int egame_shortbg = 0x7f020000;
        public static int egame_shortedittxt = 0x7f020000;
        public static int egame_shortline = 0x7f020000;
        public static int egame_shoucangoff = 0x7f020000;
        public static int egame_shoucangon = 0x7f020000;
        public static int egame_shuaxing = 0x7f020000;
        public static int egame_shuaxing_selector = 0x7f020000;
        public static int egame_shuaxingoff = 0x7f020000;
        public static int egame_shuru1off = 0x7f020000;
        public static int egame_shuru1on = 0x7f020000;
        public static int egame_shurukuang = 0x7f020000;
        public static int egame_shuruoff = 0x7f020000;
        public static int egame_shuruon = 0x7f020000;
        public static int egame_small_star = 0x7f020000;
        public static int egame_small_star1 = 0x7f020000;
        public static int egame_small_star2 = 0x7f020000;
        public static int egame_small_star3 = 0x7f020000;
        public static int egame_small_star4 = 0x7f020000;
        public static int egame_small_star5 = 0x7f020000;
        public static int egame_sousuobackground = 0x7f020000;
        public static int egame_sousuokuang = 0x7f020000;
        public static int egame_sousuoniu = 0x7f020000;
        public static int egame_sousuoniuon = 0x7f020000;
        public static int egame_spinner_selector = 0x7f020000;
        public static int egame_spinnerbg = 0x7f020000;
        public static int egame_spinnerbgon = 0x7f020000;
        public static int egame_star = 0x7f020000;
        public static int egame_star1 = 0x7f020000;
        public static int egame_star2 = 0x7f020000;
        public static int egame_star3 = 0x7f020000;
        public static int egame_star4 = 0x7f020000;
        public static int egame_star5 = 0x7f020000;
        public static int egame_star_selected = 0x7f020000;
        public static int egame_star_unselected = 0x7f020000;
        public static int egame_su25_line = 0x7f020000;
        public static int egame_submitbtn = 0x7f020000;
        public static int egame_system_setting_btn_selector = 0x7f020000;
        public static int egame_systemsetting_item = 0x7f020000;
        public static int egame_tadechengjiu = 0x7f020000;
        public static int egame_tadechengjiuon = 0x7f020000;
        public static int egame_tadedongtai = 0x7f020000;
        public static int egame_tadedongtaion = 0x7f020000;
        public static int egame_tadehaoyou = 0x7f020000;
        public static int egame_tadehaoyouon = 0x7f020000;
        public static int egame_tadepinglun = 0x7f020000;
        public static int egame_tadepinglunon = 0x7f020000;
        public static int egame_tadeshoucang = 0x7f020000;
        public static int egame_tadeshoucangon = 0x7f020000;
        public static int egame_tadetop = 0x7f020000;
        public static int egame_tadewaikuang = 0x7f020000;
        public static int egame_tadeyouxi = 0x7f020000;
        public static int egame_tadeyouxion = 0x7f020000;
        public static int egame_takephoto_btn_selector = 0x7f020000;
        public static int egame_takephoto_btnoff = 0x7f020000;
        public static int egame_takephoto_btnon = 0x7f020000;
        public static int egame_takephoto_comfirm_selector = 0x7f020000;
        public static int egame_takephoto_comfirmoff = 0x7f020000;
        public static int egame_takephoto_comfirmon = 0x7f020000;
        public static int egame_takephoto_local_selector = 0x7f020000;
        public static int egame_takephoto_localoff = 0x7f020000;
        public static int egame_takephoto_localon = 0x7f020000;
        public static int egame_takephoto_m = 0x7f020000;
        public static int egame_takephoto_skip_selector = 0x7f020000;
        public static int egame_takephoto_skipoff = 0x7f020000;
        public static int egame_takephoto_skipon = 0x7f020000;
        public static int egame_takephoto_w = 0x7f020000;
        public static int egame_textbg = 0x7f020000;
        public static int egame_tijiao_pinglun_selector = 0x7f020000;
        public static int egame_tijiaooff = 0x7f020000;
        public static int egame_tijiaoon = 0x7f020000;
        public static int egame_tijiaoxiugai_selector = 0x7f020000;
        public static int egame_tijiaoxiugaioff = 0x7f020000;
        public static int egame_tijiaoxiugaion = 0x7f020000;
        public static int egame_titlebar = 0x7f020000;
        public static int egame_tongyioff = 0x7f020000;
        public static int egame_tongyion = 0x7f020000;
        public static int egame_top = 0x7f020000;
        public static int egame_top1 = 0x7f020000;
        public static int egame_top_back_selector = 0x7f020000;
        public static int egame_top_free = 0x7f020000;
        public static int egame_top_free_selector = 0x7f020000;
        public static int egame_top_freeoff_selector = 0x7f020000;
        public static int egame_top_send_message_selector = 0x7f020000;
        public static int egame_topbarbg = 0x7f020000;
        public static int egame_topbutton_left_selector = 0x7f020000;
        public static int egame_topbutton_right_selector = 0x7f020000;
        public static int egame_tops = 0x7f020000;
        public static int egame_touxiang = 0x7f020000;
        public static int egame_touxiangkuang = 0x7f020000;
        public static int egame_touxiangxuanze = 0x7f020000;
        public static int egame_touxiangxuanze1 = 0x7f020000;
        public static int egame_touxiangxuanze_selector = 0x7f020000;
        public static int egame_uncollect_select = 0x7f020000;
        public static int egame_uninstalloff = 0x7f020000;
        public static int egame_uninstallon = 0x7f020000;
        public static int egame_usernametarget = 0x7f020000;
        public static int egame_veegame_rcline = 0x7f020000;
        public static int egame_vercline = 0x7f020000;
        public static int egame_waikuang = 0x7f020000;
        public static int egame_wangjimima_selector = 0x7f020000;
        public static int egame_wangjimimaoff = 0x7f020000;
        public static int egame_wangjimimaon = 0x7f020000;
        public static int egame_wenxingtishioff = 0x7f020000;
        public static int egame_wodechengjiutop = 0x7f020000;
        public static int egame_wooff = 0x7f020000;
        public static int egame_woon = 0x7f020000;
        public static int egame_xian = 0x7f020000;
        public static int egame_xiangtonghuiying = 0x7f020000;
        public static int egame_xianzaijiuqu = 0x7f020000;
        public static int egame_xianzaijiuquoff = 0x7f020000;
        public static int egame_xianzaijiuquon = 0x7f020000;
        public static int egame_xiaoxitop = 0x7f020000;
        public static int egame_xiaoxixiangqing = 0x7f020000;
        public static int egame_xiaoxixiangqing1 = 0x7f020000;
        public static int egame_xiazaioff = 0x7f020000;
        public static int egame_xiazaion = 0x7f020000;
        public static int egame_xinbie = 0x7f020000;
        public static int egame_xinbieoff = 0x7f020000;
        public static int egame_xinbieon = 0x7f020000;
        public static int egame_xitong_selector = 0x7f020000;
        public static int egame_xitongoff = 0x7f020000;
        public static int egame_xitongon = 0x7f020000;
        public static int egame_xitongshezhi = 0x7f020000;
        public static int egame_xuanchuang = 0x7f020000;
        public static int egame_xuanze = 0x7f020000;
        public static int egame_xuanzekuang = 0x7f020000;
        public static int egame_xuanzekuangtiao = 0x7f020000;
        public static int egame_xuanzekuangtiaoon = 0x7f020000;
        public static int egame_xuanzeniu = 0x7f020000;
        public static int egame_xuanzeniuoff = 0x7f020000;
        public static int egame_xuanzeniuon = 0x7f020000;
        public static int egame_xuanzeoff = 0x7f020000;
        public static int egame_xuanzeon = 0x7f020000;
        public static int egame_xuexiao = 0x7f020000;
        public static int egame_xuxian = 0x7f020000;
        public static int egame_yaoqinghaoyou_play_selector = 0x7f020000;
        public static int egame_yaoqinghaoyou_selector = 0x7f020000;
        public static int egame_yaoqinghaoyou_wen_selector = 0x7f020000;
        public static int egame_yaoqinghaoyouoff = 0x7f020000;
        public static int egame_yaoqinghaoyouoff_wen = 0x7f020000;
        public static int egame_yaoqinghaoyouon = 0x7f020000;
        public static int egame_yaoqinghaoyouon_wen = 0x7f020000;
        public static int egame_yijujue = 0x7f020000;
        public static int egame_yitongyi = 0x7f020000;
        public static int egame_yunxing_selector = 0x7f020000;
        public static int egame_yunxingoff = 0x7f020000;
        public static int egame_yunxingon = 0x7f020000;
        public static int egame_zaixian = 0x7f020000;
        public static int egame_zhaohuimima_selector = 0x7f020000;
        public static int egame_zhaohuimimaoff = 0x7f020000;
        public static int egame_zhaohuimimaon = 0x7f020000;
        public static int egame_zhaopengyou_jie_selector = 0x7f020000;
        public static int egame_zhaopengyou_selector = 0x7f020000;
        public static int egame_zhaopengyouoff = 0x7f020000;
        public static int egame_zhaopengyouon = 0x7f020000;
        public static int egame_zhuce_selector = 0x7f020000;
        public static int egame_zhuceoff = 0x7f020000;
        public static int egame_zhuceon = 0x7f020000;
        public static int xuxian = 0x7f020000;
    }

    public static final class id {
        public static int content1 = 0x7f020000;
        public static int content2 = 0x7f020000;
        public static int content3 = 0x7f020000;
        public static int content4 = 0x7f020000;
        public static int egame_GridViewLayout = 0x7f020000;
        public static int egame_LinearLayout01 = 0x7f020000;
        public static int egame_TextView01 = 0x7f020000;
        public static int egame_about = 0x7f020000;
        public static int egame_acc_sq_choice = 0x7f020000;
        public static int egame_account_progress_bar = 0x7f020000;
        public static int egame_account_pwd_layout = 0x7f020000;
        public static int egame_account_pwd_text = 0x7f020000;
        public static int egame_action_image = 0x7f020000;
        public static int egame_adbutton = 0x7f020000;
        public static int egame_add_friend_over = 0x7f020000;
        public static int egame_added_back_btn = 0x7f020000;
        public static int egame_added_btn = 0x7f020000;
        public static int egame_alertInfo = 0x7f020000;
        public static int egame_all_list = 0x7f020000;
        public static int egame_all_renshu = 0x7f020000;
        public static int egame_allselect = 0x7f020000;
        public static int egame_back = 0x7f020000;
        public static int egame_biao_tile = 0x7f020000;
        public static int egame_bind_sina = 0x7f020000;
        public static int egame_bind_titletxt = 0x7f020000;
        public static int egame_bindphone_btn = 0x7f020000;
        public static int egame_bindphone_comfirm = 0x7f020000;
        public static int egame_bindphone_edit = 0x7f020000;
        public static int egame_bindphone_headtxt = 0x7f020000;
        public static int egame_bindphone_tiptxt = 0x7f020000;
        public static int egame_birth = 0x7f020000;
        public static int egame_bottom_line = 0x7f020000;
        public static int egame_cancel_button = 0x7f020000;
        public static int egame_cancel_request = 0x7f020000;
        public static int egame_cc = 0x7f020000;
        public static int egame_center_txt = 0x7f020000;
        public static int egame_change_account_btn = 0x7f020000;
        public static int egame_changeheadimg = 0x7f020000;
        public static int egame_changeiddialog_cl = 0x7f020000;
        public static int egame_changeiddialog_cm = 0x7f020000;
        public static int egame_charts_btn = 0x7f020000;
        public static int egame_checkbox = 0x7f020000;
        public static int egame_chengjiu = 0x7f020000;
        public static int egame_chengjiulist = 0x7f020000;
        public static int egame_city = 0x7f020000;
        public static int egame_collect = 0x7f020000;
        public static int egame_comfirm_btn = 0x7f020000;
        public static int egame_comfirm_pwd = 0x7f020000;
        public static int egame_comfirm_pwd_edt = 0x7f020000;
        public static int egame_comment = 0x7f020000;
        public static int egame_comment_btn = 0x7f020000;
        public static int egame_comments_content = 0x7f020000;
        public static int egame_company = 0x7f020000;
        public static int egame_content = 0x7f020000;
        public static int egame_content_name = 0x7f020000;
        public static int egame_context = 0x7f020000;
        public static int egame_cost_list = 0x7f020000;
        public static int egame_cost_text = 0x7f020000;
        public static int egame_current = 0x7f020000;
        public static int egame_currentgame = 0x7f020000;
        public static int egame_date = 0x7f020000;
        public static int egame_dazhaohu_view = 0x7f020000;
        public static int egame_dd = 0x7f020000;
        public static int egame_delete_friend = 0x7f020000;
        public static int egame_display_name = 0x7f020000;
        public static int egame_dixian = 0x7f020000;
        public static int egame_down_txt = 0x7f020000;
        public static int egame_download_count = 0x7f020000;
        public static int egame_download_list_text = 0x7f020000;
        public static int egame_download_manage_game_icon = 0x7f020000;
        public static int egame_download_manage_game_name = 0x7f020000;
        public static int egame_download_manage_game_uninstall_btn = 0x7f020000;
        public static int egame_download_manage_layout = 0x7f020000;
        public static int egame_download_manage_list = 0x7f020000;
        public static int egame_download_manage_text = 0x7f020000;
        public static int egame_downloadednodata = 0x7f020000;
        public static int egame_downloading_game_cancel_btn = 0x7f020000;
        public static int egame_downloading_game_icon = 0x7f020000;
        public static int egame_downloading_game_install_btn = 0x7f020000;
        public static int egame_downloading_game_name = 0x7f020000;
        public static int egame_downloading_game_progress = 0x7f020000;
        public static int egame_downloading_game_retry_btn = 0x7f020000;
        public static int egame_downloading_game_size = 0x7f020000;
        public static int egame_downloading_list = 0x7f020000;
        public static int egame_downloading_list_layout = 0x7f020000;
        public static int egame_downloadingnodata = 0x7f020000;
        public static int egame_edage = 0x7f020000;
        public static int egame_edit_acc_title = 0x7f020000;
        public static int egame_edit_account_main = 0x7f020000;
        public static int egame_edit_account_spinner = 0x7f020000;
        public static int egame_edit_blank_txt = 0x7f020000;
        public static int egame_edit_pctbg = 0x7f020000;
        public static int egame_edit_person_info = 0x7f020000;
        public static int egame_edit_progress = 0x7f020000;
        public static int egame_edit_text = 0x7f020000;
        public static int egame_editacct_mailva = 0x7f020000;
        public static int egame_editacct_percent = 0x7f020000;
        public static int egame_editacct_phoneva = 0x7f020000;
        public static int egame_editpercentnum = 0x7f020000;
        public static int egame_editpercenttxt = 0x7f020000;
        public static int egame_editpwd_submit = 0x7f020000;
        public static int egame_egamebirth = 0x7f020000;
        public static int egame_egamecity = 0x7f020000;
        public static int egame_egamecompany = 0x7f020000;
        public static int egame_egamegender = 0x7f020000;
        public static int egame_egameheadimg = 0x7f020000;
        public static int egame_egamemail = 0x7f020000;
        public static int egame_egamen = 0x7f020000;
        public static int egame_egamename = 0x7f020000;
        public static int egame_egamephoneno = 0x7f020000;
        public static int egame_egameschool = 0x7f020000;
        public static int egame_egamesign = 0x7f020000;
        public static int egame_email = 0x7f020000;
        public static int egame_excit_back_btn = 0x7f020000;
        public static int egame_exciting_activity_list = 0x7f020000;
        public static int egame_exict_show = 0x7f020000;
        public static int egame_fenge_gridview = 0x7f020000;
        public static int egame_find_friend = 0x7f020000;
        public static int egame_findpwd_button = 0x7f020000;
        public static int egame_findpwd_choice = 0x7f020000;
        public static int egame_findpwd_choice_linear = 0x7f020000;
        public static int egame_findpwd_input = 0x7f020000;
        public static int egame_findpwd_mainchoice = 0x7f020000;
        public static int egame_findpwd_username = 0x7f020000;
        public static int egame_findpwd_username_linear = 0x7f020000;
        public static int egame_first_txt = 0x7f020000;
        public static int egame_follow_txt = 0x7f020000;
        public static int egame_forgetpwd = 0x7f020000;
        public static int egame_friend = 0x7f020000;
        public static int egame_friend_add_end = 0x7f020000;
        public static int egame_friend_bar = 0x7f020000;
        public static int egame_friend_city = 0x7f020000;
        public static int egame_friend_detail_gridview = 0x7f020000;
        public static int egame_friend_detial_title = 0x7f020000;
        public static int egame_friend_gridview = 0x7f020000;
        public static int egame_friend_gridview2 = 0x7f020000;
        public static int egame_friend_icon = 0x7f020000;
        public static int egame_friend_info = 0x7f020000;
        public static int egame_friend_integral = 0x7f020000;
        public static int egame_friend_know_button = 0x7f020000;
        public static int egame_friend_level = 0x7f020000;
        public static int egame_friend_list = 0x7f020000;
        public static int egame_friend_list2 = 0x7f020000;
        public static int egame_friend_list_button = 0x7f020000;
        public static int egame_friend_message_layout = 0x7f020000;
        public static int egame_friend_message_list = 0x7f020000;
        public static int egame_friend_message_text = 0x7f020000;
        public static int egame_friend_name = 0x7f020000;
        public static int egame_friend_new = 0x7f020000;
        public static int egame_friend_num = 0x7f020000;
        public static int egame_friend_num2 = 0x7f020000;
        public static int egame_friend_renshu = 0x7f020000;
        public static int egame_friend_status = 0x7f020000;
        public static int egame_friend_status_button = 0x7f020000;
        public static int egame_friend_status_list = 0x7f020000;
        public static int egame_friend_status_num = 0x7f020000;
        public static int egame_friend_time = 0x7f020000;
        public static int egame_friendinfo = 0x7f020000;
        public static int egame_fromcamera = 0x7f020000;
        public static int egame_fromcancel = 0x7f020000;
        public static int egame_fromphoto = 0x7f020000;
        public static int egame_game_charges = 0x7f020000;
        public static int egame_game_collect = 0x7f020000;
        public static int egame_game_comment = 0x7f020000;
        public static int egame_game_comment_layout = 0x7f020000;
        public static int egame_game_comment_list = 0x7f020000;
        public static int egame_game_down = 0x7f020000;
        public static int egame_game_download = 0x7f020000;
        public static int egame_game_evluate = 0x7f020000;
        public static int egame_game_free_btn = 0x7f020000;
        public static int egame_game_icon = 0x7f020000;
        public static int egame_game_img = 0x7f020000;
        public static int egame_game_introduce = 0x7f020000;
        public static int egame_game_introduce_layout = 0x7f020000;
        public static int egame_game_medal_layout = 0x7f020000;
        public static int egame_game_medal_list = 0x7f020000;
        public static int egame_game_name = 0x7f020000;
        public static int egame_game_pc = 0x7f020000;
        public static int egame_game_pic_view = 0x7f020000;
        public static int egame_game_share = 0x7f020000;
        public static int egame_game_size = 0x7f020000;
        public static int egame_game_star_view = 0x7f020000;
        public static int egame_game_starts = 0x7f020000;
        public static int egame_game_type = 0x7f020000;
        public static int egame_gamedetail_comment_star = 0x7f020000;
        public static int egame_gameicon = 0x7f020000;
        public static int egame_gamepingjialist = 0x7f020000;
        public static int egame_gender = 0x7f020000;
        public static int egame_getScore = 0x7f020000;
        public static int egame_getpay = 0x7f020000;
        public static int egame_goon = 0x7f020000;
        public static int egame_greet_cancel_btn = 0x7f020000;
        public static int egame_greet_send_btn = 0x7f020000;
        public static int egame_greety = 0x7f020000;
        public static int egame_greety_btn = 0x7f020000;
        public static int egame_greety_icon = 0x7f020000;
        public static int egame_greety_linearLayout = 0x7f020000;
        public static int egame_greety_select = 0x7f020000;
        public static int egame_greety_text = 0x7f020000;
        public static int egame_his_comments_list = 0x7f020000;
        public static int egame_icon = 0x7f020000;
        public static int egame_icons = 0x7f020000;
        public static int egame_imagesplace = 0x7f020000;
        public static int egame_info = 0x7f020000;
        public static int egame_input = 0x7f020000;
        public static int egame_inputreal_gender = 0x7f020000;
        public static int egame_inputreal_realname = 0x7f020000;
        public static int egame_inputrealinfo_button = 0x7f020000;
        public static int egame_inputrealinfo_gender = 0x7f020000;
        public static int egame_inputrealinfo_name = 0x7f020000;
        public static int egame_inputrealinfo_sk = 0x7f020000;
        public static int egame_inputrealinfo_tips = 0x7f020000;
        public static int egame_installed_game_icon = 0x7f020000;
        public static int egame_installed_game_layout = 0x7f020000;
        public static int egame_installed_game_list = 0x7f020000;
        public static int egame_installed_game_name = 0x7f020000;
        public static int egame_installed_game_score = 0x7f020000;
        public static int egame_installed_game_text = 0x7f020000;
        public static int egame_introduce = 0x7f020000;
        public static int egame_item_select = 0x7f020000;
        public static int egame_itemname = 0x7f020000;
        public static int egame_itemvalue = 0x7f020000;
        public static int egame_key = 0x7f020000;
        public static int egame_key1 = 0x7f020000;
        public static int egame_key2 = 0x7f020000;
        public static int egame_koufeitips = 0x7f020000;
        public static int egame_layout = 0x7f020000;
        public static int egame_letter = 0x7f020000;
        public static int egame_letter_back_btn0 = 0x7f020000;
        public static int egame_letter_gridview = 0x7f020000;
        public static int egame_linear0030 = 0x7f020000;
        public static int egame_list = 0x7f020000;
        public static int egame_load = 0x7f020000;
        public static int egame_load2 = 0x7f020000;
        public static int egame_load3 = 0x7f020000;
        public static int egame_load4 = 0x7f020000;
        public static int egame_load_progress = 0x7f020000;
        public static int egame_load_text = 0x7f020000;
        public static int egame_loadingtext = 0x7f020000;
        public static int egame_loadingtexts = 0x7f020000;
        public static int egame_login = 0x7f020000;
        public static int egame_login_imgchoose = 0x7f020000;
        public static int egame_login_showpwdlinear = 0x7f020000;
        public static int egame_longline_fen = 0x7f020000;
        public static int egame_maininterface = 0x7f020000;
        public static int egame_make_game_gridview = 0x7f020000;
        public static int egame_make_game_layout = 0x7f020000;
        public static int egame_make_game_name = 0x7f020000;
        public static int egame_make_game_pic = 0x7f020000;
        public static int egame_make_game_text = 0x7f020000;
        public static int egame_manager = 0x7f020000;
        public static int egame_maybe_online = 0x7f020000;
        public static int egame_me = 0x7f020000;
        public static int egame_medal = 0x7f020000;
        public static int egame_medal_icon = 0x7f020000;
        public static int egame_message_detail_friend_name = 0x7f020000;
        public static int egame_message_detail_friend_state_icon = 0x7f020000;
        public static int egame_message_detail_info = 0x7f020000;
        public static int egame_message_detail_list = 0x7f020000;
        public static int egame_message_detail_time = 0x7f020000;
        public static int egame_modify_imgchoose = 0x7f020000;
        public static int egame_more = 0x7f020000;
        public static int egame_more_more = 2130837504;
        public static int layout1 = 2130837504;
        public static int layout2 = 2130837504;
        public static int egame_version_name = 2130837504;
        public static int egame_wai = 2130837504;
        public static int egame_wai1 = 2130837504;
        public static int egame_user_comment = 2130837504;
        public static int egame_user_tabel = 2130837504;
        public static int egame_star = 2130837504;
        public static int egame_stars = 2130837504;
        public static int egame_value = 2130837504;
        public static int egame_value1 = 2130837504;
        public static int egame_value2 = 2130837504;
        public static int egame_rating = 2130837504;
        public static int egame_time = 2130837504;
        public static int egame_note = 2130837504;
        public static int egame_reg_compassword = 2130837504;
        public static int egame_reg_compassword_linear = 2130837504;
        public static int egame_reg_password = 2130837504;
        public static int egame_reg_password_linear = 2130837504;
        public static int egame_reg_username = 2130837504;
        public static int egame_reg_username_linear = 2130837504;
        public static int egame_reg_button = 2130837504;
        public static int egame_name = 2130837504;
        public static int egame_school = 2130837504;
        public static int egame_phone = 2130837504;
        public static int egame_search_btn = 2130837504;
        public static int egame_scroll_introduce = 2130837504;
        public static int egame_search = 2130837504;
        public static int egame_platform = 2130837504;
        public static int egame_system_new = 2130837504;
        public static int egame_myacct_tabletitle = 2130837504;
        public static int egame_paihang_all = 2130837504;
        public static int egame_paihang_friend = 2130837504;
        public static int egame_sign = 2130837504;
        public static int egame_pop_topics_view = 2130837504;
        public static int egame_pop_topics_show = 2130837504;
        public static int egame_pop_gridview = 2130837504;
        public static int egame_whoplay = 2130837504;
        public static int egame_yaoqinghaoyou = 2130837504;
        public static int egame_tongxunlun = 2130837504;
        public static int egame_send = 2130837504;
        public static int egame_refresh_friend = 2130837504;
        public static int egame_refresh_friend_status = 2130837504;
        public static int egame_refresh_text = 2130837504;
        public static int egame_refresh_loads = 2130837504;
        public static int egame_refresh_loadings = 2130837504;
        public static int egame_refresh_friend_keneng = 2130837504;
        public static int egame_share_gang_2 = 2130837504;
        public static int egame_tipLoad = 2130837504;
        public static int egame_tipLayout = 2130837504;
        public static int egame_xianzaijiuqu = 2130837504;
        public static int egame_notips_sendintent = 2130837504;
        public static int egame_participate_list = 2130837504;
        public static int egame_participate_game_detail = 2130837504;
        public static int egame_phoneno = 2130837504;
        public static int egame_new_pwd_edt = 2130837504;
        public static int egame_old_pwd_edt = 2130837504;
        public static int egame_new_pwd = 2130837504;
        public static int egame_old_pwd = 2130837504;
        public static int egame_password = 2130837504;
        public static int egame_sina_password = 2130837504;
        public static int egame_sina_account = 2130837504;
        public static int egame_name_back_btns = 2130837504;
        public static int egame_score = 2130837504;
        public static int egame_send_button = 2130837504;
        public static int egame_new_added_list = 2130837504;
        public static int egame_whoplay_all = 2130837504;
        public static int egame_whoplay_friend = 2130837504;
        public static int egame_pingjia_friend = 2130837504;
        public static int egame_pingjia_count = 2130837504;
        public static int egame_pingjialist = 2130837504;
        public static int egame_pingjiayouxi = 2130837504;
        public static int egame_pingjia = 2130837504;
        public static int egame_pinglun = 2130837504;
        public static int egame_pro_btn = 2130837504;
        public static int egame_paihang = 2130837504;
        public static int egame_say_hello = 2130837504;
        public static int egame_my_titles = 2130837504;
        public static int egame_myaccoout_fst = 2130837504;
        public static int egame_myaccoout_snd = 2130837504;
        public static int egame_myaccoout_trd = 2130837504;
        public static int egame_system_message_layout = 2130837504;
        public static int egame_system_message_text = 2130837504;
        public static int egame_system_message_list = 2130837504;
        public static int egame_recharge_link = 2130837504;
        public static int egame_recharge_list = 2130837504;
        public static int egame_sendshare = 2130837504;
        public static int egame_share_phone = 2130837504;
        public static int egame_share_sina = 2130837504;
        public static int egame_publicize_pic = 2130837504;
        public static int egame_publicize_game_name = 2130837504;
        public static int egame_publicize_time_end = 2130837504;
        public static int egame_qtdz_btn = 2130837504;
        public static int egame_xtdz_btn = 2130837504;
        public static int egame_wonderful_btn = 2130837504;
        public static int egame_other_btn = 2130837504;
        public static int egame_pop_btn = 2130837504;
        public static int egame_my_account_item = 2130837504;
        public static int egame_my_account_spinner = 2130837504;
        public static int egame_progress = 2130837504;
        public static int egame_reloadtext = 2130837504;
        public static int egame_reload = 2130837504;
        public static int egame_no_progress = 2130837504;
        public static int egame_myaccount_paixutxt = 2130837504;
        public static int egame_textview_paiming = 2130837504;
        public static int egame_textview_chengji = 2130837504;
        public static int egame_text = 2130837504;
        public static int egame_textview_addition = 2130837504;
        public static int egame_pingtaihaoyou = 2130837504;
        public static int egame_sendpinglun_edittext = 2130837504;
        public static int egame_top_news = 2130837504;
        public static int egame_state = 2130837504;
        public static int egame_statues_name = 2130837504;
        public static int egame_up_txt = 2130837504;
        public static int egame_spinner = 2130837504;
        public static int egame_playrenshu = 2130837504;
        public static int egame_show = 2130837504;
        public static int egame_show_content = 2130837504;
        public static int egame_userName = 2130837504;
        public static int egame_userInfo = 2130837504;
        public static int egame_rechargebtn = 2130837504;
        public static int egame_topics_name = 2130837504;
        public static int egame_topics_name1 = 2130837504;
        public static int egame_paimingscore = 2130837504;
        public static int egame_paiming = 2130837504;
        public static int egame_show_score = 2130837504;
        public static int egame_pp = 2130837504;
        public static int egame_touxiang = 2130837504;
        public static int egame_pic = 2130837504;
        public static int egame_show_info = 2130837504;
        public static int egame_pingtailist = 2130837504;
        public static int egame_mytxt = 2130837504;
        public static int egame_show_other_content = 2130837504;
        public static int egame_myInfoListView = 2130837504;
        public static int egame_myinfoitem = 2130837504;
        public static int egame_notification_name = 2130837504;
        public static int egame_notification_progress = 2130837504;
        public static int egame_my_message_system_new_icon = 2130837504;
        public static int egame_my_message_system_game_icon = 2130837504;
        public static int egame_my_message_system_game_name = 2130837504;
        public static int egame_my_message_system_time = 2130837504;
        public static int egame_my_message_system_friend_state_icon = 2130837504;
        public static int egame_my_message_system_friend_name = 2130837504;
        public static int egame_my_message_friend_state_icon = 2130837504;
        public static int egame_my_message_friend_icon = 2130837504;
        public static int egame_my_message_new_icon = 2130837504;
        public static int egame_my_message_friend_name = 2130837504;
        public static int egame_my_message_friend_time = 2130837504;
        public static int egame_newmessageicon = 2130837504;
        public static int egame_my_message_action_info = 2130837504;
        public static int egame_my_message_friend_content = 2130837504;
        public static int egame_my_message_system_del_sel = 2130837504;
        public static int egame_my_message_del_sel = 2130837504;
        public static int egame_my_message_friend_agree_btn = 2130837504;
        public static int egame_my_message_friend_refuse_btn = 2130837504;
        public static int egame_my_message_friend_agreed_btn = 2130837504;
        public static int egame_my_message_friend_refused_btn = 2130837504;
        public static int egame_phonebooklist = 2130837504;
        public static int egame_myinfo_mainbg = 2130837504;
        public static int egame_myinfo_icon = 2130837504;
        public static int egame_myinfo_egamename = 2130837504;
        public static int egame_myinfo_grade = 2130837504;
        public static int egame_myinfo_score = 2130837504;
        public static int egame_takephoto_headimg = 2130837504;
        public static int egame_takephoto_sk = 2130837504;
        public static int egame_takephoto_lc = 2130837504;
        public static int egame_takephoto_cm = 2130837504;
        public static int egame_takephoto_tp = 2130837504;
        public static int egame_phones_list = 2130837504;
        public static int egame_select_letter_biaozhi = 2130837504;
        public static int egame_reg_showpwdlinear = 2130837504;
        public static int egame_reg_usernametxt = 2130837504;
        public static int egame_reloadtexts = 2130837504;
        public static int egame_reloads = 2130837504;
        public static int egame_share = 2130837504;
        public static int egame_plum_cancel = 2130837504;
        public static int egame_pro_imgchoose = 2130837504;
        public static int egame_reg_imgchoose = 2130837504;
        public static int egame_rennum = 2130837504;
        public static int egame_share_gang_1 = 2130837504;
        public static int egame_share_phonebook_listview = 2130837504;
        public static int egame_share_my_say = 2130837504;
        public static int egame_share_selectnumber = 2130837504;
        public static int egame_share_select = 2130837504;
        public static int egame_share_pingtai = 2130837504;
        public static int egame_share_footerLayout = 2130837504;
        public static int egame_share_friend_gridview = 2130837504;
        public static int egame_share_back = 2130837504;
        public static int egame_request_bind = 2130837504;
        public static int egame_progress_smalls = 2130837504;
        public static int egame_notification_hint = 2130837504;
        public static int egame_pop_topics_view1 = 2130837504;
        public static int egame_pop_back_btn = 2130837504;
        public static int egame_send_layout = 2130837504;
        public static int egame_recharge_layout = 2130837504;
        public static int egame_recharge_text = 2130837504;
        public static int egame_recharge_left_acct = 2130837504;
        public static int textView1 = 2130837504;
        public static int egame_progress_small = 2130837504;
        public static int egame_pingjiaPanel = 2130837504;
        public static int textView2 = 2130837504;
        public static int egame_phone_n = 2130837504;
        public static int egame_send_back = 2130837504;
        public static int egame_my_message_friend_info = 2130837504;
        public static int egame_my_message_friend_new_icon = 2130837504;
        public static int egame_my_message_friend_send_time = 2130837504;
        public static int egame_myinfo = 2130837504;
        public static int egame_myinfo_accpwd_main = 2130837504;
        public static int egame_myinfo_acct = 2130837504;
        public static int egame_myinfo_edit_main = 2130837504;
        public static int egame_myinfo_edit_progress = 2130837504;
        public static int egame_ok = 2130837504;
        public static int egame_partcitipqte_back = 2130837504;
        public static int egame_personal_account_text = 2130837504;
        public static int egame_personal_basic_info = 2130837504;
        public static int egame_personal_info_layout = 2130837504;
        public static int egame_phone_layout = 2130837504;
        public static int egame_phone_number = 2130837504;
        public static int egame_pingjia_game = 2130837504;
        public static int egame_pingjia_gamename = 2130837504;
        public static int egame_pingjia_star = 2130837504;
        public static int egame_platform_layout = 2130837504;
        public static int egame_protocol_txt = 2130837504;
        public static int egame_province = 2130837504;
        public static int egame_province_back_btns = 2130837504;
        public static int egame_province_gv = 2130837504;
        public static int egame_reg = 2130837504;
        public static int egame_regdialog_comfirm = 2130837504;
        public static int egame_school_back_btns = 2130837504;
        public static int egame_school_commit = 2130837504;
        public static int egame_school_list = 2130837504;
        public static int egame_school_name_select = 2130837504;
        public static int egame_school_name_text = 2130837504;
        public static int egame_send_btn = 2130837504;
        public static int egame_send_greet = 2130837504;
        public static int egame_send_message = 2130837504;
        public static int egame_share_sendshare = 2130837504;
        public static int egame_sheng_fen = 2130837504;
        public static int egame_sort_top_charts = 2130837504;
        public static int egame_spinner_topcharts = 2130837504;
        public static int egame_tip = 2130837504;
        public static int egame_touxiang_pingjia = 2130837504;
        public static int egame_xue_xiao = 2130837504;
        public static int linearLayout1 = 2130837504;
        public static int text1 = 2130837504;
        public static int text2 = 2130837504;
        public static int view1 = 2130837504;
    }

    public static final class layout {
        public static int egame_participate_item = 2130837504;
        public static int egame_about_dialog = 2130837504;
        public static int egame_home_main = 2130837504;
        public static int egame_my_account = 2130837504;
        public static int egame_my_account_item = 2130837504;
        public static int egame_personal_basic_info = 2130837504;
        public static int egame_system_setting = 2130837504;
        public static int egame_system_setting_listitem = 2130837504;
        public static int egame_system_setting_childitem = 2130837504;
        public static int egame_pingjia = 2130837504;
        public static int egame_pingjia_star_dialog = 2130837504;
        public static int egame_paihang = 2130837504;
        public static int egame_paihangheaditem = 2130837504;
        public static int egame_listitem = 2130837504;
        public static int egame_user_pic_show = 2130837504;
        public static int egame_chengjiu = 2130837504;
        public static int egame_chengjiu_listitem = 2130837504;
        public static int egame_gamepingjialistitem = 2130837504;
        public static int egame_whoplay = 2130837504;
        public static int egame_whoplaylistitem = 2130837504;
        public static int egame_comment = 2130837504;
        public static int egame_comment_item = 2130837504;
        public static int egame_progress_small = 2130837504;
        public static int egame_share_to_friend = 2130837504;
        public static int egame_pingtai_friend_gridview = 2130837504;
        public static int egame_dazhaohu = 2130837504;
        public static int egame_changeuserid = 2130837504;
        public static int egame_pop_topics = 2130837504;
        public static int egame_pop_topics_row = 2130837504;
        public static int egame_current_game = 2130837504;
        public static int egame_current_game_home = 2130837504;
        public static int egame_gridview_item_footer = 2130837504;
        public static int egame_friendplay_listitem = 2130837504;
        public static int egame_my_info_home = 2130837504;
        public static int egame_my_info = 2130837504;
        public static int egame_myinfo_item = 2130837504;
        public static int egame_edit_account = 2130837504;
        public static int egame_headimgdialog = 2130837504;
        public static int egame_pop_game_row = 2130837504;
        public static int egame_who_play_all_list = 2130837504;
        public static int egame_friend_detail = 2130837504;
        public static int egame_local_contacts_item = 2130837504;
        public static int egame_share_to_phone_book = 2130837504;
        public static int egame_progress_smalls = 2130837504;
        public static int egame_top_charts_row = 2130837504;
        public static int egame_school_name = 2130837504;
        public static int egame_weibo = 2130837504;
        public static int egame_send_msg_weibo = 2130837504;
        public static int egame_bindphone_dialog = 2130837504;
        public static int egame_greety = 2130837504;
        public static int egame_my_participate = 2130837504;
        public static int egame_message_detail = 2130837504;
        public static int egame_message_detail_friend_list_item = 2130837504;
        public static int egame_message_detail_self_list_item = 2130837504;
        public static int egame_share = 2130837504;
        public static int egame_my_game = 2130837504;
        public static int egame_my_game_make_gridview_item = 2130837504;
        public static int egame_my_game_installed_list_item = 2130837504;
        public static int egame_my_download_manage_list_item = 2130837504;
        public static int egame_my_downloading_list_item = 2130837504;
        public static int egame_friend_info = 2130837504;
        public static int egame_friend_info_home = 2130837504;
        public static int egame_more = 2130837504;
        public static int egame_more_home = 2130837504;
        public static int egame_friend_search_item = 2130837504;
        public static int egame_friend_info_button_gridview = 2130837504;
        public static int egame_friend_info_gridview = 2130837504;
        public static int egame_friend_search = 2130837504;
        public static int egame_my_message = 2130837504;
        public static int egame_phonebooklistitem = 2130837504;
        public static int egame_my_message_system_list_text_item = 2130837504;
        public static int egame_my_message_system_list_action_item = 2130837504;
        public static int egame_my_message_system_list_invite_item = 2130837504;
        public static int egame_my_message_system_list_share_game_item = 2130837504;
        public static int egame_my_message_friend_list_item = 2130837504;
        public static int egame_register = 2130837504;
        public static int egame_login = 2130837504;
        public static int egame_xauth_bind_sina_dialog = 2130837504;
        public static int egame_inputrealinfo = 2130837504;
        public static int egame_sendpinglun = 2130837504;
        public static int egame_protocol = 2130837504;
        public static int egame_bindphonenum = 2130837504;
        public static int egame_edit_page = 2130837504;
        public static int egame_show_dialog = 2130837504;
        public static int egame_friend_comments_item = 2130837504;
        public static int egame_medal_item = 2130837504;
        public static int egame_his_status = 2130837504;
        public static int egame_excit_activity = 2130837504;
        public static int egame_excit_active_row = 2130837504;
        public static int egame_new_add = 2130837504;
        public static int egame_his_comments = 2130837504;
        public static int egame_edit_account_message = 2130837504;
        public static int egame_find_friend = 2130837504;
        public static int egame_findpwd = 2130837504;
        public static int egame_friend_status_item = 2130837504;
        public static int egame_game_detail = 2130837504;
        public static int egame_getpay_toast = 2130837504;
        public static int egame_greety_gridview = 2130837504;
        public static int egame_head_ad = 2130837504;
        public static int egame_his_comments_item = 2130837504;
        public static int egame_his_g_f_c_h = 2130837504;
        public static int egame_line = 2130837504;
        public static int egame_load_more = 2130837504;
        public static int egame_message_send = 2130837504;
        public static int egame_my_download = 2130837504;
        public static int egame_my_school = 2130837504;
        public static int egame_myinfo_headview = 2130837504;
        public static int egame_notification = 2130837504;
        public static int egame_personal_detail_info = 2130837504;
        public static int egame_personal_info = 2130837504;
        public static int egame_regtipdialog = 2130837504;
        public static int egame_school_name_row = 2130837504;
        public static int egame_school_province = 2130837504;
        public static int egame_select_letter = 2130837504;
        public static int egame_select_letter_row = 2130837504;
        public static int egame_takephoto = 2130837504;
    }

    public static final class string {
        public static int egame_app_name = 2130837504;
        public static int egame_publis_tip = 2130837504;
        public static int egame_comment = 2130837504;
        public static int egame_publish_comment = 2130837504;
        public static int egame_gamesize = 2130837504;
        public static int egame_platform = 2130837504;
        public static int egame_cp = 2130837504;
        public static int egame_hight_score = 2130837504;
        public static int egame_publish = 2130837504;
        public static int egame_charges_tip = 2130837504;
        public static int egame_hello = 2130837504;
        public static int egame_user_comment = 2130837504;
        public static int egame_send = 2130837504;
        public static int egame_send_tip = 2130837504;
        public static int egame_select_more = 2130837504;
        public static int egame_current_select = 2130837504;
        public static int egame_send_message = 2130837504;
        public static int message_content = 2130837504;
        public static int egame_back = 2130837504;
        public static int egame_editrealname = 2130837504;
        public static int egame_editrealnametips = 2130837504;
        public static int egame_editbirthday = 2130837504;
        public static int egame_editbirthdaytips = 2130837504;
        public static int egame_editcity = 2130837504;
        public static int egame_editcitytips = 2130837504;
        public static int egame_editsign = 2130837504;
        public static int egame_editsigntips = 2130837504;
        public static int egame_editemail = 2130837504;
        public static int egame_editemailtips = 2130837504;
        public static int egame_editphoneno = 2130837504;
        public static int egame_editphonenotips = 2130837504;
        public static int egame_editblanktips = 2130837504;
        public static int egame_editqq = 2130837504;
        public static int egame_editqqtips = 2130837504;
        public static int egame_editmsn = 2130837504;
        public static int egame_editmsntips = 2130837504;
        public static int egame_editrealnameerror = 2130837504;
        public static int egame_editemailerror = 2130837504;
        public static int egame_editphonenoerror = 2130837504;
        public static int progress_hqsjsb = 2130837504;
        public static int egame_gameintroduce = 2130837504;
        public static int mymessage_mqmyxtxx = 2130837504;
        public static int mymessage_mqmyhyxx = 2130837504;
        public static int egame_getscorefailed = 2130837504;
        public static int egame_getscoreover = 2130837504;
        public static int egame_getscoresuccess = 2130837504;
        public static int egame_all_select = 2130837504;
        public static int egame_str_ctwapalertdialog_body = 2130837504;
        public static int egame_friend_num = 2130837504;
        public static int egame_friend_status_num = 2130837504;
        public static int egame_friend_maybe_num = 2130837504;
        public static int egame_find_friend = 2130837504;
        public static int egame_telephone = 2130837504;
        public static int egame_search_tip = 2130837504;
        public static int egame_downloadcount = 2130837504;
        public static int egame_search_hint = 2130837504;
        public static int egame_commenttip = 2130837504;
        public static int egame_game_detail = 2130837504;
        public static int egame_gametype = 2130837504;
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

	public static void idInit(Resources res, String packageName) {
		id.content1 = res.getIdentifier("content1", "id", packageName);
		id.content2 = res.getIdentifier("content2", "id", packageName);
		id.content3 = res.getIdentifier("content3", "id", packageName);
		id.content4 = res.getIdentifier("content4", "id", packageName);
		id.egame_GridViewLayout = res.getIdentifier("egame_GridViewLayout", "id", packageName);
		id.egame_LinearLayout01 = res.getIdentifier("egame_LinearLayout01", "id", packageName);
		id.egame_TextView01 = res.getIdentifier("egame_TextView01", "id", packageName);
		id.egame_about = res.getIdentifier("egame_about", "id", packageName);
		id.egame_acc_sq_choice = res.getIdentifier("egame_acc_sq_choice", "id", packageName);
		id.egame_account_progress_bar = res.getIdentifier("egame_account_progress_bar", "id", packageName);
		id.egame_account_pwd_layout = res.getIdentifier("egame_account_pwd_layout", "id", packageName);
		id.egame_account_pwd_text = res.getIdentifier("egame_account_pwd_text", "id", packageName);
		id.egame_action_image = res.getIdentifier("egame_action_image", "id", packageName);
		id.egame_adbutton = res.getIdentifier("egame_adbutton", "id", packageName);
		id.egame_add_friend_over = res.getIdentifier("egame_add_friend_over", "id", packageName);
		id.egame_added_back_btn = res.getIdentifier("egame_added_back_btn", "id", packageName);
		id.egame_added_btn = res.getIdentifier("egame_added_btn", "id", packageName);
		id.egame_alertInfo = res.getIdentifier("egame_alertInfo", "id", packageName);
		id.egame_all_list = res.getIdentifier("egame_all_list", "id", packageName);
		id.egame_all_renshu = res.getIdentifier("egame_all_renshu", "id", packageName);
		id.egame_allselect = res.getIdentifier("egame_allselect", "id", packageName);
		id.egame_back = res.getIdentifier("egame_back", "id", packageName);
		id.egame_biao_tile = res.getIdentifier("egame_biao_tile", "id", packageName);
		id.egame_bind_sina = res.getIdentifier("egame_bind_sina", "id", packageName);
		id.egame_bind_titletxt = res.getIdentifier("egame_bind_titletxt", "id", packageName);
		id.egame_bindphone_btn = res.getIdentifier("egame_bindphone_btn", "id", packageName);
		id.egame_bindphone_comfirm = res.getIdentifier("egame_bindphone_comfirm", "id", packageName);
		id.egame_bindphone_edit = res.getIdentifier("egame_bindphone_edit", "id", packageName);
		id.egame_bindphone_headtxt = res.getIdentifier("egame_bindphone_headtxt", "id", packageName);
		id.egame_bindphone_tiptxt = res.getIdentifier("egame_bindphone_tiptxt", "id", packageName);
		id.egame_birth = res.getIdentifier("egame_birth", "id", packageName);
		id.egame_bottom_line = res.getIdentifier("egame_bottom_line", "id", packageName);
		id.egame_cancel_button = res.getIdentifier("egame_cancel_button", "id", packageName);
		id.egame_cancel_request = res.getIdentifier("egame_cancel_request", "id", packageName);
		id.egame_cc = res.getIdentifier("egame_cc", "id", packageName);
		id.egame_center_txt = res.getIdentifier("egame_center_txt", "id", packageName);
		id.egame_change_account_btn = res.getIdentifier("egame_change_account_btn", "id", packageName);
		id.egame_changeheadimg = res.getIdentifier("egame_changeheadimg", "id", packageName);
		id.egame_changeiddialog_cl = res.getIdentifier("egame_changeiddialog_cl", "id", packageName);
		id.egame_changeiddialog_cm = res.getIdentifier("egame_changeiddialog_cm", "id", packageName);
		id.egame_charts_btn = res.getIdentifier("egame_charts_btn", "id", packageName);
		id.egame_checkbox = res.getIdentifier("egame_checkbox", "id", packageName);
		id.egame_chengjiu = res.getIdentifier("egame_chengjiu", "id", packageName);
		id.egame_chengjiulist = res.getIdentifier("egame_chengjiulist", "id", packageName);
		id.egame_city = res.getIdentifier("egame_city", "id", packageName);
		id.egame_collect = res.getIdentifier("egame_collect", "id", packageName);
		id.egame_comfirm_btn = res.getIdentifier("egame_comfirm_btn", "id", packageName);
		id.egame_comfirm_pwd = res.getIdentifier("egame_comfirm_pwd", "id", packageName);
		id.egame_comfirm_pwd_edt = res.getIdentifier("egame_comfirm_pwd_edt", "id", packageName);
		id.egame_comment = res.getIdentifier("egame_comment", "id", packageName);
		id.egame_comment_btn = res.getIdentifier("egame_comment_btn", "id", packageName);
		id.egame_comments_content = res.getIdentifier("egame_comments_content", "id", packageName);
		id.egame_company = res.getIdentifier("egame_company", "id", packageName);
		id.egame_content = res.getIdentifier("egame_content", "id", packageName);
		id.egame_content_name = res.getIdentifier("egame_content_name", "id", packageName);
		id.egame_context = res.getIdentifier("egame_context", "id", packageName);
		id.egame_cost_list = res.getIdentifier("egame_cost_list", "id", packageName);
		id.egame_cost_text = res.getIdentifier("egame_cost_text", "id", packageName);
		id.egame_current = res.getIdentifier("egame_current", "id", packageName);
		id.egame_currentgame = res.getIdentifier("egame_currentgame", "id", packageName);
		id.egame_date = res.getIdentifier("egame_date", "id", packageName);
		id.egame_dazhaohu_view = res.getIdentifier("egame_dazhaohu_view", "id", packageName);
		id.egame_dd = res.getIdentifier("egame_dd", "id", packageName);
		id.egame_delete_friend = res.getIdentifier("egame_delete_friend", "id", packageName);
		id.egame_display_name = res.getIdentifier("egame_display_name", "id", packageName);
		id.egame_dixian = res.getIdentifier("egame_dixian", "id", packageName);
		id.egame_down_txt = res.getIdentifier("egame_down_txt", "id", packageName);
		id.egame_download_count = res.getIdentifier("egame_download_count", "id", packageName);
		id.egame_download_list_text = res.getIdentifier("egame_download_list_text", "id", packageName);
		id.egame_download_manage_game_icon = res.getIdentifier("egame_download_manage_game_icon", "id",
				packageName);
		id.egame_download_manage_game_name = res.getIdentifier("egame_download_manage_game_name", "id",
				packageName);
		id.egame_download_manage_game_uninstall_btn = res.getIdentifier("egame_download_manage_game_uninstall_btn",
				"id", packageName);
		id.egame_download_manage_layout = res.getIdentifier("egame_download_manage_layout", "id",
				packageName);
		id.egame_download_manage_list = res.getIdentifier("egame_download_manage_list", "id", packageName);
		id.egame_download_manage_text = res.getIdentifier("egame_download_manage_text", "id", packageName);
		id.egame_downloadednodata = res.getIdentifier("egame_downloadednodata", "id", packageName);
		id.egame_downloading_game_cancel_btn = res.getIdentifier("egame_downloading_game_cancel_btn", "id",
				packageName);
		id.egame_downloading_game_icon = res.getIdentifier("egame_downloading_game_icon", "id", packageName);
		id.egame_downloading_game_install_btn = res.getIdentifier("egame_downloading_game_install_btn", "id",
				packageName);
		id.egame_downloading_game_name = res.getIdentifier("egame_downloading_game_name", "id", packageName);
		id.egame_downloading_game_progress = res.getIdentifier("egame_downloading_game_progress", "id",
				packageName);
		id.egame_downloading_game_retry_btn = res.getIdentifier("egame_downloading_game_retry_btn", "id",
				packageName);
		id.egame_downloading_game_size = res.getIdentifier("egame_downloading_game_size", "id", packageName);
		id.egame_downloading_list = res.getIdentifier("egame_downloading_list", "id", packageName);
		id.egame_downloading_list_layout = res.getIdentifier("egame_downloading_list_layout", "id",
				packageName);
		id.egame_downloadingnodata = res.getIdentifier("egame_downloadingnodata", "id", packageName);
		id.egame_edage = res.getIdentifier("egame_edage", "id", packageName);
		id.egame_edit_acc_title = res.getIdentifier("egame_edit_acc_title", "id", packageName);
		id.egame_edit_account_main = res.getIdentifier("egame_edit_account_main", "id", packageName);
		id.egame_edit_account_spinner = res.getIdentifier("egame_edit_account_spinner", "id", packageName);
		id.egame_edit_blank_txt = res.getIdentifier("egame_edit_blank_txt", "id", packageName);
		id.egame_edit_pctbg = res.getIdentifier("egame_edit_pctbg", "id", packageName);
		id.egame_edit_person_info = res.getIdentifier("egame_edit_person_info", "id", packageName);
		id.egame_edit_progress = res.getIdentifier("egame_edit_progress", "id", packageName);
		id.egame_edit_text = res.getIdentifier("egame_edit_text", "id", packageName);
		id.egame_editacct_mailva = res.getIdentifier("egame_editacct_mailva", "id", packageName);
		id.egame_editacct_percent = res.getIdentifier("egame_editacct_percent", "id", packageName);
		id.egame_editacct_phoneva = res.getIdentifier("egame_editacct_phoneva", "id", packageName);
		id.egame_editpercentnum = res.getIdentifier("egame_editpercentnum", "id", packageName);
		id.egame_editpercenttxt = res.getIdentifier("egame_editpercenttxt", "id", packageName);
		id.egame_editpwd_submit = res.getIdentifier("egame_editpwd_submit", "id", packageName);
		id.egame_egamebirth = res.getIdentifier("egame_egamebirth", "id", packageName);
		id.egame_egamecity = res.getIdentifier("egame_egamecity", "id", packageName);
		id.egame_egamecompany = res.getIdentifier("egame_egamecompany", "id", packageName);
		id.egame_egamegender = res.getIdentifier("egame_egamegender", "id", packageName);
		id.egame_egameheadimg = res.getIdentifier("egame_egameheadimg", "id", packageName);
		id.egame_egamemail = res.getIdentifier("egame_egamemail", "id", packageName);
		id.egame_egamen = res.getIdentifier("egame_egamen", "id", packageName);
		id.egame_egamename = res.getIdentifier("egame_egamename", "id", packageName);
		id.egame_egamephoneno = res.getIdentifier("egame_egamephoneno", "id", packageName);
		id.egame_egameschool = res.getIdentifier("egame_egameschool", "id", packageName);
		id.egame_egamesign = res.getIdentifier("egame_egamesign", "id", packageName);
		id.egame_email = res.getIdentifier("egame_email", "id", packageName);
		id.egame_excit_back_btn = res.getIdentifier("egame_excit_back_btn", "id", packageName);
		id.egame_exciting_activity_list = res.getIdentifier("egame_exciting_activity_list", "id",
				packageName);
		id.egame_exict_show = res.getIdentifier("egame_exict_show", "id", packageName);
		id.egame_fenge_gridview = res.getIdentifier("egame_fenge_gridview", "id", packageName);
		id.egame_find_friend = res.getIdentifier("egame_find_friend", "id", packageName);
		id.egame_findpwd_button = res.getIdentifier("egame_findpwd_button", "id", packageName);
		id.egame_findpwd_choice = res.getIdentifier("egame_findpwd_choice", "id", packageName);
		id.egame_findpwd_choice_linear = res.getIdentifier("egame_findpwd_choice_linear", "id", packageName);
		id.egame_findpwd_input = res.getIdentifier("egame_findpwd_input", "id", packageName);
		id.egame_findpwd_mainchoice = res.getIdentifier("egame_findpwd_mainchoice", "id", packageName);
		id.egame_findpwd_username = res.getIdentifier("egame_findpwd_username", "id", packageName);
		id.egame_findpwd_username_linear = res.getIdentifier("egame_findpwd_username_linear", "id",
				packageName);
		id.egame_first_txt = res.getIdentifier("egame_first_txt", "id", packageName);
		id.egame_follow_txt = res.getIdentifier("egame_follow_txt", "id", packageName);
		id.egame_forgetpwd = res.getIdentifier("egame_forgetpwd", "id", packageName);
		id.egame_friend = res.getIdentifier("egame_friend", "id", packageName);
		id.egame_friend_add_end = res.getIdentifier("egame_friend_add_end", "id", packageName);
		id.egame_friend_bar = res.getIdentifier("egame_friend_bar", "id", packageName);
		id.egame_friend_city = res.getIdentifier("egame_friend_city", "id", packageName);
		id.egame_friend_detail_gridview = res.getIdentifier("egame_friend_detail_gridview", "id",
				packageName);
		id.egame_friend_detial_title = res.getIdentifier("egame_friend_detial_title", "id", packageName);
		id.egame_friend_gridview = res.getIdentifier("egame_friend_gridview", "id", packageName);
		id.egame_friend_gridview2 = res.getIdentifier("egame_friend_gridview2", "id", packageName);
		id.egame_friend_icon = res.getIdentifier("egame_friend_icon", "id", packageName);
		id.egame_friend_info = res.getIdentifier("egame_friend_info", "id", packageName);
		id.egame_friend_integral = res.getIdentifier("egame_friend_integral", "id", packageName);
		id.egame_friend_know_button = res.getIdentifier("egame_friend_know_button", "id", packageName);
		id.egame_friend_level = res.getIdentifier("egame_friend_level", "id", packageName);
		id.egame_friend_list = res.getIdentifier("egame_friend_list", "id", packageName);
		id.egame_friend_list2 = res.getIdentifier("egame_friend_list2", "id", packageName);
		id.egame_friend_list_button = res.getIdentifier("egame_friend_list_button", "id", packageName);
		id.egame_friend_message_layout = res.getIdentifier("egame_friend_message_layout", "id", packageName);
		id.egame_friend_message_list = res.getIdentifier("egame_friend_message_list", "id", packageName);
		id.egame_friend_message_text = res.getIdentifier("egame_friend_message_text", "id", packageName);
		id.egame_friend_name = res.getIdentifier("egame_friend_name", "id", packageName);
		id.egame_friend_new = res.getIdentifier("egame_friend_new", "id", packageName);
		id.egame_friend_num = res.getIdentifier("egame_friend_num", "id", packageName);
		id.egame_friend_num2 = res.getIdentifier("egame_friend_num2", "id", packageName);
		id.egame_friend_renshu = res.getIdentifier("egame_friend_renshu", "id", packageName);
		id.egame_friend_status = res.getIdentifier("egame_friend_status", "id", packageName);
		id.egame_friend_status_button = res.getIdentifier("egame_friend_status_button", "id", packageName);
		id.egame_friend_status_list = res.getIdentifier("egame_friend_status_list", "id", packageName);
		id.egame_friend_status_num = res.getIdentifier("egame_friend_status_num", "id", packageName);
		id.egame_friend_time = res.getIdentifier("egame_friend_time", "id", packageName);
		id.egame_friendinfo = res.getIdentifier("egame_friendinfo", "id", packageName);
		id.egame_fromcamera = res.getIdentifier("egame_fromcamera", "id", packageName);
		id.egame_fromcancel = res.getIdentifier("egame_fromcancel", "id", packageName);
		id.egame_fromphoto = res.getIdentifier("egame_fromphoto", "id", packageName);
		id.egame_game_charges = res.getIdentifier("egame_game_charges", "id", packageName);
		id.egame_game_collect = res.getIdentifier("egame_game_collect", "id", packageName);
		id.egame_game_comment = res.getIdentifier("egame_game_comment", "id", packageName);
		id.egame_game_comment_layout = res.getIdentifier("egame_game_comment_layout", "id", packageName);
		id.egame_game_comment_list = res.getIdentifier("egame_game_comment_list", "id", packageName);
		id.egame_game_down = res.getIdentifier("egame_game_down", "id", packageName);
		id.egame_game_download = res.getIdentifier("egame_game_download", "id", packageName);
		id.egame_game_evluate = res.getIdentifier("egame_game_evluate", "id", packageName);
		id.egame_game_free_btn = res.getIdentifier("egame_game_free_btn", "id", packageName);
		id.egame_game_icon = res.getIdentifier("egame_game_icon", "id", packageName);
		id.egame_game_img = res.getIdentifier("egame_game_img", "id", packageName);
		id.egame_game_introduce = res.getIdentifier("egame_game_introduce", "id", packageName);
		id.egame_game_introduce_layout = res.getIdentifier("egame_game_introduce_layout", "id", packageName);
		id.egame_game_medal_layout = res.getIdentifier("egame_game_medal_layout", "id", packageName);
		id.egame_game_medal_list = res.getIdentifier("egame_game_medal_list", "id", packageName);
		id.egame_game_name = res.getIdentifier("egame_game_name", "id", packageName);
		id.egame_game_pc = res.getIdentifier("egame_game_pc", "id", packageName);
		id.egame_game_pic_view = res.getIdentifier("egame_game_pic_view", "id", packageName);
		id.egame_game_share = res.getIdentifier("egame_game_share", "id", packageName);
		id.egame_game_size = res.getIdentifier("egame_game_size", "id", packageName);
		id.egame_game_star_view = res.getIdentifier("egame_game_star_view", "id", packageName);
		id.egame_game_starts = res.getIdentifier("egame_game_starts", "id", packageName);
		id.egame_game_type = res.getIdentifier("egame_game_type", "id", packageName);
		id.egame_gamedetail_comment_star = res.getIdentifier("egame_gamedetail_comment_star", "id",
				packageName);
		id.egame_gameicon = res.getIdentifier("egame_gameicon", "id", packageName);
		id.egame_gamepingjialist = res.getIdentifier("egame_gamepingjialist", "id", packageName);
		id.egame_gender = res.getIdentifier("egame_gender", "id", packageName);
		id.egame_getScore = res.getIdentifier("egame_getScore", "id", packageName);
		id.egame_getpay = res.getIdentifier("egame_getpay", "id", packageName);
		id.egame_goon = res.getIdentifier("egame_goon", "id", packageName);
		id.egame_greet_cancel_btn = res.getIdentifier("egame_greet_cancel_btn", "id", packageName);
		id.egame_greet_send_btn = res.getIdentifier("egame_greet_send_btn", "id", packageName);
		id.egame_greety = res.getIdentifier("egame_greety", "id", packageName);
		id.egame_greety_btn = res.getIdentifier("egame_greety_btn", "id", packageName);
		id.egame_greety_icon = res.getIdentifier("egame_greety_icon", "id", packageName);
		id.egame_greety_linearLayout = res.getIdentifier("egame_greety_linearLayout", "id", packageName);
		id.egame_greety_select = res.getIdentifier("egame_greety_select", "id", packageName);
		id.egame_greety_text = res.getIdentifier("egame_greety_text", "id", packageName);
		id.egame_his_comments_list = res.getIdentifier("egame_his_comments_list", "id", packageName);
		id.egame_icon = res.getIdentifier("egame_icon", "id", packageName);
		id.egame_icons = res.getIdentifier("egame_icons", "id", packageName);
		id.egame_imagesplace = res.getIdentifier("egame_imagesplace", "id", packageName);
		id.egame_info = res.getIdentifier("egame_info", "id", packageName);
		id.egame_input = res.getIdentifier("egame_input", "id", packageName);
		id.egame_inputreal_gender = res.getIdentifier("egame_inputreal_gender", "id", packageName);
		id.egame_inputreal_realname = res.getIdentifier("egame_inputreal_realname", "id", packageName);
		id.egame_inputrealinfo_button = res.getIdentifier("egame_inputrealinfo_button", "id", packageName);
		id.egame_inputrealinfo_gender = res.getIdentifier("egame_inputrealinfo_gender", "id", packageName);
		id.egame_inputrealinfo_name = res.getIdentifier("egame_inputrealinfo_name", "id", packageName);
		id.egame_inputrealinfo_sk = res.getIdentifier("egame_inputrealinfo_sk", "id", packageName);
		id.egame_inputrealinfo_tips = res.getIdentifier("egame_inputrealinfo_tips", "id", packageName);
		id.egame_installed_game_icon = res.getIdentifier("egame_installed_game_icon", "id", packageName);
		id.egame_installed_game_layout = res.getIdentifier("egame_installed_game_layout", "id", packageName);
		id.egame_installed_game_list = res.getIdentifier("egame_installed_game_list", "id", packageName);
		id.egame_installed_game_name = res.getIdentifier("egame_installed_game_name", "id", packageName);
		id.egame_installed_game_score = res.getIdentifier("egame_installed_game_score", "id", packageName);
		id.egame_installed_game_text = res.getIdentifier("egame_installed_game_text", "id", packageName);
		id.egame_introduce = res.getIdentifier("egame_introduce", "id", packageName);
		id.egame_item_select = res.getIdentifier("egame_item_select", "id", packageName);
		id.egame_itemname = res.getIdentifier("egame_itemname", "id", packageName);
		id.egame_itemvalue = res.getIdentifier("egame_itemvalue", "id", packageName);
		id.egame_key = res.getIdentifier("egame_key", "id", packageName);
		id.egame_key1 = res.getIdentifier("egame_key1", "id", packageName);
		id.egame_key2 = res.getIdentifier("egame_key2", "id", packageName);
		id.egame_koufeitips = res.getIdentifier("egame_koufeitips", "id", packageName);
		id.egame_layout = res.getIdentifier("egame_layout", "id", packageName);
		id.egame_letter = res.getIdentifier("egame_letter", "id", packageName);
		id.egame_letter_back_btn0 = res.getIdentifier("egame_letter_back_btn0", "id", packageName);
		id.egame_letter_gridview = res.getIdentifier("egame_letter_gridview", "id", packageName);
		id.egame_linear0030 = res.getIdentifier("egame_linear0030", "id", packageName);
		id.egame_list = res.getIdentifier("egame_list", "id", packageName);
		id.egame_load = res.getIdentifier("egame_load", "id", packageName);
		id.egame_load2 = res.getIdentifier("egame_load2", "id", packageName);
		id.egame_load3 = res.getIdentifier("egame_load3", "id", packageName);
		id.egame_load4 = res.getIdentifier("egame_load4", "id", packageName);
		id.egame_load_progress = res.getIdentifier("egame_load_progress", "id", packageName);
		id.egame_load_text = res.getIdentifier("egame_load_text", "id", packageName);
		id.egame_loadingtext = res.getIdentifier("egame_loadingtext", "id", packageName);
		id.egame_loadingtexts = res.getIdentifier("egame_loadingtexts", "id", packageName);
		id.egame_login = res.getIdentifier("egame_login", "id", packageName);
		id.egame_login_imgchoose = res.getIdentifier("egame_login_imgchoose", "id", packageName);
		id.egame_login_showpwdlinear = res.getIdentifier("egame_login_showpwdlinear", "id", packageName);
		id.egame_longline_fen = res.getIdentifier("egame_longline_fen", "id", packageName);
		id.egame_maininterface = res.getIdentifier("egame_maininterface", "id", packageName);
		id.egame_make_game_gridview = res.getIdentifier("egame_make_game_gridview", "id", packageName);
		id.egame_make_game_layout = res.getIdentifier("egame_make_game_layout", "id", packageName);
		id.egame_make_game_name = res.getIdentifier("egame_make_game_name", "id", packageName);
		id.egame_make_game_pic = res.getIdentifier("egame_make_game_pic", "id", packageName);
		id.egame_make_game_text = res.getIdentifier("egame_make_game_text", "id", packageName);
		id.egame_manager = res.getIdentifier("egame_manager", "id", packageName);
		id.egame_maybe_online = res.getIdentifier("egame_maybe_online", "id", packageName);
		id.egame_me = res.getIdentifier("egame_me", "id", packageName);
		id.egame_medal = res.getIdentifier("egame_medal", "id", packageName);
		id.egame_medal_icon = res.getIdentifier("egame_medal_icon", "id", packageName);
		id.egame_message_detail_friend_name = res.getIdentifier("egame_message_detail_friend_name", "id",
				packageName);
		id.egame_message_detail_friend_state_icon = res.getIdentifier("egame_message_detail_friend_state_icon",
				"id", packageName);
		id.egame_message_detail_info = res.getIdentifier("egame_message_detail_info", "id", packageName);
		id.egame_message_detail_list = res.getIdentifier("egame_message_detail_list", "id", packageName);
		id.egame_message_detail_time = res.getIdentifier("egame_message_detail_time", "id", packageName);
		id.egame_modify_imgchoose = res.getIdentifier("egame_modify_imgchoose", "id", packageName);
		id.egame_more = res.getIdentifier("egame_more", "id", packageName);
		id.egame_more_more = res.getIdentifier("egame_more_more", "id", packageName);
		id.egame_myInfoListView = res.getIdentifier("egame_myInfoListView", "id", packageName);
		id.egame_my_account_item = res.getIdentifier("egame_my_account_item", "id", packageName);
		id.egame_my_account_spinner = res.getIdentifier("egame_my_account_spinner", "id", packageName);
		id.egame_my_message_action_info = res.getIdentifier("egame_my_message_action_info", "id",
				packageName);
		id.egame_my_message_del_sel = res.getIdentifier("egame_my_message_del_sel", "id", packageName);
		id.egame_my_message_friend_agree_btn = res.getIdentifier("egame_my_message_friend_agree_btn", "id",
				packageName);
		id.egame_my_message_friend_agreed_btn = res.getIdentifier("egame_my_message_friend_agreed_btn", "id",
				packageName);
		id.egame_my_message_friend_content = res.getIdentifier("egame_my_message_friend_content", "id",
				packageName);
		id.egame_my_message_friend_icon = res.getIdentifier("egame_my_message_friend_icon", "id",
				packageName);
		id.egame_my_message_friend_info = res.getIdentifier("egame_my_message_friend_info", "id",
				packageName);
		id.egame_my_message_friend_name = res.getIdentifier("egame_my_message_friend_name", "id",
				packageName);
		id.egame_my_message_friend_new_icon = res.getIdentifier("egame_my_message_friend_new_icon", "id",
				packageName);
		id.egame_my_message_friend_refuse_btn = res.getIdentifier("egame_my_message_friend_refuse_btn", "id",
				packageName);
		id.egame_my_message_friend_refused_btn = res.getIdentifier("egame_my_message_friend_refused_btn",
				"id", packageName);
		id.egame_my_message_friend_send_time = res.getIdentifier("egame_my_message_friend_send_time", "id",
				packageName);
		id.egame_my_message_friend_state_icon = res.getIdentifier("egame_my_message_friend_state_icon", "id",
				packageName);
		id.egame_my_message_friend_time = res.getIdentifier("egame_my_message_friend_time", "id",
				packageName);
		id.egame_my_message_new_icon = res.getIdentifier("egame_my_message_new_icon", "id", packageName);
		id.egame_my_message_system_del_sel = res.getIdentifier("egame_my_message_system_del_sel", "id",
				packageName);
		id.egame_my_message_system_friend_name = res.getIdentifier("egame_my_message_system_friend_name",
				"id", packageName);
		id.egame_my_message_system_friend_state_icon = res.getIdentifier("egame_my_message_system_friend_state_icon",
				"id", packageName);
		id.egame_my_message_system_game_icon = res.getIdentifier("egame_my_message_system_game_icon", "id",
				packageName);
		id.egame_my_message_system_game_name = res.getIdentifier("egame_my_message_system_game_name", "id",
				packageName);
		id.egame_my_message_system_new_icon = res.getIdentifier("egame_my_message_system_new_icon", "id",
				packageName);
		id.egame_my_message_system_time = res.getIdentifier("egame_my_message_system_time", "id",
				packageName);
		id.egame_my_titles = res.getIdentifier("egame_my_titles", "id", packageName);
		id.egame_myaccoout_fst = res.getIdentifier("egame_myaccoout_fst", "id", packageName);
		id.egame_myaccoout_snd = res.getIdentifier("egame_myaccoout_snd", "id", packageName);
		id.egame_myaccoout_trd = res.getIdentifier("egame_myaccoout_trd", "id", packageName);
		id.egame_myaccount_paixutxt = res.getIdentifier("egame_myaccount_paixutxt", "id", packageName);
		id.egame_myacct_tabletitle = res.getIdentifier("egame_myacct_tabletitle", "id", packageName);
		id.egame_myinfo = res.getIdentifier("egame_myinfo", "id", packageName);
		id.egame_myinfo_accpwd_main = res.getIdentifier("egame_myinfo_accpwd_main", "id", packageName);
		id.egame_myinfo_acct = res.getIdentifier("egame_myinfo_acct", "id", packageName);
		id.egame_myinfo_edit_main = res.getIdentifier("egame_myinfo_edit_main", "id", packageName);
		id.egame_myinfo_edit_progress = res.getIdentifier("egame_myinfo_edit_progress", "id", packageName);
		id.egame_myinfo_egamename = res.getIdentifier("egame_myinfo_egamename", "id", packageName);
		id.egame_myinfo_grade = res.getIdentifier("egame_myinfo_grade", "id", packageName);
		id.egame_myinfo_icon = res.getIdentifier("egame_myinfo_icon", "id", packageName);
		id.egame_myinfo_mainbg = res.getIdentifier("egame_myinfo_mainbg", "id", packageName);
		id.egame_myinfo_score = res.getIdentifier("egame_myinfo_score", "id", packageName);
		id.egame_myinfoitem = res.getIdentifier("egame_myinfoitem", "id", packageName);
		id.egame_mytxt = res.getIdentifier("egame_mytxt", "id", packageName);
		id.egame_name = res.getIdentifier("egame_name", "id", packageName);
		id.egame_name_back_btns = res.getIdentifier("egame_name_back_btns", "id", packageName);
		id.egame_new_added_list = res.getIdentifier("egame_new_added_list", "id", packageName);
		id.egame_new_pwd = res.getIdentifier("egame_new_pwd", "id", packageName);
		id.egame_new_pwd_edt = res.getIdentifier("egame_new_pwd_edt", "id", packageName);
		id.egame_newmessageicon = res.getIdentifier("egame_newmessageicon", "id", packageName);
		id.egame_no_progress = res.getIdentifier("egame_no_progress", "id", packageName);
		id.egame_note = res.getIdentifier("egame_note", "id", packageName);
		id.egame_notification_hint = res.getIdentifier("egame_notification_hint", "id", packageName);
		id.egame_notification_name = res.getIdentifier("egame_notification_name", "id", packageName);
		id.egame_notification_progress = res.getIdentifier("egame_notification_progress", "id", packageName);
		id.egame_notips_sendintent = res.getIdentifier("egame_notips_sendintent", "id", packageName);
		id.egame_ok = res.getIdentifier("egame_ok", "id", packageName);
		id.egame_old_pwd = res.getIdentifier("egame_old_pwd", "id", packageName);
		id.egame_old_pwd_edt = res.getIdentifier("egame_old_pwd_edt", "id", packageName);
		id.egame_other_btn = res.getIdentifier("egame_other_btn", "id", packageName);
		id.egame_paihang = res.getIdentifier("egame_paihang", "id", packageName);
		id.egame_paihang_all = res.getIdentifier("egame_paihang_all", "id", packageName);
		id.egame_paihang_friend = res.getIdentifier("egame_paihang_friend", "id", packageName);
		id.egame_paiming = res.getIdentifier("egame_paiming", "id", packageName);
		id.egame_paimingscore = res.getIdentifier("egame_paimingscore", "id", packageName);
		id.egame_partcitipqte_back = res.getIdentifier("egame_partcitipqte_back", "id", packageName);
		id.egame_participate_game_detail = res.getIdentifier("egame_participate_game_detail", "id",
				packageName);
		id.egame_participate_list = res.getIdentifier("egame_participate_list", "id", packageName);
		id.egame_password = res.getIdentifier("egame_password", "id", packageName);
		id.egame_personal_account_text = res.getIdentifier("egame_personal_account_text", "id", packageName);
		id.egame_personal_basic_info = res.getIdentifier("egame_personal_basic_info", "id", packageName);
		id.egame_personal_info_layout = res.getIdentifier("egame_personal_info_layout", "id", packageName);
		id.egame_phone = res.getIdentifier("egame_phone", "id", packageName);
		id.egame_phone_layout = res.getIdentifier("egame_phone_layout", "id", packageName);
		id.egame_phone_n = res.getIdentifier("egame_phone_n", "id", packageName);
		id.egame_phone_number = res.getIdentifier("egame_phone_number", "id", packageName);
		id.egame_phonebooklist = res.getIdentifier("egame_phonebooklist", "id", packageName);
		id.egame_phoneno = res.getIdentifier("egame_phoneno", "id", packageName);
		id.egame_phones_list = res.getIdentifier("egame_phones_list", "id", packageName);
		id.egame_pic = res.getIdentifier("egame_pic", "id", packageName);
		id.egame_pingjia = res.getIdentifier("egame_pingjia", "id", packageName);
		id.egame_pingjiaPanel = res.getIdentifier("egame_pingjiaPanel", "id", packageName);
		id.egame_pingjia_count = res.getIdentifier("egame_pingjia_count", "id", packageName);
		id.egame_pingjia_friend = res.getIdentifier("egame_pingjia_friend", "id", packageName);
		id.egame_pingjia_game = res.getIdentifier("egame_pingjia_game", "id", packageName);
		id.egame_pingjia_gamename = res.getIdentifier("egame_pingjia_gamename", "id", packageName);
		id.egame_pingjia_star = res.getIdentifier("egame_pingjia_star", "id", packageName);
		id.egame_pingjialist = res.getIdentifier("egame_pingjialist", "id", packageName);
		id.egame_pingjiayouxi = res.getIdentifier("egame_pingjiayouxi", "id", packageName);
		id.egame_pinglun = res.getIdentifier("egame_pinglun", "id", packageName);
		id.egame_pingtaihaoyou = res.getIdentifier("egame_pingtaihaoyou", "id", packageName);
		id.egame_pingtailist = res.getIdentifier("egame_pingtailist", "id", packageName);
		id.egame_platform = res.getIdentifier("egame_platform", "id", packageName);
		id.egame_platform_layout = res.getIdentifier("egame_platform_layout", "id", packageName);
		id.egame_playrenshu = res.getIdentifier("egame_playrenshu", "id", packageName);
		id.egame_plum_cancel = res.getIdentifier("egame_plum_cancel", "id", packageName);
		id.egame_pop_back_btn = res.getIdentifier("egame_pop_back_btn", "id", packageName);
		id.egame_pop_btn = res.getIdentifier("egame_pop_btn", "id", packageName);
		id.egame_pop_gridview = res.getIdentifier("egame_pop_gridview", "id", packageName);
		id.egame_pop_topics_show = res.getIdentifier("egame_pop_topics_show", "id", packageName);
		id.egame_pop_topics_view = res.getIdentifier("egame_pop_topics_view", "id", packageName);
		id.egame_pop_topics_view1 = res.getIdentifier("egame_pop_topics_view1", "id", packageName);
		id.egame_pp = res.getIdentifier("egame_pp", "id", packageName);
		id.egame_pro_btn = res.getIdentifier("egame_pro_btn", "id", packageName);
		id.egame_pro_imgchoose = res.getIdentifier("egame_pro_imgchoose", "id", packageName);
		id.egame_progress = res.getIdentifier("egame_progress", "id", packageName);
		id.egame_progress_small = res.getIdentifier("egame_progress_small", "id", packageName);
		id.egame_progress_smalls = res.getIdentifier("egame_progress_smalls", "id", packageName);
		id.egame_protocol_txt = res.getIdentifier("egame_protocol_txt", "id", packageName);
		id.egame_province = res.getIdentifier("egame_province", "id", packageName);
		id.egame_province_back_btns = res.getIdentifier("egame_province_back_btns", "id", packageName);
		id.egame_province_gv = res.getIdentifier("egame_province_gv", "id", packageName);
		id.egame_publicize_game_name = res.getIdentifier("egame_publicize_game_name", "id", packageName);
		id.egame_publicize_pic = res.getIdentifier("egame_publicize_pic", "id", packageName);
		id.egame_publicize_time_end = res.getIdentifier("egame_publicize_time_end", "id", packageName);
		id.egame_qtdz_btn = res.getIdentifier("egame_qtdz_btn", "id", packageName);
		id.egame_rating = res.getIdentifier("egame_rating", "id", packageName);
		id.egame_recharge_layout = res.getIdentifier("egame_recharge_layout", "id", packageName);
		id.egame_recharge_left_acct = res.getIdentifier("egame_recharge_left_acct", "id", packageName);
		id.egame_recharge_link = res.getIdentifier("egame_recharge_link", "id", packageName);
		id.egame_recharge_list = res.getIdentifier("egame_recharge_list", "id", packageName);
		id.egame_recharge_text = res.getIdentifier("egame_recharge_text", "id", packageName);
		id.egame_rechargebtn = res.getIdentifier("egame_rechargebtn", "id", packageName);
		id.egame_refresh_friend = res.getIdentifier("egame_refresh_friend", "id", packageName);
		id.egame_refresh_friend_keneng = res.getIdentifier("egame_refresh_friend_keneng", "id", packageName);
		id.egame_refresh_friend_status = res.getIdentifier("egame_refresh_friend_status", "id", packageName);
		id.egame_refresh_loadings = res.getIdentifier("egame_refresh_loadings", "id", packageName);
		id.egame_refresh_loads = res.getIdentifier("egame_refresh_loads", "id", packageName);
		id.egame_refresh_text = res.getIdentifier("egame_refresh_text", "id", packageName);
		id.egame_reg = res.getIdentifier("egame_reg", "id", packageName);
		id.egame_reg_button = res.getIdentifier("egame_reg_button", "id", packageName);
		id.egame_reg_compassword = res.getIdentifier("egame_reg_compassword", "id", packageName);
		id.egame_reg_compassword_linear = res.getIdentifier("egame_reg_compassword_linear", "id",
				packageName);
		id.egame_reg_imgchoose = res.getIdentifier("egame_reg_imgchoose", "id", packageName);
		id.egame_reg_password = res.getIdentifier("egame_reg_password", "id", packageName);
		id.egame_reg_password_linear = res.getIdentifier("egame_reg_password_linear", "id", packageName);
		id.egame_reg_showpwdlinear = res.getIdentifier("egame_reg_showpwdlinear", "id", packageName);
		id.egame_reg_username = res.getIdentifier("egame_reg_username", "id", packageName);
		id.egame_reg_username_linear = res.getIdentifier("egame_reg_username_linear", "id", packageName);
		id.egame_reg_usernametxt = res.getIdentifier("egame_reg_usernametxt", "id", packageName);
		id.egame_regdialog_comfirm = res.getIdentifier("egame_regdialog_comfirm", "id", packageName);
		id.egame_reload = res.getIdentifier("egame_reload", "id", packageName);
		id.egame_reloads = res.getIdentifier("egame_reloads", "id", packageName);
		id.egame_reloadtext = res.getIdentifier("egame_reloadtext", "id", packageName);
		id.egame_reloadtexts = res.getIdentifier("egame_reloadtexts", "id", packageName);
		id.egame_rennum = res.getIdentifier("egame_rennum", "id", packageName);
		id.egame_request_bind = res.getIdentifier("egame_request_bind", "id", packageName);
		id.egame_say_hello = res.getIdentifier("egame_say_hello", "id", packageName);
		id.egame_school = res.getIdentifier("egame_school", "id", packageName);
		id.egame_school_back_btns = res.getIdentifier("egame_school_back_btns", "id", packageName);
		id.egame_school_commit = res.getIdentifier("egame_school_commit", "id", packageName);
		id.egame_school_list = res.getIdentifier("egame_school_list", "id", packageName);
		id.egame_school_name_select = res.getIdentifier("egame_school_name_select", "id", packageName);
		id.egame_school_name_text = res.getIdentifier("egame_school_name_text", "id", packageName);
		id.egame_score = res.getIdentifier("egame_score", "id", packageName);
		id.egame_scroll_introduce = res.getIdentifier("egame_scroll_introduce", "id", packageName);
		id.egame_search = res.getIdentifier("egame_search", "id", packageName);
		id.egame_search_btn = res.getIdentifier("egame_search_btn", "id", packageName);
		id.egame_select_letter_biaozhi = res.getIdentifier("egame_select_letter_biaozhi", "id", packageName);
		id.egame_send = res.getIdentifier("egame_send", "id", packageName);
		id.egame_send_back = res.getIdentifier("egame_send_back", "id", packageName);
		id.egame_send_btn = res.getIdentifier("egame_send_btn", "id", packageName);
		id.egame_send_button = res.getIdentifier("egame_send_button", "id", packageName);
		id.egame_send_greet = res.getIdentifier("egame_send_greet", "id", packageName);
		id.egame_send_layout = res.getIdentifier("egame_send_layout", "id", packageName);
		id.egame_send_message = res.getIdentifier("egame_send_message", "id", packageName);
		id.egame_sendpinglun_edittext = res.getIdentifier("egame_sendpinglun_edittext", "id", packageName);
		id.egame_sendshare = res.getIdentifier("egame_sendshare", "id", packageName);
		id.egame_share = res.getIdentifier("egame_share", "id", packageName);
		id.egame_share_back = res.getIdentifier("egame_share_back", "id", packageName);
		id.egame_share_footerLayout = res.getIdentifier("egame_share_footerLayout", "id", packageName);
		id.egame_share_friend_gridview = res.getIdentifier("egame_share_friend_gridview", "id", packageName);
		id.egame_share_gang_1 = res.getIdentifier("egame_share_gang_1", "id", packageName);
		id.egame_share_gang_2 = res.getIdentifier("egame_share_gang_2", "id", packageName);
		id.egame_share_my_say = res.getIdentifier("egame_share_my_say", "id", packageName);
		id.egame_share_phone = res.getIdentifier("egame_share_phone", "id", packageName);
		id.egame_share_phonebook_listview = res.getIdentifier("egame_share_phonebook_listview", "id",
				packageName);
		id.egame_share_pingtai = res.getIdentifier("egame_share_pingtai", "id", packageName);
		id.egame_share_select = res.getIdentifier("egame_share_select", "id", packageName);
		id.egame_share_selectnumber = res.getIdentifier("egame_share_selectnumber", "id", packageName);
		id.egame_share_sendshare = res.getIdentifier("egame_share_sendshare", "id", packageName);
		id.egame_share_sina = res.getIdentifier("egame_share_sina", "id", packageName);
		id.egame_sheng_fen = res.getIdentifier("egame_sheng_fen", "id", packageName);
		id.egame_show = res.getIdentifier("egame_show", "id", packageName);
		id.egame_show_content = res.getIdentifier("egame_show_content", "id", packageName);
		id.egame_show_info = res.getIdentifier("egame_show_info", "id", packageName);
		id.egame_show_other_content = res.getIdentifier("egame_show_other_content", "id", packageName);
		id.egame_show_score = res.getIdentifier("egame_show_score", "id", packageName);
		id.egame_sign = res.getIdentifier("egame_sign", "id", packageName);
		id.egame_sina_account = res.getIdentifier("egame_sina_account", "id", packageName);
		id.egame_sina_password = res.getIdentifier("egame_sina_password", "id", packageName);
		id.egame_sort_top_charts = res.getIdentifier("egame_sort_top_charts", "id", packageName);
		id.egame_spinner = res.getIdentifier("egame_spinner", "id", packageName);
		id.egame_spinner_topcharts = res.getIdentifier("egame_spinner_topcharts", "id", packageName);
		id.egame_star = res.getIdentifier("egame_star", "id", packageName);
		id.egame_stars = res.getIdentifier("egame_stars", "id", packageName);
		id.egame_state = res.getIdentifier("egame_state", "id", packageName);
		id.egame_statues_name = res.getIdentifier("egame_statues_name", "id", packageName);
		id.egame_system_message_layout = res.getIdentifier("egame_system_message_layout", "id", packageName);
		id.egame_system_message_list = res.getIdentifier("egame_system_message_list", "id", packageName);
		id.egame_system_message_text = res.getIdentifier("egame_system_message_text", "id", packageName);
		id.egame_system_new = res.getIdentifier("egame_system_new", "id", packageName);
		id.egame_takephoto_cm = res.getIdentifier("egame_takephoto_cm", "id", packageName);
		id.egame_takephoto_headimg = res.getIdentifier("egame_takephoto_headimg", "id", packageName);
		id.egame_takephoto_lc = res.getIdentifier("egame_takephoto_lc", "id", packageName);
		id.egame_takephoto_sk = res.getIdentifier("egame_takephoto_sk", "id", packageName);
		id.egame_takephoto_tp = res.getIdentifier("egame_takephoto_tp", "id", packageName);
		id.egame_text = res.getIdentifier("egame_text", "id", packageName);
		id.egame_textview_addition = res.getIdentifier("egame_textview_addition", "id", packageName);
		id.egame_textview_chengji = res.getIdentifier("egame_textview_chengji", "id", packageName);
		id.egame_textview_paiming = res.getIdentifier("egame_textview_paiming", "id", packageName);
		id.egame_time = res.getIdentifier("egame_time", "id", packageName);
		id.egame_tip = res.getIdentifier("egame_tip", "id", packageName);
		id.egame_tipLayout = res.getIdentifier("egame_tipLayout", "id", packageName);
		id.egame_tipLoad = res.getIdentifier("egame_tipLoad", "id", packageName);
		id.egame_tongxunlun = res.getIdentifier("egame_tongxunlun", "id", packageName);
		id.egame_top_news = res.getIdentifier("egame_top_news", "id", packageName);
		id.egame_topics_name = res.getIdentifier("egame_topics_name", "id", packageName);
		id.egame_topics_name1 = res.getIdentifier("egame_topics_name1", "id", packageName);
		id.egame_touxiang = res.getIdentifier("egame_touxiang", "id", packageName);
		id.egame_touxiang_pingjia = res.getIdentifier("egame_touxiang_pingjia", "id", packageName);
		id.egame_up_txt = res.getIdentifier("egame_up_txt", "id", packageName);
		id.egame_userInfo = res.getIdentifier("egame_userInfo", "id", packageName);
		id.egame_userName = res.getIdentifier("egame_userName", "id", packageName);
		id.egame_user_comment = res.getIdentifier("egame_user_comment", "id", packageName);
		id.egame_user_tabel = res.getIdentifier("egame_user_tabel", "id", packageName);
		id.egame_value = res.getIdentifier("egame_value", "id", packageName);
		id.egame_value1 = res.getIdentifier("egame_value1", "id", packageName);
		id.egame_value2 = res.getIdentifier("egame_value2", "id", packageName);
		id.egame_version_name = res.getIdentifier("egame_version_name", "id", packageName);
		id.egame_wai = res.getIdentifier("egame_wai", "id", packageName);
		id.egame_wai1 = res.getIdentifier("egame_wai1", "id", packageName);
		id.egame_whoplay = res.getIdentifier("egame_whoplay", "id", packageName);
		id.egame_whoplay_all = res.getIdentifier("egame_whoplay_all", "id", packageName);
		id.egame_whoplay_friend = res.getIdentifier("egame_whoplay_friend", "id", packageName);
		id.egame_wonderful_btn = res.getIdentifier("egame_wonderful_btn", "id", packageName);
		id.egame_xianzaijiuqu = res.getIdentifier("egame_xianzaijiuqu", "id", packageName);
		id.egame_xtdz_btn = res.getIdentifier("egame_xtdz_btn", "id", packageName);
		id.egame_xue_xiao = res.getIdentifier("egame_xue_xiao", "id", packageName);
		id.egame_yaoqinghaoyou = res.getIdentifier("egame_yaoqinghaoyou", "id", packageName);
		id.layout1 = res.getIdentifier("layout1", "id", packageName);
		id.layout2 = res.getIdentifier("layout2", "id", packageName);
		id.linearLayout1 = res.getIdentifier("linearLayout1", "id", packageName);
		id.text1 = res.getIdentifier("text1", "id", packageName);
		id.text2 = res.getIdentifier("text2", "id", packageName);
		id.textView1 = res.getIdentifier("textView1", "id", packageName);
		id.textView2 = res.getIdentifier("textView2", "id", packageName);
		id.view1 = res.getIdentifier("view1", "id", packageName);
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

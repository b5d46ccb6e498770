package com.umeng.socialize.core;

/**
 * 资源 ID 常量
 */
public final class R {
	private R() {
	}
	
	public static final class id {
		private id() {
		}
		
		public static final int webView = 2131297477;
		public static final int root = 2131297054;
		public static final int progress_bar_parent = 2131296998;
		public static final int socialize_image_view = 2131297154;
		public static final int socialize_text_view = 2131297155;
		public static final int umeng_back = 2131297428;
		public static final int umeng_image_edge = 2131297430;
		public static final int umeng_share_icon = 2131297432;
		public static final int umeng_title = 2131297440;
		public static final int umeng_web_title = 2131297441;
		public static final int umeng_del = 2131297429;
		public static final int umeng_share_btn = 2131297431;
		public static final int umeng_socialize_share_edittext = 2131297436;
		public static final int umeng_socialize_share_word_num = 2131297438;
		public static final int umeng_socialize_share_titlebar = 2131297437;
		public static final int umeng_socialize_follow = 2131297433;
		public static final int umeng_socialize_follow_check = 2131297434;
		public static final int umeng_socialize_titlebar = 2131297439;
		public static final int umeng_socialize_share_bottom_area = 2131297435;
	}
	
	public static final class layout {
		private layout() {
		}
		
		public static final int socialize_share_menu_item = 2131493188;
		public static final int umeng_socialize_oauth_dialog = 2131493212;
		public static final int umeng_socialize_share = 2131493213;
	}
	
	public static final class drawable {
		private drawable() {
		}
		
		public static final int umeng_socialize_back_icon = 2131231321;
		public static final int umeng_socialize_delete = 2131231325;
		public static final int umeng_socialize_edit_bg = 2131231326;
		public static final int umeng_socialize_menu_default = 2131231328;
		public static final int umeng_socialize_share_music = 2131231330;
		public static final int umeng_socialize_share_video = 2131231331;
		public static final int umeng_socialize_share_web = 2131231332;
		public static final int umeng_socialize_more = 2131231329;
		public static final int umeng_socialize_copyurl = 2131231324;
		public static final int umeng_socialize_btn_bg = 2131231322;
		public static final int umeng_socialize_copy = 2131231323;
	}
	
	public static final class style {
		private style() {
		}
		
		public static final int Theme_UMDefault = 2131886597;
		public static final int umeng_socialize_popup_dialog = 2131886862;
	}
	
	public static final class string {
		private string() {
		}
		
		public static final int umeng_socialize_sharetodouban = 2131821497;
		public static final int umeng_socialize_sharetolinkin = 2131821498;
		public static final int umeng_socialize_sharetorenren = 2131821499;
		public static final int umeng_socialize_sharetosina = 2131821500;
		public static final int umeng_socialize_sharetotencent = 2131821501;
		public static final int umeng_socialize_sharetotwitter = 2131821502;
	}
	
}

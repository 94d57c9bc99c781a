/*
 * Intent action strings, each spelled as an activity class name, plus request and result codes for
 * startActivityForResult. The codes 0 to 5 are all distinct, so onActivityResult can tell each
 * flow apart.
 */
package com.lorvavio.utils;

public class IntentConstants {
	
	public static final String CHEHUA = "com.torsarex.aiqianbang.main.ui.HomePagerActivity";
	
	public static final String TOUZI_ACTION = "com.torsarex.aiqianbang.developments.ui.TouziActivity";
	
	public static final String USERCENDER_ACTION = "com.torsarex.aiqianbang.usercender.ui.UserCenterAct";
	
	public static final String LOGIN_ACTION = "com.torsarex.aiqianbang.logon.ui.LogonActivity";
	
	public static final int MAIN_TO_PROJECTHPME_REQUESTCODE = 0;
	
	public static final int PROJECTHPME_TO_MAIN_RESULTCODE = 1;
	
	public static final int UESRCENDER_TO_CHONGXHI_REQUESTCODE = 2;
	
	public static final int CHONFZHI_TO_USERCENDER = 3;
	public static final int HOMEPAGER_TO_LOGIN = 4;
	public static final int LOGON_TO_HOMEPAEGR = 5;
}

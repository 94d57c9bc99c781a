package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.valbedor.authplugin.common.AuthUtils;
import com.valbedor.authplugin.other.BankListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The banks the plug-in supports, with their debit/credit icons, as BankListTask fetches them.
 */
public class SustainBankList extends Activity {

	private List<Map<String, Object>> bankList;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AuthUtils.getResourceId(AuthUtils.packageName, "layout", "valbedor_sustainbanklist"));
		listView = (ListView) findViewById(AuthUtils.getResourceId(AuthUtils.packageName, "id", "lv_search"));
		new BankListTask(this).execute();
	}

	public static void setBankList(SustainBankList act, List<Map<String, Object>> list) {
		act.bankList = list;
	}

	// a list that failed to parse shows as empty
	public static List<Map<String, Object>> getBankData(SustainBankList act) {
		return act.bankList == null ? new ArrayList<Map<String, Object>>() : act.bankList;
	}

	public static String[] getFromKeys(SustainBankList act) {
		return new String[] { "bankname", "jie", "xin" };
	}

	public static int[] getToIds(SustainBankList act) {
		return new int[] { AuthUtils.getResourceId(AuthUtils.packageName, "id", "bankname"),
				AuthUtils.getResourceId(AuthUtils.packageName, "id", "ig_jie"),
				AuthUtils.getResourceId(AuthUtils.packageName, "id", "ig_xin") };
	}

	public static ListView getListView(SustainBankList act) {
		return act.listView;
	}
}

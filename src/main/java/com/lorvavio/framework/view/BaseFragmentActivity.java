/*
 * FragmentActivity base that adds only a public TAG, null by default.
 */
package com.lorvavio.framework.view;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
	
	public String TAG = null;

}

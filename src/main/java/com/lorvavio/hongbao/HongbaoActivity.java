/*
 * Loads a paged list of red packets, or of interest-rate coupons when the "fromJXJ" preference is
 * "true", using the token from the "user" preferences, and returns the user's pick to the calling
 * screen. getData reloads the list and upData appends the next page. Both put the current page
 * number into the URL and then advance it, and upData steps it back when a request fails. A pick
 * is written to the "ids" preferences and put into the "newname" extra with RESULT_OK. Every
 * cancel path stores hongbaoId "0" instead. A 5-second RefreshDelayThread posts a message to
 * RefreshMessageHandler, which ends the pull indicator.
 */
package com.lorvavio.hongbao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvavio.utils.DialogUtils;
import com.lorvavio.base.util.UrlParamBuilder;
import com.lorvavio.bean.ApiConstants;
import com.lorvavio.bean.Status;
import com.lorvavio.framework.view.BaseActivity2;
import com.lorvavio.logon.engineimp.LogonEngine;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.project.bean.Project_ShowEntity;
import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HongbaoActivity extends BaseActivity2{
	private TextView title_ActivityName;
	PullToRefreshListView hongbao_listView;
	private HongbaoAdapter adapter;
	private TextView backtext;
	/**
	 * The list shared with the adapter: getData clears and refills it, upData appends to it, and
	 * item clicks index into it.
	 */
	ArrayList<HongbaoEntity> entities = new ArrayList<HongbaoEntity>();
	private ImageView title_stting;//设置
	/**
	 * The number of the next page to request. Each request puts it into the URL and then
	 * increments it, so after the first load of page 1 it holds 2.
	 */
	int page = 1;
	/* 是否是下拉刷新 */
	boolean isRefreshing = false;
	private Handler messageHandler;

	private String whereFrom;
	private Project_ShowEntity dataentity;
	private String projectId;
	private String fromJxj;
	/**
	 * The "ids" store read by the calling screen: it supplies "money" and "fromJXJ" and receives
	 * hongbaoId, hongbaomoney and percentage.
	 */
	SharedPreferences preferences;
	/**
	 * A single result intent reused by every exit. Its "newname" extra is "" on cancel and holds
	 * the chosen id or "0" after an item click.
	 */
	Intent intent;
	String hongbaoId;//用户点击的红包id
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wjhongbao_activity_ui);
		intent = new Intent();
		// This must be opened before initView, because the listeners set up there read and write
		// it.
		preferences = getSharedPreferences("ids", Context.MODE_PRIVATE);
		fromJxj = preferences.getString("fromJXJ","");
		initView();
		initData();
		setListener();
		// getData's callback closes this dialog on success, on a server error code and on a
		// network error.
		DialogUtils.showProgressDialog(HongbaoActivity.this, "获取数据中\r\n请稍后..");
		getData();//首次加载数据
	}

	@Override
	public void onClick(View v) {
	}
	@Override
	public void initView() {
		title_stting = (ImageView) findViewById(R.id.title_stting);
		title_ActivityName = (TextView) findViewById(R.id.title_ActivityName);
		backtext = (TextView) findViewById(R.id.backtext);
		preferences.getString("formJXJ","");
		messageHandler = new RefreshMessageHandler();
		hongbao_listView = (PullToRefreshListView) findViewById(R.id.wjhongbao_listView);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
		// page.
		hongbao_listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is bound to the still-empty list now, so upData always has an adapter to
		// notify.
		setAdapter(entities);
		// The back text, the settings icon and the title all cancel in the same way: they store
		// hongbaoId "0", set an empty "newname", return RESULT_OK and finish.
		backtext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("newname", "");
				hongbaoId = "0";
				preferences.edit().putString("hongbaoId", hongbaoId).commit();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		title_stting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("newname", "");
				hongbaoId = "0";
				preferences.edit().putString("hongbaoId", hongbaoId).commit();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		title_ActivityName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent.putExtra("newname", "");
				hongbaoId = "0";
				preferences.edit().putString("hongbaoId", hongbaoId).commit();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		hongbao_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The delay thread ends the refresh indicator after 5 seconds even if the request
				// never answers.
				new RefreshDelayThread().start();
				if(!isRefreshing)
				{
					// The page resets to 1 so the pull-down reloads from the start. getData then
					// advances it to 2.
					page=1;
					getData();
				}
				else
				{
					// 结束刷新
					isRefreshing = false;
					hongbao_listView.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				new RefreshDelayThread().start();
				if(!isRefreshing)
				{
					upData();// 加载更多数据
				}
				else
				{
					// 结束刷新
					isRefreshing = false;
					hongbao_listView.onRefreshComplete();
				}
				}
		});
		hongbao_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				 // The clicked position is shifted down by one to index entities, so the first
				 // data row at position 1 maps to entities[0].
				 final HongbaoEntity entity = entities.get(position-1);
				 String use_condition = entity.getUse_condition();
				 // "money" is the investment amount stored in "ids". A missing key gives "0.00",
				 // and the check below turns an empty value into "0.00" as well.
				 String money = preferences.getString("money","0.00");//此处获取的是投资金额
				 if(money.equals(""))
					money = "0.00";
				 Double mon = Double.valueOf(money);
				 // use_condition must parse as a number here, because Double.valueOf throws
				 // NumberFormatException on anything else.
				 Double use_c = Double.valueOf(use_condition);
				 
				 // Type "1" is a red packet and any other type is a coupon. In both, status "1"
				 // means the item is used: it only shows a toast and the screen stays open.
				 if(entity.getType().toString().equals("1"))//红包
				 {
					 
					 if(entity.getStatus().toString().equals("1"))
					 {
						 Toast.makeText(HongbaoActivity.this, "该红包您已经使用过了，请选择其他红包", Toast.LENGTH_SHORT).show();
					 }else
					 {
						 // For example, money 500 and use_condition 1000 give 500 < 1000, so a
						 // dialog appears. Confirming it clears the choice to hongbaoId "0" and
						 // hongbaomoney "0" and then finishes.
						 if(mon < use_c)
						 {
							 new AlertDialog.Builder(HongbaoActivity.this)
							    .setTitle("提示")
							    .setMessage("您已投资金额低于"+use_c+"0元，请重新输入投资金！")
							    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
							        @Override
									public void onClick(DialogInterface dialog, int which) {
								    	hongbaoId = "0";
								    	preferences.edit().putString("hongbaoId", hongbaoId).commit();
										 preferences.edit().putString("hongbaomoney", "0").commit();
										 intent.putExtra("newname", hongbaoId);
										 setResult(RESULT_OK, intent);
										 finish();
							        }
							    }).show();
							 
						 }else//符合条件
						 {
							 // An eligible red packet passes its id and amount to the caller, and
							 // the id is also returned as "newname".
							 final String money_p = entity.getMoney();
							 
							 hongbaoId = entity.getId();
							 preferences.edit().putString("hongbaoId", hongbaoId).commit();
							 preferences.edit().putString("hongbaomoney", money_p).commit();//传递红包金额
							 intent.putExtra("newname", hongbaoId);
							 setResult(RESULT_OK, intent);
							 finish();
						 }
						 
					 }
				 }else//加息券
				 {
					 if(entity.getStatus().toString().equals("1"))
					 {
						 Toast.makeText(HongbaoActivity.this, "该加息券您已经使用过了，请选择其他加息券", Toast.LENGTH_SHORT).show();
					 }else
					 {
						 // Coupons use the same threshold check and the same reset-on-confirm
						 // dialog as red packets.
						 if(mon < use_c)
						 {
							 new AlertDialog.Builder(HongbaoActivity.this)
							    .setTitle("提示")
							    .setMessage("您已投资金额低于"+use_c+"0元，请重新输入投资金！")
							    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
							        @Override
									public void onClick(DialogInterface dialog, int which) {
								    	hongbaoId = "0";
								    	preferences.edit().putString("hongbaoId", hongbaoId).commit();
										 preferences.edit().putString("hongbaomoney", "0").commit();
										 intent.putExtra("newname", hongbaoId);
										 setResult(RESULT_OK, intent);
										 finish();
							        }
							    }).show();
							 
						 }else//符合条件
						 {
							 // An eligible coupon stores its percentage and does not touch
							 // hongbaomoney, which keeps whatever value it had before.
							 final String percentage_p = entity.getPercentage();
							 
							 hongbaoId = entity.getId();
							 preferences.edit().putString("hongbaoId", hongbaoId).commit();
							 preferences.edit().putString("percentage", percentage_p).commit();//传递加息券利率
							 intent.putExtra("newname", hongbaoId);
							 setResult(RESULT_OK, intent);
							 finish();
						 }
					 }
				 }
			}
		});
	}

	/**
	 * Requests the page held in page and replaces the whole list with the response. If error_code
	 * is "0", the callback parses the "data" array from result.get(0) into entities and rebinds
	 * the adapter. Any other code shows a toast. Every callback path closes the progress dialog
	 * and ends the refresh.
	 */
	final void getData()
	{
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		final String token = sp.getString("token", "");

		LogonEngine engine = new LogonEngine(this);
		engine.setPostResult(new ResultCallback<String>() {
			@Override
			public void onError(VolleyError error) {
				Toast.makeText(HongbaoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
				DialogUtils.closeProgressDialog();
				isRefreshing = false;
				hongbao_listView.onRefreshComplete();
			}
			@Override
			public void getResult(Status status, List<String> result) {//status成功
				if("0".equals(status.getError_code()))//status错误码
				{
					// The list is cleared before parsing, so a malformed body leaves it empty.
					entities.clear();
					// 刷新
					try {
						JSONArray lastjobsjson = new JSONObject(result.get(0)).getJSONArray("data");//data是数据接口里面data的名字
						for(int i=0;i<lastjobsjson.length();i++)
						{
							JSONObject lastjobsjsonitem = lastjobsjson.getJSONObject(i);
							HongbaoEntity entity = new HongbaoEntity();
							entity.setType(lastjobsjsonitem.getString("type"));
							entity.setDayleft(lastjobsjsonitem.getString("dayleft"));
							entity.setStatus(lastjobsjsonitem.getString("status"));
							entity.setMoney(lastjobsjsonitem.getString("money"));
							entity.setId(lastjobsjsonitem.getString("id"));
							entity.setAvailable_to(lastjobsjsonitem.getString("available_to"));
							entity.setUse_condition(lastjobsjsonitem.getString("use_condition"));
							entity.setPercentage(lastjobsjsonitem.getString("percentage"));
							entities.add(entity);
						}
						// A new adapter is built over the same list object, replacing the one from
						// initView.
						setAdapter(entities);
						isRefreshing = false;
						// 结束刷新
						hongbao_listView.onRefreshComplete();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					DialogUtils.closeProgressDialog();
					isRefreshing = false;
					// 结束刷新
					hongbao_listView.onRefreshComplete();
					
				} else {//status错误码
					Toast.makeText(HongbaoActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
					isRefreshing = false;
					DialogUtils.closeProgressDialog();
					hongbao_listView.onRefreshComplete();
				}
			}
		});
		HashMap<String, String> map = new HashMap<String, String>();
		
		// "true" selects the coupon endpoint and title. Any other value, including a missing key,
		// selects red packets.
		if(preferences.getString("fromJXJ", "").equals("true")){//加息券
			title_ActivityName.setText("加息券");
			
			String url2 = ApiConstants.JIAXIJUAN_CORD+"&token="+token;
			UrlParamBuilder urlBuilder = new UrlParamBuilder(url2, "");
			// The current page is passed and then advanced, so a later upData asks for the
			// following page. "8" is passed as the second parameter.
			urlBuilder.setParam(0, page++ +"");
			urlBuilder.setParam(1, "8");
			engine.getData(0,urlBuilder.getNewURL()+"&token="+token, map);
			
		}else{//红包
			title_ActivityName.setText("红包");
			String url2 = ApiConstants.HONGBAO_CORD+"&token="+token;
			UrlParamBuilder urlBuilder = new UrlParamBuilder(url2, "");
			urlBuilder.setParam(0, page++ +"");
			urlBuilder.setParam(1, "8");
			engine.getData(0,urlBuilder.getNewURL()+"&token="+token, map);
		}
	}
	
	@Override
	public void setListener() {
	}

	/**
	 * Builds a new HongbaoAdapter over the given list, without copying it, and binds it to the
	 * list view.
	 */
	final void setAdapter(ArrayList<HongbaoEntity> entities) {
		// 设置适配器
		adapter = new HongbaoAdapter(HongbaoActivity.this, entities);
		hongbao_listView.setAdapter(adapter);
	}
	
	/**
	 * Appends the next page to entities and notifies the adapter that initView or the last
	 * successful getData set; a page with no items leaves the list unchanged.
	 */
	final void upData()
	{
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		final String token = sp.getString("token", "");

		LogonEngine engine = new LogonEngine(this);
		engine.setPostResult(new ResultCallback<String>() {
			@Override
			public void onError(VolleyError error) {
				Toast.makeText(HongbaoActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
				DialogUtils.closeProgressDialog();
				isRefreshing = false;
				hongbao_listView.onRefreshComplete();
				// This undoes the increment made when the URL was built. For example, requesting
				// page 3 leaves page at 4, and a failure brings it back to 3 so the next pull-up
				// retries page 3.
				page--;
			}
			@Override
			public void getResult(Status status, List<String> result) {
				if("0".equals(status.getError_code()))
				{
					JSONArray lastjobsjson;
					try {
						lastjobsjson = new JSONObject(result.get(0)).getJSONArray("data");//data是数据接口里面data的名字
						for(int i=0;i<lastjobsjson.length();i++)
						{
							JSONObject lastjobsjsonitem = lastjobsjson.getJSONObject(i);
							HongbaoEntity entity = new HongbaoEntity();
							entity.setType(lastjobsjsonitem.getString("type"));
							entity.setDayleft(lastjobsjsonitem.getString("dayleft"));
							entity.setStatus(lastjobsjsonitem.getString("status"));
							entity.setMoney(lastjobsjsonitem.getString("money"));
							entity.setId(lastjobsjsonitem.getString("id"));
							entity.setAvailable_to(lastjobsjsonitem.getString("available_to"));
							entity.setUse_condition(lastjobsjsonitem.getString("use_condition"));
							entity.setPercentage(lastjobsjsonitem.getString("percentage"));
							entities.add(entity);
						}
						// Nothing is cleared here, so the new items follow the existing ones.
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
						// The adapter is notified even when parsing fails, so items added before
						// the bad element still show.
						adapter.notifyDataSetChanged();
					}
					// 结束刷新
					isRefreshing = false;
					hongbao_listView.onRefreshComplete();
				} else {
					isRefreshing = false;
					DialogUtils.closeProgressDialog();
					hongbao_listView.onRefreshComplete();
					// On a server error code the page is rolled back the same way as on a network
					// error.
					page--;
				}
			}
		});
		HashMap<String, String> map = new HashMap<String, String>();
		
		if(preferences.getString("fromJXJ", "").equals("true")){//加息券
			String url2 = ApiConstants.JIAXIJUAN_CORD+"&token="+token;
			UrlParamBuilder urlBuilder = new UrlParamBuilder(url2, "");
			urlBuilder.setParam(0, page++ +"");
			urlBuilder.setParam(1, "8");
			engine.getData(0,urlBuilder.getNewURL()+"&token="+token, map);
		}else{
			String url2 = ApiConstants.HONGBAO_CORD+"&token="+token;
			UrlParamBuilder urlBuilder = new UrlParamBuilder(url2, "");
			urlBuilder.setParam(0, page++ +"");
			urlBuilder.setParam(1, "8");
			engine.getData(0,urlBuilder.getNewURL()+"&token="+token, map);
		}
	}
  

	@Override
	public void initData() {
		// initView has already created a handler, and this one replaces it.
		messageHandler = new RefreshMessageHandler();
		Intent intent = getIntent();
		dataentity = (Project_ShowEntity) intent.getSerializableExtra("developmentsActivityEntity");
		whereFrom = intent.getStringExtra("whereFrom");
		// The launching intent must carry "developmentsActivityEntity", because getId is called on
		// it directly.
		projectId = dataentity.getId();
	}
	/**
	 * 刷新完成的回调函数
	 * 
	 */
	class RefreshMessageHandler extends Handler {
		/**
		 * The handler is created on the UI thread, so this runs there and can touch the list view.
		 * Only what == 1 ends the refresh.
		 */
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				isRefreshing = false;
				hongbao_listView.onRefreshComplete();
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * 延迟5秒刷新
	 * 
	 * 
	 */
	class RefreshDelayThread extends Thread {
		/**
		 * Sleeps 5000 ms off the UI thread and then posts what = 1. If the sleep is interrupted,
		 * the trace is printed and the message is still sent.
		 */
		public void run() {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			// 将Message的what属性赋值为1,表示下拉刷新完成
			message.what = 1;
			messageHandler.sendMessage(message);
			super.run();
		}
	}

	/**
	 * The first back press, with repeat count 0, cancels like the title controls and consumes the
	 * event. Repeated back events and all other keys go to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			 intent.putExtra("newname", "");
			 hongbaoId = "0";
			 preferences.edit().putString("hongbaoId", hongbaoId).commit();
			 setResult(RESULT_OK, intent);
			 finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

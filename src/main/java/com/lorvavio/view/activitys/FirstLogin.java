/*
 * First-run introduction made of three swipeable pages built in initViews; the last page holds the
 * two buttons that leave this screen. initViews must run before setOnlistener, because it assigns
 * the look and login buttons that setOnlistener wires to onClick, and they are null until then.
 * views keeps the pages in display order, and the adapter and page-change listener each receive
 * this activity.
 */
package com.lorvavio.view.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvavio.framework.view.BaseActivity;
import com.lorvavio.logon.regest.NewLoginAndRegestActivity;
import com.torsarex.aiqianbang.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FirstLogin extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;// 页卡内容
    List<View> views; // Tab页面列表

    private Button look, login;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look:
                // When this screen was opened by FirstActivity's first-run check, the flag is
                // already stored, so FirstActivity goes on to its splash instead of coming back
                // here.
                start_Activity(FirstActivity.class);
                finish();
                break;
            case R.id.login:
                start_Activity(NewLoginAndRegestActivity.class);
                finish();
                break;
        }
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, halving memory for these images at the cost of
     * the alpha channel.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.first_imageview, null);
        View view1 = inflater.inflate(R.layout.first_imageview, null);
        View view2 = inflater.inflate(R.layout.third_imageview, null);
        look = (Button) view2.findViewById(R.id.look);
        login = (Button) view2.findViewById(R.id.login);
        ImageView firstimgview = (ImageView) view.findViewById(R.id.imgview);
        ImageView secondimageview = (ImageView) view1.findViewById(R.id.imgview);
        // On the third page R.id.imgview is a RelativeLayout, so log3 is applied as its background
        // rather than as an image bitmap.
        RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.imgview);
        firstimgview.setImageBitmap(readBitMap(getApplicationContext(), R.drawable.log1));
        secondimageview.setImageBitmap(readBitMap(getApplicationContext(), R.drawable.log2));
        relativeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.log3));
        views = new ArrayList<View>();
        views.add(view);
        views.add(view1);
        views.add(view2);

        FirstLoginPagerAdapter adapter = new FirstLoginPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new FirstLoginPageChangeListener(this));
    }

    @Override
    public void setOnlistener() {
        look.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.firstlogon_activity);
    }

    /**
     * Sleeps one second on a worker thread and then finishes the activity; an interrupt skips the
     * finish.
     */
    class DelayedFinishTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                Thread.sleep(1000);
                FirstLogin.this.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}

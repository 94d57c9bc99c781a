/*
 * Handles the server's verdict on the login password entered in the settings dialog. Both
 * callbacks close the progress dialog opened by PasswordSubmitListener. On code "0" it dismisses
 * the dialog, clears any stored gesture lock and opens the gesture-drawing screen. Otherwise it
 * shows a wrong-password hint, vibrates, shakes and empties the field, leaving the dialog open for
 * another try.
 */
package com.lorvavio.more;

import android.content.Intent;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lorvavio.base.util.Dialog_Input;
import com.lorvavio.bean.Status;
import com.lorvavio.jiugong.ui.LockPatternUtils;
import com.lorvavio.jiugong.ui.SttingDrawPwdAct;
import com.lorvavio.logon.engineimp.ResultCallback;
import com.lorvavio.utils.DialogUtils;
import com.torsarex.aiqianbang.R;

import java.util.List;

/**
 * 登录密码校验结果
 */
class PasswordCheckCallback implements ResultCallback<String> {
    final PasswordSubmitListener listener;
    private final Dialog_Input dialog;
    private final EditText editText;

    PasswordCheckCallback(PasswordSubmitListener listener, Dialog_Input dialog, EditText editText) {
        this.listener = listener;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtils.closeProgressDialog();
        Toast.makeText(listener.activity.getApplicationContext(), "当前网络不给力，请您稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(Status status, List<String> list) {
        DialogUtils.closeProgressDialog();
        if (status.getError_code().equals("0")) {
            dialog.dismiss();
            // 清除之前的手势密码，再进入设置手势密码页面
            new LockPatternUtils(listener.activity).clearLock();

            Intent intent = new Intent(listener.activity, SttingDrawPwdAct.class);
            listener.activity.startActivity(intent);
        } else {
            //密码错误时，提示框
            editText.setHint("密码错误请重新输入！");

            //设置震动
            Vibrator vibrator = (Vibrator) listener.activity.getSystemService(listener.activity.VIBRATOR_SERVICE);
            // The pattern alternates off and on times in milliseconds: wait 100, vibrate 400, wait
            // 100, vibrate 400. The repeat index -1 plays it once.
            vibrator.vibrate(new long[]{100, 400, 100, 400}, -1);
            //将EditText晃动
            //1.导入动画
            Animation shake = AnimationUtils.loadAnimation(listener.activity, R.anim.shake);
            // 2.将EditText对象和动画绑定
            editText.startAnimation(shake);
            // Emptying the text makes the wrong-password hint visible, since an EditText shows its
            // hint only when empty.
            editText.setText("");
        }
    }
}

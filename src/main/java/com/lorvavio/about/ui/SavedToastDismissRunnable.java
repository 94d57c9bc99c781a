/*
 * When run, shows an "image saved" toast and closes the shared progress dialog. Both image pages
 * post it through their handlers after a successful save.
 */
package com.lorvavio.about.ui;

import android.content.Context;
import android.widget.Toast;

import com.lorvavio.utils.DialogUtils;

class SavedToastDismissRunnable
        implements Runnable
{

    SavedToastDismissRunnable(Context context1)
    {
        context = context1;
    }

    @Override
    public void run()
    {
        Toast.makeText(context, "图片已经保存", Toast.LENGTH_SHORT).show();
        DialogUtils.closeProgressDialog();
    }

    private final Context context;
}

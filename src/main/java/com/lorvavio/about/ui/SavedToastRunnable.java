/*
 * When run, shows the same "image saved" toast as SavedToastDismissRunnable but leaves any
 * progress dialog open.
 */
package com.lorvavio.about.ui;

import android.content.Context;
import android.widget.Toast;

class SavedToastRunnable
        implements Runnable
{

    SavedToastRunnable(Context context1)
    {
        context = context1;
    }

    @Override
    public void run()
    {
        Toast.makeText(context, "图片已经保存", Toast.LENGTH_SHORT).show();
    }

    private final Context context;
}

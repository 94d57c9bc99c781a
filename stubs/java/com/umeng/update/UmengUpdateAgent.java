/*
 * Stands in for UmengUpdateAgent of the Umeng update SDK (not served by any registry): a plain
 * stand-in written from this app's callers, not the SDK's code. The update service is not rebuilt:
 * update() always reports status 1 (no new version) to the listener, on the main looper, so no
 * update dialog is ever shown and the dialog listener is never called.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener sUpdateListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sUpdateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = sUpdateListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUpdateReturned(1, null));
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}

/*
 * Cancels the shared toast and clears it so the next message builds a new one.
 */
package com.lorvavio.base.util;

class ToastHideTask implements Runnable {
    @Override
    public void run() {
        ToastHelper.mToast.cancel();
        ToastHelper.mToast = null;
    }
}

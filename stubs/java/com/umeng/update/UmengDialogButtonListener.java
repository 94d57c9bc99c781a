/*
 * Stands in for UmengDialogButtonListener of the Umeng update SDK (not served by any registry):
 * written from this app's callers, not the SDK's code. Told which button of the update dialog was
 * pressed.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}

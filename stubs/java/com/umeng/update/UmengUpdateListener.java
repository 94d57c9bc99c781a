/*
 * Stands in for UmengUpdateListener of the Umeng update SDK (not served by any registry): written
 * from this app's callers, not the SDK's code. Told the result of UmengUpdateAgent.update.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

/*
 * Stands in for UpdateResponse of the Umeng update SDK (not served by any registry): written from
 * this app's callers, not the SDK's code. The callers only pass it on.
 */
package com.umeng.update;

public class UpdateResponse {
}

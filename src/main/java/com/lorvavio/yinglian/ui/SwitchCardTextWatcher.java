/*
 * Shows the activity's but_delectword_id button while the watched field has text and hides it
 * otherwise.
 */
package com.lorvavio.yinglian.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SwitchCardTextWatcher implements TextWatcher {

    final YingLianQieHuanKaActivity activity;

    SwitchCardTextWatcher(YingLianQieHuanKaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The length tested here is that of the text before the edit. So after the last character
        // is deleted, the button stays visible until the next change.
        if (s.length() > 0) {
            activity.but_delectword_id.setVisibility(View.VISIBLE);
        } else {
            activity.but_delectword_id.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

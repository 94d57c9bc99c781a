/*
 * Watches NewRenZhengActivity's ID field and keeps two views in step with it: the clear button and
 * the border of input1.
 */
package com.lorvavio.logon.regest;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsarex.aiqianbang.R;

/*
 * TextWatcher — toggles delete button and field border for the ID input.
 */
class RenZhengIdWatcher implements TextWatcher {

    final NewRenZhengActivity activity;

    RenZhengIdWatcher(NewRenZhengActivity activity) {
        this.activity = activity;
    }

    /**
     * Unused; the state is recomputed after each edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read directly and trimmed, so whitespace-only input is treated like an
        // empty field.
        String idtext = activity.edi_logon_inputid.getText().toString().trim();
        if (idtext.length() > 0) {
            activity.but_delectword_id.setVisibility(View.VISIBLE);
            // A non-blank value uses the exit_box3 border, and an empty value returns to
            // exit_box1; both views switch on the same test.
            activity.input1.setBackgroundResource(R.drawable.exit_box3);
        } else {
            activity.but_delectword_id.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the clear button's layout space reserved while the field is empty.
            activity.input1.setBackgroundResource(R.drawable.exit_box1);
        }
    }
}

package com.lorvavio.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.torsarex.aiqianbang.R;

/**
 * Title-less dialog with one input field and two buttons; the caller sets what each button does.
 */
public class Dialog_Input extends Dialog {

    EditText dialog_input_text;
    Button dialog_input_ok;
    Button dialog_input_cancel;

    public Dialog_Input(Context context) {
        super(context, R.style.dialog_input);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);

        dialog_input_text = (EditText) findViewById(R.id.dialog_input_text);
        dialog_input_ok = (Button) findViewById(R.id.dialog_input_ok);
        dialog_input_cancel = (Button) findViewById(R.id.dialog_input_cancel);
    }

    public EditText getDialog_input_text() {
        return dialog_input_text;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        dialog_input_ok.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        dialog_input_cancel.setOnClickListener(listener);
    }
}

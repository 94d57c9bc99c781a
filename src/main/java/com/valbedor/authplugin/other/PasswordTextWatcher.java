package com.valbedor.authplugin.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the keyboard's clear button only while its field holds text.
 */
public class PasswordTextWatcher implements TextWatcher {
    final PasswordKeyboard keyboard;

    public PasswordTextWatcher(PasswordKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        keyboard.xx.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}

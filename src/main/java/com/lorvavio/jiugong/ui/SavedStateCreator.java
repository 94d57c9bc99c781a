/*
 * Parcelable creator that rebuilds a LockPatternView.SavedState through its Parcel constructor. It
 * also allocates typed arrays of the requested size when the framework asks for them.
 */
package com.lorvavio.jiugong.ui;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.lorvavio.jiugong.ui.LockPatternView.SavedState;

class SavedStateCreator implements Creator<SavedState> {

    @Override
    public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}

package com.lorvavio.jiugong.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorvavio.jiugong.ui.LockPatternView.PatternCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the gesture in the default preferences, one digit (row * 3 + column) per cell, so that
 * wiping the default preferences also removes it.
 */
public class LockPatternUtils {

    private static final String KEY_LOCK_PWD = "lock_pwd";

    private final SharedPreferences preferences;

    public LockPatternUtils(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternCell cell : pattern) {
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> pattern = new ArrayList<PatternCell>();
        for (int i = 0; i < string.length(); i++) {
            int index = string.charAt(i) - '0';
            pattern.add(PatternCell.of(index / 3, index % 3));
        }
        return pattern;
    }

    /** -1: no gesture stored, 1: the pattern equals the stored one, 0: it differs. */
    public int checkPattern(List<PatternCell> pattern) {
        String stored = getLockPaternString();
        if (stored.length() == 0) {
            return -1;
        }
        return stored.equals(patternToString(pattern)) ? 1 : 0;
    }

    public void saveLockPattern(List<PatternCell> pattern) {
        preferences.edit().putString(KEY_LOCK_PWD, patternToString(pattern)).commit();
    }

    public void clearLock() {
        preferences.edit().remove(KEY_LOCK_PWD).commit();
    }

    /** The stored gesture, or "" when there is none. */
    public String getLockPaternString() {
        return preferences.getString(KEY_LOCK_PWD, "");
    }
}

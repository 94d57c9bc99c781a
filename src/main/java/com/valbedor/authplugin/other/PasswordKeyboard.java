/*
 * Shows a dialog keyboard for typing a password into the text of a button: a digit pad in shuffled
 * order, a letter pad with a case key, and a symbol pad with two pages. onCreate sizes the window
 * to the full screen width and 0.6 of its height, copies the target button's text into the edit
 * field and shows the digit pad. onClick then switches tabs, confirms, or passes the tapped key's
 * label to handleKey, which edits the field. The active pad is tracked by three static view
 * fields: each tab switch leaves only the chosen one non-null, and onClick routes key taps by
 * testing digits, then letters, then symbols. Confirming copies the text back to the target
 * button, closes the dialog and moves focus on, and onTouch shows an enlarged preview above a key
 * while it is held.
 */
package com.valbedor.authplugin.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valbedor.authplugin.common.AuthUtils;

import java.util.Random;

/**
 * 键盘
 */
public class PasswordKeyboard extends Dialog implements View.OnClickListener, View.OnTouchListener {
    /**
     * The single key preview popup. onTouch dismisses any earlier one before it creates a new one
     * on each press, and dismisses it again on release or cancel.
     */
    private PopupWindow keyPopup;
    private Context context;
    /**
     * Edit field from the dialog layout that holds the text being typed. handleKey reads and
     * rewrites it, and the confirm key copies its text to targetButton.
     */
    private EditText et;
    private Button bt_num;
    private Button bt_letter;
    private Button bt_symbol;
    private Button bt_enter;
    /**
     * Set only by the full constructor, from the caller's view and resId. Its text seeds the edit
     * field in onCreate and receives the confirmed text.
     */
    private Button targetButton;
    Button xx;
    /**
     * Focus targets used after confirming. nextEditText takes priority when both are set, and
     * either may be null.
     */
    private Button nextButton;
    private EditText nextEditText;
    private String hint;
    /**
     * 数字选项卡当前是否可以点击；切换选项卡后，只有未选中的选项卡点击有效。
     * 点击bt_letter或bt_symbol后变为true，点击bt_num后变为false。
     */
    private boolean tabModeActive = false;
    /**
     * True while the letter pad is not showing, so a tap on the letter tab switches pads. The
     * letter branch of onClick sets it to false, and the number and symbol branches set it back to
     * true.
     */
    private boolean letterTabEnabled = true;
    /**
     * True while the symbol pad is not showing. The symbol branch of onClick clears it, and the
     * letter and number branches restore it.
     */
    private boolean symbolTabEnabled = true;
    /**
     * Slots 0-9 hold the digit keys in layout order btn_key0..btn_key9, and slot 10 holds the
     * digit pad's backspace.
     */
    private Button[] numButtons = new Button[11];
    /**
     * Slots 0-25 hold the letter keys in layout order btn_keyA..btn_keyZ, and slot 26 holds the
     * letter pad's backspace. refreshLetterLabels relabels only slots 0-25.
     */
    private Button[] letterButtons = new Button[28];
    /**
     * Slots 0-15 hold the symbol keys and slot 17 holds the symbol pad's backspace.
     * refreshSymbolLabels relabels only slots 0-15.
     */
    private Button[] symbolButtons = new Button[18];
    /* 符号键盘第二页的标志 */
    private boolean symbolPageTwo = false;
    /**
     * Indexed in step with letterButtons, so slot i gets the i-th letter in either case.
     */
    private String[] upperLetters = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    private String[] lowerLetters = {"a", "b", "c", "d", "e", "f", "g", "h",
            "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
            "v", "w", "x", "y", "z"};
    /**
     * 键盘布局中的字符
     */
    private String[] symbolsPageOne = {"~", "`", "!", "@", "#", "$", "%", "^",
            "&", "*", "(", ")", "_", "-", "+", "="};
    /**
     * Both symbol pages have 16 entries, so either page fits symbolButtons slots 0-15 one to one.
     */
    private String[] symbolsPageTwo = {"{", "}", "[", "]", "|", "\\", "/", ";",
            ":", "\"", "'", "<", ">", ",", ".", "?"};

    /**
     * Anchor view passed to PopupWindow.showAtLocation for key previews. It is looked up in
     * onCreate.
     */
    private View keyboardView;
    /**
     * Container whose only child is the pad currently shown. Every tab switch removes all of its
     * children before it adds a pad.
     */
    private LinearLayout ll_keyboard;
    /**
     * Minimum preview size in pixels. onTouch recomputes it on each event as 1.2 times
     * referenceButton's size.
     */
    private int bt_width;
    private int bt_height;
    /**
     * These three fields are static, so every PasswordKeyboard instance shares them. onClick
     * decides how to treat a key tap from which one is non-null, and onCreate resets all three
     * before it shows the digit pad.
     */
    private static View numberView = null;
    private static View letterView = null;
    private static View symbolView = null;
    private Button bt_big_small;
    private Button bt_symbol_change;
    private Button referenceButton;
    /**
     * Content layout set in onCreate. It must contain every id that onCreate looks up, or those
     * lookups yield null.
     */
    private int layoutId;
    /**
     * Passed to setEnabled on the letter and symbol tabs in onCreate. When false, those tabs take
     * no clicks and only the digit pad can be used.
     */
    private boolean buttonsEnabled;
    /**
     * Cap that handleKey enforces on appends only. Text set in other ways, such as the initial
     * copy from targetButton, is not checked against it.
     */
    private int maxLength;

    /**
     * 构造函数
     *
     * @param context
     */
    public PasswordKeyboard(Context context) {
        super(context);
        this.context = context;
    }

    public PasswordKeyboard(Context context, int theme, int layoutId, boolean textSize, boolean buttonsEnabled, int maxLength,
                            View view, int resId, EditText editText,
                            Button nextButton, String hint) {
        // Only stores its arguments; no views are built until onCreate runs. Key text size comes
        // from AuthConfig.textSize, not from the textSize flag.
        super(context, theme);
        this.context = context;
        this.layoutId = layoutId;
        this.buttonsEnabled = buttonsEnabled;
        this.maxLength = maxLength;
        // The cast requires resId to name a Button inside view. The lookup happens once here, so
        // every later read and write goes to that same instance.
        this.targetButton = (Button) view.findViewById(resId);
        this.nextEditText = editText;
        this.nextButton = nextButton;
        this.hint = hint;

    }


    /**
     * Relabels the 26 letter keys from the static flag AuthConfig.upperCase and sets the case
     * key's drawable to match: a2 for upper case, a1 for lower. setupLetterKeys must have filled
     * letterButtons first, and onClick calls this right after it flips the flag.
     */
    private void refreshLetterLabels() {
        String[] values;
        if (AuthConfig.upperCase) {
            values = upperLetters;
        } else {
            values = lowerLetters;
        }
        for (int i = 0; i < values.length; i++) {
            letterButtons[i].setText(values[i]);
        }
        if (AuthConfig.upperCase) {
            bt_big_small.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_letter_a2"));
        } else {
            bt_big_small.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_letter_a1"));
        }
    }

    /**
     * 初始化数字键盘
     *
     * @param view
     */
    private void setupNumberKeys(View view) {
        // Digits start in order and are shuffled in place. Each inflation of the digit pad
        // therefore shows a new arrangement, and position i of the shuffled array labels
        // btn_key{i}.
        String[] values = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        // Ten swaps of two random positions, which may be the same. For example, picks (3,7)
        // exchange "3" and "7", while picks (4,4) leave the array unchanged.
        for (int i = 0; i < 10; i++) {
            Random random = new Random();
            values = swapElements(values, random.nextInt(10), random.nextInt(10));
        }

        // Each key is registered for clicks, which enter text, and for touches, which show the
        // preview. It is stored in numButtons at its layout index.
        Button button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key0"));
        this.numButtons[0] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[0]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key1"));
        this.numButtons[1] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[1]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key2"));
        this.numButtons[2] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[2]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key3"));
        this.numButtons[3] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[3]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key4"));
        this.numButtons[4] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[4]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key5"));
        this.numButtons[5] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[5]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key6"));
        this.numButtons[6] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[6]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key7"));
        this.numButtons[7] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[7]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key8"));
        this.numButtons[8] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[8]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_key9"));
        this.numButtons[9] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[9]);
        button.setTextSize(AuthConfig.textSize);

        // Backspace keeps the label from its layout because no text is set here, and handleKey
        // decides from that label what the key does.
        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_backspace"));
        this.numButtons[10] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
    }

    /**
     * Applies one key to the edit field by its label. The cpay_keyboard_clear string deletes the
     * last character, a single character is appended while the field is shorter than maxLength,
     * and an empty label clears the field. Any other label is ignored.
     */
    private final void handleKey(String value) {
        // The clear test runs first, so a clear label that happens to be one character long still
        // deletes instead of appending.
        if (value.equals(context.getResources().getString(AuthUtils.getResourceId(AuthUtils.resPackage, "string", "cpay_keyboard_clear")))) {
            if (et.getText().toString().length() > 0) {
                // Rebuilds the text without its last character, so "ab12" becomes "ab1". An empty
                // field is left unchanged.
                StringBuffer sb = new StringBuffer(et.getText().toString());
                sb.deleteCharAt(sb.length() - 1);
                et.setText(sb);
            }
        } else if (value.length() == 1) {
            // With maxLength 6, typing x onto "abc12" gives "abc12x", but onto "abc123" the key is
            // dropped.
            if (et.getText().toString().length() < maxLength) {
                value = et.getText().toString() + value;
                et.setText(value);
            }
        } else if (value.length() == 0) {
            et.setText("");

        }
    }

    /**
     * Swaps the two slots in place and returns the same array, so the caller's reassignment does
     * not change which array it holds. Both indexes must be within the array's bounds.
     */
    private static String[] swapElements(String[] values, int i1, int i2) {
        String tmp = values[i1];
        values[i1] = values[i2];
        values[i2] = tmp;
        return values;
    }

    /**
     * Labels slots 0-15 from page two or page one according to symbolPageTwo, and sets the page
     * key's text to "2/2" or "1/2". setupSymbolKeys must have run first so that the buttons and
     * the page key exist.
     */
    private void refreshSymbolLabels() {
        String[] values;
        if (this.symbolPageTwo) {
            values = this.symbolsPageTwo;
        } else {
            values = this.symbolsPageOne;
        }
        for (int i = 0; i < values.length; i++) {
            this.symbolButtons[i].setText(values[i]);
        }
        if (this.symbolPageTwo) {
            this.bt_symbol_change.setText("2/2");
        } else {
            this.bt_symbol_change.setText("1/2");
        }
    }

    /**
     * 初始化字母键盘
     *
     * @param view
     */
    private void setupLetterKeys(View view) {
        // The letter pad always starts in lower case with the a1 drawable. This matches the letter
        // tab branch, which sets AuthConfig.upperCase to false just before it calls this method.
        String[] values = lowerLetters;
        Button button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyA"));
        this.letterButtons[0] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[0]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyB"));
        this.letterButtons[1] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[1]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyC"));
        this.letterButtons[2] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[2]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyD"));
        this.letterButtons[3] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[3]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyE"));
        this.letterButtons[4] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[4]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyF"));
        this.letterButtons[5] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[5]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyG"));
        this.letterButtons[6] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[6]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyH"));
        this.letterButtons[7] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[7]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyI"));
        this.letterButtons[8] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[8]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyJ"));
        this.letterButtons[9] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[9]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyK"));
        this.letterButtons[10] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[10]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyL"));
        this.letterButtons[11] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[11]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyM"));
        this.letterButtons[12] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[12]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyN"));
        this.letterButtons[13] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[13]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyO"));
        this.letterButtons[14] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[14]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyP"));
        this.letterButtons[15] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[15]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyQ"));
        this.letterButtons[16] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[16]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyR"));
        this.letterButtons[17] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[17]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyS"));
        this.letterButtons[18] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[18]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyT"));
        this.letterButtons[19] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[19]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyU"));
        this.letterButtons[20] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[20]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyV"));
        this.letterButtons[21] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[21]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyW"));
        this.letterButtons[22] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[22]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyX"));
        this.letterButtons[23] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[23]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyY"));
        this.letterButtons[24] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[24]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_keyZ"));
        this.letterButtons[25] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[25]);
        button.setTextSize(AuthConfig.textSize);

        // Backspace goes into slot 26, after the 26 letters, and keeps its label from the layout.
        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_letter_backspace"));
        this.letterButtons[26] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);

        // The case key gets a click listener but no touch listener, so it shows no preview.
        // onClick recognises it by identity before it reads any label.
        this.bt_big_small = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_letter_size"));
        this.bt_big_small.setOnClickListener(this);
        this.bt_big_small.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_letter_a1"));
    }

    /**
     * 初始化符号键盘
     *
     * @param view
     */
    private void setupSymbolKeys(View view) {
        // Labels come from page one, and the page key's text is set to "1/2" further down to
        // match.
        String[] values = this.symbolsPageOne;

        Button button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_0"));
        this.symbolButtons[0] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[0]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_1"));
        this.symbolButtons[1] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[1]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_2"));
        this.symbolButtons[2] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[2]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_3"));
        this.symbolButtons[3] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[3]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_4"));
        this.symbolButtons[4] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[4]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_5"));
        this.symbolButtons[5] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[5]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_6"));
        this.symbolButtons[6] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[6]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_7"));
        this.symbolButtons[7] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[7]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_8"));
        this.symbolButtons[8] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[8]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_9"));
        this.symbolButtons[9] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[9]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_10"));
        this.symbolButtons[10] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[10]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_11"));
        this.symbolButtons[11] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[11]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_12"));
        this.symbolButtons[12] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[12]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_13"));
        this.symbolButtons[13] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[13]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_14"));
        this.symbolButtons[14] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[14]);
        button.setTextSize(AuthConfig.textSize);

        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_15"));
        this.symbolButtons[15] = button;
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        button.setText(values[15]);
        button.setTextSize(AuthConfig.textSize);

        // 翻页切换
        this.bt_symbol_change = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_change"));
        // The page key has no touch listener, so pressing it never shows a preview.
        this.bt_symbol_change.setOnClickListener(this);
        this.bt_symbol_change.setText("1/2");

        // Symbol backspace is stored in slot 17 and, unlike the other keys here, gets no touch
        // listener, so no preview appears for it.
        button = (Button) view.findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol_backspace"));
        this.symbolButtons[17] = button;
        button.setOnClickListener(this);
    }

    /**
     * Dispatches every click. The three tabs and the confirm key are matched by identity first, so
     * they never reach handleKey. Any other view is handled as a key of whichever pad view is
     * non-null, tested in the order digits, letters, symbols.
     */
    @Override
    public void onClick(View v) {
        // 点击数字标签
        if (v == bt_num && tabModeActive) {
            // The digit tab acts only while another tab is showing. It re-enables both other tabs,
            // drops their static views and highlights itself.
            tabModeActive = false;
            letterTabEnabled = symbolTabEnabled = true;
            letterView = symbolView = null;
            bt_num.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_btn1_on"));
            bt_letter.setBackgroundColor(0);
            bt_symbol.setBackgroundColor(0);

            // When numberView is null, which the letter and symbol branches arrange, the pad is
            // inflated again and setupNumberKeys gives it a new shuffled digit order.
            ll_keyboard.removeAllViews();
            if (numberView == null) {
                numberView = View.inflate(context, AuthUtils.getResourceId(AuthUtils.resPackage, "layout", "valbedor_keyboard_num"), null);
                setupNumberKeys(numberView);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                numberView.setLayoutParams(params);
                ll_keyboard.addView(numberView);
            }
        }
        // 点击字母标签
        else if (v == bt_letter && letterTabEnabled) {
            // Case is reset to lower because setupLetterKeys labels the new pad in lower case.
            AuthConfig.upperCase = false;
            tabModeActive = true;
            letterTabEnabled = false;
            symbolTabEnabled = true;

            // Clearing the other static views makes later key taps route to the letter branch
            // below.
            numberView = symbolView = null;

            bt_num.setBackgroundColor(0);
            bt_letter.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_btn1_on"));
            bt_symbol.setBackgroundColor(0);

            ll_keyboard.removeAllViews();
            if (letterView == null) {
                letterView = View.inflate(context, AuthUtils.getResourceId(AuthUtils.resPackage, "layout", "valbedor_keyboard_letter"), null);
                setupLetterKeys(letterView);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                letterView.setLayoutParams(params);
                ll_keyboard.addView(letterView);
            }
        }
        // 点击符号标签
        else if (v == bt_symbol && symbolTabEnabled) {
            tabModeActive = true;
            letterTabEnabled = true;
            symbolTabEnabled = false;

            // Clearing the other static views makes later key taps route to the symbol branch
            // below.
            letterView = numberView = null;

            bt_num.setBackgroundColor(0);
            bt_letter.setBackgroundColor(0);
            bt_symbol.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_keyboard_btn1_on"));

            ll_keyboard.removeAllViews();
            if (symbolView == null) {
                symbolView = View.inflate(context, AuthUtils.getResourceId(AuthUtils.resPackage, "layout", "valbedor_keyboard_symbol"), null);
                setupSymbolKeys(symbolView);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                symbolView.setLayoutParams(params);
                ll_keyboard.addView(symbolView);
            }
        }
        // 点击确认按钮
        else if (v == bt_enter) {
            // Copies the typed text to the target button, and masks it there too when
            // AuthConfig.maskInput is set.
            targetButton.setText(et.getText().toString());
            if (AuthConfig.maskInput)
                targetButton.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            // After dismissing, focus moves to nextEditText when it is set, otherwise to
            // nextButton. The soft input toggle is requested only for the edit text.
            dismiss();
            if (nextEditText != null) {
                nextEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else if (nextButton != null) {
                nextButton.requestFocus();
            }
            // Cleared here and in onKeyDown, the two places where this class dismisses the dialog.
            AuthUtils.currentKeyboard = null;
        }
        // 输入数字
        else if (numberView != null) {
            // Any other clicked view is cast to Button, so every view registered with this
            // listener must be a Button. Its label is the character or command that handleKey
            // applies.
            Button num = (Button) v;
            String value = num.getText().toString();
            handleKey(value);
        }
        // 输入字母
        else if (letterView != null) {
            // The case key is recognised by identity before any label is read, so its own text
            // never reaches handleKey.
            if (v == bt_big_small) {
                AuthConfig.upperCase = !AuthConfig.upperCase;
                refreshLetterLabels();
            } else {
                Button bt = (Button) v;
                String value = bt.getText().toString();
                handleKey(value);
            }
        }
        // 输入特殊符号
        else if (symbolView != null) {
            // The page key flips symbolPageTwo. For example, starting at "1/2", one tap shows the
            // second sixteen symbols and "2/2", and a second tap returns to "1/2".
            if (v == bt_symbol_change) {
                this.symbolPageTwo = !this.symbolPageTwo;
                refreshSymbolLabels();
            } else {
                Button number = (Button) v;
                String value = number.getText().toString();
                handleKey(value);
            }
        }
    }
    /**
     * Builds the dialog's views when it is created. It loads layoutId, seeds the edit field from
     * targetButton, wires the tab and confirm keys, sizes the window and shows the digit pad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        keyboardView = (View) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "keyborad_view"));

        // 输入编辑框
        et = (EditText) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "et_psw_window"));

        xx = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "xx"));
        xx.setOnClickListener(this);

        if (AuthConfig.maskInput)
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et.setHint(this.hint);
        // Starts from the target button's current text, so reopening continues from the last
        // confirmed value. The watcher is added after this setText call, so the initial text does
        // not trigger it.
        et.setText((targetButton.getText().toString()));
        et.addTextChangedListener(new PasswordTextWatcher(this));
        if (et.getText().toString().equals("")) {
            xx.setVisibility(View.GONE);
        } else {
            xx.setVisibility(View.VISIBLE);
        }
        //数字
        bt_num = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_num"));
        bt_num.setOnClickListener(this);
        bt_num.setOnTouchListener(this);


        //字母
        bt_letter = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_letter"));
        // Both tabs follow buttonsEnabled, while the digit tab always stays enabled.
        bt_letter.setEnabled(this.buttonsEnabled);
        bt_letter.setOnClickListener(this);
        bt_letter.setOnTouchListener(this);

        //符号
        bt_symbol = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_symbol"));
        bt_symbol.setEnabled(this.buttonsEnabled);
        bt_symbol.setOnClickListener(this);
        bt_symbol.setOnTouchListener(this);

        //确定
        bt_enter = (Button) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "btn_enter"));
        bt_enter.setOnClickListener(this);
        bt_enter.setOnTouchListener(this);

        //参考键--便于获取固定键盘大小，用于设置弹跳气泡的大小
        this.referenceButton = this.bt_enter;

        // The static pad views may still hold views from an earlier instance. Resetting them
        // forces a fresh digit pad and makes key taps route to the digit branch.
        numberView = null;
        letterView = null;
        symbolView = null;

        // 设置键盘布局
        ll_keyboard = (LinearLayout) findViewById(AuthUtils.getResourceId(AuthUtils.resPackage, "id", "ll_keyboard"));
        WindowManager mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = mWm.getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.x = 0;
        // For a display 1920 pixels high, the window height is 1152 and y is 1920 - 1152 = 768.
        p.y = d.getHeight() - p.height;
        getWindow().setAttributes(p); // 设置生效

        ll_keyboard.removeAllViews();
        // numberView was just set to null, so this block always runs and the digit pad is the
        // first pad shown.
        if (numberView == null) {
            numberView = View.inflate(context, AuthUtils.getResourceId(AuthUtils.resPackage, "layout", "valbedor_keyboard_num"), null);
            setupNumberKeys(numberView);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            numberView.setLayoutParams(params);
            ll_keyboard.addView(numberView);
        }

    }
    /**
     * 按下返回键隐藏软键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press acts, so repeats from holding the key are
        // ignored. The method returns false for every key, reporting it as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            AuthUtils.currentKeyboard = null;
        }
        return false;
    }
    /**
     * Shows a preview bubble above a pressed key and removes it on release or cancel. It always
     * returns false, so the key's click still reaches onClick.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The preview is 1.2 times the pressed key's size, but never smaller than 1.2 times
        // referenceButton's size. For a key 100 px wide and a reference 200 px wide, the width is
        // max(120, 240) = 240.
        bt_width = (int) (referenceButton.getWidth() * 1.2);
        bt_height = (int) (referenceButton.getHeight() * 1.2);
        Button bt = (Button) view;
        String value = bt.getText().toString();
        int defaultWidth = bt.getWidth();
        int defaultHeight = bt.getHeight();
        int width = (int) (defaultWidth * 1.2);
        int height = (int) (defaultHeight * 1.2);
        width = width < bt_width ? bt_width : width;
        height = height < bt_height ? bt_height : height;

        // Preview text is 1.5 times the reference button's text size, whichever key is pressed.
        float defaultTextSize = referenceButton.getTextSize();
        float textSize = defaultTextSize * 1.5f;

        int[] loc = new int[2];
        bt.getLocationInWindow(loc);
        // Centres the wider bubble on the key. For the 100 px key and a 240 px bubble, x is the
        // key's left edge minus (240 - 100) / 2 = 70.
        int x = loc[0] - ((width - defaultWidth) / 2);
        // y is the key's top edge in its window. The bubble is later raised by 1.3 times the
        // computed height, and height serves only as this offset because the popup wraps its
        // content.
        int y = loc[1];

        // 手指按下，显示PopupWindow
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Button bt1 = new Button(context);
            bt1.setGravity(Gravity.CENTER);
            bt1.setWidth(width);
            bt1.setText(value);
            bt1.setTextColor(Color.WHITE);
            bt1.setBackgroundResource(AuthUtils.getResourceId(AuthUtils.resPackage, "drawable", "cpay_toast_bg"));

            // Labels of three or more characters get no bubble at all.
            if (bt1.getText().toString().length() < 3) {
                bt1.setTextSize(textSize);
                bt1.setTypeface(Typeface.DEFAULT_BOLD);
                // Dismisses any earlier popup so that only one preview is shown at a time.
                if (keyPopup != null) {
                    keyPopup.dismiss();
                }
                keyPopup = new PopupWindow(bt1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                keyPopup.showAtLocation(keyboardView, Gravity.LEFT | Gravity.TOP, x, y - (int) (height * 1.3));
            }
        }
        // 手指松开，PopupWindow消失
        if ((MotionEvent.ACTION_UP == motionEvent.getAction() || MotionEvent.ACTION_CANCEL == motionEvent.getAction()) && keyPopup != null) {
            // A release or cancel hides the preview. If the pressed key showed no bubble, keyPopup
            // may still hold an earlier popup that was already dismissed.
            keyPopup.dismiss();
        }
        return false;
    }
}

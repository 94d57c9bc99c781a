package com.lorvavio.jiugong.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 grid of dots the user connects by dragging. A finished drawing is handed to the
 * OnPatternListener and stays shown (red in Wrong mode) until the next touch or clearPattern.
 */
public class LockPatternView extends View {

    private static final int ASPECT_SQUARE = 0;

    private static final int ASPECT_LOCK_WIDTH = 1;

    private static final int ASPECT_LOCK_HEIGHT = 2;

    private static final int COLOR_DEFAULT = Color.rgb(178, 178, 178);

    private static final int COLOR_CORRECT = Color.rgb(46, 167, 224);

    private static final int COLOR_WRONG = Color.rgb(230, 57, 58);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);

    private final boolean[][] drawLookup = new boolean[3][3];

    private OnPatternListener onPatternListener;

    private DisplayMode displayMode = DisplayMode.Correct;

    private boolean patternInProgress;

    private float inProgressX;

    private float inProgressY;

    private int aspect = ASPECT_SQUARE;

    /** One dot of the grid; row and column run from 0 to 2. */
    public static class PatternCell {

        private static final PatternCell[][] CELLS = new PatternCell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new PatternCell(i, j);
                }
            }
        }

        private final int row;

        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /** Correct and Animate draw the pattern in the normal colour, Wrong draws it red. */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {

        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        String aspectString = a.getString(R.styleable.LockPatternView_aspect);
        if ("lock_width".equals(aspectString)) {
            aspect = ASPECT_LOCK_WIDTH;
        } else if ("lock_height".equals(aspectString)) {
            aspect = ASPECT_LOCK_HEIGHT;
        }
        a.recycle();
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        resetPattern();
    }

    private void setPattern(DisplayMode displayMode, List<PatternCell> cells) {
        resetPattern();
        for (PatternCell cell : cells) {
            pattern.add(cell);
            drawLookup[cell.getRow()][cell.getColumn()] = true;
        }
        setDisplayMode(displayMode);
    }

    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                drawLookup[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void sendAccessEvent(int resId) {
        announceForAccessibility(getContext().getString(resId));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        switch (aspect) {
            case ASPECT_SQUARE:
                width = height = Math.min(width, height);
                break;
            case ASPECT_LOCK_WIDTH:
                height = Math.min(width, height);
                break;
            case ASPECT_LOCK_HEIGHT:
                width = Math.min(width, height);
                break;
        }
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * column + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * row + cellHeight() / 2;
    }

    /** Index 0..2 of the row or column whose hit band holds pos, or -1. */
    private int hitIndex(float pos, float start, float cellSize) {
        float hitSize = cellSize * 0.6f;
        for (int i = 0; i < 3; i++) {
            float center = start + cellSize * i + cellSize / 2;
            if (pos >= center - hitSize / 2 && pos <= center + hitSize / 2) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the cell under (x, y), and the cell jumped over on the way to it, to the pattern. */
    private void detectAndAddHit(float x, float y) {
        int row = hitIndex(y, getPaddingTop(), cellHeight());
        int column = hitIndex(x, getPaddingLeft(), cellWidth());
        if (row < 0 || column < 0 || drawLookup[row][column]) {
            return;
        }
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.getRow();
            int dColumn = column - last.getColumn();
            int fillInRow = last.getRow();
            int fillInColumn = last.getColumn();
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                fillInRow += dRow / 2;
            }
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                fillInColumn += dColumn / 2;
            }
            if (!drawLookup[fillInRow][fillInColumn]) {
                addCellToPattern(PatternCell.of(fillInRow, fillInColumn));
            }
        }
        addCellToPattern(PatternCell.of(row, column));
    }

    private void addCellToPattern(PatternCell cell) {
        if (pattern.isEmpty()) {
            patternInProgress = true;
            sendAccessEvent(R.string.lockscreen_access_pattern_start);
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        drawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        sendAccessEvent(R.string.lockscreen_access_pattern_cell_added);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes whatever was shown before, a wrong pattern included.
                resetPattern();
                patternInProgress = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                inProgressX = event.getX();
                inProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    sendAccessEvent(R.string.lockscreen_access_pattern_detected);
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<PatternCell>(pattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    patternInProgress = false;
                    resetPattern();
                    sendAccessEvent(R.string.lockscreen_access_pattern_cleared);
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.3f;
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        paint.setStrokeWidth(radius * 0.15f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1);
            PatternCell to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()), centerX(to.getColumn()),
                    centerY(to.getRow()), paint);
        }
        if (patternInProgress && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), inProgressX, inProgressY, paint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(drawLookup[i][j] ? color : COLOR_DEFAULT);
                canvas.drawCircle(centerX(j), centerY(i), radius, paint);
                if (drawLookup[i][j]) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(j), centerY(i), radius * 0.35f, paint);
                }
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), LockPatternUtils.patternToString(pattern),
                displayMode.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setPattern(DisplayMode.values()[ss.displayMode], LockPatternUtils.stringToPattern(ss.serializedPattern));
    }

    /** The drawn pattern and display mode, kept across a configuration change. */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        private final String serializedPattern;

        private final int displayMode;

        SavedState(Parcelable superState, String serializedPattern, int displayMode) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
        }

        SavedState(Parcel in) {
            super(in);
            serializedPattern = in.readString();
            displayMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
        }
    }
}

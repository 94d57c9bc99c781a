package com.lorvavio.testdate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torsarex.aiqianbang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直拖动切换条目，中间一行为当前条目，右侧显示单位标签
 */
public class WheelView extends View {
	/** Rows shown at once; the middle one is the current item. */
	private static final int VISIBLE_ITEMS = 5;

	private NumericWheelAdapter adapter;
	private String label;
	private boolean cyclic;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;
	private final Drawable centerDrawable;
	/** Finger offset (px) not yet turned into whole items. */
	private float scrollingOffset;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = (int) (paint.getTextSize() * 2);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		if (index < 0 || index >= adapter.getItemsCount()) {
			if (!cyclic) {
				return;
			}
			index = wrap(index);
		}
		currentItem = index;
		invalidate();
	}

	private int wrap(int index) {
		int count = adapter.getItemsCount();
		return (index % count + count) % count;
	}

	/** Whether the current item can move by delta (one step up or down). */
	private boolean canMove(int delta) {
		int item = currentItem + delta;
		return cyclic || (item >= 0 && item < adapter.getItemsCount());
	}

	private float labelWidth() {
		return label == null ? 0 : paint.measureText(label);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (paint.measureText("0000") + labelWidth()) + itemHeight;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rowHeight = getHeight() / VISIBLE_ITEMS;
		int centerY = getHeight() / 2;
		centerDrawable.setBounds(0, centerY - rowHeight / 2, getWidth(), centerY + rowHeight / 2);
		centerDrawable.draw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		float x = (getWidth() - labelWidth()) / 2;
		float textOffset = (paint.descent() + paint.ascent()) / 2;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			String text = adapter.getItem(cyclic ? wrap(index) : index);
			if (text == null) {
				continue;
			}
			paint.setColor(i == 0 ? 0xFF000000 : 0xFF888888);
			canvas.drawText(text, x, centerY + i * rowHeight + scrollingOffset - textOffset, paint);
		}
		if (label != null) {
			paint.setColor(0xFF000000);
			canvas.drawText(label, x + paint.measureText("0000") / 2 + labelWidth() / 2, centerY - textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		int rowHeight = getHeight() / VISIBLE_ITEMS;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			scrollingOffset += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down brings the previous items into the middle row.
			while (scrollingOffset > rowHeight / 2f && canMove(-1)) {
				currentItem = cyclic ? wrap(currentItem - 1) : currentItem - 1;
				scrollingOffset -= rowHeight;
			}
			while (scrollingOffset < -rowHeight / 2f && canMove(1)) {
				currentItem = cyclic ? wrap(currentItem + 1) : currentItem + 1;
				scrollingOffset += rowHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollingOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}

/*
 * Turns gestures on a HorizontalListView into list actions. Down and fling are handed back to the
 * view. A scroll adds its horizontal distance to the pending offset and asks for a layout. A tap
 * or long press finds the child under the finger and reports that child's adapter position to the
 * registered listeners.
 */
package com.lorvavio.framework.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;

	HorizontalGestureListener(final HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onDown(final MotionEvent event) {

		return this.listView.onDown(event);
	}

	@Override
	public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX,
			final float velocityY) {
		return this.listView.onFling(event1, event2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX,
			final float distanceY) {
		synchronized (this.listView) {
			// distanceX is the previous x minus the current x, so dragging left is positive and
			// raises mNextX, and the cast drops the fraction.
			this.listView.mNextX += (int) distanceX;
		}
		this.listView.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent event) {
		for (int i = 0; i < this.listView.getChildCount(); i++) {
			final View child = this.listView.getChildAt(i);
			if (isEventWithinView(event, child)) {
				if (this.listView.mOnItemClicked != null) {
					// Child i maps to adapter position mLeftViewIndex + 1 + i. For example, with
					// mLeftViewIndex at 2 the third child (i = 2) is position 5.
					this.listView.mOnItemClicked.onItemClick(this.listView, child, this.listView.mLeftViewIndex + 1 + i,
							this.listView.mAdapter.getItemId(this.listView.mLeftViewIndex + 1 + i));
				}
				if (this.listView.mOnItemSelected != null) {
					this.listView.mOnItemSelected.onItemSelected(this.listView, child, this.listView.mLeftViewIndex + 1 + i,
							this.listView.mAdapter.getItemId(this.listView.mLeftViewIndex + 1 + i));
				}
				// The search stops at the first child hit, so a tap is reported for at most one
				// item.
				break;
			}

		}
		// Returns true even when no child was hit.
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent event) {
		final int childCount = this.listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = this.listView.getChildAt(i);
			if (isEventWithinView(event, child)) {
				if (this.listView.mOnItemLongClicked != null) {
					this.listView.mOnItemLongClicked.onItemLongClick(this.listView, child, this.listView.mLeftViewIndex + 1 + i,
							this.listView.mAdapter.getItemId(this.listView.mLeftViewIndex + 1 + i));
				}
				break;
			}

		}
	}

	private boolean isEventWithinView(final MotionEvent event, final View child) {
		final Rect viewRect = new Rect();
		final int[] childPosition = new int[2];
		child.getLocationOnScreen(childPosition);
		final int left = childPosition[0];
		final int right = left + child.getWidth();
		final int top = childPosition[1];
		final int bottom = top + child.getHeight();
		viewRect.set(left, top, right, bottom);
		// Raw event coordinates are on screen, like getLocationOnScreen, so the test holds
		// wherever the list sits.
		return viewRect.contains((int) event.getRawX(), (int) event.getRawY());
	}

}

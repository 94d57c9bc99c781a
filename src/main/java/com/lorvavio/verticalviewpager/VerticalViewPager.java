package com.lorvavio.verticalviewpager;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager paged by vertical swipes: touch events reach ViewPager with x and y swapped, and
 * every page is moved from its horizontal slot to the matching vertical one.
 */
public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPageTransformer(true, new VerticalPageTransformer());
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * Maps a vertical gesture onto the horizontal one ViewPager understands (and back).
	 */
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// Children get the event as it came.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * position is the page's offset in pages from the current one: cancel the horizontal offset
	 * and shift the page by as many heights instead.
	 */
	private static class VerticalPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(page.getHeight() * position);
		}
	}

	/**
	 * Page record of the full vertical port, kept for ItemPositionComparator; this subclass
	 * uses ViewPager's own page records.
	 */
	static class ItemInfo {
		int position;
	}

	/**
	 * Saved state of the full vertical port, kept for SavedStateCreator; this subclass keeps the
	 * current page in ViewPager's own saved state.
	 */
	public static class SavedState extends View.BaseSavedState {
		SavedState(Parcel in, ClassLoader loader) {
			super(in);
		}
	}
}

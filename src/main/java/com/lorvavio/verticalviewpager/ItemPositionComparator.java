/*
 * Ascending order comes from subtraction: a negative result puts the left item first, so positions
 * 2 and 5 give -3.
 */
package com.lorvavio.verticalviewpager;

import java.util.Comparator;

/**
 * Orders page items by their position.
 */
class ItemPositionComparator implements Comparator<VerticalViewPager.ItemInfo> {
	@Override
	public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
		return lhs.position - rhs.position;
	}
}

/*
 * Relays adapter notifications to a HorizontalListView: a change marks its data dirty, an
 * invalidation resets it, and both redraw and relayout it.
 */
package com.lorvavio.framework.view;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {
	
	final HorizontalListView listView;

	AdapterDataObserver(final HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		// The lock is the list view itself, the same lock onScroll holds when it writes mNextX.
		synchronized (this.listView) {
			this.listView.mDataChanged = true;
		}
		this.listView.invalidate();
		this.listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		this.listView.reset();
		this.listView.invalidate();
		this.listView.requestLayout();
	}
}

/*
 * Stands in for PullToRefreshBase of the handmark Android-PullToRefresh library (not served by any
 * registry): a small working replacement written from this app's callers, not the library's code.
 * A vertical LinearLayout holding the refreshable view and a bottom "loading" line. A drag down of
 * more than 60dp, ending while the view shows its start, calls onPullDownToRefresh/onRefresh; a drag
 * up at its end calls onPullUpToRefresh/onRefresh, as far as the mode allows. No new pull starts
 * until onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Shown while a pull down is being refreshed; the subclass places it at the view's start. */
    protected final TextView mHeaderText;
    private final TextView mFooterText;
    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderText = indicator(context, "正在刷新...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterText = indicator(context, "正在加载...");
        addView(mFooterText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView indicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderText.setVisibility(GONE);
        mFooterText.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing) {
            float pull = ev.getY() - mDownY;
            float minPull = 60 * getResources().getDisplayMetrics().density;
            if (pull > minPull && mMode != Mode.PULL_FROM_END && isReadyForPullStart()) {
                refresh(true);
            } else if (-pull > minPull && mMode != Mode.PULL_FROM_START && isReadyForPullEnd()) {
                refresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mHeaderText : mFooterText).setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null && fromStart) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullUpToRefresh(this);
        }
    }
}

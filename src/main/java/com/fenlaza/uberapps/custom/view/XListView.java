/*
 * Adds a pull-down header and a tap-to-load footer to a ListView, and reports both through
 * IXListViewListener. onTouchEvent grows the header's content height as the finger moves while the
 * first row shows. On release, startRefresh pins the header open or it collapses. The refreshing
 * and loadingMore flags block repeat callbacks until stopRefresh or stopLoadMore clears them.
 * lastY carries the previous finger position from one touch event to the next.
 */
package com.fenlaza.uberapps.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenlaza.uberapps.databinding.XlistviewFooterBinding;
import com.fenlaza.uberapps.databinding.XlistviewHeaderBinding;
import com.fenlaza.uberapps.utils.Localizer;

import java.util.Date;

/**
 * A ListView with pull-down-to-refresh and a "load more" footer.
 * <p>
 * Pulling the list down while it shows its first row opens the header; letting go once the
 * header is fully open starts a refresh (onRefresh), and the header stays open, showing its
 * spinner, until the code calls stopRefresh(). The footer shows only while load-more is enabled
 * (setPullLoadEnable); tapping it starts a load (onLoadMore), and it shows its spinner until the
 * code calls stopLoadMore().
 */
public class XListView extends ListView {
    /** How much of the finger's travel the header follows, so the pull feels resisted. */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Fallback used only when measuring the header content gives zero or less; at density 2.0 it
     * becomes 120 px.
     */
    private static final int HEADER_HEIGHT_DP = 60;

    private XlistviewHeaderBinding headerBinding;
    private XlistviewFooterBinding footerBinding;
    private CharSequence headerHintNormal;
    private CharSequence footerHintNormal;
    /**
     * Height at which the header counts as fully open; set once in init and not changed after.
     */
    private int headerFullHeight;

    private IXListViewListener listViewListener;
    private boolean pullLoadEnabled;
    /**
     * True from startRefresh until stopRefresh; while set, moves don't resize the header and
     * releases don't collapse it.
     */
    private boolean refreshing;
    /**
     * True from a footer tap until stopLoadMore or setPullLoadEnable(false); while set, further
     * taps don't call onLoadMore.
     */
    private boolean loadingMore;
    /**
     * Raw screen Y of the previous touch event, or -1 between gestures so the next event starts a
     * fresh baseline.
     */
    private float lastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        headerBinding = XlistviewHeaderBinding.inflate(inflater, this, false);
        // Captured from the layout so showHeaderIdle can restore it after the loading text has
        // replaced it.
        headerHintNormal = headerBinding.xlistviewHeaderHintTextview.getText();
        View headerContent = headerBinding.xlistviewHeaderContent;
        // Measured unconstrained before any layout pass, so the natural content height is known
        // before the first pull.
        headerContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerFullHeight = headerContent.getMeasuredHeight();
        if (headerFullHeight <= 0) {
            headerFullHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        // Added as not selectable, so the header row never takes selection as a list item.
        addHeaderView(headerBinding.getRoot(), null, false);
        // Starts collapsed: the header row stays in the list, but its content has height 0.
        setHeaderVisibleHeight(0);
        showHeaderIdle(false);

        footerBinding = XlistviewFooterBinding.inflate(inflater, this, false);
        footerHintNormal = footerBinding.xlistviewFooterHintTextview.getText();
        addFooterView(footerBinding.getRoot(), null, false);
        // The whole footer row is the tap target; startLoadMore ignores taps while disabled or
        // already loading.
        footerBinding.getRoot().setOnClickListener(v -> startLoadMore());
        // The footer starts hidden and unclickable until setPullLoadEnable(true).
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        listViewListener = listener;
    }

    /**
     * Shows the "load more" footer and lets a tap on it load the next page, or hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!enable) {
            // Disabling drops any load in progress. A later stopLoadMore then does nothing, and
            // re-enabling allows a new load.
            loadingMore = false;
        }
        // Only the content is hidden; the footer row itself stays attached to the list.
        footerBinding.xlistviewFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        footerBinding.getRoot().setClickable(enable);
        // Resets the spinner and hint even if a load was running, since disabling dropped it
        // above.
        showFooterIdle();
    }

    /**
     * Ends a refresh: the header closes and shows the time of this refresh.
     */
    public void stopRefresh() {
        // The time is stamped only when a refresh actually ran; calling this without one still
        // collapses the header.
        if (refreshing) {
            refreshing = false;
            // Uses the device's 12- or 24-hour time style.
            headerBinding.xlistviewHeaderTime.setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
        }
        setHeaderVisibleHeight(0);
        showHeaderIdle(false);
    }

    /**
     * Ends a load-more: the footer goes back to its "load more" state.
     */
    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            showFooterIdle();
        }
    }

    private void startLoadMore() {
        // Guards repeated taps and taps on a footer that is hidden or disabled.
        if (!pullLoadEnabled || loadingMore) {
            return;
        }
        // Set before onLoadMore, so a tap during the callback or the load returns early.
        loadingMore = true;
        footerBinding.xlistviewFooterArrow.setVisibility(View.GONE);
        footerBinding.xlistviewFooterProgressbar.setVisibility(View.VISIBLE);
        footerBinding.xlistviewFooterHintTextview.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    /**
     * Doesn't check the flag itself; its only caller, the release branch of onTouchEvent, has
     * already tested !refreshing.
     */
    private void startRefresh() {
        refreshing = true;
        // Snaps the header to exactly full height, trimming any extra pull, and keeps it there
        // while refreshing.
        setHeaderVisibleHeight(getHeaderFullHeight());
        headerBinding.xlistviewHeaderArrow.clearAnimation();
        headerBinding.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
        headerBinding.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
        headerBinding.xlistviewHeaderHintTextview.setText(Localizer.getLocalizerString("k_r30_s3_loading"));
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void showFooterIdle() {
        footerBinding.xlistviewFooterProgressbar.setVisibility(View.GONE);
        footerBinding.xlistviewFooterArrow.setVisibility(View.VISIBLE);
        footerBinding.xlistviewFooterHintTextview.setText(footerHintNormal);
    }

    /**
     * Header while pulled and not refreshing: the arrow points down, or up once letting go would
     * refresh.
     */
    private void showHeaderIdle(boolean releaseWillRefresh) {
        headerBinding.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
        headerBinding.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
        // Rotation is set outright, not animated, so repeated calls during a drag just hold 0 or
        // 180 degrees.
        headerBinding.xlistviewHeaderArrow.setRotation(releaseWillRefresh ? 180f : 0f);
        headerBinding.xlistviewHeaderHintTextview.setText(headerHintNormal);
    }

    private int getHeaderFullHeight() {
        return headerFullHeight;
    }

    private int getHeaderVisibleHeight() {
        ViewGroup.LayoutParams params = headerBinding.xlistviewHeaderContent.getLayoutParams();
        // Negative values such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) read as 0, so a
        // wrap-content header counts as closed.
        return params == null ? 0 : Math.max(params.height, 0);
    }

    /**
     * The header row wraps its content, whose height is set here: 0 hides it, the full height
     * shows it whole.
     */
    private void setHeaderVisibleHeight(int height) {
        View content = headerBinding.xlistviewHeaderContent;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A negative request clamps to 0, so a long upward drag can't produce a special value like
        // MATCH_PARENT. The content's layout params must not be null.
        params.height = Math.max(height, 0);
        // Reassigning the params requests a new layout, so the changed height takes effect.
        content.setLayoutParams(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never reached this method, so the first move gives a
        // delta of 0 instead of a jump from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the finger goes from 500 to 536, so deltaY is 36 and 36 / 1.8 = 20 px
                // is added to the header.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the finger only at the top of the list, and only if it is
                // already showing or the finger moves down. An upward move on a closed header
                // falls through to normal scrolling.
                if (!refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
                    // The arrow flips once the header reaches full height, for example at 60 px
                    // with a full height of 60 px.
                    showHeaderIdle(getHeaderVisibleHeight() >= getHeaderFullHeight());
                    setSelection(0);
                    // Consuming the move keeps ListView from also scrolling by the same delta.
                    return true;
                }
                break;
            // ACTION_UP, ACTION_CANCEL and any other action land here. A cancel that leaves the
            // header at full height therefore also starts a refresh.
            default:
                lastY = -1;
                if (!refreshing && getHeaderVisibleHeight() > 0) {
                    // If the header was pulled past full height, for example to 75 px of 60 px,
                    // startRefresh trims it back to 60. Below full height it collapses without
                    // calling the listener.
                    if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() >= getHeaderFullHeight()) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                        showHeaderIdle(false);
                    }
                }
                break;
        }
        // Downs, releases and moves not taken above still reach ListView for scrolling and item
        // clicks.
        return super.onTouchEvent(ev);
    }

    /**
     * Told when the user asks for fresh data (pull down) or for the next page (footer).
     */
    public interface IXListViewListener {
        /**
         * Called from a touch release after the header shows its spinner. Until stopRefresh
         * follows, the header stays open and further pulls are ignored.
         */
        void onRefresh();

        /**
         * Called after the footer shows its spinner; no further tap is honoured until stopLoadMore
         * or setPullLoadEnable(false).
         */
        void onLoadMore();
    }
}

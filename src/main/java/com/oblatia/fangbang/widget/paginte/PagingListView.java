package com.oblatia.fangbang.widget.paginte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.oblatia.fangbang.R;

/**
 * ListView that pages: while more items are expected it shows a loading footer, and when the
 * user scrolls to the end it asks its Pagingable for the next page, once, until onFinishLoading.
 * Nothing is expected before the first onFinishLoading(true).
 */
public class PagingListView extends ListView {
    private Pagingable pagingableListener;
    private View loadingView;
    private boolean isLoading;
    private boolean hasMoreItems;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View footer = LayoutInflater.from(context).inflate(R.layout.paging_footer, this, false);
        loadingView = footer.findViewById(R.id.paging_loading);
        // Not selectable, so a tap on it never reaches the item click listener.
        addFooterView(footer, null, false);
        setFooterDividersEnabled(false);
        // This listener drives the paging. onScroll fires on every scroll change, which is why
        // isLoading guards the request.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isLoading && hasMoreItems && pagingableListener != null
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // isLoading is set before the call, so a scroll during onLoadMoreItems cannot
                    // ask again. Only onFinishLoading clears it.
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    // 一页加载结束；没有更多数据时隐藏"加载更多"
    public void onFinishLoading(boolean hasMoreItems) {
        // This is the only place hasMoreItems becomes true, so paging starts after the first call
        // with true.
        this.hasMoreItems = hasMoreItems;
        isLoading = false;
        loadingView.setVisibility(hasMoreItems ? VISIBLE : GONE);
    }

    public interface Pagingable {
        void onLoadMoreItems();
    }
}

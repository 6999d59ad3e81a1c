/*
 * SwipeRefreshLayout that, on each pull-to-refresh gesture, resets its page counter to the first
 * page and then forwards the event to an optional listener.
 */
package com.oblatia.fangbang.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MyRefrenshLayout extends SwipeRefreshLayout {
    private Context context;
    private int pageSize = 15;
    private int totalNum = -1;
    private int pageNum = 1;
    private OnRefreshAndLoadMoreListener mOnRefreshAndLoadMoreListener;

    public MyRefrenshLayout(Context context) {
        this(context, null);
    }

    public MyRefrenshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // This internal listener is installed in the constructor; calling setOnRefreshListener
        // from outside replaces it, which stops both the page reset and the forwarding, so clients
        // register through setOnRefreshAndLoadMoreListener.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                if (mOnRefreshAndLoadMoreListener != null) {
                    mOnRefreshAndLoadMoreListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener onRefreshAndLoadMoreListener) {
        mOnRefreshAndLoadMoreListener = onRefreshAndLoadMoreListener;
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();
    }

}

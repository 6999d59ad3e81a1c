/*
 * Generic list adapter base. Subclasses supply getView, while this class owns the backing list,
 * answers count, item and id lookups from it, and merges new data into it before notifying
 * observers.
 */
package com.oblatia.fangbang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;

    protected List<T> mList;

    protected LayoutInflater mLayoutInflater;

    public MBaseAdapter(Context context) {
        this(context, null);
    }

    public MBaseAdapter(Context context, List<T> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // A null list becomes a new empty ArrayList, so later clear and contains calls have a list
        // to work on. A given list is stored as is, not copied, so the caller's later edits show
        // through here.
        mList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * return items size
     */
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * return  item
     */
    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * return  item id
     * <p>return position
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Items equal to an incoming one are removed once each, then the whole batch is appended, so
     * old [A,B,C] with new [B,D] becomes [A,C,B,D]. Observers are notified even for a null or
     * empty batch.
     */
    public void notifyDataSetChanged(List<T> list, boolean clearData) {
        if (clearData) {
            mList.clear();
        }
        if (list != null && list.size() != 0) {
            for (T object : list) {
                if (mList.contains(object)) {
                    mList.remove(object);
                }
            }
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return mList;
    }
}

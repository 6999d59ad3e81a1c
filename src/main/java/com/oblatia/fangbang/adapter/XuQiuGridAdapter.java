/*
 * Shows each personal-need option as a tappable text cell and mirrors taps into two lists that the
 * caller owns. A tap on an unselected cell marks it, switches its text color and appends the
 * need's id and name. A tap on a selected cell reverses all three. The adapter keeps no selection
 * of its own beyond each cell's selected flag, so the caller reads the chosen needs from its
 * lists.
 */
package com.oblatia.fangbang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GeXingXuQiu;

import java.util.List;

/**
 * The grid of personal needs on the buy and rent forms: a tap selects or drops a need, keeping its id and its name
 * in the form's two lists.
 */
public class XuQiuGridAdapter extends MBaseAdapter<GeXingXuQiu> {
    /**
     * Both lists are the caller's own objects and are changed in place; each tap adds or removes
     * the id and the name together, in tap order.
     */
    private List<String> selectIds;
    private List<String> selectNames;

    public XuQiuGridAdapter(Context context, List<GeXingXuQiu> list, List<String> selectIds, List<String> selectNames) {
        super(context, list);
        this.selectIds = selectIds;
        this.selectNames = selectNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.getxingxuqiu_item, parent, false);
        }
        final TextView tv_show = (TextView) convertView.findViewById(R.id.tv_show);
        final GeXingXuQiu geXingXuQiu = getItem(position);
        tv_show.setText(geXingXuQiu.getName());
        // A new listener is set on every bind, so a recycled cell acts on the item at its current
        // position.
        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_show.isSelected()) {
                    tv_show.setSelected(false);
                    tv_show.setTextColor(mContext.getResources().getColor(R.color.buyhouse_home_ziti_fang));
                    selectIds.remove(geXingXuQiu.getId());
                    selectNames.remove(geXingXuQiu.getName());
                } else {
                    tv_show.setSelected(true);
                    tv_show.setTextColor(mContext.getResources().getColor(R.color.buyhouse_button_lan));
                    selectIds.add(geXingXuQiu.getId());
                    selectNames.add(geXingXuQiu.getName());
                }
            }
        });
        return convertView;
    }
}

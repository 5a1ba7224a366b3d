package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.okhttp.retBean.OrderRankRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranked orders, one line each: place, name and figure. type 1 ranks by hours past due, 2 by
 * deviation.
 */
public class BusinessSystemRankAdapter extends BaseAdapter {
    private final Context context;
    private final int type;
    private final List<OrderRankRetBean.CommonBean> datas = new ArrayList<>();

    public BusinessSystemRankAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setDatas(List<OrderRankRetBean.CommonBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public OrderRankRetBean.CommonBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        OrderRankRetBean.CommonBean bean = datas.get(position);
        view.setText(context.getString(type == 1 ? R.string.solarmanpro_rank_timeout_item : R.string.solarmanpro_rank_deviation_item,
                position + 1, bean.getName(), bean.getValue()));
        return view;
    }
}

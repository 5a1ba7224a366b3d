package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.listener.BusinessOperaViewOnClickListener;
import com.draradex.solarmanpro.okhttp.retBean.PlantPowerNormalizedListRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plants ranked by normalized power, one line each: place, name and figure.
 */
public class BusinessOperaPowerNormalizedAdapter extends BaseAdapter {
    private final Context context;
    private final BusinessOperaViewOnClickListener listener;
    private final List<PlantPowerNormalizedListRetBean.CommonBean> datas = new ArrayList<>();

    public BusinessOperaPowerNormalizedAdapter(Context context, BusinessOperaViewOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<PlantPowerNormalizedListRetBean.CommonBean> list) {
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
    public PlantPowerNormalizedListRetBean.CommonBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        PlantPowerNormalizedListRetBean.CommonBean bean = datas.get(position);
        view.setText(context.getString(R.string.solarmanpro_rank_power_item, position + 1, bean.getStationName(), bean.getNormalizedPower()));
        return view;
    }
}

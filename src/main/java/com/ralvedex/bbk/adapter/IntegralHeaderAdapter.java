/*
 * Builds a points history list whose row 0 is a header with a title and a button to the goods
 * screen, and whose later rows show one record each. Unlike IntegralAdapter, getItem takes a
 * record index rather than a row, so getView passes position - 1 itself. The adapter declares one
 * view type, so a recycled view may come from either kind of row, and getView inflates anew when
 * the tag's holder type does not match.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.IntegralList;
import com.ralvedex.bbk.bean.IntegralList.ResultsList;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.List;

public class IntegralHeaderAdapter extends BaseAdapter {
    public List<ResultsList> items;
    private LayoutInflater inflater;
    Context context;
    private String title;

    public IntegralList integralList;

    public IntegralHeaderAdapter(Context context, IntegralList integralList, String title) {
        this.title = title;
        this.integralList = integralList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // integralList.data and its resultsList must not be null. The list is shared, not copied.
        items = integralList.data.resultsList;
    }

    @Override
    public int getCount() {
        // One extra row for the header: 5 records give a count of 6.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Takes a record index, not a row: getItem(0) is the first record. Row numbers must be
        // shifted by one before calling it.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            HeadHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.integral_head_item, null);

                holder = new HeadHolder();
                ZDevInjectUtils.injectView(holder, convertView);

                convertView.setTag(holder);
            } else {
                Object tag = convertView.getTag();

                // A view tagged with an ItemHolder has the record layout, so the header layout is
                // inflated instead.
                if (tag instanceof HeadHolder) {
                    holder = (HeadHolder) tag;
                } else {
                    convertView = inflater.inflate(R.layout.integral_head_item, null);

                    holder = new HeadHolder();
                    ZDevInjectUtils.injectView(holder, convertView);

                    convertView.setTag(holder);
                }
            }
            holder.integralText.setText(title);
            // A fresh listener on each bind. It uses only the adapter's context.
            holder.integralButton.setOnClickListener(new IntegralHeaderClickListener(this));
        } else {
            ItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.integral_item, null);

                holder = new ItemHolder();
                ZDevInjectUtils.injectView(holder, convertView);

                convertView.setTag(holder);
            } else {
                Object tag = convertView.getTag();
                // A recycled header view cannot serve a record row, so it is replaced.
                if (tag instanceof ItemHolder) {
                    holder = (ItemHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.integral_item, null);

                    holder = new ItemHolder();
                    ZDevInjectUtils.injectView(holder, convertView);

                    convertView.setTag(holder);
                }
            }
            // Row 3 reads getItem(2), the third record, because row 0 is the header.
            ResultsList record = (ResultsList) getItem(position - 1);
            holder.typeText.setText(record.remark);
            holder.timeText.setText(ZDevStringUtils.formatTime(record.starttimeStamp));
            // integral must parse as an integer. Positive values gain a plus sign, so "20" shows
            // "+20", while "0" and "-5" show unchanged.
            if (Integer.parseInt(record.integral) > 0) {
                holder.integralText.setText("+" + record.integral);
            }else {
                holder.integralText.setText(record.integral);
            }

        }
        return convertView;
    }

    class HeadHolder {

        @BindID(viewId = R.id.integral_tv)
        TextView integralText;

        @BindID(viewId = R.id.integral_btn)
        Button integralButton;
    }

    class ItemHolder {
        @BindID(viewId = R.id.type_tv)
        TextView typeText;
        @BindID(viewId = R.id.time_tv)
        TextView timeText;
        @BindID(viewId = R.id.integral_tv)
        TextView integralText;
    }
}

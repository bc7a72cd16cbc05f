/*
 * Keeps a per-service count next to each goods row. bindService draws the base row, shows the
 * count area and fills it from counts. It then wires +/- listeners that change counts, redraw the
 * number and call the CalcPriceBack. Counts are keyed by service id and live in this fragment, so
 * a recycled or rebound row shows its stored count.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.view.View;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SecondBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 右侧商品列表 of SecondFragment0: as SortDetailFragment, with +/- buttons per item that report
 * each change (unit price, id, name, new count) to the CalcPriceBack.
 */
public class SortDetailFragment0 extends SortDetailFragment {

    public interface CalcPriceBack {
        void addFood(double price, String id, String name, String num);

        void delFood(double price, String id, String name, String num);
    }

    /**
     * Must be set before the first tap, because both click handlers call it with no null check.
     */
    private CalcPriceBack callBack;
    /**
     * An absent key means 0. Because the map is keyed by id, one service listed under two
     * categories shares one count.
     */
    private Map<String, Integer> counts = new HashMap<>();

    public static SortDetailFragment0 newInstance(String categoryValue, String wsid) {
        SortDetailFragment0 f = new SortDetailFragment0();
        f.setArguments(arguments(categoryValue, wsid));
        return f;
    }

    public void setCallBack(CalcPriceBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void bindService(View row, final SecondBean.DataBean.ServiceListBean service) {
        super.bindService(row, service);
        row.findViewById(R.id.ll_sort_detail_num).setVisibility(View.VISIBLE);
        final TextView tvNum = row.findViewById(R.id.tv_sort_detail_num);
        // Listeners set on a recycled row replace the old ones, so each row acts on the service it
        // now shows.
        final String id = service.getId();
        tvNum.setText("" + count(id));
        row.findViewById(R.id.tv_sort_detail_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: count 0 becomes 1, the text shows 1, and addFood gets the parsed unit
                // price, the id, the name and "1".
                counts.put(id, count(id) + 1);
                tvNum.setText("" + count(id));
                // A price that is not a number makes parseDouble throw here.
                callBack.addFood(Double.parseDouble(service.getPrice()), id, service.getName(), "" + count(id));
            }
        });
        row.findViewById(R.id.tv_sort_detail_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 a tap does nothing and sends no callback, so a count never goes below 0.
                if (count(id) == 0) {
                    return;
                }
                counts.put(id, count(id) - 1);
                tvNum.setText("" + count(id));
                callBack.delFood(Double.parseDouble(service.getPrice()), id, service.getName(), "" + count(id));
            }
        });
    }

    private int count(String id) {
        Integer n = counts.get(id);
        // Returns the stored count unboxed, or 0 for an id never tapped.
        return n == null ? 0 : n;
    }
}

/*
 * Lists welfare rule sections. Each row shows a section title and that section's rule lines joined
 * into one text block. setList swaps in new data and redraws every row, and a null list shows zero
 * rows.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.welfare.entity.WelfareJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class WelfareRulesAdapter extends RecyclerView.Adapter<WelfareRulesAdapter.MyViewHolder> {
    private final Context context;
    private List<WelfareJson.DataBean.RulesBean> list;

    public WelfareRulesAdapter(Context context, List<WelfareJson.DataBean.RulesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welfare_rules, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WelfareJson.DataBean.RulesBean rulesBean = list.get(position);
        if (rulesBean != null) {
            // Concatenating with "" shows a null title as "null" instead of throwing.
            holder.name.setText("" + rulesBean.getTitle());
            // getRule is sized without a null check, so a non-null entry needs a rule list, which
            // may be empty.
            List<String> rule = rulesBean.getRule();
            StringBuilder str = new StringBuilder();
            // Each line gets a trailing newline, so ["a", "b"] becomes "a\nb\n" and the block ends
            // with an empty line. An empty rule list gives empty text.
            for (int i = 0; i < rule.size(); i++) {
                str.append(rule.get(i) + "\n");
            }
            // Logs the joined text at error level on every bind.
            LogUtils.e("ruleStr:" + str);
            holder.info.setText("" + str);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * 更新列表数据
     */
    public void setList(List<WelfareJson.DataBean.RulesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView info;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_rules_name);
            info = itemView.findViewById(R.id.tv_rules_info);
        }
    }
}

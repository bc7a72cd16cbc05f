/*
 * Shows a list of rule texts, each with an optional image. The text comes from ruleList and the
 * image URL from imgList at the same position, loaded with Glide. The row count follows ruleList
 * only, so images are drawn only when both lists exist and have the same length.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

public class EnterpriseApplyRuleRvAdapter extends RecyclerView.Adapter<EnterpriseApplyRuleRvAdapter.MyViewHolder> {

    private Context context;
    private List<String> ruleList;//内容
    private List<String> imgList;//图片

    public EnterpriseApplyRuleRvAdapter(Context context, List<String> ruleList, List<String> imgList) {
        this.context = context;
        this.ruleList = ruleList;
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_apply_rule, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(ruleList.get(position))) {
            holder.tv_down1.setText(ruleList.get(position));
        }

        // Null or missing image data still leaves the text that was set above, so a row can show
        // text without any picture.
        if(imgList==null || ruleList==null ){//没有图片数据，不加载图片
            return;
        }
        // With mismatched sizes, pairing by position could put an image on the wrong rule or go
        // past the end of imgList, so images are skipped for every row.
        if(imgList.size()!=ruleList.size()){//图片和描述的数量不相等，不加载图片
            return;
        }
        //图片地址可能为空，为空时不加载
        String s = imgList.get(position);
        if (!TextUtils.isEmpty(s)) {
            Glide.with(MyApp.getInstance())
                    .load(s)
                    .into(holder.iv_down1);
        }
    }

    @Override
    public int getItemCount() {
        return ruleList == null ? 0 : ruleList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iv_down1;
        private final TextView tv_down1;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_down1 = itemView.findViewById(R.id.iv_down1);
            tv_down1 = itemView.findViewById(R.id.tv_down1);
        }
    }
}

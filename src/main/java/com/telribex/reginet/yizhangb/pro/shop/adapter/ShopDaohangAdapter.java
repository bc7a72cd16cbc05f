/*
 * Shows a RecyclerView of eight category labels from the tittle array, with icons from pic when
 * that array is set, and opens ShopContentActivity for the tapped category. The row count comes
 * from the label array alone, so pic, when set, must hold at least as many entries as tittle. Each
 * holder handles its own click and reads its position only when tapped.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.ui.ShopContentActivity;

public class ShopDaohangAdapter extends RecyclerView.Adapter<ShopDaohangAdapter.ViewHolder>{

    /**
     * Order matters: a label's index plus one becomes the shop_category sent on click.
     */
    private String[] tittle = {"墙地面类","洁具卫浴","门类","厨房类","墙面装饰","台面摆设","橱窗展示","空中摆架"};
    /**
     * Never assigned here, so it stays null and onBindViewHolder leaves the icon unset
     * when binding a row.
     */
    private int[] pic;

    private Context context;
    private LayoutInflater layoutInflater;

    public ShopDaohangAdapter(Context context) {
        this.context = context;
        layoutInflater =LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.daohang_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (pic != null) {
            holder.daohangIcon.setImageResource(pic[position]);
        }
        holder.daohangTittle.setText(tittle[position]);
    }

    @Override
    public int getItemCount() {
        // Eight labels give eight rows; pic is not consulted.
        return tittle.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView daohangIcon;
        private TextView daohangTittle;

        public ViewHolder(View view) {
            super(view);
            daohangIcon = view.findViewById(R.id.daohang_icon);
            daohangTittle = view.findViewById(R.id.daohang_tittle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Every item opens the same screen with shop_category set from the clicked position,
            // starting at "1".
            Intent intent = new Intent(context, ShopContentActivity.class);
            // The position is read at tap time, e.g. the fourth label (position 3) sends "4".
            // During a pending update it is -1 (NO_POSITION), which would send "0".
            intent.putExtra("shop_category",String.valueOf(getAdapterPosition() + 1));
            context.startActivity(intent);
        }
    }
}

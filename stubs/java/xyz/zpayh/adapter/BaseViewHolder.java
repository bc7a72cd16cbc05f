/* Stand-in for SherlockAdapter (xyz.zpayh.adapter): only what this app calls. */
package xyz.zpayh.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T find(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public void setText(@IdRes int id, CharSequence text) {
        TextView textView = find(id);
        textView.setText(text);
    }

    public void setVisibility(@IdRes int id, int visibility) {
        find(id).setVisibility(visibility);
    }
}

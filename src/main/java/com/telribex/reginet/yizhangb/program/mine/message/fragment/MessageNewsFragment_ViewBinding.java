/*
 * Assigns MessageNewsFragment's list and empty views by id from the inflated layout and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type.
 * unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package com.telribex.reginet.yizhangb.program.mine.message.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MessageNewsFragment_ViewBinding implements Unbinder {
    private MessageNewsFragment target;

    public MessageNewsFragment_ViewBinding(MessageNewsFragment target, View source) {
        this.target = target;

        target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNews = null;
        target.llEmpty = null;
    }
}

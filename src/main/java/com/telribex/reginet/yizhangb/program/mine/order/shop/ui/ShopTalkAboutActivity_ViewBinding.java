/*
 * Binds the activity's annotated fields to views from the layout. The constructor finds each
 * required view by id, checks its type and assigns it, and sends clicks on the submit button
 * through a debouncing listener to onViewClicked. unbind clears those fields and removes the
 * listener. A second unbind throws because target is already null.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.RatingBar;

public class ShopTalkAboutActivity_ViewBinding implements Unbinder {
  private ShopTalkAboutActivity target;

  private View btTalkAboutEvaluationView;

  public ShopTalkAboutActivity_ViewBinding(ShopTalkAboutActivity target) {
    // The one-argument form searches the window's decor view, so the whole screen is the root.
    this(target, target.getWindow().getDecorView());
  }

  public ShopTalkAboutActivity_ViewBinding(final ShopTalkAboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.rvTalkAboutTags = Utils.findRequiredViewAsType(source, R.id.rv_talk_about_tags, "field 'rvTalkAboutTags'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_talk_about_evaluation, "field 'btTalkAboutEvaluation' and method 'onViewClicked'");
    target.btTalkAboutEvaluation = Utils.castView(view, R.id.bt_talk_about_evaluation, "field 'btTalkAboutEvaluation'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    btTalkAboutEvaluationView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTalkAboutText = Utils.findRequiredViewAsType(source, R.id.et_talk_about_text, "field 'etTalkAboutText'", EditText.class);
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView0, "field 'recyclerView0'", RecyclerView.class);
    target.tvTalkAboutTagText1 = Utils.findRequiredViewAsType(source, R.id.tv_talk_about_tag_text1, "field 'tvTalkAboutTagText1'", TextView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", RatingBar.class);
    target.tvTalkAboutTagText2 = Utils.findRequiredViewAsType(source, R.id.tv_talk_about_tag_text2, "field 'tvTalkAboutTagText2'", TextView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", RatingBar.class);
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopTalkAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalkAboutTags = null;
    target.btTalkAboutEvaluation = null;
    target.etTalkAboutText = null;
    target.recyclerView0 = null;
    target.tvTalkAboutTagText1 = null;
    target.star1 = null;
    target.tvTalkAboutTagText2 = null;
    target.star2 = null;
    target.ivShopPic = null;

    // Removing the listener drops its reference to target, which the anonymous listener captured.
    btTalkAboutEvaluationView.setOnClickListener(null);
    btTalkAboutEvaluationView = null;
  }
}

/*
 * Binds XinxianPayActivity's ten views by id into its fields and sends clicks on the pay button to
 * its no-argument onViewClicked. The constructor performs all lookups and attaches the one
 * listener. unbind nulls the fields and removes that listener, and may run only once.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XinxianPayActivity_ViewBinding implements Unbinder {
    private XinxianPayActivity target;

    /**
     * Held so unbind can detach the listener after the activity's field is cleared.
     */
    private View xinxianPayZfBtView;

    public XinxianPayActivity_ViewBinding(XinxianPayActivity target) {
        // Uses the decor view as root so ids anywhere in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public XinxianPayActivity_ViewBinding(final XinxianPayActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup fail at bind time, with the quoted
        // field name in the error.
        target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.xinxianPayOrdNum = Utils.findRequiredViewAsType(source, R.id.xinxian_pay_ordNum, "field 'xinxianPayOrdNum'", TextView.class);
        target.xinxianPayOrdtittle = Utils.findRequiredViewAsType(source, R.id.xinxian_pay_ordtittle, "field 'xinxianPayOrdtittle'", TextView.class);
        target.xinxianOrderPrice = Utils.findRequiredViewAsType(source, R.id.xinxian_order_price, "field 'xinxianOrderPrice'", TextView.class);
        target.xinxianZfbBt = Utils.findRequiredViewAsType(source, R.id.xinxian_zfb_bt, "field 'xinxianZfbBt'", RadioButton.class);
        target.xinxianWxBt = Utils.findRequiredViewAsType(source, R.id.xinxian_wx_bt, "field 'xinxianWxBt'", RadioButton.class);
        target.xinxianWalletBt = Utils.findRequiredViewAsType(source, R.id.xinxian_wallet_bt, "field 'xinxianWalletBt'", RadioButton.class);
        // Only the radio group is bound here; the listener that sets the payment method is added
        // by the activity itself.
        target.zfRadioG = Utils.findRequiredViewAsType(source, R.id.xinxian_zf_radioG, "field 'zfRadioG'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.xinxian_pay_zfBt, "field 'xinxianPayZfBt' and method 'onViewClicked'");
        target.xinxianPayZfBt = Utils.castView(view, R.id.xinxian_pay_zfBt, "field 'xinxianPayZfBt'", TextView.class);
        xinxianPayZfBtView = view;
        // Debouncing drops a second click posted before the first is handled, on top of the
        // activity disabling the button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on, since the activity's handler takes no
                // arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        XinxianPayActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackIv = null;
        target.titleBarTitle = null;
        target.xinxianPayOrdNum = null;
        target.xinxianPayOrdtittle = null;
        target.xinxianOrderPrice = null;
        target.xinxianZfbBt = null;
        target.xinxianWxBt = null;
        target.xinxianWalletBt = null;
        target.zfRadioG = null;
        target.xinxianPayZfBt = null;

        xinxianPayZfBtView.setOnClickListener(null);
        xinxianPayZfBtView = null;
    }
}

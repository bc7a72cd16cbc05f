/*
 * Butter Knife binding for PersonCarFamilyActivity. It finds the five @BindView views by id and
 * assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class PersonCarFamilyActivity_ViewBinding implements Unbinder {
  private PersonCarFamilyActivity target;

  public PersonCarFamilyActivity_ViewBinding(PersonCarFamilyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonCarFamilyActivity_ViewBinding(PersonCarFamilyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.tpiMoudleTab = Utils.findRequiredViewAsType(source, R.id.tpi_moudle_tab, "field 'tpiMoudleTab'", TabPageIndicator.class);
    target.upiIndicator = Utils.findRequiredViewAsType(source, R.id.upi_indicator, "field 'upiIndicator'", UnderlinePageIndicatorEx.class);
    target.vpMoudle = Utils.findRequiredViewAsType(source, R.id.vp_moudle, "field 'vpMoudle'", ViewPager.class);
    target.ivPersonServiceNull = Utils.findRequiredViewAsType(source, R.id.iv_person_service_null, "field 'ivPersonServiceNull'", ImageView.class);
    target.llServiceList = Utils.findRequiredViewAsType(source, R.id.ll_service_list, "field 'llServiceList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonCarFamilyActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tpiMoudleTab = null;
    target.upiIndicator = null;
    target.vpMoudle = null;
    target.ivPersonServiceNull = null;
    target.llServiceList = null;
  }
}

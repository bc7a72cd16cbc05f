/*
 * Represents one specification group, a name with its values, as a row of a multi-type list.
 * convert writes the name, builds a fresh ShopSelectorItemAdapter from the values, attaches it to
 * a FlowTagLayout and re-marks the remembered selected index. A tag click stores the layout and
 * checked list in the public fields, updates selected, and passes them with the row position to
 * the ShopChangeListener. Later binds pass those stored values to the listener again.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.entity;

import android.app.Activity;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopDetailInfoJson;
import com.telribex.reginet.yizhangb.program.shop.shopselector.adapter.ShopSelectorItemAdapter;
import com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces.ShopChangeListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;
import com.telribex.reginet.yizhangb.view.pageindicator.OnTabSelectListener;
import com.telribex.reginet.yizhangb.view.pageindicator.PageIndicatorJson;

import java.util.ArrayList;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;


public class ShopSelectorListJson implements IMultiItem {
    private String spec_key;
    private List<ShopDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> spec_list;
    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ShopSelectorListJson(String key, List<ShopDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> list, Activity activity, ShopChangeListener changeListener){
        this.spec_key = key;
        this.spec_list = list;
        this.activity = activity;
        this.changeListener = changeListener;
    }
    /**
     * Starts at 0, so the first value is marked on the first bind, and -1 means no value is
     * selected.
     */
    private int selected = 0;


    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    private ShopChangeListener changeListener;

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public List<ShopDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<ShopDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> spec_list) {
        this.spec_list = spec_list;
    }

    @Override
    public void convert(BaseViewHolder holder) {
       try {
           // A new list and adapter are built on each bind, so select flags from earlier binds are
           // not carried over.
           List<PageIndicatorJson> list = new ArrayList<>();
           holder.setText(R.id.attrs_foods_name, spec_key);
           FlowTagLayout cfc = (FlowTagLayout) holder.find(R.id.attrs_foods_value);
           for (int i = 0; i < spec_list.size(); i++) {
               list.add(new PageIndicatorJson(spec_list.get(i).getValue()));
           }
           ShopSelectorItemAdapter adapter = new ShopSelectorItemAdapter(activity, list);
           cfc.setAdapter(adapter);
           adapter.notifyDataSetChanged();
           LogUtils.e("selected:" + selected);
           // Without this check, isSelect would be called with -1 and throw when it indexes the
           // list.
           if (selected != -1) {
               adapter.isSelect(selected);
           }
           cfc.setTagCheckedMode(1);
           //每次刷新后选中点击的那项
           if (parent != null && selectedList != null) {
               LogUtils.e("不知道能不能走到这");
               // Both fields are set only by the click listener below, so this runs only on binds
               // that happen after the first tag click.
               changeListener.isSelectedPosition(parent, selectedList, holder.getAdapterPosition());
           }
           //点击事件
           cfc.setOnTagSelectListener(new OnTabSelectListener() {
               @Override
               public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                   ShopSelectorListJson.this.parent = parent;
                   ShopSelectorListJson.this.selectedList = selectedList;
                   // The checked index is logged only when a tag is checked; an empty or null
                   // list clears the selection.
                   if (selectedList != null && !selectedList.isEmpty() && selectedList.get(0) != -1) {
                       LogUtils.e("**********************************" + selectedList.get(0).toString() + spec_list.get(selectedList.get(0)).getValue());
                       // Only the first checked index is kept, so a checked list of [2] sets
                       // selected to 2.
                       selected = selectedList.get(0);
                   } else {
                       selected = -1;
                   }
                   // Also called when the selection is cleared, passing the null or empty list
                   // through unchanged.
                   changeListener.isSelectedPosition(parent, selectedList, holder.getAdapterPosition());
               }
           });
       }catch (Exception e){
           // Any exception during binding, such as from a null spec_list, is printed and leaves
           // the row partly filled.
           e.printStackTrace();
       }
    }

    public FlowTagLayout parent;
    public List<Integer> selectedList;

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_attr_select;

    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}

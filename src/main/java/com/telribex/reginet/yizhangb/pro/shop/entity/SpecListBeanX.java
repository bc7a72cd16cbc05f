/*
 * Renders one product specification group, its name and its values, as a row of selectable tags,
 * and remembers which value was chosen. On every bind, convert rebuilds the tag list from
 * spec_list, sets a fresh ProperyTagAdapter on the FlowTagLayout and registers a select listener.
 * When a tag is picked, the listener updates selected and then reports the choice, with the row's
 * adapter position, through the ChangeListener given to the constructor.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import android.app.Activity;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.adapter.ProperyTagAdapter;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.ChangeListener;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.OnTagSelectListener;
import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class SpecListBeanX implements IMultiItem{

    private Activity activity;
    private String spec_key;
    private List<FoodDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> spec_list;
    /**
     * Index into spec_list of the chosen value, or -1 for none; starts at -1.
     */
    private int selected=-1;

    /**
     * Notified after selected is updated, so getSelected already returns the new value during the
     * callback.
     */
    private ChangeListener changeListener;

    public SpecListBeanX(String spec_key, List<FoodDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> spec_list, Activity activity,ChangeListener changeListener) {
        this.spec_key = spec_key;
        this.spec_list = spec_list;
        this.activity = activity;
        this.changeListener=changeListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public List<FoodDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<FoodDetailInfoJson.DataBean.SpecListBeanX.SpecListBean> spec_list) {
        this.spec_list = spec_list;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_attr_select;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(final BaseViewHolder holder) {
        List<TagInfo> mAttrs = new ArrayList<>();

        holder.setText(R.id.attrs_foods_name, spec_key);
        FlowTagLayout ftl = (FlowTagLayout) holder.find(R.id.attrs_foods_value);
        // Builds one TagInfo per value in spec_list order, so tag position i maps to
        // spec_list.get(i). The listener relies on this when it indexes spec_list with the
        // selected position.
        for (int i = 0; i < spec_list.size(); i++) {
            TagInfo tagInfo = new TagInfo(spec_list.get(i).getValue());
            mAttrs.add(tagInfo);
        }
        ProperyTagAdapter colorAdapter = new ProperyTagAdapter(activity, mAttrs);
        ftl.setAdapter(colorAdapter);
        colorAdapter.notifyDataSetChanged();
        // single-choice mode
        ftl.setTagCheckedMode(1);

        ftl.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                // Only the first entry is read, since the group is single choice. A null or empty
                // list, or a first entry of -1, resets the selection to -1.
                if (null != selectedList && !selectedList.isEmpty() && selectedList.get(0)!=-1) {
                    // Example: with values Red and Blue, tapping Blue gives selectedList [1], so
                    // selected becomes 1 and the logged value is Blue.
                    LogUtils.e("**********************************" + selectedList.get(0)+spec_list.get(selectedList.get(0)).getValue());
                    selected=selectedList.get(0);
                }else {
                    selected=-1;
                }

                // The position is read when the tag is selected, not captured at bind time, so it
                // follows the row if the list has shifted since binding.
                changeListener.isSelectedPosition(parent,selectedList,holder.getAdapterPosition());

            }
        });
    }
}

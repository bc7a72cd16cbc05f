/*
 * Shows the same two-pane list of groups for a category, using SortDetailFragment0, and adds a
 * cart on top of it. The detail fragment reports item changes through addFood and delFood. These
 * update the total held as the text of allPriceTv, keep orderList at one ToServiceJson entry per
 * id, and show or hide the fee notice around a total of 33. The pay button requires a stored token
 * and a nonzero total. It then starts XinxianOrderActivity with orderList as JSON and the total
 * text. Because the total lives in the TextView, its text must always parse as a number.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.SortAdapter0;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SecondBean;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.ToServiceJson;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.CheckListener;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.RvListener;
import com.telribex.reginet.yizhangb.pro.firstPage.view.ItemHeaderDecoration;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckListener keeps the two lists in step, and CalcPriceBack receives the cart changes from the
 * detail fragment.
 */
public class SecondFragment0  extends Fragment implements CheckListener, SortDetailFragment0.CalcPriceBack {

    private RecyclerView rvSort;
    private SortAdapter0 mSortAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;
    /**
     * Set on a left tap so the next scroll report from the right side does not re-highlight;
     * setChecked clears it.
     */
    private boolean isMoved;
    private int targetPosition;
    private SortDetailFragment0 mSortDetailFragment;
    /**
     * Read by setChecked for group sizes, and replaced by both handler cases 1 and 2.
     */
    private SecondBean secondBean;
    private String categoryValue;
    private String wsid;

    /**
     * Its text is the running total; addFood and delFood parse it with Double.parseDouble, so the
     * layout's initial text must be numeric.
     */
    private TextView allPriceTv;
    /**
     * Fee notice; it is hidden once the total reaches 33 and shown again when it drops below.
     */
    private TextView XxdjPeeTv;
    private Button btGotoPay;
    /**
     * One entry per item id, with the count updated in place; delFood removes an entry when its
     * count becomes "0".
     */
    private List<ToServiceJson> orderList;


    /**
     * 在newInstance方法中，想要给这个fragment设置参数 setArguments(Bundle bundle) 然后创建一个Bundle
     */
    static SecondFragment0 newInstance(String cate, String wsid) {

        // The keys match the ones onCreateView reads back with getString.
        SecondFragment0 f = new SecondFragment0();
        Bundle b = new Bundle();
        b.putCharSequence("category_value", cate);
        b.putCharSequence("wsid", wsid);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_second_level0,container,false);
        rvSort = view.findViewById(R.id.rv_sort0);
        allPriceTv = view.findViewById(R.id.all_price_xinxian);
        XxdjPeeTv = view.findViewById(R.id.tv_xxdj_pee);
        btGotoPay = view.findViewById(R.id.bt_xinxian_goto_pay);

        mContext = getActivity();
        // Created before initView so the list exists before any cart callback.
        orderList = new ArrayList<>();

        Bundle args = getArguments();
        // Without arguments, categoryValue and wsid stay null.
        if (args != null){
            categoryValue = args.getString("category_value");
            wsid = args.getString("wsid");
        }
        initView();

        return view;
    }

    private void initData() {
        HashMap<String,String> map = new HashMap<>();
        map.put("category_value",categoryValue);
        LogUtils.e("当前的categoryValue ===== "+categoryValue);
        // Sends the stored city value as it is, with no default substitution.
        map.put("city", SaveOrDeletePrefrence.look(getActivity(),"city"));
        MyHttpUtils.okHttpUtils(map,handler,1,0, MyUrl.GetServiceList);

        // Attached in initData, which runs once for each onCreateView.
        btGotoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored token "defaul" is treated as not logged in.
                if(SaveOrDeletePrefrence.look(getActivity(),"token").equals("defaul")){
                    // 没登录   跳转至登录页
                    ToastUtil.showShort(getActivity(),"请先登录！");
                    Intent intent = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent);
                }else{
                    // An empty cart is detected by matching text "0", "0.0" or "0.00"; totals are
                    // summed as decimals, so removing every item brings the text back to zero.
                    if( "0".equals(allPriceTv.getText().toString()) || "0.0".equals(allPriceTv.getText().toString()) || "0.00".equals(allPriceTv.getText().toString())){
                        ToastUtil.showShort(mContext,"还没有选择商品！");
                    }else{
                        // The order screen gets the cart as a JSON array of ToServiceJson plus the
                        // displayed total text.
                        String goods = new Gson().toJson(orderList);
                        LogUtils.e("json格式化之后为——"+goods);
                        Intent intent = new Intent(getActivity(),XinxianOrderActivity.class);
                        intent.putExtra("goods", goods);
                        intent.putExtra("price",allPriceTv.getText().toString());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Uses the looper of the thread that constructs the fragment, so handleMessage updates views
     * there.
     */
    private Handler handler= new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String  json = (String) msg.obj;
                    LogUtils.e("获取服务列表信息：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code "1" builds both sides, code "2" means no service in this city, and
                        // other codes show the server's message.
                        if(jsonObject.getString("code").equals("1")){
                            Gson gson = new Gson();
                            secondBean = gson.fromJson(json,SecondBean.class);
                            // An empty list is only logged, so no adapter or detail fragment is
                            // made.
                            if (secondBean.getData().size()==0){

                                LogUtils.e("各种没有数据~~");
                            }else{

                                // Names keep the data order, so adapter position equals data index
                                // for the offsets in setChecked.
                                List<SecondBean.DataBean> OneArray = secondBean.getData();
                                List<String> list = new ArrayList<String>();
                                for (int i = 0; i < OneArray.size(); i++) {
                                    list.add(OneArray.get(i).getName());
                                }

                                mSortAdapter = new SortAdapter0(mContext, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // Taps before the detail fragment exists are ignored.
                                        if (mSortDetailFragment != null) {
                                            isMoved = true;
                                            targetPosition = position;
                                            setChecked(position, true);
                                        }
                                    }

                                    @Override
                                    public void onNowYYClick(int position) {

                                    }

                                    @Override
                                    public void onADDClick(int position,String price) {

                                    }

                                    @Override
                                    public void onDelClick(int position,String price) {

                                    }
                                });
                                rvSort.setAdapter(mSortAdapter);
                                createFragment();
                            }
                        }else if (jsonObject.getString("code").equals("2")){
                            // With no host activity, a toast on the application context replaces
                            // the dialog.
                            if(getActivity() != null) {
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                                normalDialog.setTitle("当前城市无服务");
                                normalDialog.setMessage("请在首页切换至其它城市后查看");
                                normalDialog.setCancelable(false);
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The only button closes the host activity.
                                                getActivity().finish();


                                            }
                                        });
                                normalDialog.show();
                            }else{
                                ToastUtil.showShort(MyApp.getInstance(),"当前城市无服务,请切换至其它城市后查看");
                            }
                        }else{

                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    ToastUtil.showShort(mContext,"请检查网络");
                    break;
                // Only replaces secondBean; the lists on screen are not rebuilt, but setChecked
                // then reads the new group sizes.
                case 2:

                    String  jo = (String) msg.obj;
                    LogUtils.e("获取服务列表信息：" + jo);
                    try {
                        JSONObject jsonObject = new JSONObject(jo);
                        if(jsonObject.getString("code").equals("1")){
                            Gson gson = new Gson();
                            secondBean = gson.fromJson(jo,SecondBean.class);

                        }
                        else{

                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Builds the right side from secondBean; it must run after a code "1" reply has set it.
     */
    public void createFragment(){
        try {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            LogUtils.e("secondFragment  == wsid === "+wsid);
            new SortDetailFragment0();

            mSortDetailFragment = SortDetailFragment0.newInstance(categoryValue,""+wsid);
            // Registers this fragment for the addFood and delFood cart callbacks.
            mSortDetailFragment.setCallBack(this);

            Bundle bundle = new Bundle();
            // The cast needs the parsed list to be an ArrayList of Parcelable items; a failure is
            // caught and only logged.
            bundle.putParcelableArrayList("right", (ArrayList<? extends Parcelable>) secondBean.getData());
            bundle.putString("wsid",wsid);
            bundle.putString("category_value",categoryValue);
            mSortDetailFragment.setArguments(bundle);

            // Lets the detail fragment report its scroll position through check.
            mSortDetailFragment.setListener(SecondFragment0.this);
            fragmentTransaction.add(R.id.lin_fragment0,mSortDetailFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            LogUtils.e("fuck ---- "+e.toString());
        }
    }

    @Override
    public void check(int position, boolean isScroll) {
        setChecked(position, isScroll);
    }

    /**
     * With isLeft, the item is highlighted and the right list jumps to the group start: the sizes
     * of earlier groups plus one row per earlier group. Example: with sizes 4 and 1, position 2
     * gives 4 + 1 + 2 = 7. Otherwise the right side scrolled: a pending tap only clears isMoved,
     * or else the highlight follows.
     */
    private void setChecked(int position, boolean isLeft) {
        Log.d("p-------->",String.valueOf(position));
        if (isLeft) {
            mSortAdapter.setCheckedPosition(position);
            int count=0;
            for (int i=0;i<position;i++){
                count +=secondBean.getData().get(i).getService_list().size();
            }
            count=count+position;
            mSortDetailFragment.setData(count);
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        } else {
            if (isMoved) {
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(position);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        }
        moveToCenter(position);
    }

    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    private void initView() {

        // initData comes last, so the layout manager is in place before the reply sets the
        // adapter.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSort.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvSort.addItemDecoration(decoration);
        initData();
    }

    @Override
    public void addFood(double price, String id, String name, String num) {
        double preprice = Double.parseDouble(allPriceTv.getText().toString());
        // Sums are computed as decimals so the text keeps the prices' own digits.
        allPriceTv.setText(BigDecimal.valueOf(preprice).add(BigDecimal.valueOf(price)).toPlainString());

        if(!isHave(id,num)){
            ToServiceJson toServiceJson = new ToServiceJson(id,name,num,""+price);
            orderList.add(toServiceJson);
        }
       // Uses the double sum. Example: 30 + 5 = 35 hides the fee notice.
       if(preprice+price >= 33){
            XxdjPeeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the first entry with the same id, sets its count and returns true. It returns false
     * for no match or a null list.
     */
    private boolean isHave(String id,String num) {
        boolean isHave= false;
        if(orderList != null){

            for (int i=0;i<orderList.size();i++){
                if(id.equals(orderList.get(i).getId())){
                    orderList.get(i).setNum(num);
                    isHave =true;
                    return isHave;
                }
            }
        }
        return isHave;
    }

    @Override
    public void delFood(double price, String id, String name, String num) {
        double preprice = Double.parseDouble(allPriceTv.getText().toString());
        allPriceTv.setText(BigDecimal.valueOf(preprice).subtract(BigDecimal.valueOf(price)).toPlainString());

        for (int i=0;i<orderList.size();i++){
            if(id.equals(orderList.get(i).getId())){
                if("0".equals(num)){
                    orderList.remove(i);
                }else{
                    orderList.get(i).setNum(num);
                }
            }
        }

        // Example: 35 − 5 = 30 is below 33, so the fee notice is shown again.
        if(preprice-price < 33){
            XxdjPeeTv.setVisibility(View.VISIBLE);
        }


    }




}

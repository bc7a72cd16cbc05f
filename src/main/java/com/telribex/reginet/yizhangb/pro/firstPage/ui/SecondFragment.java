/*
 * Shows a left-hand list of groups for one category value and hosts a SortDetailFragment beside it
 * that shows the groups' contents. onCreateView reads the arguments, then initView sets up the
 * list and initData posts a request with the category value and a city from preferences. The
 * handler parses the reply into secondBean, fills the adapter with the group names and only then
 * adds the detail fragment with the same data. Taps on the left and check callbacks from the
 * detail fragment both go through setChecked. setChecked keeps the two sides in step through
 * isMoved, targetPosition and ItemHeaderDecoration's current tag.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.adapter.SortAdapter;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SecondBean;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.CheckListener;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.RvListener;
import com.telribex.reginet.yizhangb.pro.firstPage.view.ItemHeaderDecoration;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondFragment extends Fragment implements CheckListener {

    private RecyclerView rvSort;
    private SortAdapter mSortAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Context mContext;
    /**
     * Set when the user taps a left item, so the check callback that the right side then sends
     * does not re-select the left item; that callback clears it.
     */
    private boolean isMoved;
    /**
     * Index of the last tapped left item; the left-side path of setChecked uses it as the header
     * tag.
     */
    private int targetPosition;
    private SortDetailFragment mSortDetailFragment;
    /**
     * Holds the whole reply; its data list feeds both sides, and setChecked reads its group sizes,
     * so the adapter and the detail fragment exist only after a code "1" reply has set it.
     */
    private SecondBean secondBean;
    private String categoryValue;
    private String wsid;
    /**
     * Loading toast; the handler marks it success on code "1" and error on any other code except
     * "2", or on a JSON failure.
     */
    private LoadToast lt;

    /**
     * 在newInstance方法中，想要给这个fragment设置参数 setArguments(Bundle bundle) 然后创建一个Bundle
     */
    static SecondFragment newInstance(String cate, String wsid) {

        // The keys match the ones onCreateView reads back with getString.
        SecondFragment f = new SecondFragment();
        Bundle b = new Bundle();
        b.putCharSequence("category_value", cate);
        b.putCharSequence("wsid", wsid);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Styles the toast; the handler later reports the result through success() or error().
        lt = new LoadToast(getActivity());
        lt.setText("正在查询...");
        lt.setTranslationY(100);
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        View view = inflater.inflate(R.layout.activity_second_level,container,false);
        rvSort = view.findViewById(R.id.rv_sort);
        mContext = getActivity();
        Bundle args = getArguments();
        // Without arguments, categoryValue and wsid stay null and the request carries a null
        // category value.
        if (args != null){
            categoryValue = args.getString("category_value");
            wsid = args.getString("wsid");
        }
        // Must run after rvSort is found and the arguments are read, because it sets up the list
        // and starts the request with categoryValue.
        initView();

        return view;
    }

    private void initData() {
        HashMap<String,String> map = new HashMap<>();
        map.put("category_value",categoryValue);
        LogUtils.e("当前的categoryValue ===== "+categoryValue);

        // When the stored city is the literal "defaul", the request uses a fixed city and stores
        // that city, so later reads return it.
        if("defaul".equals(SaveOrDeletePrefrence.look(getActivity(),"city"))){
            map.put("city","秦皇岛");
            SaveOrDeletePrefrence.save(mContext,"city","秦皇岛");
        }else{
            map.put("city",SaveOrDeletePrefrence.look(getActivity(),"city"));
        }
        // The handler's case 1 parses a String reply in msg.obj, and its case 0 shows a
        // check-network toast.
        MyHttpUtils.okHttpUtils(map,handler,1,0, MyUrl.GetServiceList);

    }

    /**
     * Created with no explicit Looper, so it uses the looper of the thread that builds the
     * fragment, and handleMessage touches views on that thread.
     */
    private Handler handler= new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String  json = (String) msg.obj;
                    LogUtils.e("获取服务列表信息：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code "1" builds the screen, code "2" means no service in this city, and
                        // any other code shows the server's message.
                        if(jsonObject.getString("code").equals("1")){
                            Gson gson = new Gson();
                            secondBean = gson.fromJson(json,SecondBean.class);
                            lt.success();
                            // An empty list is only logged; no adapter or detail fragment is
                            // created, so taps and checks never reach setChecked.
                            if (secondBean.getData().size()==0){

                                LogUtils.e("各种没有数据~~");
                            }else{

                                // Names keep the order of the data list, so adapter position i is
                                // data index i, which the offsets in setChecked rely on.
                                List<SecondBean.DataBean> OneArray = secondBean.getData();
                                List<String> list = new ArrayList<String>();
                                for (int i = 0; i < OneArray.size(); i++) {
                                    list.add(OneArray.get(i).getName());
                                }

                                mSortAdapter = new SortAdapter(mContext, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // Taps made before the detail fragment exists are ignored.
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
                                // Runs after the adapter is set because it hands secondBean's data
                                // to the right side.
                                createFragment();
                            }
                        }else if (jsonObject.getString("code").equals("2")){
                            // With no host activity, no dialog can be built, so an
                            // application-context toast is shown instead.
                            if(getActivity() != null) {
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                                normalDialog.setTitle("当前城市无服务");
                                normalDialog.setMessage("请在首页切换至其它城市后查看");
                                normalDialog.setCancelable(false);
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Checked again at click time, because the fragment
                                                // may have lost its activity while the dialog was
                                                // open.
                                                if(getActivity() != null) {
                                                    getActivity().finish();
                                                }

                                            }
                                        });
                                normalDialog.show();
                            }else{
                                ToastUtil.showShort(MyApp.getInstance(),"当前城市无服务,请切换至其它城市后查看");
                            }
                        }else{
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing "code" field ends up here; secondBean keeps
                        // its previous value.
                        lt.error();
                    }
                    break;
                case 0:
                    ToastUtil.showShort(mContext,"请检查网络");
                    break;
            }
        }
    };
    public void createFragment(){
        try {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            new SortDetailFragment();
            mSortDetailFragment = SortDetailFragment.newInstance(categoryValue,""+wsid);

            Bundle bundle = new Bundle();
            // The cast works only if the parsed list is an ArrayList of Parcelable items;
            // otherwise the exception is caught below and only logged.
            bundle.putParcelableArrayList("right", (ArrayList<? extends Parcelable>) secondBean.getData());
            bundle.putString("wsid",wsid);
            bundle.putString("category_value",categoryValue);
            mSortDetailFragment.setArguments(bundle);

            // Lets the detail fragment report its scroll position back through check.
            mSortDetailFragment.setListener(SecondFragment.this);
            fragmentTransaction.add(R.id.lin_fragment,mSortDetailFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void check(int position, boolean isScroll) {
        setChecked(position, isScroll);
    }

    /**
     * With isLeft, the item is highlighted and the right list jumps to that group's start,
     * counting one extra row per earlier group. Example: with group sizes 3 and 2, position 2
     * gives 3 + 2 + 2 = 7. Otherwise the right side has scrolled: after a tap, only isMoved is
     * cleared; if not, the left highlight follows.
     */
    private void setChecked(int position, boolean isLeft) {
        LogUtils.e("p-------->"+String.valueOf(position));
        if (isLeft) {
            mSortAdapter.setCheckedPosition(position);
            int count=0;
            for (int i=0;i<position;i++){
                count +=secondBean.getData().get(i).getService_list().size();
            }
            count=count+position;
            mSortDetailFragment.setData(count);
            // Uses targetPosition, which equals position for taps but holds the last tapped index
            // when the detail fragment calls check with true.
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
            // Example: a child top of 100 in an 800 px list gives y = -300, which moves the item's
            // top to the middle.
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    private void initView() {

        // The request in initData comes last, so the list has its layout manager before the reply
        // sets the adapter.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvSort.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvSort.addItemDecoration(decoration);
        initData();
    }
}

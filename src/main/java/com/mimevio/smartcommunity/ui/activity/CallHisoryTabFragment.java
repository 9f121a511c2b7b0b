/*
 * Shows call history in an activity with two swipeable tabs, all calls and missed calls, each
 * backed by a CallHistoryFragment built with a mode number. onCreateView sets the layout, styles
 * the status bar, injects routing arguments and binds views before it calls initView, which needs
 * the bound views. initView creates the tabs from titleName, pairs them with the fragments through
 * ZLPagerAdapter and links the tab segment to the ViewPager. The back button finishes the
 * activity.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.ui.adapter.ZLPagerAdapter;
import com.mimevio.smartcommunity.ui.fragment.call.CallHistoryFragment;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/call_history_path")
public class CallHisoryTabFragment extends BaseMVPActivity {

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.time_bar)
    RadioGroup time_bar;
    @BindView(R.id.back_button)
    ImageView back_button;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private CallHistoryFragment fragment1;
    private CallHistoryFragment fragment2;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles. Their order must match the fragments list, so index 0 pairs with fragment1 and
     * index 1 with fragment2.
     */
    private String[] titleName = {"全部呼叫", "未接呼叫"};

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.tab);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ARouter.getInstance().inject(this);
        // Binding must happen before initView, because initView dereferences every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolBar.setTitleText("");
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setBottomLineVis(false);
        time_bar.setVisibility(View.GONE);
        back_button.setVisibility(View.VISIBLE);

        for(int i=0;i<titleName.length;i++){
            QMUITabSegment.Tab item = new QMUITabSegment.Tab(titleName[i]);
            tabSegment.addTab(item);
        }

        // The constructor argument selects which list each fragment shows: 1 for the first tab and
        // 2 for the second, in titleName order.
        fragment1 = new CallHistoryFragment(1);
        fragment2 = new CallHistoryFragment(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        ZLPagerAdapter adapter = new ZLPagerAdapter(getSupportFragmentManager(), fragments);

        // 15 dp converted to pixels, reused for both the scroll-mode item spacing and the left and
        // right padding.
        int space = QMUIDisplayHelper.dp2px(SmartApp.getInstance(), 15);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the tabs added above instead of taking titles from the adapter's
        // pages.
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setTabTextSize(SizeUtils.sp2px(14));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.white));
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.text_666666));

        // The adapter is set after linking the tab segment, and selecting index 0 on both views
        // starts on the all-calls list.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabSegment.selectTab(0);
        adapter.notifyDataSetChanged();

    }

    /**
     * Only the back button is routed here, and it closes the activity.
     */
    @OnClick({R.id.back_button})
    public void showClick(View view){
        switch (view.getId()){
            case R.id.back_button:
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}

/*
 * Activity that shows door-opening records on two pages, the user's own and visitors', switched by
 * a tab bar tied to a view pager. A radio group chooses a time range. Each change turns the
 * checked button into a code from 0 to 4 and asks the fragment on the current page to search with
 * it. The order of the fragments list fixes the page index used for that dispatch, so fragment1 is
 * page 0 and fragment2 is page 1.
 */
package com.mimevio.smartcommunity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mimevio.smartcommunity.ui.fragment.opendoor.OpendoorFragment;
import com.mimevio.smartcommunity.ui.fragment.opendoor.VisitorOpendoorFragment;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/open_door_path")
public class OpenDoorTabFragment extends BaseMVPActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back_button)
    ImageView back_button;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.time_bar)
    RadioGroup time_bar;
    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private OpendoorFragment fragment1;
    private VisitorOpendoorFragment fragment2;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titleName = { "我的记录","访客记录" };
    /**
     * Last chosen range code: 0 all, 1 week, 2 month, 3 three months, 4 year; it keeps its
     * previous value if an unlisted id is checked.
     */
    private Integer time = 0;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.tab);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolBar.setTitleText("开门记录");
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setBottomLineVis(false);
        back_button.setVisibility(View.VISIBLE);
        toolBar.setBottomLineVis(false);
        // The toolbar is resized to a height of 70 dp with its width unchanged; the cast expects
        // the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.width = layoutParams.width;
        layoutParams.height = DensityUtil.dip2px(70);
        toolBar.setLayoutParams(layoutParams);

        time_bar.setOnCheckedChangeListener(this);

        // Tabs are added by hand from titleName, so their order must match the order of the
        // fragments list.
        for (int i = 0; i < titleName.length; i++) {
            tabSegment.addTab(new QMUITabSegment.Tab(titleName[i]));
        }

        //添加viewpager
        fragment1 = new OpendoorFragment();
        fragment2 = new VisitorOpendoorFragment();

        fragments.add(fragment1);
        fragments.add(fragment2);

        ZLPagerAdapter adapter = new ZLPagerAdapter(getSupportFragmentManager(), fragments);

        // 15 dp in pixels serves as both the tab spacing and the bar's left and right padding.
        int space = QMUIDisplayHelper.dp2px(SmartApp.getInstance(), 15);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        // Passing false keeps the hand-added tabs instead of reading titles from the adapter,
        // while the tab bar still follows page changes.
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setTabTextSize(SizeUtils.sp2px(14));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.white));
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.text_666666));

        // The adapter is set after the tab bar is wired, and page 0 and tab 0 are selected
        // together so both start in step.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabSegment.selectTab(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {  //查询
        // The page is read first to choose which fragment searches; only pages 0 and 1 are
        // handled, and changing pages alone does not run a new search.
        int pageItem = viewPager.getCurrentItem();

        switch (checkedId) {//选择时间：全部、周、月、三个月、年
            case R.id.rb_all:
                time = 0;
                break;
            case R.id.rb_week:
                time = 1;
                break;
            case R.id.rb_month:
                time = 2;
                break;
            case R.id.rb_three_month:
                time = 3;
                break;
            case R.id.rb_year:
                time = 4;
                break;
        }

        if (pageItem == 0){ //我的界面
            fragment1.searchVisitor(time);
        }else if (pageItem == 1){

            fragment2.searchVisitor(time);
        }
    }

    @OnClick(R.id.back_button)
    public void showClick(View view){
        switch (view.getId()) {
            case R.id.back_button: //返回
                finish();
                break;
        }
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}

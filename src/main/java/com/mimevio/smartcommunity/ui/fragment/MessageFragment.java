/*
 * Shows three message lists in a view pager driven by a tab strip, with a radio group that picks a
 * time range. Each page is a NoticeFragment tied to a type code. Picking a tab resets the range to
 * all and reloads that page with range "0". Changing the radio choice reloads only the current
 * page with the chosen range code. The three page fields are shared by initView, which creates or
 * recovers them, and by both listeners, which call searchVisitor on them.
 */
package com.mimevio.smartcommunity.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.sunO2.mvpbasemodule.fragment.BaseMVPFragment;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.ui.adapter.ZLPagerAdapter;
import com.mimevio.smartcommunity.ui.fragment.message.NoticeFragment;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"RedundantSuppression", "unused"})
public class MessageFragment extends BaseMVPFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tabSegment)
    QMUITabSegment tabSegment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    // Pages in pager order, filled only once, so entry i is the page shown under tab i.
    private List<Fragment> fragments = new ArrayList<>();
    // Tab titles. Their count sets the tab count, which must match the three pages and the three
    // branches in each listener.
    private String[] titleName = new String[]{"个人信息", "物业公告", "社区动态"};

    @BindView(R.id.time_bar)
    RadioGroup time_bar;
    @BindView(R.id.rb_all)
    RadioButton rb_all;

    // Range code last chosen in the radio group. "0" corresponds to rb_all.
    private String time = "0";

    private Boolean readed1 = false;
    private Boolean readed2 = false;
    private Boolean readed3 = false;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    // These three fields refer to the same objects as fragments entries 0 to 2. They are kept
    // separately so the listeners can call searchVisitor directly.
    private NoticeFragment messageFragment1;
    private NoticeFragment messageFragment2;
    private NoticeFragment messageFragment3;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {

        // The layout is set and bound before initView, which uses the bound views right away.
        setContentView(R.layout.tab);
        ButterKnife.bind(this, getContentView());
        QMUIStatusBarHelper.translucent(getActivity());
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        initView();
    }

    private void initView() {

        toolBar.setTitleText("");
        toolBar.setBackInvisible(true);
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setBottomLineVis(false);

        //设置toolbar的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
        params.width = params.width;
        params.height = DensityUtil.dip2px(40);
        // setLayoutParams must be called so the changed height takes effect; editing the params
        // object alone does not request a new layout.
        toolBar.setLayoutParams(params);


        // The handler uses the page fields, which are assigned a few lines below, so no radio
        // change may occur before then.
        time_bar.setOnCheckedChangeListener(this);

        for (int x = 0; x < titleName.length; x++) {
            QMUITabSegment.Tab tab = new QMUITabSegment.Tab(titleName[x]);
            tabSegment.addTab(tab);
        }

        // Type codes run opposite to tab index. The same codes are repeated in both listeners, so
        // all three places must change together. Made once: a view built again keeps the pages.
        if (fragments.isEmpty()) {
            // Each call first looks for a page the system restored at that position. For example,
            // page(1, "2") returns the restored page under tab 1 if one exists.
            messageFragment1 = page(0, "3");
            messageFragment2 = page(1, "2");
            messageFragment3 = page(2, "1");
            fragments.add(messageFragment1);
            fragments.add(messageFragment2);
            fragments.add(messageFragment3);
        }

        ZLPagerAdapter pagerAdapter = new ZLPagerAdapter(getChildFragmentManager(), fragments);
        int space = QMUIDisplayHelper.dp2px(SmartApp.getInstance(), 15);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setItemSpaceInScrollMode(space);
        // With false, the tabs added above are kept rather than being replaced by titles taken
        // from the adapter.
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setPadding(space, 0, space, 0);
        tabSegment.setTabTextSize(SizeUtils.sp2px(14));
        tabSegment.setDefaultSelectedColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.white));
        tabSegment.setDefaultNormalColor(ContextCompat.getColor(SmartApp.getInstance(), R.color.text_666666));
        viewPager.setAdapter(pagerAdapter);
        // The first page and the first tab are selected together so the strip and the pager start
        // in agreement.
        viewPager.setCurrentItem(0);
        tabSegment.selectTab(0);
        pagerAdapter.notifyDataSetChanged();


        // tab切换事件
        tabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // If rb_all was not already checked, this fires onCheckedChanged, which reloads
                // the current page as well, before the explicit reload below.
                rb_all.setChecked(true);
                if (index == 0) {
                    // Each tab change reloads with range "0", matching the radio reset above, and
                    // ignores the stored time.
                    messageFragment1.searchVisitor("3", "0");

                } else if (index == 1) {
                    messageFragment2.searchVisitor("2", "0");

                } else if (index == 2) {

                    messageFragment3.searchVisitor("1", "0");
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });


    }

    /**
     * The page the system re-created at this pager position (under the pager adapter's tag), so
     * the listeners reach the page shown; otherwise a new one of this type.
     */
    private NoticeFragment page(int position, String type) {
        // Example: position 2 looks up the tag ending in ":2". A restored page keeps the type it
        // was built with, and the type argument only applies to a newly made page.
        Fragment restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return restored instanceof NoticeFragment ? (NoticeFragment) restored : new NoticeFragment(type);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the page now shown is reloaded. The other pages keep their last range until their
        // tab is picked, which resets it to "0".
        int index = viewPager.getCurrentItem();

        // Maps the checked button to a range code from "0" to "4". The default case leaves time
        // unchanged, so a cleared group (checkedId -1) reloads with the previous range.
        switch (checkedId) {
            case R.id.rb_all:
                time = "0";
                break;
            case R.id.rb_week:

                time = "1";
                break;
            case R.id.rb_month:

                time = "2";
                break;
            case R.id.rb_three_month:
                time = "3";
                break;

            case R.id.rb_year:
                time = "4";

                break;
            default:

                break;
        }

        // An index above 2 matches no branch and reloads nothing.
        if (index == 0) {
            messageFragment1.searchVisitor("3", time);

        } else if (index == 1) {

            messageFragment2.searchVisitor("2", time);

        } else if (index == 2) {
            messageFragment3.searchVisitor("1", time);

        }
    }

    @Override
    @NonNull
    public BasePresenter initDaggerPresenter() {
        return null;
    }
}

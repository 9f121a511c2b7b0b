/*
 * Main tabbed screen that pages through four fragments in a HomeViewPager, switched by a bottom
 * RadioGroup that also dims the buttons that are not selected. The activity registers with
 * EventBus in onCreateView and unregisters in onDestroy. Its subscriber finishes the screen on
 * logout and keeps a stored message total, which drives a badge drawn on the message button.
 */
package com.mimevio.smartcommunity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.base.CommonEvent;
import com.mimevio.smartcommunity.base.EventConfig;
import com.mimevio.smartcommunity.ui.activity.OpenDoorTabFragment;
import com.mimevio.smartcommunity.ui.adapter.ZLPagerAdapter;
import com.mimevio.smartcommunity.ui.fragment.DoorDevicesFragment;
import com.mimevio.smartcommunity.ui.fragment.HomeFragment;
import com.mimevio.smartcommunity.ui.fragment.LifeFragment;
import com.mimevio.smartcommunity.ui.fragment.MessageFragment;
import com.mimevio.smartcommunity.ui.fragment.MineFragment;
import com.mimevio.smartcommunity.ui.view.BadgeView;
import com.mimevio.smartcommunity.ui.view.HomeViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMVPActivity implements RadioGroup.OnCheckedChangeListener {
    private BadgeView badge1;
    @BindView(R.id.btn_msg)
    Button btn_msg;
    private DoorDevicesFragment doorDevicesFragment;
    private HomeFragment homeFragment;
    private LifeFragment lifeFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private OpenDoorTabFragment opendoorFragment;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rb_open)
    RadioButton rbOpen;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    private ArrayList<Fragment> tabLists;
    /**
     * Stays null until a messageTotal event arrives; unReadedmessageNum events subtract from it.
     */
    private Integer total;
    @BindView(R.id.vp_main)
    HomeViewPager vpMain;
    private ZLPagerAdapter zlPagerAdapter;

    /**
     * Views are bound before initView uses rgTab and vpMain.
     */
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        initBottomTab();
        this.rgTab.setOnCheckedChangeListener(this);
        // A missing or unknown network only brings up a toast; setup goes on as normal.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
            ToastUtils.showShort(getString(R.string.no_network));
        }
    }

    private void initBottomTab() {
        this.tabLists = new ArrayList<>();
        this.homeFragment = new HomeFragment();
        this.messageFragment = new MessageFragment();
        this.opendoorFragment = new OpenDoorTabFragment();
        this.doorDevicesFragment = new DoorDevicesFragment();
        this.mineFragment = new MineFragment();
        // Insertion order fixes the page indexes: 0 home, 1 door devices, 2 messages, 3 mine.
        // onCheckedChanged relies on this order.
        this.tabLists.add(this.homeFragment);
        this.tabLists.add(this.doorDevicesFragment);
        this.tabLists.add(this.messageFragment);
        this.tabLists.add(this.mineFragment);
        this.zlPagerAdapter = new ZLPagerAdapter(getSupportFragmentManager(), this.tabLists);
        this.vpMain.setAdapter(this.zlPagerAdapter);
        this.zlPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The badge is created on the first call and shown even for 0. Later calls hide it for counts
     * below 1 and otherwise show the raw count, so the 99 cap applies only on the first call
     * (first 150 gives "99", a later 150 gives "150"). A null count throws NullPointerException
     * when it is unboxed.
     */
    private void showMessageTotal(Integer count) {
        if (this.badge1 == null) {
            this.badge1 = new BadgeView(this, this.btn_msg);
            if (count > 99) {
                this.badge1.setText("99");
            } else {
                this.badge1.setText(String.valueOf(count));
            }
            this.badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            this.badge1.setTextColor(Color.WHITE);
            this.badge1.setBadgeBackgroundColor(Color.RED);
            this.badge1.setTextSize(10.0f);
            this.badge1.setBadgeMargin(0, 5);
            this.badge1.show();
        } else if (count < 1) {
            this.badge1.hide();
        } else {
            this.badge1.setText(String.valueOf(count));
            this.badge1.show();
        }
    }

    /**
     * Each button selects its page, sets its own alpha to 1.0 and sets the others to 0.6. For
     * example, rb_open shows page 1, the door devices fragment.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_home:
                this.vpMain.setCurrentItem(0);
                this.rbHome.setAlpha(1.0f);
                this.rbOpen.setAlpha(0.6f);
                this.rbMessage.setAlpha(0.6f);
                this.rbMine.setAlpha(0.6f);
                return;
            case R.id.rb_message:
                this.vpMain.setCurrentItem(2);
                this.rbHome.setAlpha(0.6f);
                this.rbOpen.setAlpha(0.6f);
                this.rbMessage.setAlpha(1.0f);
                this.rbMine.setAlpha(0.6f);
                // Opening the message tab passes 0, which hides an existing badge; if no badge
                // exists yet there is nothing to clear.
                if (this.badge1 != null) {
                    showMessageTotal(0);
                    return;
                }
                return;
            case R.id.rb_mine:
                this.vpMain.setCurrentItem(3);
                this.rbHome.setAlpha(0.6f);
                this.rbOpen.setAlpha(0.6f);
                this.rbMessage.setAlpha(0.6f);
                this.rbMine.setAlpha(1.0f);
                return;
            case R.id.rb_open:
                this.vpMain.setCurrentItem(1);
                this.rbHome.setAlpha(0.6f);
                this.rbOpen.setAlpha(1.0f);
                this.rbMessage.setAlpha(0.6f);
                this.rbMine.setAlpha(0.6f);
                return;
            default:
                return;
        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent commonEvent) {
        String message = commonEvent.getMessage();
        if (EventConfig.LOGOUT.equals(message)) {
            finish();
        } else if (EventConfig.messageTotal.equals(message)) {
            // The badge is shown first, and the total is stored afterwards for later subtraction.
            showMessageTotal(commonEvent.getTotal());
            this.total = commonEvent.getTotal();
        } else if (EventConfig.unReadedmessageNum.equals(message)) {
            // Subtracts the event's count from the stored total: a total of 10 and an event of 3
            // show 7 and store 7. If no messageTotal event came first, the total is null and
            // unboxing throws.
            Integer last = this.total - commonEvent.getTotal();
            showMessageTotal(last);
            this.total = last;
        }
    }

    public void onBackPressed() {
        // Back sends the whole task to the background instead of destroying the screen. The flag
        // is moveTaskToBack's nonRoot argument, so when the activity is not finishing the move
        // happens only if it is the task root.
        moveTaskToBack(isFinishing());
    }

    @NonNull
    public BasePresenter initPresenter() {
        return null;
    }
}

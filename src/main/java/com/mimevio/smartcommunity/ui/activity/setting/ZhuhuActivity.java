/*
 * Lets a user choose which household member answers door-entry calls for a house, and saves that
 * choice. initView reads the role and rental state from router extras, sets the rental switch and
 * which controls show, and requests the household list from FamilyPresenter. getHouseHoldSuccess
 * filters the result by role and rental state into zhuhuList, fills the adapter and wires the name
 * field to a picker. Picking in showActions sets householdId, and the toolbar's right button sends
 * it with isHired through updateMainCalling; requestSuccess closes the screen and requestFail
 * shows the message.
 */
package com.mimevio.smartcommunity.ui.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.resident.FamilyPresenter;
import com.mimevio.smartcommunity.mvp.resident.ResidentView;
import com.mimevio.smartcommunity.ui.adapter.ZhuhuAdapter;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/zhuhu_set_path")
public class ZhuhuActivity extends BaseMVPActivity implements ResidentView {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @Autowired(name = "houseId")
    String houseId;
    /**
     * "0" means rented and "1" not rented, matching how the switch handler sets it; it is parsed
     * with Integer.parseInt throughout, so a null or non-numeric value throws.
     */
    @Autowired(name = "isHired")
    String isHired = "1";
    @BindView(R.id.swith_select_house)
    Switch swith_select_house;
    @BindView(R.id.rl_switch)
    RelativeLayout rl_switch;
    @BindView(R.id.rl_zhuhu)
    RelativeLayout rl_zhuhu;
    @BindView(R.id.tv_zhuhu_name)
    TextView zhuhu_name;
    /**
     * Role code, parsed with Integer.parseInt in initView and getHouseHoldSuccess, so it must be a
     * numeric string.
     */
    @Autowired(name = "role")
    String identity;
    private ZhuhuAdapter zhuhuAdapter;
    private FamilyPresenter familyPresenter;
    /**
     * Role-filtered household list from the last response; null until it arrives, and showZhuhu
     * ignores null, so flipping the switch earlier changes only the label.
     */
    private List<HouseHold> zhuhuList;
    /**
     * Index of the current pick within the list last shown in the picker, -1 for none; it becomes
     * the dialog's checked index.
     */
    private int selectIndex = -1;
    private QMUIPopup mNormalPopup;
    private User.oneUser user;
    /**
     * Id of the chosen household; while null, the right button refuses to save.
     */
    private String householdId;
    /**
     * While true, showActions pre-checks the entry with defaultCall 0; any switch flip sets it
     * false for the rest of this screen's life.
     */
    private  Boolean zf=true;//业主租赁默认状态

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhuhu);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Injection must precede initView, which parses isHired and identity.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }


    public void initView() {
        toolBar.setTitleText("主呼设置");
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setRightText("完成");
        // Sends user id, house id, chosen household id and current isHired; the outcome comes back
        // through requestSuccess or requestFail.
        toolBar.setOnRightListener(() -> {
            if (householdId == null) {
                ToastUtils.showShort("请先选择主呼住户");
                return;
            }
            showLoding(getString(R.string.saving), false);
            // familyPresenter is assigned further down in initView, which is fine because this
            // handler runs only on a later tap.
            familyPresenter.updateMainCalling(user.getUserId(), houseId, householdId, isHired);
        });
        //获取当前用户
         user = SmartApp.getInstance().getCurrentUser();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Stays true unless a tenant opens the screen while isHired is "1", in which case the list
        // is never fetched and the picker never gets wired.
        Boolean flag=true;//获取住户列表标识


        //业主租赁及初始状态
        if (Integer.parseInt(isHired) == 0) {
            swith_select_house.setChecked(true);

        } else {
            swith_select_house.setChecked(false);

        }

        //是否租赁切换按钮
        swith_select_house.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch-driven changes pass; programmatic setChecked calls return here
                // without touching the selection.
                if (!buttonView.isPressed()) {
                    return;
                }

                //租赁
                if (isChecked) {
                    // Each flip drops the current pick, so the user must choose again before
                    // saving; showZhuhu then refilters zhuhuList to tenants when rented, or owners
                    // and family when not.
                    isHired="0";
                    householdId=null;
                    zhuhu_name.setText("请选择");
                    selectIndex=-1;
                    zf=false;
                    showZhuhu(zhuhuList,false);
                } else {
                    //未租赁
                    isHired="1";
                    zhuhu_name.setText("请选择");
                    selectIndex=-1;
                    householdId=null;
                    zf=false;
                    showZhuhu(zhuhuList,true);



                }

            }
        });


        //1-业主，2-家庭成员，3-租户
        Integer role = Integer.parseInt(identity);
        // For example, role 2 with isHired "0" gets a read-only screen: switch and done button
        // hidden, name not clickable. Role 1 with "0" keeps the switch and done button but loses
        // the name tap.
        if(role==1 ||role==2){
            if (Integer.parseInt(isHired)==0){
                if(role==2){
                    rl_switch.setVisibility(View.GONE);
                    toolBar.setRightTextHide();//隐藏右上角完成
                }
                zhuhu_name.setClickable(false);//禁止业主和家庭成员点击事件
            }else {
                if(role==2){
                    rl_switch.setVisibility(View.GONE);
                }
            }
        }else if(role==3){
            rl_switch.setVisibility(View.GONE);
            if(Integer.parseInt(isHired)==1){//当前非租赁状态，此角色不允许访问
                flag=false;
            }
        }


        //初始化
        familyPresenter = new FamilyPresenter(this);
        //不允许访问不调用
        if(flag){
            familyPresenter.getHouseholdList(houseId);
        }
        zhuhuAdapter = new ZhuhuAdapter(null);
        // getHouseHoldSuccess and showZhuhu use zhuhuAdapter, so the household result must arrive
        // after this line has run.
        zhuhuAdapter.bindToRecyclerView(recyclerView);
    }

    @OnClick({R.id.tv_tips})
    void onClick(View view) {
        tips(view);
    }

    /**
     * Builds a single-choice dialog of real names; with an empty or null list it only shows a
     * toast.
     */
    protected void showActions(List<HouseHold> list) {
        if (list != null && list.size() > 0) {
            int i = 0;
            String items[] = new String[list.size()];
            for (HouseHold houseHold : list) {
                items[i++] = houseHold.getRealName();
                //预选选中
                if (Integer.parseInt(houseHold.getDefaultCall()) == 0&&zf) {
                    // i was already incremented, so i - 1 is this household's position; when
                    // several have defaultCall 0, the last one wins, e.g. [A(1), B(0)] gives items
                    // ["A", "B"] and selectIndex 1.
                    selectIndex = i - 1;
                }
            }
            new QMUIDialog.CheckableDialogBuilder(this)
                    .setCheckedIndex(selectIndex)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes items and list alike, since both share the same order.
                            selectIndex = which;
                            //设置当前默认主呼
                            dialog.dismiss();
                            zhuhu_name.setText(items[which]);
                            //并且保存新的默认主呼
                            householdId = list.get(selectIndex).getHouseholdId();

                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
        } else {
            ToastUtils.showShort("无主呼住户");
        }
    }


    /**
     * Shows a 300 dp wide popup anchored to the tapped view, explaining what the main-call
     * household does; sizes are converted from dp to pixels for the screen density.
     */
    protected void tips(View view) {
        mNormalPopup = new QMUIPopup(getContext(), 2);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(mNormalPopup.generateLayoutParam(
                QMUIDisplayHelper.dp2px(getContext(), 300),
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        textView.setLineSpacing(QMUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("设置主呼住户后，来自门禁机的呼叫都将由主呼住户的APP进行接听。\n呼叫其他住户时可拨打分机号，例如住户分机号3011，门禁机上输入3011进行呼叫。");
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_999999));
        textView.setTextSize(12);
        mNormalPopup.setContentView(textView);
        mNormalPopup.setAnimStyle(3);
        mNormalPopup.setPreferredDirection(1);
        mNormalPopup.show(view);
    }

    //住户列表
    protected void showZhuhu(List<HouseHold> list,boolean flag){
        // flag true keeps roleValue 1 or 2, false keeps 3; e.g. roles [1, 3, 2] with flag true
        // give [1, 2].
        List<HouseHold> filteredList = new ArrayList<>();
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                HouseHold houseHold = list.get(i);
                if(flag){//非租赁状态
                    if(Integer.parseInt(houseHold.getRoleValue())==1||Integer.parseInt(houseHold.getRoleValue())==2){
                        filteredList.add(houseHold);
                    }
                }else {
                    if(Integer.parseInt(houseHold.getRoleValue())==3){
                        filteredList.add(houseHold);
                    }
                }
            }
            // The listener captures this call's filteredList, so the picker shows the latest
            // filtering; setOnClickListener also makes the view clickable again, undoing an
            // earlier setClickable(false).
            zhuhu_name.setOnClickListener(v -> showActions(filteredList));
            //刷新住户列表
            zhuhuAdapter.setNewData(filteredList);
        }
    }


    @Override
    public void getHouseHoldSuccess(List<HouseHold> list) {

        if (list != null && list.size() > 0) {
            zhuhuList = new ArrayList<>();
            Integer role = Integer.parseInt(identity);
            for (int i = 0; i < list.size(); i++) {
                HouseHold houseHold = list.get(i);

                if (Integer.parseInt(isHired) == 0) {
                    if (Integer.parseInt(identity) == 1) {
                        zhuhuList.add(houseHold);
                    }else{
                        //除1外，2，3只可以看到租客信息
                        if(Integer.parseInt(houseHold.getRoleValue())==3){
                            zhuhuList.add(houseHold);
                        }
                    }
                } else {
                   if(role==1 || role==2){
                       zhuhuList.add(houseHold);
                   }else if(role==3){
                       //不是1和2，只可以看到租客信息
                       if(Integer.parseInt(houseHold.getRoleValue())==3){
                           zhuhuList.add(houseHold);
                       }
                   }
                }
                //默认主呼状态的改变
                if (Integer.parseInt(houseHold.getDefaultCall()) == 0) {
                    zhuhu_name.setText(houseHold.getRealName());
                    householdId = houseHold.getHouseholdId();
                }
            }

            if (zhuhuList != null && zhuhuList.size() > 0) {
                //当前状态为业主
                if (Integer.parseInt(isHired) == 1) {
                    //角色为业主或者家庭成员
                    if (Integer.parseInt(identity) == 1 || Integer.parseInt(identity) == 2) {
                        showZhuhu(zhuhuList,true);
                    }
                } else {
                    if (Integer.parseInt(identity) == 3) {
                        // Tenants get the picker over the unfiltered zhuhuList and, via the else
                        // branch below, the adapter filled with it.
                        zhuhu_name.setOnClickListener(v -> showActions(zhuhuList));//租客主呼名必须是业主，直接点击
                    }
                    if (Integer.parseInt(identity) == 1) {//当前状态是租赁的，当前角色是业主
                        showZhuhu(zhuhuList,false);
                        // showZhuhu's listener made the name clickable: keep initView's block
                        zhuhu_name.setClickable(false);
                    }else {
                        //其他所有情况初始化
                        zhuhuAdapter.setNewData(zhuhuList);
                    }
                }

            }

        }
    }



    @Override
    public void requestSuccess(String msg) {
        // The server message is ignored on success; the screen closes after the toast.
        dismissLoging();
        ToastUtils.showShort(getString(R.string.save_success));
        finish();
    }

    @Override
    public void requestFail(String msg) {
        dismissLoging();
        // Leaves the screen open so the user can retry the save.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void getHouseSuccess(List<House> houses) {

    }
}

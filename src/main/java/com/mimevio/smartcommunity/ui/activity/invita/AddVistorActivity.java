/*
 * Lets a resident create a visitor invitation. On start it asks the presenter for the current
 * user's rooms, and getHouseSuccess preselects the first room and keeps the list for the address
 * picker. Radio-group listeners store sex, visitor count and visit reason as the code strings the
 * request needs, and the date picker writes the chosen day into etTime through onDateSet. save
 * checks that a room, a name and a date are present, builds a VisitorBody from the fields and the
 * current user, and hands it to the presenter. requestSuccess or requestFail then closes the
 * loading dialog that save opened.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.VisitorInvitation;
import com.mimevio.smartcommunity.mvp.visitor.VisitorBody;
import com.mimevio.smartcommunity.mvp.visitor.VisitorPresenter;
import com.mimevio.smartcommunity.mvp.visitor.VisitorView;
import com.mimevio.smartcommunity.ui.view.FlowRadioGroup;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements VisitorView so the presenter can report room lists and save results back, and
 * OnDateSetListener so selectTime can pass itself as the picker callback.
 */
@Route(path = "/activity/add_visitor_path")
public class AddVistorActivity extends BaseMVPActivity<VisitorPresenter> implements VisitorView, OnDateSetListener {

    @BindView(R.id.visitor_name)
    EditText visitor_name;//访客姓名

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_vaddr)
    TextView visitorAddr;//访客地址
    @BindView(R.id.rg_sex)
    RadioGroup sexBotton;//访客性别
    @BindView(R.id.rg_num)
    RadioGroup peopleNum;//访客人数
    @BindView(R.id.rg_vistor_time)
    RadioGroup visitorTime;//预计到访时间
    @BindView(R.id.rg_vistor_reason)
    FlowRadioGroup rgVistorReason;//访问事由
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.swith_1)
    Switch swith;//是否携带车辆
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;


    /**
     * Rooms from getHouseSuccess; it stays null until a non-empty list arrives, and showActions
     * treats null as having no address to pick.
     */
    private List<House> houses;
    /**
     * Position in houses of the chosen room; -1 means none, which save rejects. getHouseSuccess
     * sets it to 0, and the picker dialog shows it as the checked row.
     */
    private int selectIndex = -1;
    private String sex = "1";//访客性别;//男(1)/女(0)
    private String visitorCount = "0";//随访人数(0.单人，1两人，2更多)
    /**
     * Code sent as visitReason; the default "1" is the same code the friends-and-family button
     * sets.
     */
    private String vistorReason = "1";
    private Boolean isCar = true;

    /**
     * Ids of the chosen room, copied from the same House on preselection and on a picker choice;
     * they start empty and save sends them as they are.
     */
    private String houseId = "";
    private String projectId = "";
    private String buildingId = "";


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind looks up the bound ids in it, and
        // initView must run after bind because it uses those bound views.
        setContentView(R.layout.activity_add_vistor);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
        initData();
    }

    @NonNull
    @Override
    public VisitorPresenter initPresenter() {
        return new VisitorPresenter(this);
    }

    /**
     * Sets up the toolbar, whose right action opens the invitation list screen, and three
     * radio-group listeners that turn the checked button id into the code string kept in a field.
     */
    public void initView() {
        toolBar.setTitleText("新邀请");
        toolBar.setBackground(R.drawable.bar_background);
        toolBar.setRightText("我的邀请");
        toolBar.setOnRightListener(() -> {
            ARouter.getInstance().build("/activity/visitor_invitation_path").navigation();
        });
        sexBotton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_man) {
                    sex = "1";
                } else {
                    sex = "0";
                }
            }
        });
        peopleNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves visitorCount
                // unchanged.
                if (checkedId == R.id.rb_one) {
                    visitorCount = "0";
                } else if (checkedId == R.id.rb_two) {
                    visitorCount = "1";
                } else if (checkedId == R.id.rb_more) {
                    visitorCount = "2";
                }
            }
        });
        rgVistorReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a code from "1" to "6"; any other id keeps the previous
                // reason.
                if (checkedId == R.id.rb_call_on_friends) {
                    //探亲访友
                    vistorReason = "1";
                } else if (checkedId == R.id.rb_deliver_goods) {
                    //送货上门
                    vistorReason = "2";
                } else if (checkedId == R.id.rb_home_management) {
                    //家政服务
                    vistorReason = "3";
                } else if (checkedId == R.id.rb_fit_up) {
                    //装修
                    vistorReason = "4";
                } else if (checkedId == R.id.rb_move) {
                    //搬家
                    vistorReason = "5";
                } else if (checkedId == R.id.rb_intermediary) {
                    //中介服务
                    vistorReason = "6";
                }
            }
        });
    }

    private void initData() {
        // Needs a current user; its household id selects whose rooms the presenter loads, and
        // getHouseSuccess receives them.
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        getPresenter().appGetRoomNoList(user.getHouseholdId());
    }

    @OnClick(R.id.ll_vaddr)
    protected void showActions() {
        // Until a non-empty room list has arrived, houses is null and only a toast is shown.
        if (houses != null) {
            String[] items = new String[houses.size()];
            for (int i = 0, size = houses.size(); i < size; i++) {
                // Row i of the dialog shows houses.get(i), so the clicked index maps straight back
                // to a House.
                items[i] = houses.get(i).getVisitorPosition();
            }
            new QMUIDialog.CheckableDialogBuilder(this).setCheckedIndex(selectIndex).addItems(items,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The label and all three ids are taken from the same House, so they
                            // replace the preselected room together.
                            selectIndex = which;
                            dialog.dismiss();

                            House house = houses.get(selectIndex);
                            visitorAddr.setText(house.getVisitorPosition());
                            houseId = house.getHouseId();
                            projectId = house.getProjectId();
                            buildingId = house.getBuildingId();
                        }
                    }).create(R.style.QMUI_Dialog).show();
        } else {
            ToastUtils.showShort("暂无地址");
        }
    }


    @OnClick(R.id.et_time)
    protected void selectTime() {
        // The picker allows times from now to 315360000000 ms ahead, which is 3650 days, and opens
        // at the current moment.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择到访日期")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 315360000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.color_f6ad57))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_f6ad57))
                .setWheelItemTextSize(15)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "ALL");
    }

    @OnClick(R.id.tv_save)
    protected void save() {
        // Checks run in the order room, name, date. The first failure shows a toast and returns
        // before the loading dialog opens, so nothing has to be dismissed on those paths.
        String userName = visitor_name.getText().toString().trim();
        String time = etTime.getText().toString().trim();
        if (selectIndex == -1) {
            ToastUtils.showShort("请选择到访地址");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入访客姓名");
            return;
        }
        // Equality with the select_time string means onDateSet has not yet written a date into
        // etTime.
        if (time.equals(getString(R.string.select_time))) {
            ToastUtils.showShort(getString(R.string.select_time));
            return;
        }
        showLoding(getString(R.string.loading), false);

        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        VisitorBody body = new VisitorBody();

        body.setHouseId(houseId);
        body.setBuildingId(buildingId);
        body.setProjectId(projectId);
        body.setVisitorPosition(visitorAddr.getText().toString());
        body.setHouseholdId(user.getHouseholdId());
        body.setUserId(user.getUserId());
        body.setName(userName);
        body.setSex(sex);
        body.setVisitReason(vistorReason);
        body.setVisitorCount(visitorCount);
        // onDateSet keeps only yyyy-MM-dd, so a midnight time is appended, and the hour and minute
        // picked in the dialog never reach the request.
        body.setVisitTime(etTime.getText().toString() + " 00:00:00");
        body.setPlateNumber(null);
        body.setStatus("1");
        getPresenter().appAddAccessVisitor(body);

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats the picked instant in the device's default time zone and drops the time of day;
        // save reads the text back from etTime.
        Date date = new Date(millseconds);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sf.format(date);
        etTime.setText(dateStr);
    }

    @Override
    public void getHouseSuccess(List<House> list) {
        // A null or empty list leaves houses null and selectIndex at -1, so save keeps asking for
        // an address.
        if (list != null && list.size() > 0) {
            visitorAddr.setText(list.get(0).getVisitorPosition());
            selectIndex = 0;
            houseId = list.get(0).getHouseId();
            projectId = list.get(0).getProjectId();
            buildingId = list.get(0).getBuildingId();
            houses = list;
        }
    }


    /**
     * Empty: this screen only loads rooms and saves an invitation.
     */
    @Override
    public void visitorInvitationListSuccess(VisitorInvitation invitation) {

    }

    @Override
    public void visitorInvitationSuccess(VisitorInvitation.RecordsBean recordsBean) {

    }

    @Override
    public void requestSuccess(String id) {
        // Receives the id of the saved invitation, opens the detail screen with it and status 1,
        // then finishes so that Back does not return to the filled form.
        dismissLoging();
        ToastUtils.showShort(getString(R.string.save_success));
        fileList();
        ARouter.getInstance().build("/activity/invita_detail").withString("id", id).withInt("status", 1).navigation();
        finish();
    }

    @Override
    public void requestFail(String errorMsg) {
        // Closes the loading dialog that save opened and shows the error text; the form stays
        // filled for another try.
        dismissLoging();
        ToastUtils.showShort(errorMsg);
    }


}

/*
 * Lets a user invite someone to live in a room chosen on the launching screen. ARouter injects the
 * room ids, room label and role, and the user enters a name, phone, sex and household identity.
 * save sends an AddZhufuBody through the presenter. The identity choices depend on role, and the
 * chosen label decides the household type code. On success the invitation letter screen opens with
 * the entered details and this screen finishes; on failure only a toast is shown.
 */
package com.mimevio.smartcommunity.ui.activity.invita;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.mvp.resident.AddZhufuBody;
import com.mimevio.smartcommunity.mvp.resident.FamilyPresenter;
import com.mimevio.smartcommunity.mvp.resident.ResidentView;
import com.mimevio.smartcommunity.ui.view.Toolbar;
import com.mimevio.smartcommunity.utils.CommonUtils;

import java.util.List;

@Route(path = "/activity/add_zhufu_path")
public class AddZhufuActivity extends BaseMVPActivity<FamilyPresenter> implements ResidentView {
    @BindView(R.id.zhufu_name)
    EditText zhufu_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rg_sex)
    RadioGroup sexBotton;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ll_identity)
    LinearLayout ll_identity;

    @Autowired(name = "houseId")
    String houseId;
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name = "buildingId")
    String buildingId;
    @Autowired(name = "room")
    String room;
    /**
     * The current user's role for this room. Only 1 and 2 offer the family choice in showActions,
     * and the value stays 0 when the extra is absent.
     */
    @Autowired(name = "role")
    int role = 0;

    /**
     * Identity row picked in the dialog, or -1 until one is picked; save rejects -1.
     */
    private int selectIndex = -1;
    private String sex = "1";
    /**
     * Kept as fields so that requestSuccess can pass the values from the last save to the letter
     * screen.
     */
    private String userName;
    private String phone;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_zhufu);
        ButterKnife.bind(this);
        // Injection must happen before any click, since showActions reads role and save reads the
        // room ids.
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    @NonNull
    @Override
    public FamilyPresenter initPresenter() {
        return new FamilyPresenter(this);
    }

    public void initView() {
        toolBar.setTitleText("邀请入住");
        toolBar.setBackground(R.drawable.bar_background);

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

    }

    @OnClick(R.id.ll_identity)
    protected void showActions() {
        String[] items;
        // Roles 1 and 2 get the owner's-family and tenant choices; every other role can only add a
        // tenant.
        if (role == 1 || role == 2) {
            items = new String[]{"业主家属", "租客"};
        } else {
            items = new String[]{"租客"};
        }
        new QMUIDialog.CheckableDialogBuilder(this).setCheckedIndex(selectIndex).addItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the items array built for this call, so the label in
                        // tv_identity always comes from the current role's list.
                        selectIndex = which;
                        dialog.dismiss();

                        tv_identity.setText(items[selectIndex]);
                    }
                }).create(R.style.QMUI_Dialog).show();
    }

    @OnClick(R.id.tv_save)
    protected void save() {
        // Validation runs in the order name, empty phone, phone format, identity. The first
        // failure shows a toast and returns before the loading dialog opens.
        userName = zhufu_name.getText().toString().trim();
        phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }

        if (phone.isEmpty()) {
            ToastUtils.showShort(getString(R.string.empty_username));
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtils.showShort(getString(R.string.check_hone_number_tip));
            return;
        }

        if (selectIndex == -1) {
            ToastUtils.showShort("请选择住户身份");
            return;
        }

        showLoding(getString(R.string.loading), false);

        AddZhufuBody body = new AddZhufuBody();
        body.setFullName(userName);
        body.setSex(sex);
        body.setTel(phone);
        AddZhufuBody.Hhr hhr = new AddZhufuBody.Hhr();
        // The type comes from the label text: the tenant label gives "3", and anything else, here
        // the owner's-family entry, gives "2".
        hhr.setHouseholdType(tv_identity.getText().toString().equals("租客") ? "3" : "2");
        hhr.setProjectId(projectId);
        hhr.setBuildingId(buildingId);
        hhr.setHouseId(houseId);
        body.setHhr(hhr);

         // The loading dialog opened above is closed by requestSuccess or requestFail.
         getPresenter().appAddHousehold(body);
    }

    /**
     * Empty: this screen uses only the save result from ResidentView.
     */
    @Override
    public void getHouseHoldSuccess(List<HouseHold> list) {

    }

    @Override
    public void getHouseSuccess(List<House> list) {

    }

    @Override
    public void requestSuccess(String message) {
        // The success message is not shown. sex goes back to an int for the letter, so "1" becomes
        // 1 and "0" becomes 0.
        dismissLoging();
        ARouter.getInstance().build("/activity/invitation_letter_path")
                .withString("userName", userName)
                .withString("phone", phone)
                .withInt("sex", Integer.parseInt(sex))
                .withString("room", room)
                .navigation();
        finish();
    }

    @Override
    public void requestFail(String errorMsg) {
        dismissLoging();
        ToastUtils.showShort(errorMsg);
    }
}

package com.mimevio.smartcommunity.ui.activity.invita;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sunO2.mvpbasemodule.activity.BaseMVPActivity;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.bean.VisitorInvitation;
import com.mimevio.smartcommunity.mvp.visitor.VisitorPresenter;
import com.mimevio.smartcommunity.mvp.visitor.VisitorView;
import com.mimevio.smartcommunity.ui.view.Toolbar;

import java.util.List;

/**
 * 邀请详情：显示一条访客邀请，可作废（仅待到访的）和分享
 */
@Route(path = "/activity/invita_detail")
public class InvitationDetailActivity extends BaseMVPActivity<VisitorPresenter> implements VisitorView {
    /** visitorCount "0".."2" as chosen on the invitation form */
    private static final String[] VISITOR_COUNTS = {"1人", "2人", "多人"};

    /**
     * Filled by ButterKnife.bind in onCreateView; none of these views can be used before that
     * call.
     */
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_username)
    TextView username;
    @BindView(R.id.tv_addr)
    TextView addr;
    @BindView(R.id.tv_people_num)
    TextView people_num;
    @BindView(R.id.tv_expiration)
    TextView expiration;
    @BindView(R.id.tv_inviter)
    TextView inviter;
    @BindView(R.id.tv_door_password)
    TextView door_password;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.iv_to_void)
    ImageView to_void;

    /**
     * Record id sent to the server to load the invitation and to void it.
     */
    @Autowired(name = "id")
    String id;
    /**
     * 1 waiting for the visit (only then can it be voided), 4 voided.
     */
    @Autowired(name = "status")
    int status;

    private View tv_save;

    @NonNull
    @Override
    public VisitorPresenter initPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation_detail);
        // bind fills the @BindView fields and wires @OnClick for tv_save and tv_share, so it must
        // precede any use of toolBar or ll_share.
        ButterKnife.bind(this);
        // Fills id and status from the launch extras before showStatus and the load request read
        // them.
        ARouter.getInstance().inject(this);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        toolBar.setTitleText("邀请详情");
        toolBar.setBackground(R.drawable.bar_background);
        tv_save = findViewById(R.id.tv_save);
        // ll_share is not tv_save, so its clicks take the share branch of showClick.
        ll_share.setOnClickListener(this::showClick);
        // Applies the status passed in at launch right away; visitorInvitationSuccess later
        // replaces it with the server's value.
        showStatus();
        getPresenter().appGetAccessVisitorById(id);
    }

    private void showStatus() {
        // Status 4 shows the voided stamp and 1 shows the void button, and any other value hides
        // both.
        to_void.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
        tv_save.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_save, R.id.tv_share})
    void showClick(View view) {
        // Voiding: the loading dialog is closed in requestSuccess or requestFail.
        if (view.getId() == R.id.tv_save) {
            showLoding(getString(R.string.loading), false);
            getPresenter().appUpdateAccessVisitorStatus(id);
        } else {
            // The share text is read from the views as they stand, so sharing before the record
            // loads sends whatever those views hold.
            String text = "访客邀请\n访客：" + username.getText() + "\n到访地址：" + addr.getText()
                    + "\n到访日期：" + expiration.getText() + "\n邀请人：" + inviter.getText();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(intent, "分享邀请"));
        }
    }

    @Override
    public void visitorInvitationSuccess(VisitorInvitation.RecordsBean bean) {
        // A null record leaves the screen as it is.
        if (bean == null) {
            return;
        }
        // Without a sex the name is shown alone; otherwise the sex follows in full-width brackets.
        username.setText(bean.getSex() == null ? bean.getName() : bean.getName() + "（" + bean.getSex() + "）");
        addr.setText(bean.getVisitorPosition());
        // visitorCount is used as an index into VISITOR_COUNTS, so "1" shows 2人. A value outside 0
        // to 2, or one that is not a number, throws here.
        people_num.setText(VISITOR_COUNTS[Integer.parseInt(bean.getVisitorCount())]);
        door_password.setText(bean.getAccessCode());
        String time = bean.getVisitTime();
        // Keeps the first ten characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd; shorter or null values are shown as they are.
        expiration.setText(time != null && time.length() > 10 ? time.substring(0, 10) : time);
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        inviter.setText(user == null ? "" : user.getRealName());
        // The server's status replaces the launch value and redraws the stamp and button.
        status = Integer.parseInt(bean.getStatus());
        showStatus();
    }

    @Override
    public void requestSuccess(String message) {
        dismissLoging();
        ToastUtils.showShort(message);
        // Success is taken as a completed void. Status becomes 4 locally, which shows the stamp
        // and hides the button without reloading the record.
        status = 4;
        showStatus();
    }

    @Override
    public void requestFail(String message) {
        dismissLoging();
        ToastUtils.showShort(message);
    }

    @Override
    public void getHouseSuccess(List<House> list) {
    }

    @Override
    public void visitorInvitationListSuccess(VisitorInvitation visitorInvitation) {
    }
}

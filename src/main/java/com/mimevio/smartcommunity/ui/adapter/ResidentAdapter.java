/*
 * Lists household members with avatar, name, phone, join day and a role badge. The viewer's role
 * from the constructor, together with the current user from SmartApp, decides which rows keep the
 * delete icon. Delete taps go to the child-click listener, and the host does the removal.
 */
package com.mimevio.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mimevio.baselibrary.base.Constans;
import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.SmartApp;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.ui.img.ImageManager;

import java.util.List;

public class ResidentAdapter extends BaseQuickAdapter<HouseHold, BaseViewHolder> {
    /**
     * An Integer compared against int literals in convert, so it is unboxed there. A null role
     * throws on the first bound row.
     */
    private Integer role;

    public ResidentAdapter(@Nullable List<HouseHold> data, Integer role) {
        super(R.layout.item_zhufu, data);
        this.role = role;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseHold item) {

        QMUIRadiusImageView imageView = helper.getView(R.id.iv_image);
        ImageManager.loadImage(item.getAvatar(), imageView);
        helper.setText(R.id.tv_title, item.getRealName());
        helper.setText(R.id.tv_tel, "电话：" + item.getTel());
        // createDate must be at least 10 characters. Only its date part is shown.
        helper.setText(R.id.tv_join_time, "加入时间：" + item.getCreateDate().substring(0, 10));
        helper.setText(R.id.tv_status, Constans.ROLE[Integer.parseInt(item.getRoleValue())]);
        TextView textView = helper.getView(R.id.tv_status);
        // getColor returns a colour resource id. roleValue must be numeric and index
        // Constans.ROLE.
        textView.setBackgroundColor(ContextCompat.getColor(mContext, getColor(Integer.parseInt(item.getRoleValue()))));
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        //1 业主,2&亲属,3&租户,4&住客
        User.oneUser user = SmartApp.getInstance().getCurrentUser();
        // Role 1 hides delete only on role-1 rows. Role 2 also hides it on the row matching the
        // current user's id. Role 3 additionally hides it on role-2 rows. Any other role hides
        // nothing here. A reused row starts with it shown.
        iv_delete.setVisibility(View.VISIBLE);
        if (role == 1) {
            if (Integer.parseInt(item.getRoleValue()) == 1) {
                iv_delete.setVisibility(View.GONE);
            }
        } else if (role == 2) {
            if (Integer.parseInt(item.getRoleValue()) == 1) {
                iv_delete.setVisibility(View.GONE);
            }

            // The null check on the item's userId comes first. user itself is used without a
            // check, so getCurrentUser() must be non-null for roles 2 and 3.
            if (item.getUserId() != null && user.getUserId()==item.getUserId()) {
                iv_delete.setVisibility(View.GONE);
            }
        } else if (role == 3) {
            if (Integer.parseInt(item.getRoleValue()) == 1 || Integer.parseInt(item.getRoleValue()) == 2) {
                iv_delete.setVisibility(View.GONE);
            }

            if (item.getUserId() != null && user.getUserId()==item.getUserId()) {
                iv_delete.setVisibility(View.GONE);
            }
        }


        helper.addOnClickListener(R.id.iv_delete);

    }

    /**
     * Maps a role to a colour resource. 1 gives color_ff974a, 2 gives color_8b75f7, 3 gives
     * color_4a92ff. 0 and anything outside 1–3 stay color_F45252.
     */
    public int getColor(int status) {
        int color = R.color.color_F45252;
        switch (status) {
            case 0:
                break;
            case 1:
                color = R.color.color_ff974a;
                break;
            case 2:
                color = R.color.color_8b75f7;
                break;
            case 3:
                color = R.color.color_4a92ff;
                break;
        }
        return color;
    }
}

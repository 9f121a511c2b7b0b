/*
 * A top bar that replaces the QMUI top bar's children with an inflated layout holding a back
 * button, a cancel text, a title, a right-hand text/image area and a bottom line. Back and cancel
 * taps go to the registered OnBackListener, or finish the hosting Activity when none is set, and
 * right-area taps go to the OnRightListener if one is set. The setters then change the visibility
 * and content of these parts, using the views that only the two-argument constructor looks up.
 */
package com.mimevio.smartcommunity.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.mimevio.smartcommunity.R;

public class Toolbar extends QMUITopBarLayout {
    private RelativeLayout mRlRight;
    private ImageView mIvRight;
    private TextView mTvTitle;
    private TextView mTvCancle;
    private ImageView mBack_button;
    private View view;
    private RelativeLayout mRlToopbar;
    private boolean mIsVis=false;
    private View mBottomLine;
    private boolean mIsBackVis=true;
    private OnBackListener mOnBackListener;
    private OnRightListener mOnRightListener;
    private TextView mTvRight;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
        setTitleGravity(Gravity.CENTER);
        // Drops any children the parent constructor added, so the inflated layout is the bar's
        // only content.
        removeAllViews();
        view = LayoutInflater.from(context).inflate(R.layout.toolbar_view, this);
        mBottomLine = view.findViewById(R.id.view_bottom_line);
        mRlRight = view.findViewById(R.id.rl_right);
        mTvRight = view.findViewById(R.id.right_tv);
        mIvRight = view.findViewById(R.id.right_iv);
        mTvTitle = view.findViewById(R.id.title);
        mTvCancle = view.findViewById(R.id.tv_cancle);
        mRlToopbar = view.findViewById(R.id.rl_toopbar);
        mBack_button = view.findViewById(R.id.back_button);
        mBack_button.setOnClickListener(view -> {
            // The cast runs before the listener check, so the context must be an Activity even
            // when an OnBackListener is set, or a tap throws ClassCastException.
            Activity activity = (Activity) context;
            if(null != mOnBackListener){
                mOnBackListener.onBackClick();
            }else {
                activity.finish();
            }
        });
        // The cancel text reacts exactly like the back button.
        mTvCancle.setOnClickListener(view -> {
            Activity activity = (Activity) context;
            if(null != mOnBackListener){
                mOnBackListener.onBackClick();
            }else {
                activity.finish();
            }
        });

        // With no OnRightListener a tap on the right area does nothing.
        mRlRight.setOnClickListener(v->{
            if(null != mOnRightListener){
                mOnRightListener.onRightClick();
            }
        });
    }

    public void setTitleAlpha(float mAlpha){
        // Does nothing when the layout was not inflated, as with the one-argument constructor.
        if(null != mRlToopbar) {
            mRlToopbar.setAlpha(mAlpha);
        }
    }

    public void setBottomLineVis(boolean mIsVis){
        this.mIsVis = mIsVis;
        mBottomLine.setVisibility(mIsVis? View.VISIBLE:View.GONE);
    }

    public void setLeftImage(int res){
        mBack_button.setVisibility(VISIBLE);
        mBack_button.setImageResource(res);
    }

    public void setBackButtonVis(boolean mIsBackVis){
        this.mIsBackVis = mIsBackVis;
        mBack_button.setVisibility(mIsBackVis? VISIBLE:GONE);
    }

    public void setRightImage(int res){
        mIvRight.setVisibility(VISIBLE);
        mIvRight.setImageResource(res);
    }

    public void setRightText(String text){
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setText(text);
    }

    public void setRightTextHide(){
        mTvRight.setVisibility(GONE);
        // Only the text is hidden; the right image keeps its visibility, and the area stops taking
        // clicks.
        mRlRight.setClickable(false);
    }

    public void setTitleText(String title) {
        mTvTitle.setText(title);
        // Each call also resets the title colour to white.
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    public void setTvCancleVis(boolean isVis){
        // The cancel text and the back button swap: true shows cancel and hides back, false the
        // reverse.
        mTvCancle.setVisibility(isVis? View.VISIBLE:View.GONE);
        mBack_button.setVisibility(isVis? View.GONE:View.VISIBLE);
    }

    public void setBackInvisible(boolean isVis){
        // Unlike setTvCancleVis, both follow the same flag: true hides both and false shows both.
        mTvCancle.setVisibility(isVis? View.GONE:View.VISIBLE);
        mBack_button.setVisibility(isVis? View.GONE:View.VISIBLE);
    }

    public void setBackground(int resId) {
        mRlToopbar.setBackgroundResource(resId);
        // Inflating with this as root returns the bar itself, so the resource is set on both the
        // inner layout and the whole bar.
        view.setBackgroundResource(resId);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.mOnBackListener = onBackListener;
    }

    public interface OnBackListener{
        void onBackClick();
    }

    public void setOnRightListener(OnRightListener onRightListener) {
        this.mOnRightListener = onRightListener;
    }

    public interface OnRightListener{
        void onRightClick();
    }
}

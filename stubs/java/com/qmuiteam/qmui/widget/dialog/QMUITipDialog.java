/* Stand-in for the QMUI 1.x library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A small dark box with a tip word (and a spinner unless the icon type is nothing). */
public class QMUITipDialog extends Dialog {
    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;

        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = QMUIDisplayHelper.dp2px(context, 16);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 12));
            box.setBackground(bg);
            // Any non-zero icon type shows a spinner here. QMUI instead shows its own success,
            // fail and info icons for those types.
            if (iconType != ICON_TYPE_NOTHING) box.addView(new ProgressBar(context));
            if (tipWord != null) {
                TextView tv = new TextView(context);
                tv.setText(tipWord);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(14);
                box.addView(tv);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}

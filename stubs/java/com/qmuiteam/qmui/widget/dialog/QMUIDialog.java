/* Stand-in for the QMUI 1.x library (not served by any registry): a small working replacement
   written from this app's calls. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/** A dialog whose content the builders below make in code. */
public class QMUIDialog extends Dialog {
    public QMUIDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setBody(View body) {
        int pad = QMUIDisplayHelper.dp2px(getContext(), 20);
        body.setPadding(pad, pad, pad, pad);
        setContentView(body);
    }

    /** Title, message and a row of action buttons; an action calls its listener with its index. */
    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private final List<QMUIDialogAction> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        public QMUIDialog create(int style) {
            QMUIDialog dialog = new QMUIDialog(context, style);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            if (title != null) {
                TextView tv = new TextView(context);
                tv.setText(title);
                tv.setTextSize(18);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                box.addView(tv);
            }
            if (message != null) {
                TextView tv = new TextView(context);
                tv.setText(message);
                tv.setTextSize(15);
                tv.setPadding(0, QMUIDisplayHelper.dp2px(context, 12), 0, 0);
                box.addView(tv);
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                QMUIDialogAction action = actions.get(i);
                Button button = new Button(context);
                button.setText(action.text);
                final int index = i;
                button.setOnClickListener(v -> {
                    if (action.listener != null) action.listener.onClick(dialog, index);
                });
                row.addView(button);
            }
            box.addView(row);
            dialog.setBody(box);
            return dialog;
        }
    }

    /** A single-choice list; tapping an item calls the listener with the dialog and its index. */
    public static class CheckableDialogBuilder {
        private final Context context;
        private int checkedIndex = -1;
        private CharSequence[] items = new CharSequence[0];
        private DialogInterface.OnClickListener listener;

        public CheckableDialogBuilder(Context context) {
            this.context = context;
        }

        public CheckableDialogBuilder setCheckedIndex(int index) {
            checkedIndex = index;
            return this;
        }

        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public QMUIDialog create(int style) {
            QMUIDialog dialog = new QMUIDialog(context, style);
            RadioGroup group = new RadioGroup(context);
            for (int i = 0; i < items.length; i++) {
                RadioButton rb = new RadioButton(context);
                rb.setText(items[i]);
                rb.setTextSize(16);
                group.addView(rb);
                if (i == checkedIndex) rb.setChecked(true);
                final int index = i;
                rb.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, index);
                });
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(group);
            dialog.setBody(scroll);
            return dialog;
        }
    }
}

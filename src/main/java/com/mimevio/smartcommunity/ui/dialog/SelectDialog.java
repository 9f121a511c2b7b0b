/*
 * Builds a bottom sheet in code: a ListView of the given names with centred text, then a 取消 row.
 * Both sit in a white vertical layout in a window that is full width and as tall as its content. A
 * tap on a row runs the caller's listener with that row's position and then dismisses the dialog.
 * 取消 or a touch outside only dismisses it.
 */
package com.mimevio.smartcommunity.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A list of choices at the bottom of the screen with a 取消 row. Picking one calls the listener
 * with its position and closes the dialog.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Activity activity, int theme, AdapterView.OnItemClickListener listener, List<String> names) {
        super(activity, theme);
        setOwnerActivity(activity);
        // Converts 14 dp to pixels for the cancel row's padding; at density 3.0 this gives 42 px.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The platform row layout is a single TextView, so the cast holds, and only its
                // gravity is changed.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        // The listener runs before dismiss, and a null listener still closes the dialog.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemClick(parent, view, position, id);
            dismiss();
        });

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(list);
        root.addView(cancel);
        setContentView(root);
        // Anchors the window to the bottom edge, and the next line stretches it to full width
        // while keeping its height to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
    }
}

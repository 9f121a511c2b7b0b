/*
 * Dialog listing notices. newInstance stores a copy of the list in the fragment arguments, and
 * onCreateView reads it back to fill a two-line ListView with each notice's title and content.
 * onStart widens the dialog window to 85% of the screen width.
 */
package com.mimevio.smartcommunity.update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mimevio.smartcommunity.R;
import com.mimevio.smartcommunity.bean.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the notices it is given (title and content) with a close button.
 */
public class NoticeDialogFragment extends DialogFragment {
    private static final String NOTICES = "notices";

    public static NoticeDialogFragment newInstance(List<Message.RecordsBean> notices) {
        Bundle args = new Bundle();
        // The ArrayList copy makes the argument Serializable whatever List type the caller passed,
        // and later changes to the caller's list don't reach the dialog.
        args.putSerializable(NOTICES, new ArrayList<>(notices));
        NoticeDialogFragment fragment = new NoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_notice, container, false);
        List<Message.RecordsBean> notices = (List<Message.RecordsBean>) requireArguments().getSerializable(NOTICES);
        ListView list = root.findViewById(R.id.notice_list);
        list.setAdapter(new ArrayAdapter<Message.RecordsBean>(requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1, notices) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The base view writes toString() into text1; both lines are then overwritten,
                // text1 with the title and text2 with the content.
                View view = super.getView(position, convertView, parent);
                Message.RecordsBean notice = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(notice.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(notice.getContent());
                return view;
            }
        });
        root.findViewById(R.id.notice_close).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog is created, so the size is set here after
        // super.onStart. On a 1080 px wide screen the window is 918 px wide and as tall as its
        // content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

// Stand-in for the search box library's SearchFragment (com.wyt.searchbox), which no registry
// serves: a search dialog with a text field and a "搜索" button that hands the typed keyword to
// the listener and closes.
package com.wyt.searchbox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.wyt.searchbox.custom.IOnSearchClickListener;

public class SearchFragment extends DialogFragment {

    private IOnSearchClickListener listener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void showFragment(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        final EditText input = new EditText(getContext());
        input.setHint("请输入关键字");
        input.setSingleLine(true);
        box.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView search = new TextView(getContext());
        search.setText("搜索");
        search.setPadding(padding, padding, 0, padding);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library's search box keeps past keywords in a history list shown under the
                // field. This stub stores nothing. An empty or all-blank keyword leaves the dialog
                // open without calling the listener.
                String keyword = input.getText().toString().trim();
                if (keyword.isEmpty()) {
                    return;
                }
                if (listener != null) {
                    listener.OnSearchClick(keyword);
                }
                dismiss();
            }
        });
        box.addView(search);
        return box;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.TOP);
    }
}

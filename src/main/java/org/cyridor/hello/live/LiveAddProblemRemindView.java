/*
 * Shows a bottom sheet listing ten fixed topic labels in a five-column grid. It keeps mainLayout
 * non-null while open to block repeat calls. On dismiss it clears its fields and calls the
 * onDismiss hook, which subclasses can override.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;

public class LiveAddProblemRemindView {
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<String> mAdapter;
    private BottomSheetDialog bottomSheetDialog;

    private ConstraintLayout mainLayout = null;

    protected void onDismiss(){};

    public void show(final Activity activity) {
        // A second call while the sheet is open is ignored until the dismiss listener clears
        // mainLayout.
        if (mainLayout != null) {
            return;
        }

        mainLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.view_live_add_problem_remind, null);

        recyclerView = mainLayout.findViewById(R.id.recyclerview);
        // Five columns with the ten labels below give two full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        mAdapter = new BaseRecyclerAdapter<String>(R.layout.item_string_14sp) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
                holder.text(R.id.tv_text, model);
            }
        };
        recyclerView.setAdapter(mAdapter);

        // The labels are hard-coded here rather than loaded, so changing the topics means editing
        // this list.
        List<String> list = new ArrayList<>();
        list.add("问路");
        list.add("路况");
        list.add("限行");
        list.add("政策");
        list.add("法律");
        list.add("事故");
        list.add("点歌");
        list.add("天气");
        list.add("保险");
        list.add("维修");
        mAdapter.refresh(list);
        // Uses the CustomBottomSheetDialog style, unlike the gift sheet's background variant.
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialog);
        bottomSheetDialog.setContentView(mainLayout);
        // 去除默认背景
        ((ViewGroup)mainLayout.getParent()).setBackgroundResource(R.color.transparent);

        // The class has no dismiss method, so the sheet only closes through the dialog itself.
        // Nulling the fields here is what lets show() run again.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mainLayout = null;
                recyclerView = null;
                mAdapter =null;
                bottomSheetDialog = null;
                LiveAddProblemRemindView.this.onDismiss();
            }
        });
        bottomSheetDialog.show();
    }
}

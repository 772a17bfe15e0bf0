/*
 * Inflates the bill-record layout once, then wires it into the concrete fragment: the start and
 * end time views, the search box and button, the progress bar, and a RecyclerView with a
 * BillListAdapter. Each listener is built with the fragment, so clicks, editor actions, item
 * callbacks and scrolling all call back into it. The initial time range comes from SalesStats and
 * is shown in the two time views. The first load of records runs last, after every view and the
 * adapter exist.
 */
package app.pos.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.device2.DensityUtils;
import app.listener.DialogClickListener;
import app.listener.DispatchClickListener2;
import app.pos.BillListAdapter;
import app.sales.SalesStats;

import com.ftrend.library.itemdivider.LinearOffsetsItemDecoration;
import com.ftrend2.R;

/**
 * 小票记录主界面
 */
public abstract class BaseRecordFragment extends Fragment {
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_record, container, false);
        //起止时间选择
        RecordTimeFragment timeFragment = (RecordTimeFragment) this;
        if (rootView != null) {
            timeFragment.startTimeView = rootView.findViewById(R.id.record_start_time);
            // The start and end views share one listener class and are told apart by the codes 1
            // and 0.
            timeFragment.startTimeView.setOnClickListener(new DialogClickListener(timeFragment, 1));
            timeFragment.endTimeView = rootView.findViewById(R.id.record_end_time);
            timeFragment.endTimeView.setOnClickListener(new DialogClickListener(timeFragment, 0));
        }
        //小票列表
        BillRecordFragment recordFragment = (BillRecordFragment) this;
        recordFragment.recyclerView = rootView.findViewById(R.id.record_list);
        recordFragment.labelView = rootView.findViewById(R.id.record_label);
        recordFragment.searchInput = rootView.findViewById(R.id.record_search_input);
        rootView.findViewById(R.id.record_search).setOnClickListener(new DispatchClickListener2(recordFragment, 2));
        recordFragment.searchInput.setOnEditorActionListener(new SearchActionListener(recordFragment));
        recordFragment.progressBar = rootView.findViewById(R.id.record_progress);
        recordFragment.recyclerView.setLayoutManager(new LinearLayoutManager(recordFragment.getActivity()));
        LinearOffsetsItemDecoration decoration = new LinearOffsetsItemDecoration();
        // Item spacing is 1 dp, converted to pixels for the current screen density.
        decoration.offset = DensityUtils.dpToPx(1.0F);
        recordFragment.recyclerView.addItemDecoration(decoration);
        recordFragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
        BillListAdapter adapter = recordFragment.adapter = new BillListAdapter();
        recordFragment.recyclerView.setAdapter(adapter);
        recordFragment.adapter.itemCallback = new BillItemCallback(recordFragment);
        recordFragment.recyclerView.addOnScrollListener(new LoadMoreListener(recordFragment));
        recordFragment.timeGround = SalesStats.getTimeGround();
        recordFragment.startTimeView.setText(recordFragment.timeGround.getStartTime());
        recordFragment.endTimeView.setText(recordFragment.timeGround.getEndTime());
        recordFragment.loadRecords();
        return rootView;
    }
}

/*
 * Scroll listener that asks the fragment for the next page when the user scrolls down to the last
 * item. loadMore itself ignores calls while a page loads or once none is left.
 */
package app.pos.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of records once the list's last item shows.
 */
public final class LoadMoreListener extends RecyclerView.OnScrollListener {
    public final BillRecordFragment fragment;

    public LoadMoreListener(BillRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only downward scrolls count (dy > 0). The cast requires the list to use a
        // LinearLayoutManager.
        if (dy > 0 && manager != null
                && manager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 1) {
            fragment.loadMore();
        }
    }
}

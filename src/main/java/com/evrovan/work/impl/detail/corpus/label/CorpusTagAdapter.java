/*
 * List helper for a corpus's tags: it lays them out with FlowLayoutManger and builds rows through
 * CorpusAdapter. Incoming data is treated directly as a list of strings.
 */
package com.evrovan.work.impl.detail.corpus.label;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.view.recyclerview.BaseListHelper;
import com.evrovan.page.view.recyclerview.FlowLayoutManger;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;

import java.util.List;

public class CorpusTagAdapter extends BaseListHelper {
    @Override
    protected List extractList(Object data) {
        // The data object is cast to a List, so anything else passed as data throws
        // ClassCastException.
        return asTypedList((List) data);
    }

    public CorpusTagAdapter(RecyclerView viewContainer) {
        super(viewContainer);
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        // The layout manager is set before the base class sets up the adapter. The 10 dp spacing
        // is converted to pixels for the device.
        recyclerView.setLayoutManager(new FlowLayoutManger(1, 3, DensityUtil.dp2px(recyclerView.getContext(), 10.0F), 0));
        super.initAdapter(recyclerView);
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new CorpusAdapter();
    }

    protected <E> List<E> asTypedList(List<String> data) {
        // Unchecked cast of the same list object to whatever element type the caller expects.
        return (List<E>) data;
    }
}

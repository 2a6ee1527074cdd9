/*
 * Binds a RecyclerView to a FeelingDegreeBean response. BaseListHelper hands the response to
 * extractList, which returns the bean's mood list, and createItemFactory supplies
 * FeelingDegreeAdapter to turn each mood into a cell.
 */
package com.evrovan.rn.page.feeling.degree;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.BaseListHelper;
import com.evrovan.page.view.recyclerview.adapter.ItemTypeFactory;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;

import java.util.List;

public class FeelingDegreeWrapper extends BaseListHelper {

    public FeelingDegreeWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * 设置每排3个item
     *
     * @param recyclerView 列表
     */
    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        super.initAdapter(recyclerView);
        // Set after super.initAdapter, so the 3-column grid is the manager in effect even if the
        // base setup installs one; FeelingMoodViewHolder sizes each cell to a third of the screen
        // width to fit.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    @Override
    protected List extractList(Object responseData) {
        // The cast assumes a FeelingDegreeBean response; any other type throws ClassCastException.
        // Subclasses can override getMoods to choose a different list.
        return getMoods((FeelingDegreeBean) responseData);
    }

    protected List<FeelingDegreeBean.MoodsBean> getMoods(FeelingDegreeBean bean) {
        return bean.getMoods();
    }

    @Override
    protected ItemTypeFactory createItemFactory() {
        return new FeelingDegreeAdapter();
    }
}

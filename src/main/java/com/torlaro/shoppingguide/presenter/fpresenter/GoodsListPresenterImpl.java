/*
 * Reuses IndexListPresenterImpl for DdqGoodsListFragment and changes only where the round comes
 * from: the view's type tag indexes the shared IndexDdqFragment.tabItems.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import com.torlaro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsListView;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;

/** DdqGoodsListFragment: IndexListPresenterImpl on the typeTag-th of the limited-time rounds. */
public class GoodsListPresenterImpl extends IndexListPresenterImpl implements GoodsListPresenter {
    private final GoodsListView view;

    public GoodsListPresenterImpl(GoodsListView view) {
        super(view);
        this.view = view;
    }

    @Override
    protected String round() {
        List<TabIndicator> rounds = IndexDdqFragment.tabItems;
        int tag = view.getTypeTag();
        // A tag outside the list, e.g. 5 with 3 rounds, or any tag before the rounds arrive, gives
        // the empty round name.
        return tag >= 0 && tag < rounds.size() ? rounds.get(tag).getName() : "";
    }
}

/*
 * Sets up the editor's-picks list and hands its adapter, together with the loading and error
 * views, to XbtjPresenter, which does the loading; both the first load and the error view's reload
 * button call loadToday.
 */
package com.torlaro.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecXbtjListAdapter;
import com.torlaro.shoppingguide.presenter.apresenter.XbtjPresenter;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;

/**
 * Editor's picks: a banner, the day's picks, and a footer button that adds the day before's.
 */
public class XbtjActivity extends Activity {

    private XbtjPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_xbtj);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SpaceItemDecoration(10010, 8));
        RecXbtjListAdapter adapter = new RecXbtjListAdapter(this);
        recycler.setAdapter(adapter);
        presenter = new XbtjPresenter(this, adapter, findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload));
        findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadToday();
            }
        });
        // The first load starts after the reload button's listener is set, so even an early
        // failure can already be retried.
        presenter.loadToday();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy, while the views it was given still
        // belong to a live activity.
        presenter.destroy();
        super.onDestroy();
    }
}

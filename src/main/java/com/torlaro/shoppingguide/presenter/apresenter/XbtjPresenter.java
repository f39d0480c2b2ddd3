/*
 * Drives the editor's-picks screen day by day. loadToday asks xbtj/list with an empty day, each
 * answer's day becomes lastDay, and loadYesterday asks for the day before it, so the list walks
 * back one day per request. The first answer also sets the banners, and an empty goods list tells
 * the adapter that no more pages follow. The loading flag allows one request at a time. The static
 * shown reference, set in the constructor and cleared by destroy, is how the footer button reaches
 * the live presenter.
 */
package com.torlaro.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.view.View;

import com.torlaro.shoppingguide.adapter.RecXbtjListAdapter;
import com.torlaro.shoppingguide.model.XbtjDayBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the editor's picks day by day (`xbtj/list`, day "yyyy-MM-dd", empty = today) into the
 * XbtjActivity's list. The footer's button reaches the shown screen through the static loadYesterday.
 */
public class XbtjPresenter {

    /** The presenter of the screen shown last, until it is destroyed. */
    private static XbtjPresenter shown;

    private final Activity activity;
    private final RecXbtjListAdapter adapter;
    private final View loadingView;
    private final View errorView;
    /** The day of the last picks shown; null before the first day arrives. */
    private String lastDay;
    /**
     * Set while a request runs; loadDay ignores calls while it is set, and both the success and
     * failure paths clear it.
     */
    private boolean loading;

    public XbtjPresenter(Activity activity, RecXbtjListAdapter adapter, View loadingView, View errorView) {
        this.activity = activity;
        this.adapter = adapter;
        this.loadingView = loadingView;
        this.errorView = errorView;
        // The newest presenter takes the reference, so an older one still alive no longer receives
        // loadYesterday.
        shown = this;
    }

    /** The first day (today); the error view's reload calls it again. */
    public void loadToday() {
        loadDay("");
    }

    /** Adds the picks of the day before the last one shown. */
    public static void loadYesterday() {
        // Does nothing until a first day has arrived, so the footer cannot ask before today's date
        // from the server is known.
        if (shown != null && shown.lastDay != null) {
            shown.loadDay(dayBefore(shown.lastDay));
        }
    }

    public void destroy() {
        // Only the presenter still referenced clears it, so destroying an older screen after a
        // newer one opened keeps the newer one reachable.
        if (shown == this) shown = null;
    }

    private void loadDay(String day) {
        if (loading) return;
        loading = true;
        // Only the first day toggles the full loading and error views; later days leave them as
        // they are.
        if (lastDay == null) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        ApiClient.getService(ApiClient.BASE_URL)
                .getXbtjDay(RequestSigner.params(activity, "r", "xbtj/list", "day", day))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<XbtjDayBean>>() {
                    @Override
                    public void call(BaseResponse<XbtjDayBean> response) {
                        // A null answer, a nonzero status or missing data is handled like a thrown
                        // error.
                        if (response == null || response.getStatus() != 0 || response.getData() == null) {
                            onFailed();
                            return;
                        }
                        loading = false;
                        loadingView.setVisibility(View.GONE);
                        XbtjDayBean data = response.getData();
                        // Banners belong to the first day only; lastDay is still null here because
                        // it is assigned just below.
                        if (lastDay == null) {
                            adapter.setBanners(data.getBanners());
                        }
                        lastDay = data.getDay();
                        // An empty day tells the adapter no more pages follow; otherwise the goods
                        // are appended after the earlier days.
                        if (data.getList() == null || data.getList().isEmpty()) {
                            adapter.setHasMore(false);
                        } else {
                            adapter.addGoods(data.getList());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        onFailed();
                    }
                });
    }

    /** A failed first day shows the error view; a failed earlier day can be asked again. */
    private void onFailed() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        // With days already shown the error view stays hidden, and loading is cleared so the
        // footer can ask for the same day again.
        if (lastDay == null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses with the yyyy-MM-dd pattern (US locale, default time zone) and steps back one
     * calendar day, crossing month and year ends, e.g. the first of a month gives the last day of
     * the month before. An unparsable day returns "".
     */
    static String dayBefore(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            return "";
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format.format(calendar.getTime());
    }
}

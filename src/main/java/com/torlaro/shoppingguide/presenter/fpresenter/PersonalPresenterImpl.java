/*
 * Drives the personal tab's actions on the host activity. initData shows the installed version
 * name and the cache directory's size, then asks app/config for the logo. checkUpdate asks
 * app/version and either reveals the new-version row or toasts that the app is current. Row codes
 * map either to web pages under the base URL or to TradeService. clearCache deletes the cache
 * directory's contents recursively, then shows the new size. Network answers arrive on the main
 * thread and return early if the activity or the needed views are null; request errors are only
 * logged.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.AppConfigBean;
import com.torlaro.shoppingguide.model.VersionBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.torlaro.shoppingguide.ui.fragment.iview.PersonalFragmentView;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.torlaro.shoppingguide.util.picload.ImageLoader;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.io.File;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import shoptrade.TradeService;

/**
 * The personal tab: version, cache size, share, update check, and the rows' pages.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalFragmentView view;

    public PersonalPresenterImpl(PersonalFragmentView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        Activity activity = view.getHostActivity();
        // The version name comes from the installed package, not from the server.
        view.getVersionNameView().setText(packageInfo(activity).versionName);
        showCacheSize();
        // The callback reads the host activity again and returns if it, the logo view or the data
        // is null by then.
        ApiClient.getService(ApiClient.BASE_URL)
                .getConfig(RequestSigner.params(activity, "r", "app/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfigBean>>() {
                    @Override
                    public void call(BaseResponse<AppConfigBean> response) {
                        Activity activity = view.getHostActivity();
                        if (activity == null || view.getTopLogoView() == null || response.getData() == null) return;
                        ImageLoader.loadImage(activity, response.getData().getLogo(), view.getTopLogoView());
                    }
                }, logError("config"));
    }

    @Override
    public void openPage(int code) {
        String page;
        // Only these four codes open a page; any other code returns without doing anything. The
        // code is also passed on to WebLauncher.
        switch (code) {
            case 20005:
                page = "page/footprints";
                break;
            case 20006:
                page = "page/suggestion";
                break;
            case 20007:
                page = "page/service";
                break;
            case 20008:
                page = "page/about";
                break;
            default:
                return;
        }
        WebLauncher.openUrl(view.getHostActivity(), ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + page, code);
    }

    @Override
    public void openTradePage(int code) {
        // The code is handed to TradeService unchanged; no mapping happens here.
        TradeService.open(view.getHostActivity(), code);
    }

    @Override
    public void clearCache() {
        // listFiles returns null when the directory cannot be listed. Nothing is deleted then, but
        // the size and the toast still show.
        File[] files = view.getHostActivity().getCacheDir().listFiles();
        if (files != null) {
            // delete empties subdirectories first, since File.delete removes a directory only when
            // it is empty.
            for (File f : files) delete(f);
        }
        showCacheSize();
        Toast.makeText(view.getHostActivity(), R.string.personal_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the app name followed by the about page's address.
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/about");
        // A chooser makes the user pick the target app each time.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_to)));
    }

    @Override
    public void checkUpdate() {
        ApiClient.getService(ApiClient.BASE_URL)
                .getVersion(RequestSigner.params(view.getHostActivity(), "r", "app/version"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<VersionBean>>() {
                    @Override
                    public void call(BaseResponse<VersionBean> response) {
                        Activity activity = view.getHostActivity();
                        VersionBean latest = response.getData();
                        if (activity == null || view.getVersionNameLayout() == null || latest == null) return;
                        // Only a strictly higher server version code counts as newer; an equal or
                        // lower code shows the up-to-date toast.
                        if (latest.getVersion_code() > packageInfo(activity).versionCode) {
                            view.getVersionNameRemindView().setText(latest.getVersion_name());
                            view.getVersionNameNotificationView().setText(
                                    activity.getString(R.string.personal_new_version) + " " + latest.getVersion_name());
                            view.getVersionNameLayout().setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(activity, R.string.personal_latest_version, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, logError("version"));
    }

    /** A size in bytes as "12.3KB" below 1 MB, else "1.2MB". */
    static String formatSize(long bytes) {
        // Examples: 512 bytes gives "0.5KB" and 1048576 gives "1.0MB". Locale.US keeps a dot as
        // the decimal separator.
        return bytes < 1024 * 1024
                ? String.format(Locale.US, "%.1fKB", bytes / 1024.0)
                : String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
    }

    private void showCacheSize() {
        view.getCacheSizeView().setText(formatSize(size(view.getHostActivity().getCacheDir())));
    }

    private static long size(File f) {
        // listFiles is null for a plain file, whose own length is used. Directories sum their
        // children recursively, so an empty directory counts as 0.
        File[] files = f.listFiles();
        if (files == null) return f.length();
        long sum = 0;
        for (File child : files) sum += size(child);
        return sum;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) delete(child);
        }
        // The result of delete is ignored; a file that stays simply counts in the next size shown.
        f.delete();
    }

    private static PackageInfo packageInfo(Activity activity) {
        try {
            // Flags 0: only basic fields such as versionName and versionCode are read.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e); // the app's own package is always there
        }
    }

    /**
     * Shared error handler for both requests: it logs the failure under the given label and leaves
     * the UI as it was.
     */
    private static Action1<Throwable> logError(final String what) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                LogUtil.log("PersonalPresenter", what + " failed: " + e);
            }
        };
    }
}

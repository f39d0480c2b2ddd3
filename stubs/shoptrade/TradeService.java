// Stands in for a shop's sign-in and trade service (cart, orders, logistics, after-sale): opens the API stand-in's trade page; signs no one in.
package shoptrade;

import android.app.Activity;

import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.util.web.WebLauncher;

public class TradeService {

    /** kind: 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale. */
    public static void open(Activity activity, int kind) {
        WebLauncher.openUrl(activity, ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/trade?kind=" + kind, kind);
    }
}

package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the Admob interstitial, under the stripped name the code uses. A request answers
 * on the main looper: failed with code 1 (invalid request) when the ad unit id is empty or null,
 * else loaded (b()). c() shows a plain dialog in place of the ad.
 */
public class xt {

    private final Context context;
    private String adUnitId;
    private qt listener;
    private boolean loaded;

    public xt(Context context) {
        this.context = context;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(qt listener) {
        this.listener = listener;
    }

    public void a(st request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.a(1);
                } else {
                    loaded = true;
                    listener.d();
                }
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        TextView text = new TextView(context);
        text.setText("Ad");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(text);
        dialog.show();
    }
}

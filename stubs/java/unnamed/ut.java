package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Admob banner view, under the stripped name the code uses. It shows nothing; a
 * request answers on the main looper: failed with code 1 (invalid request) when the ad unit id is
 * empty or null, else loaded.
 */
public class ut extends View {

    private String adUnitId;
    private qt listener;

    public ut(Context context) {
        super(context);
    }

    public void setAdSize(tt size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(qt listener) {
        this.listener = listener;
    }

    public void a(st request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.a(1);
                } else {
                    listener.d();
                }
            }
        });
    }
}

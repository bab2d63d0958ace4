package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Admob's MobileAds, under the stripped name the code uses: initialization does
 * nothing and reports its status on the main looper.
 */
public class yt {

    public static void a(Context context, final ev listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new dv());
            }
        });
    }
}

package unnamed;

/**
 * Stand-in for the Admob ad listener, under the stripped name the code uses: a() closed, a(int)
 * failed, c() left the app, d() loaded, e() opened, f() clicked.
 */
public abstract class qt {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}

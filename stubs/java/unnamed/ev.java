package unnamed;

/**
 * Stand-in for the Admob initialization listener, under the stripped name the code uses.
 */
public interface ev {

    void a(dv status);
}

package unnamed;

/**
 * Stand-in for the Admob initialization status, under the stripped name the code uses.
 */
public class dv {
}

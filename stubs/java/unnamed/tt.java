package unnamed;

/**
 * Stand-in for the Admob ad size, under the stripped name the code uses; m is the banner size.
 */
public class tt {

    public static final tt m = new tt();
}

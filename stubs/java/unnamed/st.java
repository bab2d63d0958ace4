package unnamed;

/**
 * Stand-in for the Admob ad request and its builder a, under the stripped names the code uses.
 */
public class st {

    public static class a {
        public st a() {
            return new st();
        }
    }
}

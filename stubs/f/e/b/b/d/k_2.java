// Stand-in for the Google Play services Preconditions (not served here): checkArgument.
package f.e.b.b.d;

public class k_2 {
    public static void e(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's AdError (not served here): a code and a message.
package f.e.b.b.a;

public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package app.ads;

import f.c.b.q_2;
import f.c.b.u;

public class SilentErrorListener implements q_2.a {
    public SilentErrorListener() { }
    /**
     * Errors are ignored, with no logging, retry or navigation.
     */
    @Override public void a(u error) {
        // silent
    }
}

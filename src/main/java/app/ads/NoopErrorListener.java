package app.ads;

import f.c.b.q_2;
import f.c.b.u;

public class NoopErrorListener implements q_2.a {
    /**
     * Errors are dropped without any callback or navigation.
     */
    @Override public void a(u error) { /* no-op */ }
}

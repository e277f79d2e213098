// Stand-in for the AnchorFree VPN SDK's Callback<T> (not served here): a = failure, b = success value.
package f.b.i.n;

import f.b.i.p.n_2;

public interface a {
    void a(n_2 error);

    void b(Object result);
}

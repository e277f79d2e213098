// Stand-in for the AnchorFree VPN SDK's CompletableCallback (not served here): a = error, b = complete;
// a_4 = CompletableCallback.EMPTY.
package f.b.i.n;

import f.b.i.p.n_2;

public interface b {
    b a_4 = new b() {
        @Override
        public void a(n_2 error) {
        }

        @Override
        public void b() {
        }
    };

    void a(n_2 error);

    void b();
}

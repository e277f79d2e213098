// Stand-in for the Google Mobile Ads SDK's internal settings-manager proxy (type of r2.f_4; not served
// here): takes the init listener and the adapter creator and does nothing with them.
package f.e.b.b.a.z.a;

import android.os.RemoteException;

import f.e.b.b.g.a.q40;

public class s2 {
    public void D0(q2 listener) throws RemoteException {
    }

    public void Y0(q40 adapterCreator) throws RemoteException {
    }
}

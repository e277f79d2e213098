package app.ads.callbacks;

import f.e.b.b.a.p_2;
import f.e.b.b.a.z.a.r2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Builds a request configuration holding a fixed list of device ids and swaps it into the shared
 * instance.
 */
public class TestDeviceConfigurator implements f.e.b.b.a.y.c {
    @Override
    public void a(f.e.b.b.a.y.b status) {
        List<String> devices = Arrays.asList(
                "1981CBBA2EF20F2367EB32F7511CD82E"
        );

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();

        if (devices != null) {
            testDeviceIds.addAll(devices);
        }

        p_2 requestConfiguration
                = new p_2(-1, -1, null, testDeviceIds);
        r2 _mobileAds = r2.b();
        Objects.requireNonNull(_mobileAds);
        f.e.b.b.d.k_2.e(true, "Null passed to setRequestConfiguration.");
        // The swap is done under the shared instance's lock, so concurrent readers see either the
        // old configuration or the new one.
        synchronized (_mobileAds.e) {
            p_2 previousConfig = _mobileAds.g;
            _mobileAds.g = requestConfiguration;
            boolean enableUpdate = _mobileAds.f_4 != null;
            if (enableUpdate) {
                Objects.requireNonNull(previousConfig);
            }
        }
    }
}

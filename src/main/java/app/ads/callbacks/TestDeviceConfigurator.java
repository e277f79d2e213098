package app.ads.callbacks;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

/**
 * Builds a request configuration holding a fixed list of device ids and sets it on the Mobile Ads SDK.
 */
public class TestDeviceConfigurator implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        List<String> devices = Arrays.asList(
                "1981CBBA2EF20F2367EB32F7511CD82E"
        );

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder().setTestDeviceIds(devices).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }
}

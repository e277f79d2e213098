/*
 * Serves as the exit screen: yes quits the app, first stopping a running VPN session when
 * AppConfig asks for that, and no behaves like back. onCreate goes full screen, registers this
 * activity, fills two native ad frames and prepares a non-cancelable dialog from
 * vpn_disconnect_dialog that stays up while the VPN stops. The yes handler scans network
 * interfaces for tun, ppp or pptp names. On a match it shows the dialog and asks
 * MyMainApplication.unifiedSDK's VPN to stop, and both the complete and error callbacks dismiss
 * the dialog and end the process. Back and no return to the start of onboarding chosen from
 * screenFlow and the show-screen flags, through an interstitial unless backPressAd is 0.
 */
package com.ralretra.findlocation.colortheme.ExtraAct;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdHelper;
import app.ads.AppConfig;
import app.ads.types.AdDisplayMode;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.OverlayPermissionActivity;
import com.ralretra.findlocation.colortheme.R;

import androidx.appcompat.app.AppCompatActivity;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

public class ThankYouActivity extends AppCompatActivity {
    public Dialog disconnectDialog;
    public LinearLayout noLl;
    public LinearLayout yesLl;

    @Override
    public void onBackPressed() {
        if (AppConfig.backPressAd == 0) {
            // Uses the same routing as IntroActivity's last page. "0" goes to
            // OverlayPermissionActivity and "1" through "3" go to FirstAcitivity. Any other
            // screenFlow goes to OverlayPermissionActivity only when none of the three show-screen
            // flags is 1. This screen finishes after the plain start.
            startActivity(AppConfig.screenFlow.equals("0") ? new Intent(this, OverlayPermissionActivity.class) : AppConfig.screenFlow.equals("1") ? new Intent(this, FirstAcitivity.class) : AppConfig.screenFlow.equals("2") ? new Intent(this, FirstAcitivity.class) : AppConfig.screenFlow.equals("3") ? new Intent(this, FirstAcitivity.class) : AppConfig.showFirstScreen != 1 && AppConfig.showSecondScreen != 1 && AppConfig.showThirdScreen != 1 ? new Intent(this, OverlayPermissionActivity.class) : new Intent(this, FirstAcitivity.class));
            finish();
            return;
        }
        // Builds the same intent as the branch above but hands it to the interstitial helper
        // instead of starting it directly.
        AdHelper.startWithInterstitial(this, AppConfig.screenFlow.equals("0") ? new Intent(this, OverlayPermissionActivity.class) : AppConfig.screenFlow.equals("1") ? new Intent(this, FirstAcitivity.class) : AppConfig.screenFlow.equals("2") ? new Intent(this, FirstAcitivity.class) : AppConfig.screenFlow.equals("3") ? new Intent(this, FirstAcitivity.class) : AppConfig.showFirstScreen != 1 && AppConfig.showSecondScreen != 1 && AppConfig.showThirdScreen != 1 ? new Intent(this, OverlayPermissionActivity.class) : new Intent(this, FirstAcitivity.class), true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thankyou);
        MyMainApplication.setCurrentActivity(this);
        AdHelper.showNativeAds(this, new FrameLayout[]{findViewById(R.id.nativeFrameLayout1), findViewById(R.id.nativeFrameLayout2)}, new AdDisplayMode[]{AdDisplayMode.FULLADSMAX_BLACK_TEXT, AdDisplayMode.SMAllADS_BLACK_TEXT});
        // The dialog is built once here and shown only while a VPN stop is pending, so repeated
        // yes taps reuse it.
        disconnectDialog = new Dialog(this);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.vpn_disconnect_dialog, null);

        disconnectDialog.setContentView(dialogView);
        disconnectDialog.setCancelable(false);
        // Makes the dialog span the screen width while its height follows the content.
        disconnectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both buttons are looked up in the activity layout, not in the dialog view.
        yesLl = findViewById(R.id.btn_yes);
        noLl = findViewById(R.id.btn_no);
        this.yesLl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // vpnFound records whether a VPN-like interface was found. It stays false when the check
                // is off or the scan fails.
                boolean vpnFound = false;
                // Any value other than 1 skips the scan and exits at once.
                if (AppConfig.vpnDisconnectOnExit == 1) {
                    // Look for an active tunnel interface, i.e. a running VPN
                    try {
                        Iterator<NetworkInterface> it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
                        String interfaceName = "";
                        while (it.hasNext()) {
                            NetworkInterface networkInterface = it.next();
                            // interfaceName changes only for an up interface, so the check below
                            // tests the name of the most recent up interface seen.
                            if (networkInterface.isUp()) {
                                interfaceName = networkInterface.getName();
                            }
                            // This is a substring match, so names such as tun0 or ppp0 match, and
                            // the first match ends the scan.
                            if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp")) {
                                vpnFound = true;
                                break;
                            }
                        }
                    } catch (SocketException e) {
                        // A scan failure leaves vpnFound false, so the app exits immediately without
                        // trying to disconnect.
                        e.printStackTrace();
                    }
                    if (vpnFound) {
                        disconnectDialog.show();
                        // The handler returns below without exiting, so the process ends only
                        // inside one of these callbacks.
                        MyMainApplication.unifiedSDK.getVPN().stop("m_ui", new CompletableCallback() {
                            // A failed stop is not retried; the app exits the same way as on
                            // success.
                            public void error(VpnException vpnException) {
                                disconnectDialog.dismiss();
                                finishAffinity();
                                System.exit(0);
                            }

                            public void complete() {
                                disconnectDialog.dismiss();
                                finishAffinity();
                                System.exit(0);
                            }
                        });
                        return;
                    }
                }
                // Reached when the VPN check is off or no matching interface was found.
                finishAffinity();
                System.exit(0);
            }
        });
        this.noLl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No reuses the back handling, including its choice between a plain start and an
                // interstitial.
                ThankYouActivity.this.onBackPressed();
            }
        });
    }
}

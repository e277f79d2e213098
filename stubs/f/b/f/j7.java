// Stand-in for the AnchorFree VPN SDK's UnifiedSDKConfig.Builder (not served here): carries nothing.
package f.b.f;

public class j7 {
}

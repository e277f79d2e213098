// Stand-in for the AnchorFree VPN SDK's CaketubeCredentialsSource (OpenVPN transport; not served here): named only by its class literal.
package com.northghost.caketube;

public class CaketubeCredentialsSource {
}

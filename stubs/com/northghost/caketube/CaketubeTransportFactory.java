// Stand-in for the AnchorFree VPN SDK's CaketubeTransportFactory (OpenVPN transport; not served here): named only by its class literal.
package com.northghost.caketube;

public class CaketubeTransportFactory {
}

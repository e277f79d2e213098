// Stand-in for the AnchorFree VPN SDK's User (not served here): the login result, carries nothing.
package com.anchorfree.partner.api.response;

public class User {
}

/*
 * Checks each host name with HttpsURLConnection's default verifier as it stands at call time and
 * returns that verifier's answer unchanged.
 */
package com.fenvolin.tools.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的域名验证
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(String arg0, SSLSession arg1) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
	}
}

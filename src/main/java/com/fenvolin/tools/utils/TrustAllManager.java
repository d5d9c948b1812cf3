/*
 * Checks client and server certificate chains by passing them to the platform's default
 * X509TrustManager, which is looked up again on every check. Any failure to build that manager
 * becomes a CertificateException, so the check fails instead of passing.
 */
package com.fenvolin.tools.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的信任库校验证书
 * 
 */
public final class TrustAllManager implements X509TrustManager {

	/** 获取系统默认的证书校验器 **/
	private static X509TrustManager defaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust store.
			factory.init((KeyStore) null);
			// The first X509TrustManager found is used. If there is none, the loop ends and the
			// exception below is thrown.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No default X509TrustManager");
	}

	/** 检查客户端证书 **/
	@Override
	public final void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
		defaultTrustManager().checkClientTrusted(arg0, arg1);
	}

	/** 检查服务器证书 **/
	@Override
	public final void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
		defaultTrustManager().checkServerTrusted(arg0, arg1);
	}

	/**
	 * @return 空的证书发证机构数组
	 */
	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[] {};
	}

}

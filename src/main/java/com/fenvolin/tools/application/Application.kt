/*
 * Sets up process-wide state when the app starts: it stores itself in the companion's
 * currentInstance, runs tracking and startup setup outside debug builds, then builds the shared
 * image loader, two OkHttp clients and a broadcast receiver before calling super.onCreate(). One
 * client is installed into Glide's registry to fetch GlideUrl as streams, and the other is handed
 * to ClientHolder. Encoded literals for the receiver filter, the system service and the
 * notification channel become text through decodeString at the bottom of the class. The earlier
 * default uncaught exception handler is kept in a field before CrashHandler replaces it.
 */
package com.fenvolin.tools.application

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.fenvolin.tools.utils.FixedStringDecoder
import com.fenvolin.tools.widget.xrichtext.ImageLoaderSetup
import helper.CrashHandler
import http.ClientHolder
import java.io.InputStream
import java.nio.charset.Charset
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import ssl.SslConfig
import startup.AppEnv
import startup.AppStarter
import startup.Privacy
import startup.ProcessConfig
import startup.ProcessFlags
import startup.ProcessUtils
import startup.Settings
import startup.SetupState
import startup.Tracker

open class Application : android.app.Application() {
    /**
     * The one receiver instance registered in onCreate, on both API branches.
     */
    val scanReceiver = ScanReceiver()
    /**
     * Filled in onCreate with whatever handler was installed before CrashHandler, and null until
     * then or if none was set.
     */
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * A null KeyStore makes the factory use the platform's default trusted certificates, and the
     * first X509TrustManager found is returned; first throws NoSuchElementException if there is
     * none. Both SSL contexts below call this.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    final override fun onCreate() {
        // Set first so that code running later in this method can already reach currentInstance.
        currentInstance = this@Application
        if (!AppEnv.instance().debug) {
            Tracker.instance()
            Tracker.tracking = true
        }
        if (!AppEnv.instance().debug) {
            val processName: String? = ProcessUtils.processName(this)
            // The "helios" process skips the startup setup
            if (TextUtils.isEmpty(processName) || !processName!!.contains("helios")) {
                // The setup below runs only when a non-empty channel name is returned.
                val channel: String? = AppEnv.instance().channelName(this)
                if (!TextUtils.isEmpty(channel)) {
                    ProcessFlags.enabled = true
                    ProcessConfig.current.processName = channel
                    ProcessConfig.current.enabled = false
                    // SetupState.isDone makes this block one-time, and mode becomes 1 only when
                    // privacy is not yet agreed.
                    if (!SetupState.isDone && !AppEnv.instance().debug) {
                        if (!Privacy.instance.isAgreed) {
                            Settings.instance.mode = 1
                        }
                        SetupState.isDone = true
                    }
                    AppStarter.instance().init(this)
                }
            }
        }
        val context: Context = applicationContext
        // Double-checked creation so concurrent callers build at most one ImageLoaderSetup.
        if (ImageLoaderSetup.instance == null) {
            synchronized(ImageLoaderSetup::class.java) {
                if (ImageLoaderSetup.instance == null) {
                    ImageLoaderSetup.instance = ImageLoaderSetup(context)
                }
            }
        }
        val registry = Glide.get(this).registry
        val glideClient: OkHttpClient
        try {
            val managers: Array<TrustManager> = arrayOf(defaultTrustManager())
            // The protocol name comes from FixedStringDecoder. Any failure here or while building
            // the client is rethrown as RuntimeException, so onCreate stops.
            val sslContext: SSLContext = SSLContext.getInstance(FixedStringDecoder.decode())
            sslContext.init(null, managers, SecureRandom())
            // The call and read timeouts are both 20 seconds. The trust manager passed must match
            // the one given to the context above.
            glideClient = OkHttpClient.Builder()
                .sslSocketFactory(sslContext.socketFactory, managers[0] as X509TrustManager)
                .callTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // After this replacement, Glide loads each GlideUrl through glideClient instead of its
        // default fetcher.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(glideClient)
        )
        val sslConfig = SslConfig()
        try {
            // A second context that uses TLS and the default trust manager; a null SecureRandom
            // makes the context use the default source.
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            val trustManager = defaultTrustManager()
            val tmf: Array<TrustManager> = arrayOf(trustManager)
            sslContext.init(null, tmf, null)
            val factory = sslContext.socketFactory
            sslConfig.socketFactory = factory
            sslConfig.trustManager = trustManager
        } catch (e: NoSuchAlgorithmException) {
            // These checked setup failures are turned into AssertionError, which also stops
            // onCreate.
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: KeyStoreException) {
            throw AssertionError(e)
        }
        // This client is not kept locally and can be reached only through ClientHolder.
        OkHttpClient.Builder()
            .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
            .build().also { ClientHolder.setClient(it) }
        Aria.get(this).appConfig.setUseBroadcast(true)
        // From API 33, the exported flag is passed explicitly. Both branches listen for the same
        // decoded action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                scanReceiver,
                IntentFilter(decodeString("2051594a5c4957505a5654454a4b525c40555f4443")),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                scanReceiver,
                IntentFilter(decodeString("2051594a5c4957505a5654454a4b525c40555f4443"))
            )
        }
        val notificationManager =
            getSystemService(Application.decodeString("0f43595f4d4d4840575f4443")) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId: String =
                Application.decodeString("2c5a4458485e5343595f4d4d4840575f444353544f")
            val channelName: CharSequence = Application.decodeString("88346e151f6b34367d093068")
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description =
                Application.decodeString("882b4027317e0e1c7625346e151f6b34367d093068190d7a341b6c")
            notificationManager!!.createNotificationChannel(channel)
        }
        // The previous handler is read before it is replaced; otherwise it would be lost.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        // super.onCreate() runs only after all of the setup above has succeeded.
        super.onCreate()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var currentInstance: Application

        // Decodes a hex string whose bytes are XOR-chained with a fixed key
        @JvmStatic
        fun decodeString(encoded: String) : String {
            // Two hex characters make one byte, and a trailing odd character is ignored. Input
            // shorter than two characters makes array[0] out of range, so the catch returns an
            // empty string. Example: "6341" gives bytes 0x63 and 0x41. The first becomes 0x63 xor
            // 0x61 = 0x02, then k = 66 xor 2 = 64, and the second becomes 0x41 xor 0x40 = 0x01.
            return try {
                val length = encoded.length / 2
                val bytes = encoded.toCharArray()
                val array = ByteArray(length)
                for (i in 0 until length) {
                    val pos = i*2
                    // Only lowercase hex digits are found. Any other character gives -1 from
                    // indexOf and a wrong byte, not an exception.
                    array[i] = (("0123456789abcdef".indexOf(bytes[pos ]) shl 4) or  ("0123456789abcdef".indexOf(bytes[pos + 1]))).toByte()
                }
                val key = 66
                val b = (0x61 xor array[0].toInt()).toByte()
                array[0] = b
                var previous = b
                // Each byte is unmasked using the already decoded byte before it, so decoding has
                // to run in order from the start.
                for (j in 1 until length) {
                    val k = key xor previous.toInt()
                    previous = (k xor array[j].toInt()).toByte()
                    array[j] = previous
                }
                String(array, Charset.forName("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}

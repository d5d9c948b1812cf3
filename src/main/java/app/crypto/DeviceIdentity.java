/*
 * Gathers device identifiers and keeps them in one lazily created instance: the app version code,
 * network type, channel, an encoded CUID, a device id built from the IMEI or a MAC address, the
 * wlan0 MAC, and a stat id. Each getter first checks its field in the shared DeviceState and
 * queries the platform, manifest metadata or the PrefStoreHolder store only when that field is
 * unset, so later calls reuse the first result. Identifiers are usually stored after
 * IdAndCountHelper.encodeId with version 1, and read back by Base64Decoder.decode followed by
 * xorWithVersion. getImei relies on getMacAddress and cacheMacAddress to fill state.deviceId, and
 * cacheMacAddress reads state.cuid, which only holds a value if getCuid ran earlier.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Pattern;

public final class DeviceIdentity {

    /**
     * Holds the single instance that getInstance creates on its first call.
     */
    public static DeviceIdentity instance;
    public final DeviceState state = new DeviceState();
    public boolean initialized = false;

    /**
     * Being synchronized on the class, two threads making the first call at the same moment still
     * end up with a single instance.
     */
    public static synchronized DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    /**
     * UUID.toString gives 36 characters containing four hyphens, so the returned id is 32
     * hexadecimal characters.
     */
    public static String generateUuid() {
        String code = UUID.randomUUID().toString();
        return code.replace("-", "");
    }

    /**
     * Treats -1 as "not read yet". If the package lookup throws, 1 is cached instead and the
     * lookup is not tried again.
     */
    public int getAppVersionCode(Context ctx) {
        if (state.appVersionCode == -1) {
            PackageManager pm = ctx.getPackageManager();
            String packageName = ctx.getPackageName();
            int c = 1;
            try {
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                c = pi.versionCode;
            } catch (Exception ignored) {
            }

            state.appVersionCode = c;
        }
        return state.appVersionCode;
    }

    /**
     * Keeps "WIFI" as it is; for any other type the subtype name, such as "LTE", replaces a name
     * like "MOBILE". With no active network the cached value is empty, so the next call queries
     * the system again.
     */
    public String getNetworkType(Context context) {
        if (TextUtils.isEmpty(state.networkType)) {
            String type = "";
            try {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null) {
                    type = info.getTypeName();
                    if (!type.equals("WIFI") && info.getSubtypeName() != null) {
                        type = info.getSubtypeName();
                    }
                }
            } catch (Exception ignored) {
            }
            state.networkType = type;
        }
        return state.networkType;
    }

    /**
     * When the preference flag is set, a stored channel is preferred and manifest metadata is the
     * fallback; otherwise only the metadata is used. Exceptions are swallowed, and a null or empty
     * result leads to a fresh lookup on the next call.
     */
    public String getChannel(Context context) {
        try {
            if (state.channel == null || state.channel.equals("")) {
                SharedPreferences p = context.getSharedPreferences("__Baidu_Stat_SDK_SendRem",
                        Context.MODE_PRIVATE);
                boolean setchannelwithcode = p.getBoolean("setchannelwithcode", false);
                if (setchannelwithcode) {
                    state.channel = PrefStoreHolder.store.getString(context, "setchannelwithcodevalue", null);
                }

                if (setchannelwithcode) {
                    if (state.channel == null || state.channel.equals("")) {
                        state.channel = SystemInfo.getMetaData(context, "BaiduMobAd_CHANNEL");
                    }
                } else {
                    state.channel = SystemInfo.getMetaData(context, "BaiduMobAd_CHANNEL");
                }
            }
        } catch (Exception ignored) {
        }
        return state.channel;
    }

    /**
     * Clears the legacy cuid keys from the store on every call before computing the value. The
     * CUID is derived once, then kept in encoded form. getTrueid true returns that encoded string;
     * false returns it decoded, or null if it is empty or decoding throws.
     */
    public String getCuid(Context ctx, boolean getTrueid) {

        if (PrefStoreHolder.store.getString(ctx, "cuid", null) != null) {
            PrefStoreHolder.store.remove(ctx, "cuid");
        }
        PrefStoreHolder.store.putString(ctx, "cuidsec_1", "");
        PrefStoreHolder.store.remove(ctx, "cuidsec_1");
        PrefStoreHolder.store.remove(ctx, "cuidsec_1");
        PrefStoreHolder.store.remove(ctx, "cuidsec_2");

        if (state.cuid == null || "".equalsIgnoreCase(state.cuid)) {
            try {
                state.cuid = kotlinx.coroutines.flow.IdAndCountHelper.deviceId(ctx);
                // \s already covers tab, CR and LF, so every whitespace character is removed; for
                // example "86 0\n" becomes "860".
                state.cuid = Pattern.compile("\\s*|\t|\r|\n").matcher(state.cuid).replaceAll("");
                state.cuid = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(state.cuid.getBytes(), 1);
            } catch (Exception ignored) {
            }
        }

        if (getTrueid) {
            return state.cuid;
        } else {
            try {
                if (!TextUtils.isEmpty(state.cuid)) {
                    // Base64-decodes the cached value and applies xorWithVersion with version 1 to
                    // produce the plain string.
                    return new String(
                            kotlinx.coroutines.flow.IdAndCountHelper.xorWithVersion(kotlinx.coroutines.flow.Base64Decoder.decode(state.cuid.getBytes()), 1));
                }
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }


    /**
     * Reuses the id persisted under "device_id_1". A new one is generated only when that id is
     * empty or is fifteen zeros. The result is stable across calls and is not encoded here.
     */
    public static String getDeviceId(Context ctx) {
        String key = "device_id_1";

        String id = PrefStoreHolder.store.getString(ctx, key, null);
        if (TextUtils.isEmpty(id) || id.equals("000000000000000")) {
            // Wraps the hash of the millisecond timestamp string in fixed text. Because
            // String.hashCode can be negative, a hash of -123 gives "hol-123mes".
            id = "hol" + ((new Date().getTime() + "").hashCode()) + "mes";
            PrefStoreHolder.store.putString(ctx, key, id);
        }

        return id;
    }

    /**
     * Returns the cached device id when it has one. Otherwise the "mtjtv" preference flag chooses
     * the path. With the flag set, the id comes from an encoded MAC address that is persisted
     * under "mtjsdkmacsstv_1". With the flag clear, it comes from a stored encrypted id, then the
     * telephony device id, then a MAC through cacheMacAddress.
     */
    public String getImei(TelephonyManager tm, Context context) {
        if (!TextUtils.isEmpty(state.deviceId)) {
            return state.deviceId;
        }

        String id = "";

        SharedPreferences p = context.getSharedPreferences("__Baidu_Stat_SDK_SendRem", Context.MODE_PRIVATE);
        if (p.getBoolean("mtjtv", false)) {
            if (RuntimeGate.getInstance().isEnabled(true)) {
                if (TextUtils.isEmpty(state.ethMac)) {
                    String mac = "";
                    // An encoded MAC stored by an earlier run is used directly and skips all
                    // hardware reads.
                    if (!TextUtils.isEmpty(mac = PrefStoreHolder.store.getString(context, "mtjsdkmacsstv_1", null))) {
                        state.ethMac = mac;
                        id = mac;
                    } else {
                        if (RuntimeGate.getInstance().isEnabled(true)) {
                            if (RuntimeGate.getInstance().isEnabled(true)) {
                                // Read the ethernet MAC from sysfs first
                                StringBuffer buffer = new StringBuffer();
                                Reader reader = null;
                                try {
                                    char[] chars = new char[20];
                                    reader = new InputStreamReader(new FileInputStream("/sys/class/net/eth0/address"));
                                    int read;
                                    while ((read = reader.read(chars)) != -1) {
                                        // Only reads shorter than the 20-char buffer, or reads
                                        // ending in '\r', are appended. A line such as
                                        // "aa:bb:cc:dd:ee:ff\n" is 18 characters, arrives in one
                                        // short read, and after trimming and colon removal becomes
                                        // "aabbccddeeff".
                                        if (read == 20 && chars[19] != '\r') {
                                            System.out.print(chars);
                                        } else {
                                            for (int i = 0; i < read; i++) {
                                                if (chars[i] != '\r') {
                                                    buffer.append(chars[i]);
                                                }
                                            }
                                        }
                                    }
                                    mac = buffer.toString().trim().replaceAll(":", "");
                                } catch (Exception e) {
                                    mac = null;
                                } finally {
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }

                                // Fall back to the hardware address of an interface with a usable IPv4 address
                                if (TextUtils.isEmpty(mac)) {
                                    StringBuffer hexBuffer = new StringBuffer();
                                    byte[] hardware = null;
                                    try {
                                        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                                        while (interfaces.hasMoreElements()) {
                                            NetworkInterface ni = interfaces.nextElement();
                                            Enumeration<InetAddress> addresses = ni.getInetAddresses();
                                            while (addresses.hasMoreElements()) {
                                                InetAddress address = addresses.nextElement();
                                                // Skips wildcard, loopback and non-IPv4 addresses. A
                                                // site-local address such as 192.168.x.x records the
                                                // hardware address but keeps scanning. A
                                                // non-link-local, non-site-local address takes it
                                                // and ends the scan of that interface only, so a
                                                // later interface can still overwrite it.
                                                if (!address.isAnyLocalAddress() && address instanceof Inet4Address
                                                        && !address.isLoopbackAddress()) {
                                                    if (address.isSiteLocalAddress()) {
                                                        hardware = ni.getHardwareAddress();
                                                    } else if (!address.isLinkLocalAddress()) {
                                                        hardware = ni.getHardwareAddress();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    String formatted;
                                    if (hardware != null) {
                                        for (int i = 0; i < hardware.length; i++) {
                                            // toHexString of a negative byte gives eight digits,
                                            // for example "ffffffab". Adding "00" and keeping the
                                            // last three characters yields "ab:", while 0x05 gives
                                            // "005:" and then "05:".
                                            String hex = "00" + Integer.toHexString(hardware[i]) + ":";
                                            hexBuffer.append(hex.substring(hex.length() - 3));
                                        }
                                        // Drops the trailing colon left by the loop.
                                        formatted = hexBuffer.substring(0, hexBuffer.length() - 1);
                                    } else {
                                        formatted = SystemInfo.getMacAddress(1, context);
                                    }
                                    mac = formatted.replaceAll(":", "");
                                }
                                if (TextUtils.isEmpty(mac)) {
                                    mac = "";
                                }
                            } else {
                                mac = "";
                            }
                            if (!TextUtils.isEmpty(mac)) {
                                // Only a non-empty MAC is encoded. The encoded value is what gets
                                // persisted and returned as the id.
                                state.ethMac = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(mac.getBytes(), 1);
                            }
                        }
                        if (TextUtils.isEmpty(state.ethMac)) {
                            state.ethMac = "";
                        } else {
                            PrefStoreHolder.store.putString(context, "mtjsdkmacsstv_1", state.ethMac);
                            id = state.ethMac;
                        }
                    }
                } else {
                    id = state.ethMac;
                }
            }

            // Cached even when empty. Because the check at the top of the method tests for
            // emptiness, an empty id is rebuilt on the next call.
            state.deviceId = id;

        } else {
            // A previously stored encrypted id takes priority over reading the telephony device
            // id.
            String originStr = PrefStoreHolder.store.getString(context, "encrypt_device_id", "");
            if (!TextUtils.isEmpty(originStr)) {
                String orgiStr;
                boolean need2Decode;

                try {
                    // Tries version 1 first. If this decode throws, version 2 is tried on the same
                    // bytes.
                    orgiStr = new String(kotlinx.coroutines.flow.IdAndCountHelper.xorWithVersion(kotlinx.coroutines.flow.Base64Decoder.decode(originStr.getBytes()),
                            1));
                    need2Decode = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    need2Decode = false;
                    orgiStr = "";
                }

                if (need2Decode) {
                    // An empty decoded value, one containing '+' or '=', or one longer than 30
                    // characters is rejected, and the later sources are used instead.
                    if (TextUtils.isEmpty(orgiStr) || orgiStr.contains("+") || orgiStr.contains("=") || orgiStr.length() > 30) {
                        orgiStr = "";
                    }
                } else {
                    boolean decodeagain;
                    try {
                        orgiStr = new String(kotlinx.coroutines.flow.IdAndCountHelper.xorWithVersion(kotlinx.coroutines.flow.Base64Decoder.decode(originStr.getBytes()),
                                2));
                        decodeagain = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        decodeagain = false;
                    }

                    // When both decodes throw, the raw stored string is cached and returned
                    // unchanged.
                    if (!decodeagain) {
                        // Stored value could not be decoded; use it as is
                        state.deviceId = originStr;
                        return originStr;
                    }
                    if (TextUtils.isEmpty(orgiStr) || orgiStr.contains("+") || orgiStr.contains("=") || orgiStr.length() > 30) {
                        orgiStr = "";
                    }
                }

                if (!TextUtils.isEmpty(orgiStr)) {
                    // The decoded value goes through cacheMacAddress, which sets state.deviceId;
                    // its boolean result is not needed here.
                    cacheMacAddress(context, orgiStr, true);

                    return state.deviceId;
                }
            }

            // The device id is read only when a TelephonyManager was passed, the gate allows it
            // and READ_PHONE_STATE is granted; otherwise id stays "".
            if (tm != null && RuntimeGate.getInstance().isEnabled(true)) {
                try {
                    if (PermissionUtil.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                        id = tm.getDeviceId();
                    }
                    if (id != null) {
                        id = Pattern.compile("\\s*|\t|\r|\n").matcher(id).replaceAll("");
                    }
                } catch (Exception ignored) {
                }
            }

            // A fifteen-zero id counts as missing. Both results of cacheMacAddress lead to
            // returning whatever it stored in state.deviceId.
            if (TextUtils.isEmpty(id) || id.equals("000000000000000")) {
                String mac = getMacAddress(context);

                if (cacheMacAddress(context, mac, false)) {
                    return state.deviceId;
                } else {
                    return state.deviceId;
                }
            } else {
                // A usable telephony id is whitespace-stripped and then encoded with version 1.
                state.deviceId = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(id.getBytes(), 1);
            }
        }

        return state.deviceId;
    }

    /**
     * Returns a colon-free MAC when one is available. It returns the colon form of
     * 02:00:00:00:00:00 when the gate is closed or no MAC is found. cacheMacAddress strips colons
     * before comparing, so both forms match there.
     */
    public static String getMacAddress(Context context) {

        if (!RuntimeGate.getInstance().isEnabled(true)) {
            return "02:00:00:00:00:00";
        }

        String mac = SystemInfo.getMacAddress(1, context);
        if (!TextUtils.isEmpty(mac)) {
            return mac.replaceAll(":", "");
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Returns false only for an empty address, and in that case state is left untouched. A real
     * MAC is encoded and the method returns true. For the 02:00:00:00:00:00 address, the id falls
     * back to getDeviceId whenever no CUID is cached or the cached CUID decodes to empty.
     */
    public boolean cacheMacAddress(Context context, String macAddr, boolean fromFile) {
        boolean success = false;

        if (!TextUtils.isEmpty(macAddr)) {
            success = true;

            macAddr = macAddr.replace(":", "");
            // The comparison string is "020000000000", because colons were removed from both
            // sides.
            if (macAddr.equals("02:00:00:00:00:00".replace(":", ""))) {

                if (TextUtils.isEmpty(state.cuid)) {
                    // With no cached CUID, the generated id is encoded and success (true) is
                    // returned by the final statement.
                    state.deviceId = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(getDeviceId(context).getBytes(), 1);
                } else {

                    String decodestr = "";
                    try {
                        decodestr = new String(kotlinx.coroutines.flow.IdAndCountHelper.xorWithVersion(kotlinx.coroutines.flow.Base64Decoder.decode(state.cuid.getBytes()),
                                1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (TextUtils.isEmpty(decodestr)) {

                        state.deviceId = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(getDeviceId(context).getBytes(), 1);

                        // Forces a true result when the CUID could not be decoded, because the
                        // generated id was used in that case.
                        fromFile = true;
                    } else {
                        // With a decodable CUID, the 02:00:00:00:00:00 address itself is encoded,
                        // and the caller's fromFile flag becomes the result.
                        state.deviceId = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(macAddr.getBytes(), 1);
                    }
                    return fromFile;
                }

            } else {
                state.deviceId = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(macAddr.getBytes(), 1);
            }
        }

        return success;
    }

    /**
     * With getTrueid false, returns the encoded form of "020000000000" without reading or changing
     * state. Otherwise it tries the cached field, then the value stored under "mtjsdkmacss2_1",
     * then the wlan0 interface.
     */
    public String getWlanMac(Context context, boolean getTrueid) {
        String macAddr = "02:00:00:00:00:00".replace(":", "");

        if (!getTrueid) {
            if (!TextUtils.isEmpty(macAddr)) {
                macAddr = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(macAddr.getBytes(), 1);
            }
            return macAddr;
        }

        if (!TextUtils.isEmpty(state.wlanMac)) {
            return state.wlanMac;
        }

        String cached;
        if (!TextUtils.isEmpty(cached = PrefStoreHolder.store.getString(context, "mtjsdkmacss2_1", null))) {
            state.wlanMac = cached;
            return cached;
        }

        String w;
        if (getTrueid) {
            if (!RuntimeGate.getInstance().isEnabled(true)) {
                w = "";
            } else {
                w = "";
                if (RuntimeGate.getInstance().isEnabled(true)) {
                    // Hardware address of the wlan0 interface
                    try {
                        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (!ni.getName().equalsIgnoreCase("wlan0")) {
                                continue;
                            }
                            byte[] hardwareAddress = ni.getHardwareAddress();
                            if (hardwareAddress == null) {
                                // A wlan0 interface without a hardware address ends the search,
                                // and w stays empty.
                                break;
                            }
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < hardwareAddress.length; i++) {
                                // For a Byte argument, %02x prints the unsigned value, so bytes
                                // {0x0a, 0xab} become "0a:ab:" and then "0a:ab" once the trailing
                                // colon is deleted.
                                builder.append(String.format("%02x:", Byte.valueOf(hardwareAddress[i])));
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            w = builder.toString();
                            break;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (!TextUtils.isEmpty(w)) {
                    w = w.replaceAll(":", "");
                }
            }
        } else {
            w = getMacAddress(context);
        }
        if (TextUtils.isEmpty(w)) {
            w = "";
        }

        // Only a non-empty address that differs from "020000000000" is encoded, cached and
        // persisted. Otherwise "" is cached, which leads to a fresh lookup on the next call.
        if (!TextUtils.isEmpty(w) && !macAddr.equals(w)) {
            state.wlanMac = kotlinx.coroutines.flow.IdAndCountHelper.encodeId(w.getBytes(), 1);

            PrefStoreHolder.store.putString(context, "mtjsdkmacss2_1", state.wlanMac);
            return state.wlanMac;

        } else {
            state.wlanMac = "";
            return "";
        }
    }

    /**
     * Caches only a non-null metadata value. A missing key is looked up again on every call.
     */
    public String getStatId(Context context) {

        if (state.statId == null) {
            state.statId = SystemInfo.getMetaData(context, "BaiduMobAd_STAT_ID");
        }
        return state.statId;
    }
}

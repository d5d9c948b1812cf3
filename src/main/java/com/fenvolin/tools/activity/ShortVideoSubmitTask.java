/*
 * Runnable that turns one parsed result into a list row. When the first value contains one of
 * three decoded markers, it builds a map holding a link derived from the source string plus both
 * values. It then appends that map to the adapter of the activity reached through the owning
 * callback.
 */
package com.fenvolin.tools.activity;

import android.text.TextUtils;

import java.util.HashMap;

import kotlinx.coroutines.internal.LinkHelper;

public final class ShortVideoSubmitTask implements Runnable {
    public final StringArrayCallback owner;
    public final String[] values;
    public final String source;

    public ShortVideoSubmitTask(StringArrayCallback stringArrayCallback, String[] strArr, String str) {
        this.owner = stringArrayCallback;
        this.values = strArr;
        this.source = str;
    }

    @Override
    public void run() {
        StringArrayCallback stringArrayCallback = owner;
        // Throws NullPointerException here if owner is null, before any work is done.
        stringArrayCallback.getClass();
        String[] strArr = values;
        // Only entries whose first value matches one of the accepted markers are added to the list.
        if (!TextUtils.isEmpty(strArr[0]) && (strArr[0].contains(StringArrayCallback.decodeString("6029212b2f")) || strArr[0].contains(StringArrayCallback.decodeString("7f32202c27")) || strArr[0].contains(StringArrayCallback.decodeString("68393c202b")))) {
            HashMap hashMap = new HashMap();
            String str = StringArrayCallback.decodeString("e05700754506");
            String str2 = StringArrayCallback.decodeString("61312d29");
            String str3 = StringArrayCallback.decodeString("55");
            // The link is a decoded prefix joined to the source with every occurrence of a decoded
            // substring removed, then passed through LinkHelper.decodeLink.
            hashMap.put(str, LinkHelper.decodeLink(str2 + source.replace(str3, "")));
            hashMap.put(StringArrayCallback.decodeString("ee7b27735638"), strArr[0]);
            hashMap.put(StringArrayCallback.decodeString("ec6c2e6f7812"), strArr[1]);
            ShortVideoTestActivity.getAdapter(stringArrayCallback.owner.this$0).addData(hashMap);
        }
    }
}

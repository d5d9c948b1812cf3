/*
 * Finds every match of a regex in a TextView's text and rebuilds the text so that each match is
 * underlined and carries a BrowserLinkSpan made from the matched string. The regex is kept as a
 * hex string and decoded once in the constructor. linkify() refills the shared matches and ranges
 * lists, then walks them together, copying the unmatched gaps and the styled matches into a new
 * SpannableStringBuilder.
 */
package com.fenvolin.tools.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 使用正则表达式在 TextView 的文本中查找链接地址，并为其添加下划线和点击事件。
 */
public final class PatternLinkifier {
    public static volatile PatternLinkifier instance;
    /**
     * With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span is not taken into that
     * span.
     */
    public final int spanFlags;
    public final Context context;
    /**
     * matches and ranges are parallel lists: element i of each describes the same match. Both are
     * cleared at the start of every linkify call, so they hold only the results of the last call.
     */
    public final LinkedList<String> matches = new LinkedList<String>();
    public final LinkedList<Range> ranges = new LinkedList<Range>();
    public final Pattern pattern;
    public Matcher matcher;

    public PatternLinkifier(FragmentActivity context) {
        this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        this.context = context;
        String en = "2130702c30343c2a22343c242c3034336a232530363130430a7c670b5c475a2d245542414240464742450a7c670b5c473716792e2a7b646564435b2d2454167a2d2f7e1142455b2d2454167a2d2f7e1142455b2d2454167a2d2f7e1142455b2d2454167a2d2f7e64303122515b2d2454167a2d287964333237440a7c670b5c475a2d24554a334a33423132636340473326736430430a7c670b5c475a2d245542414240464742450a7c670b5c473716792e2a7b646564435b2d2454167a2d2f7e1142455b2d2454167a2d2f7e1142455b2d2454167a2d2f7e1142455b2d2454167a2d2f7e64303122515b2d2454167a2d287964333237440a7c670b5c475a2d24554a334a33423132636340473326";
        try {
            int i = 0;
            int index = 0;
            char[] chars = en.toCharArray();

            String dec = "0123456789abcdef";
            byte[] bytes = new byte[en.length() / 2];
            while (i < bytes.length * 2) {
                bytes[index] = (byte) (dec.indexOf(chars[i]) << 4 | dec.indexOf(chars[i + 1]));
                index++;
                i += 2;
            }
            // Uses the same decoding as the other helpers: the first byte is XORed with 9, and
            // each later byte with the decoded byte before it and with 0x30.
            int k = 0x30;
            bytes[0] = (byte) (bytes[0] ^ 9);
            for (int m = 1; m < bytes.length; m++) {
                bytes[m] = (byte) (bytes[m] ^ bytes[m - 1] ^ k);
            }
            String url = new String(bytes, "UTF-8");
            en = url;
        } catch (Exception e) {
            e.printStackTrace();
            en = "";
        }

        pattern = Pattern.compile(en);
    }

    /**
     * 核心方法
     */
    public final void linkify(TextView mTextView) {
        // LinkMovementMethod makes the clickable spans in the TextView respond to taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTextView.getText();
        matches.clear();
        ranges.clear();
        if (text == null) {
            text = "";
        }
        matcher = pattern.matcher(text);
        // Each find() continues after the previous match, so the ranges come out in ascending,
        // non-overlapping order. The gap substrings below depend on that order.
        while (matcher.find()) {
            Range mRange = new Range();
            mRange.start = matcher.start();
            mRange.end = matcher.end();
            matches.add(matcher.group());
            ranges.add(mRange);
        }
        SpannableStringBuilder s = new SpannableStringBuilder();
        if (matches.size() > 0) {
            if (matches.size() != 1) {
                for (int i = 0; i < matches.size(); i++) {
                    String url = matches.get(i);
                    BrowserLinkSpan mLinkSpan = new BrowserLinkSpan(
                            context, url);

                    // Worked case: in the text "a X b Y", X matches at [2,3) and Y at [6,7). For
                    // i=0 the code copies "a ", then X, then the gap substring(3,6) = " b ". For
                    // i=1 it copies Y and then the tail after 7, which is empty.
                    if (i == 0) {
                        s.append(text.toString().substring(0, ranges.get(i).start));
                    }

                    if (i == matches.size() - 1) {
                        int start = s.length();
                        s.append(matches.get(i), new UnderlineSpan(), spanFlags);
                        int end = s.length();
                        // Only a zero-length match fails this test, and such a match gets no link
                        // span.
                        if (start >= 0 && end > 0 && end > start) {
                            s.setSpan(mLinkSpan, start, end, spanFlags);
                        }
                        s.append(text.toString()
                                .substring(ranges.get(i).end));
                    }
                    if (i != matches.size() - 1) {
                        int start = s.length();
                        s.append(matches.get(i), new UnderlineSpan(), spanFlags);
                        int end = s.length();
                        if (start >= 0 && end > 0 && end > start) {
                            s.setSpan(mLinkSpan, start, end, spanFlags);
                        }
                        s.append(text.toString()
                                .substring(ranges.get(i).end,
                                        ranges.get(i + 1).start));
                    }
                }
            } else {
                // A single match takes the same steps as the loop: the text before it, the styled
                // match, then the rest of the text.
                s.append(text.toString().substring(0,
                        ranges.get(0).start));
                String url = matches.get(0);
                BrowserLinkSpan mLinkSpan = new BrowserLinkSpan(context, url);
                int start = s.length();
                s.append(matches.get(0), new UnderlineSpan(), spanFlags);
                int end = s.length();
                if (start >= 0 && end > 0 && end > start) {
                    s.setSpan(mLinkSpan, start, end, spanFlags);
                }
                s.append(text.toString().substring(ranges.get(0).end));
            }
        } else {
            // With no match, the original CharSequence is appended as is and keeps its spans. When
            // there are matches, the gaps are copied from toString(), so any earlier styling in
            // them is not kept.
            s.append(text);
        }
        mTextView.setText(s);
    }


    /**
     * Holds the start (inclusive) and end (exclusive) offsets of one match in the original text.
     */
    public final class Range {
        public int start;
        public int end;
    }
}

/*
 * Mutable holder for four text fields with no behaviour; every field starts null.
 */
package com.fenvolin.tools.utils;

public final class StringHolder {
    public String title;
    public String label;
    public String subtitle;
    public String content;
}

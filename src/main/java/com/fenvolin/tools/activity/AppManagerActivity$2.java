/*
 * Holds one AppManagerActivity in two final fields, this$0 and outer. Both come from the single
 * constructor argument, so they always refer to the same activity.
 */
package com.fenvolin.tools.activity;

/**
 * Stands for the reply callback of AppManagerActivity as the dispatchers that serve its list see it;
 * they reach the screen through its fields.
 */
public final class AppManagerActivity$2 {
    public final AppManagerActivity this$0;
    public final AppManagerActivity outer;

    public AppManagerActivity$2(AppManagerActivity appManagerActivity) {
        this.this$0 = this.outer = appManagerActivity;
    }
}

package com.google.android.material.datepicker;

/** A date picker's positive-button callback under the app's name. */
public interface u641ufecdufea5ufed9_2<S> extends MaterialPickerOnPositiveButtonClickListener<S> {
}

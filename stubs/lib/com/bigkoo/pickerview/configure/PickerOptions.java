// Stand-in for Android-PickerView's PickerOptions: the settings an options picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int textColorConfirm;
    public int textColorCancel;

    public PickerOptions(int buildType) {
    }
}

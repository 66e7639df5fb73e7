// Stand-in for Android-PickerView's OptionsPickerView: a dialog with one wheel over the given items and cancel/confirm buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mPickerOptions;
    private List<? extends T> mOptions1Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public void setPicker(List<? extends T> optionsItems) {
        mOptions1Items = optionsItems;
    }

    /** Shows the wheel; confirm hands the chosen index to the options select listener. */
    public void show() {
        if (mOptions1Items == null || mOptions1Items.isEmpty()) return;
        final NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        String[] labels = new String[mOptions1Items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(mOptions1Items.get(i));
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog dialog = new AlertDialog.Builder(mPickerOptions.context)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (mPickerOptions.optionsSelectListener != null) {
                        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, null);
                    }
                })
                .create();
        dialog.show();
        if (mPickerOptions.textColorConfirm != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mPickerOptions.textColorConfirm);
        if (mPickerOptions.textColorCancel != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mPickerOptions.textColorCancel);
    }
}

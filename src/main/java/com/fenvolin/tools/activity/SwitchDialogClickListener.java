/*
 * Forwards a dialog click, with its dialog and clicked index, to one of four handlers picked by
 * the int passed first at construction. A value of 0 goes to picture color, 1 to API selection on
 * the short video screen, 2 to list choice on the test screen, and any other value to the color
 * picker dialog. The stored target is cast to the chosen type.
 */
package com.fenvolin.tools.activity;

import com.fenvolin.tools.widget.ColorPickerDialog;

public final class SwitchDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object target;
    public final int switchingField;

    public SwitchDialogClickListener(int i, Object obj) {
        this.switchingField = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        switch (this.switchingField) {
            case 0:
                PictureColorActivity.onColorClick((PictureColorActivity) this.target, dialogInterface, i);
                return;
            case 1:
                ShortVideoActivity.selectApi((ShortVideoActivity) this.target, dialogInterface, i);
                return;
            case 2:
                ((ShortVideoTestActivity) this.target).handleListChoice(dialogInterface, i);
                return;
            default:
                ColorPickerDialog.onColorSelected((ColorPickerDialog) this.target, dialogInterface, i);
                return;
        }
    }
}

/*
 * Once the dialog is on screen, sets up its two buttons: the neutral button gets a
 * DialogClickListener built from the dialog, and the positive button gets an ExpressClickListener
 * that also receives the owning PanOneFragment$2.
 */
package com.fenvolin.tools.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.activity.DialogClickListener;
import com.fenvolin.tools.activity.ExpressClickListener;

public final class DialogButtonsListener implements DialogInterface.OnShowListener {

                public final PanOneFragment$2 owner;
                public final AlertDialog dialog;

                @Override
                public final void onShow(DialogInterface dialog) {
                    PanOneFragment$2 owner2 = this.owner;
                    AlertDialog dialog2 = this.dialog;
                    View btn_neutral = dialog2.getButton(-3);
                    View btn_pos = dialog2.getButton(-1);
                    DialogClickListener dialogButtonsListener = new DialogClickListener(dialog2, 2);
                    btn_neutral.setOnClickListener(dialogButtonsListener);
                    ExpressClickListener expressClickListener = new ExpressClickListener(1, owner2, dialog2);
                    btn_pos.setOnClickListener(expressClickListener);
                }


                public DialogButtonsListener(PanOneFragment$2 PanOneFragment$2, AlertDialog AlertDialog) {
                    this.owner=PanOneFragment$2;
                    this.dialog=AlertDialog;
                }
            }

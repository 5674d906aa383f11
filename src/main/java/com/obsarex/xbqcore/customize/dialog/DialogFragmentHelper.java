/*
 * Builds dialogs. One is a spinner AlertDialog that the caller shows. Another is a list dialog
 * that closes on a tap and passes the tapped item on. The third is a two-button confirm dialog run
 * as a DialogFragment, so the fragment manager owns it. The confirm dialog's texts and callback
 * are stored in ConfirmDialog's package-visible fields and read when its dialog is created.
 */
package com.obsarex.xbqcore.customize.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.xbqcore.customize.dialog.adapter.SingleTagAdapter;

import java.util.List;

public class DialogFragmentHelper {

    /** Builds a spinner dialog; the caller shows it. */
    public static AlertDialog showProgressDialog(Activity activity, boolean cancelable) {
        return new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(cancelable).create();
    }

    /** Lists the items; a tap closes the dialog and hands the item to the callback. */
    public static AlertDialog showSingleSelectDialog(Activity activity, String title, List<String> items, DialogCallback<String> callback) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SingleTagAdapter adapter = new SingleTagAdapter(activity);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(recyclerView).show();
        // The callback is set after the dialog exists because it has to dismiss that dialog before
        // passing the item on.
        adapter.setCallback(item -> {
            dialog.dismiss();
            callback.call(item);
        });
        return dialog;
    }

    /** The callback gets DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    public static void showTitleConfirmDialog(FragmentManager fragmentManager, String title, String message, String ok, String cancel,
                                              DialogCallback<Integer> callback, boolean cancelable) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.ok = ok;
        dialog.cancel = cancel;
        dialog.callback = callback;
        // On the DialogFragment, cancelable lets back or an outside touch dismiss it without
        // calling the callback, since only the buttons carry the listener.
        dialog.setCancelable(cancelable);
        dialog.show(fragmentManager, "confirm");
    }

    public static class ConfirmDialog extends DialogFragment {
        String title, message, ok, cancel;
        DialogCallback<Integer> callback;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // One listener serves both buttons and passes the platform's which value on unchanged:
            // BUTTON_POSITIVE (-1) for ok, BUTTON_NEGATIVE (-2) for cancel.
            DialogInterface.OnClickListener listener = (dialog, which) -> callback.call(which);
            return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                    .setPositiveButton(ok, listener).setNegativeButton(cancel, listener).create();
        }
    }
}

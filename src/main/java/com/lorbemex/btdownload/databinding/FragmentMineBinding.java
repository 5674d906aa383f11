/*
 * Holds the mine fragment layout's five text entries: favourites, downloads, history, about and
 * account deletion. Each is found once by id on the root view in the constructor, and an id
 * missing from the layout leaves its field null.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;

public class FragmentMineBinding extends PlainBinding {
    public final TextView tvFavorite;
    public final TextView tvDownload;
    public final TextView tvHistory;
    public final TextView tvAbout;
    public final TextView tvDeleteAccount;

    public FragmentMineBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvFavorite = root.findViewById(R.id.tv_favorite);
        tvDownload = root.findViewById(R.id.tv_download);
        tvHistory = root.findViewById(R.id.tv_history);
        tvAbout = root.findViewById(R.id.tv_about);
        tvDeleteAccount = root.findViewById(R.id.tv_delete_account);
    }
}

/*
 * Gathers the movie details layout's views by looking each id up on the root view once in the
 * constructor: the list, poster image, name, info, introduction, two prompt texts and a container.
 * Fields are final and set only here, so a missing id leaves a null field for the binding's whole
 * life.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbemex.btdownload.R;

public class ActivityMovieDetailsBinding extends PlainBinding {
    public final RecyclerView recyclerview;
    public final ImageView ivMovieIcon;
    public final TextView tvInfo;
    public final TextView tvMovieName;
    public final TextView tvIntroduction;
    public final TextView tvDownloadPrompt;
    /**
     * Declared as a plain View, so the layout may put any view type under this id.
     */
    public final View container;
    public final TextView tvSheildPrompt;

    public ActivityMovieDetailsBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerview = root.findViewById(R.id.recyclerview);
        ivMovieIcon = root.findViewById(R.id.iv_movie_icon);
        tvInfo = root.findViewById(R.id.tv_info);
        tvMovieName = root.findViewById(R.id.tv_movie_name);
        tvIntroduction = root.findViewById(R.id.tv_introduction);
        tvDownloadPrompt = root.findViewById(R.id.tv_download_prompt);
        container = root.findViewById(R.id.container);
        tvSheildPrompt = root.findViewById(R.id.tv_sheild_prompt);
    }
}

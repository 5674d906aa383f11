/*
 * Holds the search fragment layout's views, each found once by id on the root view. These are the
 * keyword box, the search, delete-history and refresh-popular texts, the label groups for history
 * and popular keywords, and the history section.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.lorbemex.btdownload.R;
import com.widget.LabelsView;

public class FragmentSearchBinding extends PlainBinding {
    /**
     * Typed as TextView, so the layout must put a TextView or subclass under this id, or the
     * generic findViewById cast fails with a ClassCastException.
     */
    public final TextView ivDeleteHistory;
    public final TextView ivRefreshPopular;
    public final TextView ivSearch;
    public final EditText etSearch;
    public final LabelsView slHistory;
    public final LabelsView slPopular;
    /**
     * A plain View, so any view type may carry this id.
     */
    public final View llHistory;

    public FragmentSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivDeleteHistory = root.findViewById(R.id.iv_delete_history);
        ivRefreshPopular = root.findViewById(R.id.iv_refresh_popular);
        ivSearch = root.findViewById(R.id.iv_search);
        etSearch = root.findViewById(R.id.et_search);
        slHistory = root.findViewById(R.id.sl_history);
        slPopular = root.findViewById(R.id.sl_popular);
        llHistory = root.findViewById(R.id.ll_history);
    }
}

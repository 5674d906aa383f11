package com.obsarex.xbqcore.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    /** true shows the screen's progress dialog, false hides it. */
    public final MutableLiveData<Boolean> progressDialogLiveData = new MutableLiveData<>();
}

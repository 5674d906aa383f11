/*
 * A binding for the login layout. The constructor looks up the user and password fields, the
 * confirm button and the register link by id once, so screens use them as plain fields.
 */
package com.obsarex.xbqcore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.PlainBinding;

import com.obsarex.xbqcore.R;

public class ActivityLoginBinding extends PlainBinding {
    public final EditText etUser;
    public final EditText etPassword;
    public final Button btnOk;
    public final TextView tvRegister;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        etUser = root.findViewById(R.id.et_user);
        etPassword = root.findViewById(R.id.et_password);
        btnOk = root.findViewById(R.id.btn_ok);
        tvRegister = root.findViewById(R.id.tv_register);
    }
}

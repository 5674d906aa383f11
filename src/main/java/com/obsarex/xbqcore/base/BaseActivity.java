/*
 * Base for screens that inflate a data-binding layout, wire an optional toolbar, pick a view model
 * from the subclass's second type argument and route queued messages back to the activity on the
 * main thread. onCreate fixes the order: content view, then toolbar, then handler, then view
 * model, then the subclass hooks initView and initObservers. All the send methods end in
 * sendMessageAtTime on uiHandler, whose handleMessage calls the activity's handleMessage. Loading
 * dialogs, fragment switching and analytics calls on resume and pause are also shared by
 * subclasses.
 */
package com.obsarex.xbqcore.base;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obsarex.xbqcore.R;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;
import com.obsarex.xbqcore.utils.DialogUtils;
import com.obsarex.xbqcore.utils.GenericSuperclassUtils;
import com.obsarex.xbqcore.utils.StatusBarUtil;
import com.obsarex.xbqcore.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * The view model class is resolved by position, so TViewModel must be the second type argument the
 * concrete subclass supplies.
 */
public abstract class BaseActivity<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends AppCompatActivity {
    private UIHandler uiHandler;
    protected Toolbar toolbar;
    TextView toolbarTitle;
    protected TextView toolbarTitleRight;
    private AppCompatImageView ivBack;
    protected TBinding viewBinding;
    protected TViewModel viewModel;
    private Fragment curFragment;
    /**
     * Only the latest progress dialog is referenced; showProgressDialog replaces it.
     */
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ARouter.getInstance().inject(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must run before initToolbar, since findViewById only sees views once this layout is set.
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        initToolbar();
        // Created before initView so subclasses can already send messages while setting up views.
        uiHandler = new UIHandler(this, Looper.getMainLooper());
        // Index 1 matches TViewModel's place in the type parameter list; index 0 would give the
        // binding class.
        Class tViewModelClass = GenericSuperclassUtils.getActualTypeArgument(getClass(), 1);
        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        viewModel = (TViewModel) ViewModelProviders.of(this).get(tViewModelClass);
        // Runs after viewBinding and viewModel are set, so subclasses can use both; observers are
        // wired only after the views exist.
        initView();
        initObservers();
    }

    /**
     * Layouts without a view with R.id.toolbar leave toolbar and the title views null, and the
     * title methods fall back to the activity title.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        ivBack = findViewById(R.id.iv_back);
        if (toolbar != null) {
            // Clears the toolbar's own title so only the text in the title view shows.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbarTitle = findViewById(R.id.title);
            toolbarTitleRight = findViewById(R.id.tv_title_right);
            ivBack.setOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * The status bar becomes white with dark icons even when there is no toolbar; the early return
     * skips only the toolbar styling.
     */
    protected void updataToolbarBac() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (toolbar == null || toolbarTitleRight == null) return;
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbarTitleRight.setTextSize(18f);
        toolbarTitleRight.setTextColor(ContextCompat.getColor(this, R.color.black));
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        toolbar.setNavigationIcon(R.drawable.ic_back);
    }

    /**
     * Removes both the navigation icon and the separate back view, then pads the title 12dp from
     * the left so it does not touch the edge.
     */
    public void hiddenBack(){
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(null);
        ivBack.setVisibility(View.GONE);
        toolbarTitle.setPadding(dp2px(12.0f), 0, 0, 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends framework setTitle calls to the custom title view instead of the action bar.
        setToolbarTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        setToolbarTitle(getResources().getString(titleId));
    }

    /**
     * Without a title view in the layout, super.setTitle is used so the title still appears
     * somewhere.
     */
    public void setToolbarTitle(CharSequence title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setToolbarTitleRight(int titleId) {
        setToolbarTitleRight(getResources().getString(titleId));
    }

    public void setToolbarTitleRight(CharSequence title) {
        // Without a right title view the call does nothing.
        if (toolbarTitleRight != null) {
            toolbarTitleRight.setText(title);
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showLoading() {
        DialogUtils.showLoading(this);
    }

    protected void showProgressDialog() {
        // Dismisses any earlier dialog first so two progress dialogs are never shown at once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = DialogFragmentHelper.showProgressDialog(this,false);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        // The reference is kept after dismissing, so calling this again just dismisses the same
        // dialog again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showLoading(String title, String msg) {
        DialogUtils.showLoading(this, title, msg);
    }

    public void hideLoading() {
        DialogUtils.hideLoading();
    }

    /**
     * Hides the current fragment unless it is the target, then adds, attaches or shows the target
     * only as its state needs, so repeated calls reuse one instance.
     */
    public void showFragment(@IdRes int layout, Fragment target) {
        // Each step commits its own transaction; they run in the order committed.
        FragmentManager fm = getSupportFragmentManager();
        // Skipping the hide when target is already current keeps a repeat call from hiding and
        // reshowing it.
        if (curFragment != null && curFragment != target) {
            fm.beginTransaction().hide(curFragment).commit();
        }
        if (!target.isAdded()) {
            fm.beginTransaction().add(layout, target).commit();
        }
        if (target.isDetached()) {
            fm.beginTransaction().attach(target).commit();
        }
        // Example: a target added earlier and later hidden by another call is neither added nor
        // attached again; only this show runs.
        if (target.isHidden()) {
            fm.beginTransaction().show(target).commit();
        }
        curFragment = target;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics calls, paired with the one in onPause so each visible period of the
        // activity is recorded.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private int dp2px(float dpValue) {
        // Uses system display metrics; adding 0.5 before the cast rounds, e.g. 12dp at density
        // 2.75 gives 33.0 + 0.5 = 33.5, cast to 33 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




    /**
     * 处理 UIHandler 分发过来的消息
     *
     * @param message 消息
     */
    protected void handleMessage(Message message) {

    }


    public UIHandler getUiHandler() {
        return uiHandler;
    }

    public final boolean sendMessage(Message message) {
        return sendMessageDelayed(message, 0L);
    }

    public final boolean sendEmptyMessage(int what) {
        return sendEmptyMessageDelayed(what, 0L);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        // Takes a Message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = what;
        return sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        Message msg = Message.obtain();
        msg.what = what;
        return sendMessageAtTime(msg, uptimeMillis);
    }

    /**
     * Enqueue a message into the message queue after all pending messages
     * before (current time + delayMillis). You will receive it in
     * {@link #handleMessage(Message msg)}, in the thread attached
     * to this handler.
     *
     * @param message The Message to send.  Must not be null.
     * @param delay Number of milliseconds before issuing the callback
     * Supplied parameter minimum is 0
     * @return Returns true if the message was successfully placed in to the
     *         message queue.  Returns false on failure, usually because the
     *         looper processing the message queue is exiting.  Note that a
     *         result of true does not mean the message will be processed -- if
     *         the looper is quit before the delivery time of the message
     *         occurs then the message will be dropped.
     */
    public final boolean sendMessageDelayed(Message message, long delay) {

        // A negative delay is clamped to 0, so the message is due now rather than at a time
        // already past.
        if (delay < 0) {
            delay = 0;
        }

        // Due times are on the uptime clock, which stops during deep sleep, so a delay can run
        // longer in wall time.
        return sendMessageAtTime(message, SystemClock.uptimeMillis() + delay);
    }


    /**
     * @param message   消息对象
     * @param delay     发送时间点（SystemClock.uptimeMillis 时基）
     * @return          消息成功加入队列返回 true，否则返回 false
     */
    public final boolean sendMessageAtTime(@NonNull Message message, long delay){

        // Target time is absolute uptime, not a delay, despite the parameter name.
        return getUiHandler().sendMessageAtTime(message, delay);

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * from being garbage collected.
     */
    public static class UIHandler extends Handler {

        private final WeakReference<BaseActivity> weakReference;

        UIHandler(BaseActivity activity, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseActivity activity = weakReference.get();

            // Once the activity has been collected, pending messages are dropped without being
            // delivered.
            if (activity == null) {
                return;
            }

            activity.handleMessage(msg);
        }
    }


    /**
     * 获取布局文件id
     * <p>
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化视图
     * <p>
     * 如：1、findViewById操作；2、RecyclerView的初始化操作；
     * <p>
     */
    protected abstract void initView();


    /**
     * 初始化观察者模式
     */
    protected abstract void initObservers();





}

/*
 * Screen that tells the user the free trials are used up and starts a payment for the BTSEARCH
 * feature when the pay button is tapped. The pay callback reports the outcome both in the prompt
 * text and as a toast. On success it asks the user to log in again and unlocks nothing itself.
 */
package com.lorbemex.btdownload.ui.activitys;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityPayBinding;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.base.EmptyViewModel;
import com.obsarex.xbqcore.constants.FeatureEnum;
import com.xbq.xbqpay.PayService;

/** Sells the search and download feature once the free trials are spent. */
@Route(path = Navigations.ACT_PAY)
public class PayActivity extends BaseActivity<ActivityPayBinding, EmptyViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setTitle("开通会员");
        viewBinding.tvPrompt.setText("免费试用次数已用完，开通后可不限次数搜索和下载。");
        // The feature is named to PayService by the enum constant's name string.
        viewBinding.btnPay.setOnClickListener(v -> PayService.pay(this, FeatureEnum.BTSEARCH.name(), paid -> {
            String result = paid ? "支付成功，请重新登录后使用" : "支付未完成，功能未开通";
            viewBinding.tvPrompt.setText(result);
            showToast(result);
        }));
    }

    @Override
    protected void initObservers() {
    }
}

/*
 * Provides a demo screen whose buttons drive every BillingPlus feature: paying, logging extra
 * statistics events, verifying, logging in, uploading scores, showing the leaderboard, generating
 * a random user name and changing the phone number. Lifecycle callbacks forward to BillingPlus, so
 * it is initialised before the layout is shown and released on destroy. onClick routes each tap by
 * view id. Actions that need a logged-in user first ask BillingPlus whether one is stored. Actions
 * that need input build an AlertDialog whose listener classes carry the typed values to
 * BillingPlus, and results come back later through listener objects that show toasts.
 */
package com.billing.sdkplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.sdkplus.plus.BillingPlus;
import com.dravivex.ptwolf.R;

public class FeeActivity extends Activity implements View.OnClickListener {

    protected static final String logTag = FeeActivity.class.getName();

    /**
     * init runs before setContentView, so BillingPlus is ready before any button can be bound or
     * clicked.
     */
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        BillingPlus.getInstance().init(this, true);
        setContentView(R.layout.egame_sdk_fee_layout);
        bindViews();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Paired with init in onCreate; releases BillingPlus for this activity when it is
        // destroyed.
        BillingPlus.getInstance().exit(this);
    }

    /**
     * Pause and resume are forwarded to BillingPlus after the superclass call, matching the init
     * and exit pairing.
     */
    protected void onPause()
    {
        super.onPause();
        BillingPlus.getInstance().onPause(this);
    }

    protected void onResume()
    {
        super.onResume();
        BillingPlus.getInstance().onResume(this);
    }

    /**
     * Looks up views by the literal ids that ViewIds also records, so it must run after
     * setContentView; every button shares this activity as its click listener, which sends all
     * taps to onClick.
     */
    private void bindViews() {
        this.payButton = findViewById(2131034115);
        this.statsButton = findViewById(2131034116);
        this.verifyButton = findViewById(2131034117);
        this.loginButton = findViewById(2131034118);
        this.uploadButton = findViewById(2131034119);
        this.leaderboardButton = findViewById(2131034120);
        this.randomNameButton = findViewById(2131034121);
        // The change-phone button is not kept in a field; only its listener is set.
        findViewById(2131034122).setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.statsButton.setOnClickListener(this);
        this.verifyButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
        this.uploadButton.setOnClickListener(this);
        this.leaderboardButton.setOnClickListener(this);
        this.randomNameButton.setOnClickListener(this);

        // These three inputs are read at click time, so pay and statistics always use their
        // current text.
        payAmountInput = findViewById(2131034112);
        eventNameInput = findViewById(2131034113);
        eventValueInput = findViewById(2131034114);
    }


    /**
     * Package-visible so the callback classes can report results; uses a short toast.
     */
    final void showToast(String paramString)
    {
        Toast.makeText(this, paramString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches on view id; the case values equal those in ViewIds, and an unmatched id does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131034115: //付费
                // The amount is passed as raw text with no parsing or check here, so an empty
                // field sends an empty string.
                String payAmount = payAmountInput.getText().toString();

                BillingPlus.getInstance().doPay(FeeActivity.this, payAmount, new PayListener(this));
                break;
            case 2131034116: //统计
                // Sends the event name and value exactly as typed; either may be empty.
                BillingPlus.getInstance().staticsExtrasEvents(FeeActivity.this, eventNameInput.getText().toString(), eventValueInput.getText().toString());
                break;
            case 2131034117: //验证
                BillingPlus.getInstance().verify(FeeActivity.this, new VerifyListener(this));
                break;
            case 2131034118: //登录
                // Login is offered only when no user is stored; otherwise a toast says the user is
                // already logged in.
                if(BillingPlus.getInstance().isLoggedIn(FeeActivity.this))
                {
                    Toast.makeText(this, "用户已登录!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    final EditText loginInputName = new EditText(FeeActivity.this);
                    loginInputName.setHint("用户名");

                    final EditText loginInputPhone = new EditText(FeeActivity.this);
                    loginInputPhone.setHint("手机号");

                    LinearLayout dialogLinearLayout = new LinearLayout(FeeActivity.this);
                    dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLinearLayout.addView(loginInputName);
                    dialogLinearLayout.addView(loginInputPhone);

                    // LoginClickListener reads both fields only when the dialog's login button is
                    // pressed.
                    new AlertDialog.Builder(FeeActivity.this).setTitle("请输入用户名和手机号").setView(
                            dialogLinearLayout).setPositiveButton("登录",
                            new LoginClickListener(FeeActivity.this, loginInputName, loginInputPhone)).setNegativeButton("取消",
                            new CancelLoginListener(this)).show();
                }
                break;
            case 2131034119: //上传积分
                // Score upload, the leaderboard and the phone change all require a logged-in user
                // and stop with a toast otherwise.
                if(!BillingPlus.getInstance().isLoggedIn(FeeActivity.this))
                {
                    Toast.makeText(this, "用户未登录,请先登录!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    final EditText scoreNum = new EditText(FeeActivity.this);
                    new AlertDialog.Builder(FeeActivity.this).setTitle("请输入要上传的分数").setView(scoreNum).setPositiveButton("上传",
                            new UploadScoreClickListener(this, scoreNum)).setNegativeButton("取消",
                            new CancelUploadListener(this)).show();
                }
                break;
            case 2131034120: //查看排行榜
                if(!BillingPlus.getInstance().isLoggedIn(FeeActivity.this))
                {
                    Toast.makeText(this, "用户未登录,请先登录!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The leaderboard result arrives later through LeaderboardListener.
                    BillingPlus.getInstance().getLeaderboard(FeeActivity.this, new LeaderboardListener(this));
                }
                break;
            case 2131034121: //生成随机用户名
                // randUserName returns its value directly, so the name is shown straight away.
                showToast("生成随机用户名:"+BillingPlus.getInstance().randUserName());
                break;
            case 2131034122: //修改手机号
                if(!BillingPlus.getInstance().isLoggedIn(FeeActivity.this))
                {
                    showToast("用户未登录!");
                }
                else
                {
                    TextView rawPhone = new TextView(FeeActivity.this);
                    // Shows the currently stored phone above the input for the new one.
                    rawPhone.setText("原手机号:"+BillingPlus.getInstance().getCurrentUser(FeeActivity.this).getPhone());

                    final EditText newPhone = new EditText(FeeActivity.this);
                    newPhone.setHint("新手机号");

                    LinearLayout dialogLinearLayout = new LinearLayout(FeeActivity.this);
                    dialogLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLinearLayout.addView(rawPhone);
                    dialogLinearLayout.addView(newPhone);

                    new AlertDialog.Builder(FeeActivity.this).setTitle("修改手机号").setView(
                            dialogLinearLayout).setPositiveButton("修改",
                            new ChangePhoneClickListener(FeeActivity.this, newPhone)).setNegativeButton("取消",
                            new CancelModifyListener(FeeActivity.this)).show();
                }
                break;
            default:
                break;
        }
    }

    private Button payButton;
    private Button statsButton;
    private Button verifyButton;
    private Button loginButton;
    private Button uploadButton;
    private Button leaderboardButton;
    private Button randomNameButton;

    private EditText payAmountInput; //代表付费金额
    private EditText eventNameInput; //代表事件名
    private EditText eventValueInput; //代表事件值

}

/*
 * Hosts the login flow. launch() packs a page selector, a source tag and a bind-gesture flag into
 * an intent and parks the caller's callback in a static field. initListeners() reads those extras
 * back and puts one fragment into the container. Back presses first pop the fragment back stack
 * and close the activity only when the stack is empty. onDestroy() clears the static callback, so
 * it lives only as long as this screen.
 */
package com.evrovan.login;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.login.binding.LoginActivityBinding;
import com.evrovan.login.fragment.AccountBindFragment;
import com.evrovan.login.fragment.MainLoginFragment;
import com.evrovan.login.fragment.SmsLoginFragment;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.login_api.LoginCallback;
import com.evrovan.page.BaseDataBindingActivity;

@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class LoginActivity extends BaseDataBindingActivity<LoginActivityBinding, LoginViewModel> {

    public static boolean enabled = true;

    /**
     * Set by launch() before the activity starts and cleared in onDestroy(); only one pending
     * callback can exist, so a second launch overwrites the first.
     */
    public static LoginCallback loginCallback;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public int getVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public Class<? extends LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        if (intent != null) {
            boolean mNeedBindGesture = intent.getBooleanExtra("login_need_bind", false);
            // Page selector: 2 opens the account-bind page and 3 opens SMS login. Any other value,
            // including the default 1 when the extra is missing, opens the main login page.
            int openLoginModulePage = intent.getIntExtra("open_login_module_page", 1);
            String bindFrom = intent.getStringExtra("login_from");
            if (openLoginModulePage == 2) {
                getSupportFragmentManager().beginTransaction().replace(R.id.login_parent_container, AccountBindFragment.newInstance(bindFrom)).commit();
            } else if (openLoginModulePage == 3) {
                // The SMS page is pre-filled with the phone number stored in AccountSettings,
                // which may be null.
                getSupportFragmentManager().beginTransaction().replace(R.id.login_parent_container, SmsLoginFragment.newInstance(openLoginModulePage, bindFrom,
                        AccountSettings.getInstance().getBindPhone())).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.login_parent_container, MainLoginFragment.newInstance(mNeedBindGesture, bindFrom)).commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginCallback = null;
    }

    @Override
    public void onBackPressed() {
        // A back press inside a pushed fragment returns to the previous fragment instead of
        // closing the login screen.
        if (popBackStack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches the back key on ACTION_DOWN as well, so the fragment pop also happens when
        // onKeyDown sees the key before onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && popBackStack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when an entry was actually popped, which tells both callers to consume the
     * event.
     */
    private boolean popBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() != 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    public static void launch(int openLoginModulePage, String bindFrom, boolean needBindGesture
            , LoginCallback callback) {
        Intent intent = new Intent(AppContext.getContext(), LoginActivity.class);
        intent.putExtra("open_login_module_page", openLoginModulePage);
        intent.putExtra("login_need_bind", needBindGesture);
        intent.putExtra("login_from", bindFrom);
        // NEW_TASK is required because the start uses the application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The callback is stored before startActivity so it is already in place when the activity
        // reads it.
        loginCallback = callback;
        AppContext.getContext().startActivity(intent);
    }
}

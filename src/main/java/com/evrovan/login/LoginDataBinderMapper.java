/*
 * Maps layout resource ids from the login module to their binding classes. A layout id is first
 * translated to a small local code. The view's tag is then matched against the expected layout tag
 * before the matching binding is constructed. Unknown layouts yield null, and
 * collectDependencies() lists further mappers that can be asked for layouts this one does not
 * handle.
 */
package com.evrovan.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.login.binding.AccountBindPageBindingImpl;
import com.evrovan.login.binding.LoginActivityBindingImpl;
import com.evrovan.login.binding.MainLoginPageBindingImpl;
import com.evrovan.login.binding.PrivacyPageBindingImpl;
import com.evrovan.login.binding.SmsLoginBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class LoginDataBinderMapper extends DataBinderMapper {

    /**
     * The local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean "not a login layout".
     */
    private static final int LAYOUT_LOGINACCOUNTBINDPAGE = 1;

    private static final int LAYOUT_LOGINACTIVITY = 2;

    private static final int LAYOUT_LOGINMAINPAGE = 3;

    private static final int LAYOUT_LOGINPRIVACYPAGE = 4;

    private static final int LAYOUT_LOGINSMSPAGE = 5;

    private static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        layoutIds.put(R.layout.login_account_bind_page, LAYOUT_LOGINACCOUNTBINDPAGE);
        layoutIds.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        layoutIds.put(R.layout.login_main_page, LAYOUT_LOGINMAINPAGE);
        layoutIds.put(R.layout.login_privacy_page, LAYOUT_LOGINPRIVACYPAGE);
        layoutIds.put(R.layout.login_sms_page, LAYOUT_LOGINSMSPAGE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout that is not registered maps to 0, fails the > 0 test and falls through to the
        // null result.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root view of a layout must carry its layout tag; without the tag the binding
            // type cannot be checked, so this fails hard rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_LOGINACCOUNTBINDPAGE: {
                    // The tag must equal the layout name with a "_0" suffix. A tag from another
                    // layout or configuration throws instead of building the wrong binding.
                    if ("layout/login_account_bind_page_0".equals(tag)) {
                        return new AccountBindPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_account_bind_page is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINACTIVITY: {
                    if ("layout/login_activity_0".equals(tag)) {
                        return new LoginActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINMAINPAGE: {
                    if ("layout/login_main_page_0".equals(tag)) {
                        return new MainLoginPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_main_page is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINPRIVACYPAGE: {
                    if ("layout/login_privacy_page_0".equals(tag)) {
                        return new PrivacyPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_privacy_page is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINSMSPAGE: {
                    if ("layout/login_sms_page_0".equals(tag)) {
                        return new SmsLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for login_sms_page is invalid. Received: " + tag);
                }
            }
        }
        // Null also lets the framework try the dependency mappers for this layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // With a view array, a known layout only has its first view's tag checked. No binding is
        // built from an array here, so the result is null in every case.
        if (views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added: the library base-adapters mapper and the
        // mapper from com.evrovan.a.databinding.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.evrovan.a.databinding.DataBinderMapperImpl());
        return result;
    }
}

/*
 * Finds the view-model type an object's class declares through the generic arguments of its direct
 * superclass, and returns the first argument that is a BaseViewModel subtype.
 */
package com.evrovan.page.ui;

import com.evrovan.page.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewModelUtils {

    public static Class getViewModelClass(Object obj) {
        Type superclass = obj.getClass().getGenericSuperclass();
        Class viewModelClass = null;
        // Only the immediate superclass is inspected. Type variables and wildcards are skipped,
        // and if no argument qualifies, BaseViewModel.class is returned.
        if (superclass instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) superclass).getActualTypeArguments();
            for (Type temp : types) {
                if (!(temp instanceof Class)) {
                    continue;
                }
                if (BaseViewModel.class.isAssignableFrom((Class) temp)) {
                    viewModelClass = (Class) temp;
                    break;
                }
            }
        }
        return viewModelClass == null ? BaseViewModel.class : viewModelClass;
    }
}

package com.evrovan.page.toast;

/**
 * Holds a single global factory.
 */
public class ToastProviders {
    private static Factory provider;

    /**
     *
     * @param type the expect type
     * @return if the provider's type is 1 (all types) then return itself
     *          if the type equals as the parameter's type, return itself
     *          otherwise return null(the default type will be created)
     */
    static Factory findProvider(int type) {
        // Type 1 serves every request. Otherwise only an exact type match is returned. Null makes
        // the builder fall back to its built-in implementation.
        if (provider == null) {
            return null;
        }
        int realType = provider.getType();
        if (realType == 1) {
            return provider;
        } else if (realType == type) {
            return provider;
        } else {
            return null;
        }
    }
    public interface Factory {

        /**
         * get the type of the Toast
         * @return 1 = all, 2 = snackbar, 3 = system
         */
        int getType();

        ToastImpl createToast(ToastParams params);
    }
}

/*
 * Passes the model class, data class and factory to the instance's a method unless the factory is
 * one of two excluded types. Either way the same instance comes back, so calls can chain.
 */
package com.evrovan.wenziplus;

import com.bumptech.glide.j;
import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.b.o;

public class GlideHelper {

    public static j registerFactory(j glideInstance, Class modelClass, Class dataClass, o factory) {
        // These two factories are left as they are and never replaced
        if(factory instanceof com.bumptech.glide.load.b.a.b_2.a_2
                || factory instanceof c_2.a_2
        ){
            return glideInstance;
        }else {
            glideInstance.a(modelClass,dataClass,factory);
            return glideInstance;
        }

    }

}

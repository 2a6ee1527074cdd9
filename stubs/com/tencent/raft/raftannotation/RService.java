/*
 * Stand-in for RAFT's service annotation (the RAFT framework is not served).
 */
package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RService {
    String process() default "ALL";

    String scope() default "Singleton";
}

/*
 * Stand-in for the router runtime's page annotation (not served in any registry). It only marks
 * an activity as a route target; the routes themselves come from the generated tables in
 * com.tencent.qqlive.modules.vbrouter.routes.
 */
package com.tencent.qqlive.modules.vbrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
}

/*
 * Stand-in for the router runtime's built-in provider MethodInterceptorApi (not served in any registry), which
 * the group VBRouter$$Group$$vbrouter$$vbrouterapi names. Nothing in the tree calls a member of
 * it or asks the router for providers, so it has none.
 */
package com.tencent.qqlive.modules.vbrouter.api.impl;

public class MethodInterceptorApi {
}

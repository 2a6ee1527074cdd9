/*
 * Stand-in for the router runtime's per-route interceptor type (not served in any registry).
 * Nothing in the tree implements one or calls a member of it: a postcard only carries the ones
 * registered on it.
 */
package com.tencent.qqlive.modules.vbrouter.facade.template;

public interface IInterceptor {
}

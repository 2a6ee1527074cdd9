/*
 * Declares ApiMarker, an interface with no members, so implementing it adds no methods to a type.
 */
package com.evrovan.login.api;

public interface ApiMarker {
}

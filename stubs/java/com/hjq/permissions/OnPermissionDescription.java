// Stand-in for the XXPermissions library (com.hjq.permissions), written from its callers: the explanation shown while permissions are asked for; the interceptors show their own.
package com.hjq.permissions;

public interface OnPermissionDescription {
}

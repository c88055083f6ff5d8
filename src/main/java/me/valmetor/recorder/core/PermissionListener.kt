/*
 * Declares a member-less interface, so implementing it adds a shared type but no required methods.
 */
package me.valmetor.recorder.core

interface PermissionListener

/*
 * Stand-in for RxPermissions' Permission (tbruyelle/RxPermissions), which no registry here serves:
 * one permission and whether the user granted it.
 */
package com.peltalix.www.rxpermissions3

/**
 * Lacks the shouldShowRequestPermissionRationale flag that RxPermissions' Permission carries.
 */
data class PermissionResult(val name: String, val granted: Boolean)

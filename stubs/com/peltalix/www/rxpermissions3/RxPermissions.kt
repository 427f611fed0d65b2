/*
 * Stand-in for RxPermissions (tbruyelle/RxPermissions), which no registry here serves.
 * Only requestEach: one PermissionResult per permission, from the activity's permission state,
 * asking the user (through a headless fragment) for those not yet granted.
 */
package com.peltalix.www.rxpermissions3

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject

class RxPermissions(private val activity: FragmentActivity) {

    /**
     * Each emitted result holds only the name and whether it was granted; the library's Permission
     * also tells whether a rationale should be shown.
     */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            return Observable.fromIterable(permissions.map { PermissionResult(it, true) })
        }
        val results = ReplaySubject.create<PermissionResult>()
        activity.supportFragmentManager.beginTransaction()
            .add(RequestFragment(permissions.toList(), missing, results), TAG)
            .commitNow()
        return results
    }

    class RequestFragment(
        private val permissions: List<String>,
        private val missing: List<String>,
        private val results: ReplaySubject<PermissionResult>
    ) : Fragment() {

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            permissions.forEach { results.onNext(PermissionResult(it, granted[it] ?: (it !in missing))) }
            results.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(missing.toTypedArray())
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

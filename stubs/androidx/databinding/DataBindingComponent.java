/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates into an app
 * (it can't run here, and no artifact ships it). The app declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

/*
 * Stand-in for the androidx data-binding runtime (not served by any registry here):
 * the component interface that generated bindings pass around. It has no members here.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

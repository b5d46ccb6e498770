package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: this module has no binding adapters, so
 * the component that would hold them is empty.
 */
public interface DataBindingComponent {
}

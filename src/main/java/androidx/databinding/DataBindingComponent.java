package androidx.databinding;

/** The data-binding compiler's component interface; no binding adapters are declared here. */
public interface DataBindingComponent {
}

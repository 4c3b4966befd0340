// Stand-in for the data binding library's DataBindingComponent (androidx.databinding): the app
// declares no binding adapters, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stands in for the data-binding compiler's generated output: the compiler writes this interface
// into every app that uses data binding. This app binds no adapters, so it has no methods.
package androidx.databinding;

/**
 * The component handed to every generated binding; empty because the app declares no binding
 * adapters.
 */
public interface DataBindingComponent {
}

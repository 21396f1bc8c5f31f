// Written by hand in place of generated code: on a full Android build the data-binding compiler
// generates this interface, with a getter for each binding-adapter class; this app has none.
package androidx.databinding

interface DataBindingComponent

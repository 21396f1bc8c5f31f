// Written by hand in place of generated code: on a full Android build the data-binding compiler
// generates this binding from layout/choose_img_fragment.xml, one field per view with an id.
package fensavel.ru.funnygif.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import fensavel.ru.funnygif.R

class ChooseImgFragmentBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {

    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}

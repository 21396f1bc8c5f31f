// Written by hand in place of generated code: on a full Android build the data-binding compiler
// generates this mapper, which DataBindingUtil loads by name to bind each data-binding layout.
package androidx.databinding

import android.view.View
import fensavel.ru.funnygif.R
import fensavel.ru.funnygif.databinding.ChooseImgFragmentBinding

class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        if (layoutId == R.layout.choose_img_fragment) ChooseImgFragmentBinding(component, view) else null

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? =
        if (views.size == 1) getDataBinder(component, views[0], layoutId) else null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(id: Int): String? = null
}

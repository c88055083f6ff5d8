/*
 * Finds the ViewBinding type given as a type argument of a class or of one of its superclasses,
 * caches that type's static inflate(LayoutInflater) method per class, and calls it to build a
 * binding. A class with no such argument anywhere up its chain fails with an
 * IllegalStateException.
 */
package club.miletor.android.utils

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

object BindingHelper {


    val bindingCache = hashMapOf<Class<*>, Method>()


    fun createBinding(
        clazz: Class<*>, inflater: LayoutInflater
    ): Any? {
        val method = if (clazz !in bindingCache) {
            val types = clazz.genericSuperclass.let { superclass ->
                if (superclass is ParameterizedType)
                    // A type argument that is not a plain class, such as a type variable, makes
                    // this cast throw.
                    superclass.actualTypeArguments.map { it as Class<*> }
                else null
            }
            var superclass: Class<*>? = clazz.superclass

            val method = types?.takeIf { it.isNotEmpty() }?.let {
                // Example: for MyDialog : BaseBottomDialogFragment<DialogMyBinding>(), types is
                // [DialogMyBinding], which implements ViewBinding directly, so
                // DialogMyBinding.inflate is picked.
                types.find { inter ->
                    inter.interfaces.let { interfaceList ->
                        ViewBinding::class.java in interfaceList
                    }
                }
            }?.getMethod("inflate", LayoutInflater::class.java) ?: run {
                // Reached when the direct superclass has no binding argument, e.g. Sub :
                // MyDialog(). The loop then checks the type arguments of MyDialog's superclass,
                // and so on up the chain, stopping at Object.
                var method: Method? = null
                // 沿父类向上查找实现了 ViewBinding 的泛型参数
                do {
                    val current = superclass!!
                    if (current == Any::class.java || current == Object::class.java) break

                    val superTypes = current.genericSuperclass.let { type ->
                        if (type is ParameterizedType)
                            type.actualTypeArguments.map { it as Class<*> }
                        else null
                    }
                    superclass = current.superclass

                    val type = superTypes?.takeIf { superTypeList ->
                        superTypeList.isNotEmpty()
                    }?.find { inter ->
                        ViewBinding::class.java in inter.interfaces
                    }

                    if (type != null) {
                        method = type.getMethod("inflate", LayoutInflater::class.java)
                        break
                    }
                } while (true)
                method
            } ?: error("class ${clazz.canonicalName} has No Typed Parameters!")

            bindingCache[clazz] = method
            method
        } else bindingCache[clazz]!!
        // inflate is static, so it is invoked with a null receiver.
        return method.invoke(null, inflater)

    }
}

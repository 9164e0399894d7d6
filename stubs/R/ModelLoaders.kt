// Stand-in for Glide's model-loader types under R8's short names: u_2 ModelLoaderFactory (e =
// build), B_2 MultiModelLoaderFactory (b = build(model, data)), t_2 ModelLoader, D_2 the loader
// that wraps another one, j the GlideUrl model.
package R

class j

interface t_2

interface B_2 {
    fun b(modelClass: Class<*>, dataClass: Class<*>): Any?
}

interface u_2 {
    fun e(factory: B_2): t_2
}

/** Loads through [wrapped], the loader for the model it was built with. */
class D_2(@JvmField val wrapped: Any?, @JvmField val kind: Int) : t_2

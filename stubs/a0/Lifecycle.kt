// Stand-in for Glide's manager.Lifecycle / LifecycleListener under R8's short names (g_2: add and
// remove a listener; i_2: the listener; f_2 and m_2: the other interfaces MultiCallback carries,
// m_2 being FactoryPools.Factory with g = create).
package a0

interface i_2 {
    fun onStart()
}

interface g_2 {
    fun m(listener: i_2)
    fun y(listener: i_2)
}

interface f_2

interface m_2 {
    fun g(): Any
}

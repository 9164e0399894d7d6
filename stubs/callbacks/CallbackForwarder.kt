// Stand-in for Retrofit's callback forwarder of an executor call (anonymous there): the call whose
// results it delivers on the callback executor.
package callbacks

class CallbackForwarder(@JvmField val call: Any)

// Stand-ins for an SDK's listener registry types (event and key), known here only by name.
package listeners

class ListenerEvent

class ListenerKey

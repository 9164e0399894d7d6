// Stand-in for an SDK-internal value type under R8's short name (only named as a return type).
package y

class a_2

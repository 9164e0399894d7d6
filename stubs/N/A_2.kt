// Stand-in for a Glide object pooled through FactoryPools (kept under R8's short name): a plain
// poolable holder, made by MultiCallback kind 4.
package N

class A_2

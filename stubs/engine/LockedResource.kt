// Stand-in for Glide's LockedResource (package-private there): the object its FactoryPools
// factory makes, here a plain poolable holder made by MultiCallback kind 4.
package engine

class LockedResource

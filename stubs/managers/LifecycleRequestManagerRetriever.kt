// Stand-in for Glide's LifecycleRequestManagerRetriever (package-private there), the owner of its
// SupportRequestManagerTreeNode (only named as a constructor parameter of MultiCallback).
package managers

interface LifecycleRequestManagerRetriever

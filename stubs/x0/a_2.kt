// Stand-in for the owner of Glide's SupportRequestManagerTreeNode under R8's short name (only
// named as a constructor parameter of MultiCallback).
package x0

interface a_2
